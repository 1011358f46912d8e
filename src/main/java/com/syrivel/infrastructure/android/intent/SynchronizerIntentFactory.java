package com.syrivel.infrastructure.android.intent;

import android.content.Context;
import android.content.Intent;

import com.syrivel.infrastructure.android.sync.SynchronizerService;

public class SynchronizerIntentFactory {

    /** Starts an upload of the user data to the backend. */
    public static Intent buildPartialSync(Context context) {
        return new Intent(context, SynchronizerService.class);
    }
}
