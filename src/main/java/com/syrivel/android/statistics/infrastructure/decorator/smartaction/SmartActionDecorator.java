/*
 * Wraps a smart action so that each run, with or without a parameter bundle, first sends a
 * statistic made from the action name and the argument. It then runs the wrapped action with the
 * same arguments.
 */
package com.syrivel.android.statistics.infrastructure.decorator.smartaction;

import android.content.Context;
import android.os.Bundle;

import com.syrivel.android.statistics.infrastructure.builder.StatisticBuilder;
import com.syrivel.atouch.domain.smartaction.SmartAction;

/**
 * Sends a statistic named actionName with the argument, then runs the wrapped action.
 */
class SmartActionDecorator implements SmartAction {

    private final SmartAction decoratedAction;
    private final String argument;
    private final String actionName;

    SmartActionDecorator(SmartAction decoratedAction, String argument, String actionName) {
        this.decoratedAction = decoratedAction;
        this.argument = argument;
        this.actionName = actionName;
    }

    @Override
    public void execute(Context context) {
        // send() only starts a thread, so the network call does not delay the action, and a failed
        // send does not stop it.
        sendStatistic(context);
        decoratedAction.execute(context);
    }

    @Override
    public void execute(Context context, Bundle parameter) {
        // The bundle's contents are not part of the statistic; only the fixed argument is.
        sendStatistic(context);
        decoratedAction.execute(context, parameter);
    }

    private void sendStatistic(Context context) {
        new StatisticBuilder(context)
                .setAction(actionName)
                .from("SmartAction")
                .withParameter(argument)
                .build()
                .send();
    }
}
