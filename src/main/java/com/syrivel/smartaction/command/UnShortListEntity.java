/*
 * Removes the entity from the shortlist by deleting its "shortlist" user-data row.
 */
package com.syrivel.smartaction.command;

import com.syrivel.domain.entity.userdata.TargetType;

public class UnShortListEntity extends UserDataCommand {

    public UnShortListEntity(String entityId, TargetType targetType) {
        super("shortlist", targetType, entityId, null, true);
    }
}
