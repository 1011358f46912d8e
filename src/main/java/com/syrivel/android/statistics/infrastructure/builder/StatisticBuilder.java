/*
 * Collects one statistic through chained setters. build() takes a snapshot of the action, the
 * source, the parameters, the current time and the stored device values as a JSON string, paired
 * with the web service's "statistics" URL. The returned Statistic only sends: send() posts on a
 * new thread and logs any failure. The parameter array lives in the builder, so parameters added
 * after build() also appear in later builds.
 */
package com.syrivel.android.statistics.infrastructure.builder;

import android.content.Context;
import android.util.Log;

import com.syrivel.android.core.service.ShowService;
import com.syrivel.android.statistics.infrastructure.StatisticsPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Builds one statistic event; send() posts it as a JSON object to the web service's "statistics".
 */
public class StatisticBuilder {

    private final Context context;
    /**
     * Parameters keep the order in which they were added.
     */
    private final JSONArray parameters = new JSONArray();
    private String action;
    private String from;

    public StatisticBuilder(Context context) {
        this.context = context;
    }

    public StatisticBuilder setAction(String action) {
        this.action = action;
        return this;
    }

    public StatisticBuilder from(String from) {
        this.from = from;
        return this;
    }

    public StatisticBuilder withParameter(String parameter) {
        parameters.put(parameter);
        return this;
    }

    public StatisticBuilder andParameter(String parameter) {
        // Alias for chains that read better, e.g. withParameter("a").andParameter("b") gives
        // ["a","b"].
        return withParameter(parameter);
    }

    public Statistic build() {
        StatisticsPreferences prefs = new StatisticsPreferences(context);
        JSONObject json = new JSONObject();
        try {
            // org.json drops a key whose value is null, so an action, source or device value that
            // was never set is left out of the body.
            json.put("action", action).put("from", from).put("parameters", parameters)
                    .put("time", System.currentTimeMillis()).put("deviceName", prefs.getDeviceName())
                    .put("deviceScreenSize", prefs.getDeviceScreenSize()).put("deviceUuid", prefs.getDeviceUuid());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // The URL is resolved at build time, so it comes from the settings current at that moment.
        return new Statistic(ShowService.resolveShowParameters(context).getWebServiceUrl() + "statistics", json.toString());
    }

    public static class Statistic {
        private final String url;
        private final String body;

        Statistic(String url, String body) {
            this.url = url;
            this.body = body;
        }

        /**
         * Posts on a background thread; a failure is logged and the statistic dropped.
         */
        public void send() {
            // Each send starts its own thread; there is no queue and no retry.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                        OutputStream out = connection.getOutputStream();
                        out.write(body.getBytes("UTF-8"));
                        out.close();
                        // Reading the response code makes the request go out and waits for the
                        // reply; the code is then ignored.
                        connection.getResponseCode();
                        connection.disconnect();
                    } catch (Exception e) {
                        // A failure is only logged, so the caller never learns of it.
                        Log.e("Statistic", "statistic not sent: " + e);
                    }
                }
            }).start();
        }
    }
}
