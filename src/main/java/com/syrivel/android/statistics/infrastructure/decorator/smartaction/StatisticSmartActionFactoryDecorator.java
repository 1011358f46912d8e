/*
 * Each call wraps the given factory in a new DecoratedSmartActionFactory and returns that wrapper.
 */
package com.syrivel.android.statistics.infrastructure.decorator.smartaction;

import com.syrivel.atouch.domain.smartaction.SmartActionFactory;
import com.syrivel.atouch.domain.smartaction.SmartActionFactoryDecorator;

/**
 * Plug-in that adds statistics to the smart actions DecoratedSmartActionFactory wraps.
 */
public class StatisticSmartActionFactoryDecorator implements SmartActionFactoryDecorator {
    @Override
    public SmartActionFactory decorate(SmartActionFactory objectToDecorate) {
        return new DecoratedSmartActionFactory(objectToDecorate);
    }
}
