/*
 * Chains decorator plug-ins around one object: decorate stores the object, then
 * withImplementationsOf looks up the decorate method on the decorator type by reflection and calls
 * it on each plug-in with the previous result.
 */
package com.syrivel.atouch.infrastructure.runtime;

import java.lang.reflect.Method;

/**
 * Decorator.decorate(object).withImplementationsOf(SomeDecorator.class) hands the object through
 * the one-argument decorate method of every registered SomeDecorator, in registration order.
 */
public class Decorator {
    private final Object decorated;

    private Decorator(Object decorated) {
        this.decorated = decorated;
    }

    public static Decorator decorate(Object decorated) {
        return new Decorator(decorated);
    }

    public Object withImplementationsOf(Class<?> decoratorType) {
        Object result = decorated;
        for (Object decorator : PluginFactory.loadAllImplementationsOf(decoratorType)) {
            try {
                // Each call takes the last result, so plug-ins A then B give
                // B.decorate(A.decorate(object)). With no plug-in registered, the object comes
                // back unchanged.
                result = decorateMethod(decoratorType).invoke(decorator, result);
            } catch (Exception e) {
                // A decorator type with no decorate method, or a plug-in that throws, stops the
                // whole chain.
                throw new RuntimeException("Cannot decorate with " + decorator.getClass().getName(), e);
            }
        }
        return result;
    }

    private static Method decorateMethod(Class<?> decoratorType) throws NoSuchMethodException {
        for (Method method : decoratorType.getMethods()) {
            // The first public one-argument decorate found is used, and overloads are not told
            // apart.
            if (method.getName().equals("decorate") && method.getParameterTypes().length == 1) {
                return method;
            }
        }
        throw new NoSuchMethodException(decoratorType.getName() + ".decorate");
    }
}
