/*
 * Stores an "appointment" user-data row targeting the exhibitor; the id must parse as an integer.
 */
package com.syrivel.smartaction.command;

import com.syrivel.domain.entity.userdata.TargetType;

public class RequestExhibitorAppointment extends UserDataCommand {

    public RequestExhibitorAppointment(String exhibitorId) {
        super("appointment", TargetType.EXHIBITOR, exhibitorId);
    }
}
