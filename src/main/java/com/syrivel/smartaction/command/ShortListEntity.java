/*
 * Adds the entity to the shortlist by storing a "shortlist" row for it.
 */
package com.syrivel.smartaction.command;

import com.syrivel.domain.entity.userdata.TargetType;

public class ShortListEntity extends UserDataCommand {

    public ShortListEntity(String entityId, TargetType targetType) {
        super("shortlist", targetType, entityId);
    }
}
