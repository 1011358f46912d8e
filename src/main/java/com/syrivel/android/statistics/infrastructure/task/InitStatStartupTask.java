/*
 * On the application's first launch, records device details in statistics preferences and sends a
 * one-off startup statistic. run checks the first-launch flag and then stores three things: the
 * brand and device name, the screen size as "WIDTHxHEIGHT", and an installation id. It then builds
 * and sends a "firstStartup" event from "Application", carrying the Wi-Fi MAC address when one can
 * be read. How the screen size is measured depends on the API level: the real size from API 17,
 * the plain size from API 13, and the older width and height getters below that.
 */
package com.syrivel.android.statistics.infrastructure.task;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.syrivel.android.core.settings.SherpaPreferences;
import com.syrivel.android.statistics.infrastructure.StatisticsPreferences;
import com.syrivel.android.statistics.infrastructure.builder.StatisticBuilder;
import com.syrivel.atouch.infrastructure.android.task.StartupTask;
import com.syrivel.infrastructure.android.preferences.Installation;

public class InitStatStartupTask implements StartupTask {

    @Override
    public void run(Context context) {
        // All work is gated on the first-launch flag, so later launches neither refresh the stored
        // values nor resend the event.
        if (SherpaPreferences.open(context).isApplicationFirstLaunch()) {
            final StatisticsPreferences prefs = new StatisticsPreferences(context);
            setDeviceName(prefs);
            setScreenSize(context, prefs);
            setDeviceId(context, prefs);
            sendFirstLaunchStatEvent(context);
        }
    }

    private static void setDeviceName(StatisticsPreferences prefs) {
        // Brand and device are joined by one space, e.g. brand "acme" and device "x1" give "acme
        // x1".
        prefs.setDeviceName(Build.BRAND + " " + Build.DEVICE);
    }

    private static void setScreenSize(Context context, StatisticsPreferences prefs) {
        Point point = getDisplaySize(context);
        // A point of 1080 by 1920 is stored as "1080x1920".
        prefs.setDeviceScreenSize(point.x + "x" + point.y);
    }

    private static Point getDisplaySize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point;
        // Branches run from newest API to oldest, so each device takes the most complete
        // measurement its platform offers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            point = getDisplaySizeForJellyBean(windowManager);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            point = getDisplaySizeForHoneyComb(windowManager);
        } else {
            point = getDisplaySizeForOldDevices(windowManager);
        }
        return point;
    }

    /**
     * The annotation only silences lint; the SDK check in getDisplaySize is what keeps older
     * devices from reaching getRealSize.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static Point getDisplaySizeForJellyBean(WindowManager windowManager) {
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        // getRealSize reports the full display, including areas taken by system decorations,
        // unlike getSize below.
        display.getRealSize(point);
        return point;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private static Point getDisplaySizeForHoneyComb(WindowManager windowManager) {
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point;
    }

    private static Point getDisplaySizeForOldDevices(WindowManager windowManager) {
        Display display = windowManager.getDefaultDisplay();
        // Before API 13 only these deprecated getters exist.
        return new Point(display.getWidth(), display.getHeight());
    }

    private static void setDeviceId(Context context, StatisticsPreferences prefs) {
        prefs.setDeviceUuid(Installation.id(context));
    }

    private static void sendFirstLaunchStatEvent(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The value stays null when there is no Wi-Fi service or no connection info, and the event
        // is then sent with a null parameter.
        String macAddress = null;
        if (wifiManager != null && wifiManager.getConnectionInfo() != null) {
            macAddress = wifiManager.getConnectionInfo().getMacAddress();
        }

        new StatisticBuilder(context)
                .setAction("firstStartup")
                .from("Application")
                .withParameter(macAddress)
                .build()
                .send();
    }
}
