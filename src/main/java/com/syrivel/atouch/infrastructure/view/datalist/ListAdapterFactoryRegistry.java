package com.syrivel.atouch.infrastructure.view.datalist;

import com.syrivel.atouch.infrastructure.runtime.PluginFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The registered list adapter factories by type (the style is not used to find one).
 */
public class ListAdapterFactoryRegistry implements ListAdapterFactoryRegister {

    private final Map<String, ListAdapterFactory> factories = new HashMap<String, ListAdapterFactory>();

    public static ListAdapterFactoryRegistry load() {
        ListAdapterFactoryRegistry registry = new ListAdapterFactoryRegistry();
        for (ListAdapterFactory factory : PluginFactory.loadAllImplementationsOf(ListAdapterFactory.class)) {
            factory.register(registry);
        }
        return registry;
    }

    @Override
    public void register(ListAdapterFactory factory, String type, String style) {
        factories.put(type, factory);
    }

    /**
     * Null when no factory is registered under this type.
     */
    public ListAdapterFactory find(String type) {
        return factories.get(type);
    }
}
