/*
 * Parcelable wrapper around an intent: it processes itself given a context and exposes the wrapped
 * intent as read-only.
 */
package com.syrivel.infrastructure.android.broadcastreceiver.decorator.intent;

import android.content.Context;
import android.os.Parcelable;

import com.syrivel.domain.intent.ReadOnlyIntent;

public interface DecoratedIntent extends Parcelable {
    void processIntent(Context context);

    ReadOnlyIntent getOriginalIntent();
}
