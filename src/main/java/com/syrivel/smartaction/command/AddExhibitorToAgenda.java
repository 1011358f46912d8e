/*
 * Smart action that stores an "agenda" user-data row targeting the given exhibitor id.
 */
package com.syrivel.smartaction.command;

import com.syrivel.domain.entity.userdata.TargetType;

public class AddExhibitorToAgenda extends UserDataCommand {

    public AddExhibitorToAgenda(String exhibitorId) {
        super("agenda", TargetType.EXHIBITOR, exhibitorId);
    }
}
