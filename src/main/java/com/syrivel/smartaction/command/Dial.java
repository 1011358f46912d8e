/*
 * Opens the phone dialer with the number filled in; the user still has to place the call.
 */
package com.syrivel.smartaction.command;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Dial extends StartActivity {

    private final String phoneNumber;

    public Dial(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected Intent newIntent(Context context) {
        // The number is appended unencoded after "tel:".
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
    }
}
