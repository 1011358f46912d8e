/*
 * Resolves the data URI of the broadcast into a smart action and runs it with the receiver's
 * context.
 */
package com.syrivel.infrastructure.android.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syrivel.atouch.domain.smartaction.SmartActionFactory;
import com.syrivel.atouch.domain.smartaction.SmartActionFactoryDecorator;
import com.syrivel.atouch.infrastructure.runtime.Decorator;
import com.syrivel.atouch.infrastructure.runtime.PluginFactory;
import com.syrivel.smartaction.SmartActionResolver;

/**
 * Runs the smart action named by the data URI of a SMART_ACTION broadcast.
 */
public class SmartActionBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A new factory on each broadcast, taken from the first registered SmartActionFactory.
        SmartActionFactory factory = PluginFactory.loadSingleImplementationOf(SmartActionFactory.class);
        // The decorator plug-ins wrap the factory in registration order before the resolver uses
        // it.
        factory = (SmartActionFactory) Decorator.decorate(factory).withImplementationsOf(SmartActionFactoryDecorator.class);
        // The action runs synchronously inside onReceive.
        new SmartActionResolver(factory).resolve(intent.getDataString()).execute(context);
    }
}
