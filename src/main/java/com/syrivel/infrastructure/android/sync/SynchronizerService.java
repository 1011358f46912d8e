/*
 * Android started service whose work runs on a fresh background thread for each start command, so
 * onStartCommand returns at once. The thread reads the rows into JSON, then posts them. Whether
 * that succeeds or throws, the thread ends by calling stopSelf with its own startId.
 */
package com.syrivel.infrastructure.android.sync;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;
import android.util.Log;

import com.syrivel.android.R;
import com.syrivel.android.core.service.ShowService;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads every userdata row, as a JSON array, to the backend's "userdata" web service.
 */
public class SynchronizerService extends Service {

    private static final String TAG = "SynchronizerService";

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final Context context = getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    upload(ShowService.resolveShowParameters(context).getWebServiceUrl() + "userdata", readRows(context));
                } catch (Exception e) {
                    Log.e(TAG, "user data sync failed", e);
                } finally {
                    // stopSelf(startId) only stops the service if no later start has arrived, so a
                    // slow earlier upload cannot end a newer one.
                    stopSelf(startId);
                }
            }
        }).start();
        // If the process is killed, the system does not restart the service until something starts
        // it again.
        return START_NOT_STICKY;
    }

    private static JSONArray readRows(Context context) throws Exception {
        JSONArray rows = new JSONArray();
        // The SQL comes from a string resource and takes no arguments.
        Cursor cursor = SQLiteQueryFactory.buildShowDataQueryWithNoParameter(context, R.string.sql_req_select_all_user_data).execForCursor();
        try {
            while (cursor.moveToNext()) {
                JSONObject row = new JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    int type = cursor.getType(i);
                    // NULL becomes JSONObject.NULL, so the key is still present. INTEGER becomes a
                    // JSON number, so 3 stays 3. Every other type is sent as its text, so a float
                    // 1.5 goes out as the string "1.5".
                    row.put(cursor.getColumnName(i), type == Cursor.FIELD_TYPE_NULL ? JSONObject.NULL
                            : type == Cursor.FIELD_TYPE_INTEGER ? (Object) cursor.getLong(i) : cursor.getString(i));
                }
                rows.put(row);
            }
        } finally {
            // Closed in finally so the cursor is released even when building JSON throws.
            cursor.close();
        }
        return rows;
    }

    private static void upload(String url, JSONArray rows) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            // Needed to write a request body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(rows.toString().getBytes("UTF-8"));
            // Closing the body before getResponseCode lets the request complete before the status
            // is read.
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // A non-200 status is only logged. No exception is thrown, so the thread finishes
                // normally.
                Log.e(TAG, "user data sync answered " + connection.getResponseCode());
            }
        } finally {
            connection.disconnect();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service: binding is not supported.
        return null;
    }
}
