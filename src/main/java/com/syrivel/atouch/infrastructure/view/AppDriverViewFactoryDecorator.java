package com.syrivel.atouch.infrastructure.view;

/**
 * Plug-in that wraps the page's view factory (registered in META-INF/services).
 */
public interface AppDriverViewFactoryDecorator {
    AppDriverViewFactory decorate(AppDriverViewFactory factory);
}
