/*
 * Plug-in decorator that wraps any AppDriverViewFactory it is given in a LiveTileViewFactory,
 * which receives the original factory.
 */
package com.syrivel.android.uicomponents.livetile.plugin;

import com.syrivel.atouch.infrastructure.view.AppDriverViewFactory;
import com.syrivel.atouch.infrastructure.view.AppDriverViewFactoryDecorator;

public class LiveTileViewFactoryDecorator implements AppDriverViewFactoryDecorator {

    @Override
    public AppDriverViewFactory decorate(AppDriverViewFactory factory) {
        return new LiveTileViewFactory(factory);
    }
}
