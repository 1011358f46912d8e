/*
 * Opens the note detail page with the given note id.
 */
package com.syrivel.smartaction.command;

import com.syrivel.smartaction.R;

public class OpenNote extends OpenPageWithParameter {

    public OpenNote(String noteId) {
        super(R.string.note_detail_page_id, noteId);
    }
}
