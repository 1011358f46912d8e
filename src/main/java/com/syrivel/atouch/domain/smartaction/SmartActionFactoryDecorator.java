/*
 * Returns a SmartActionFactory to use in place of the given one, which it may wrap.
 */
package com.syrivel.atouch.domain.smartaction;

public interface SmartActionFactoryDecorator {
    SmartActionFactory decorate(SmartActionFactory objectToDecorate);
}
