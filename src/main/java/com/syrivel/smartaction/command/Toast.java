/*
 * Shows the text as a long-duration Android toast. The class name shadows android.widget.Toast,
 * hence the full name.
 */
package com.syrivel.smartaction.command;

import android.content.Context;

public class Toast extends BaseSmartAction {

    private final String text;

    public Toast(String text) {
        this.text = text;
    }

    @Override
    public void execute(Context context) {
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_LONG).show();
    }
}
