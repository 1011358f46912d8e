package com.syrivel.smartaction.command;

/**
 * Asks for the shortlist export: a row of class "export" with the template id as its payload.
 */
public class ExportShortlist extends UserDataCommand {

    public ExportShortlist(String templateId) {
        super("export", null, null, templateId, false);
    }
}
