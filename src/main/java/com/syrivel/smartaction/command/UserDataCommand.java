/*
 * Base for smart actions that record user data. Each subclass only fixes the class name, target
 * type, id, payload and remove flag, and execute picks insert or delete on UserDataProvider from
 * those values.
 */
package com.syrivel.smartaction.command;

import android.content.Context;

import com.syrivel.domain.entity.userdata.SmartActionUserData;
import com.syrivel.domain.entity.userdata.TargetType;
import com.syrivel.infrastructure.android.dataprovider.UserDataProvider;

/**
 * Stores (or, when removing, deletes) the user-data row of class className for the target; the
 * provider then starts the sync.
 */
abstract class UserDataCommand extends BaseSmartAction {

    private final String className;
    private final TargetType targetType;
    private final Integer targetId;
    private final String payload;
    private final boolean remove;

    UserDataCommand(String className, TargetType targetType, String targetId, String payload, boolean remove) {
        this.className = className;
        this.targetType = targetType;
        // Parsed here, so a non-numeric id such as "A12" throws NumberFormatException when the
        // action is built, not when it runs; null stays null.
        this.targetId = targetId == null ? null : Integer.valueOf(targetId);
        this.payload = payload;
        this.remove = remove;
    }

    UserDataCommand(String className, TargetType targetType, String targetId) {
        this(className, targetType, targetId, null, false);
    }

    @Override
    public void execute(Context context) {
        if (remove) {
            // Matching uses id, target type name, class and the default group; the payload plays
            // no part.
            UserDataProvider.delete(context, targetId, targetType.toString(), className, SmartActionUserData.DEFAULT_GROUP);
        } else {
            // The payload is stored with the row. Target type and id may be null here, as
            // ExportShortlist passes.
            UserDataProvider.insert(context, new SmartActionUserData(className, targetType, targetId, payload));
        }
    }
}
