/*
 * Stores a "callback" user-data row for the exhibitor whose id is given.
 */
package com.syrivel.smartaction.command;

import com.syrivel.domain.entity.userdata.TargetType;

public class RequestExhibitorCallback extends UserDataCommand {

    public RequestExhibitorCallback(String exhibitorId) {
        super("callback", TargetType.EXHIBITOR, exhibitorId);
    }
}
