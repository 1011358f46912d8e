/*
 * Finds plug-in implementations with ServiceLoader, using the class loader that ClassLoaderUtils
 * gives for the interface. Each call builds a new loader, so each call makes new implementation
 * instances.
 */
package com.syrivel.atouch.infrastructure.runtime;

import com.syrivel.atouch.domain.smartaction.SmartActionConverterFactory;
import com.syrivel.infrastructure.android.utils.ClassLoaderUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

/**
 * The plug-in registry: implementations registered in META-INF/services/<interface name>, in
 * registration order.
 */
public class PluginFactory {

    /**
     * The first registered implementation, null when none is.
     */
    public static <T> T loadSingleImplementationOf(Class<T> type) {
        // The iterator is lazy, so only the first provider is instantiated here.
        Iterator<T> implementations = ServiceLoader.load(type, ClassLoaderUtils.classLoaderFor(type)).iterator();
        return implementations.hasNext() ? implementations.next() : null;
    }

    public static <T> List<T> loadAllImplementationsOf(Class<T> type) {
        List<T> implementations = new ArrayList<T>();
        // Iterating instantiates every provider in turn. A provider that cannot be loaded makes
        // the loop throw ServiceConfigurationError.
        for (T implementation : ServiceLoader.load(type, ClassLoaderUtils.classLoaderFor(type))) {
            implementations.add(implementation);
        }
        return implementations;
    }

    public static SmartActionConverterFactory newSmartActionUriConverter() {
        // Null when no SmartActionConverterFactory is registered.
        return loadSingleImplementationOf(SmartActionConverterFactory.class);
    }
}
