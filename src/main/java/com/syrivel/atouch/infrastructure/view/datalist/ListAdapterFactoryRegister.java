/*
 * Receives a factory along with the type and style it serves.
 */
package com.syrivel.atouch.infrastructure.view.datalist;

public interface ListAdapterFactoryRegister {

    void register(ListAdapterFactory factory, String type, String style);
}
