/*
 * Smart action storing an "agenda" user-data row for the given session id.
 */
package com.syrivel.smartaction.command;

import com.syrivel.domain.entity.userdata.TargetType;

public class AddSessionToAgenda extends UserDataCommand {

    public AddSessionToAgenda(String sessionId) {
        super("agenda", TargetType.SESSION, sessionId);
    }
}
