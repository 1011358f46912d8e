/*
 * Starts an ACTION_VIEW intent for the URL. If no app handles it, startActivity throws
 * ActivityNotFoundException.
 */
package com.syrivel.smartaction.command;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class OpenWebPage extends StartActivity {

    private final Uri url;

    public OpenWebPage(Uri url) {
        this.url = url;
    }

    @Override
    protected Intent newIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, url);
    }
}
