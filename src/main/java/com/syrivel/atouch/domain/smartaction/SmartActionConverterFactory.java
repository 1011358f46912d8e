/*
 * Supplies a SmartActionUrnConverter through its single method.
 */
package com.syrivel.atouch.domain.smartaction;

public interface SmartActionConverterFactory {
    SmartActionUrnConverter newSmartActionUrnConverter();
}
