/*
 * Stores a "vote" user-data row for the entity of the given type.
 */
package com.syrivel.smartaction.command;

import com.syrivel.domain.entity.userdata.TargetType;

public class VoteForEntity extends UserDataCommand {

    public VoteForEntity(String entityId, TargetType votedType) {
        super("vote", votedType, entityId);
    }
}
