/*
 * Receives position broadcasts and, when geolocation is switched on in preferences, sends a
 * userLocationChanged statistic for each move of more than 3 metres. onReceive opens the
 * preferences into a field first, because isGeolocationActivated and isMovementValid both read it.
 * A sent position becomes the new reference point.
 */
package com.syrivel.android.statistics.infrastructure.decorator.geolocation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.syrivel.android.core.settings.SherpaPreferences;
import com.syrivel.android.statistics.infrastructure.builder.StatisticBuilder;

public class GeoLocationUserPositionListener extends BroadcastReceiver {

    private static final String LAST_USER_POSITION_LAT = "LAST_USER_POSITION_LAT";
    private static final String LAST_USER_POSITION_LON = "LAST_USER_POSITION_LON";
    private static final int MIN_VALID_DISTANCE_IN_METERS = 3;

    private SherpaPreferences preferences;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Bundle getters return 0 for a missing key, so an absent value is reported as 0.
        double accuracy = intent.getExtras().getDouble("accuracy");
        double latitude = intent.getExtras().getDouble("latitude");
        double altitude = intent.getExtras().getDouble("altitude");
        double longitude = intent.getExtras().getDouble("longitude");
        float bearing = intent.getExtras().getFloat("bearing");

        preferences = SherpaPreferences.open(context);

        if(isGeolocationActivated() && isMovementValid(latitude, longitude)){
            // Only sent positions are stored, so distance is measured from the last reported
            // point. Updates 1 m apart along a line are 1, 2, 3 and 4 m from it, so only the
            // fourth is sent.
            preferences.storeFloat(LAST_USER_POSITION_LAT, (float) latitude);
            preferences.storeFloat(LAST_USER_POSITION_LON, (float) longitude);
            sendPositionStats(context, latitude, longitude, altitude, accuracy, bearing);
        }

    }

    private void sendPositionStats(Context context, double latitude, double longitude, double altitude, double accuracy, double bearing) {
        // Java's default number text is used, giving e.g. "{latitude: 48.5, longitude: 2.25,
        // altitude: 0.0, bearing: 90.0, accuracy: 5.0}".
        String firstParameter = "{latitude: " + latitude + ", longitude: " + longitude + ", altitude: " + altitude + ", bearing: " + bearing + ", accuracy: " + accuracy + "}";
        new StatisticBuilder(context)
                .setAction("userLocationChanged")
                .andParameter(firstParameter)
                .build()
                .send();
    }

    private boolean isGeolocationActivated() {
        // The default is false, so nothing is sent until this flag has been stored as true.
        return preferences.getBoolean("GEOLOCATION_ACTIVATED", false);
    }

    private boolean isMovementValid(double latitude, double longitude) {
        float lastPositionLatitude = preferences.getFloat(LAST_USER_POSITION_LAT);
        float lastPositionLongitude = preferences.getFloat(LAST_USER_POSITION_LON);
        float[] distance = new float[1];
        Location.distanceBetween(lastPositionLatitude, lastPositionLongitude, latitude, longitude, distance);
        // Strictly greater, so a move of exactly 3 m is dropped.
        return distance[0] > MIN_VALID_DISTANCE_IN_METERS;
    }
}
