/*
 * Computes an integer count, given a Context through which to reach its data.
 */
package com.syrivel.android.uicomponents.menu.parsing;

import android.content.Context;

public interface CountingStrategy {
    int count(Context context);
}
