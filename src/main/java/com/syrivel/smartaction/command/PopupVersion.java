package com.syrivel.smartaction.command;

import android.content.Context;
import android.content.pm.PackageManager;

import com.syrivel.smartaction.R;

/**
 * Shows "<app name> <version name>" as a toast (it runs from a receiver, which cannot show a
 * dialog).
 */
public class PopupVersion extends BaseSmartAction {

    @Override
    public void execute(Context context) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        new Toast(context.getString(R.string.app_name) + " " + version).execute(context);
    }
}
