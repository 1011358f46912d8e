package com.syrivel.atouch.infrastructure.android.task;

import android.content.Context;

/**
 * Run by ApplicationLoaderActivity at each start; registered in META-INF/services.
 */
public interface StartupTask {
    void run(Context context);
}
