/*
 * Hands out one shared, writable SQLite database for show data, held in a static field under the
 * class lock. The first time the database is created, the helper runs each statement of a raw SQL
 * schema resource. Later calls reuse the open handle unless it was closed or the database path
 * changed.
 */
package com.syrivel.android.core.db.dataprovider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syrivel.android.R;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;

public class DataProviderFactory {
    private static final String SHOW_DATABASE_NAME = "show.db";

    private static SQLiteDatabase showDatabase;

    /**
     * The one show database, created from res/raw/show_schema.sql on first open. It is opened
     * again when closed or when the app's database folder changed (a new test's app).
     */
    public static synchronized SQLiteDatabase getShowDatabase(Context context) {
        // The helper is tied to the application context, not to the caller's context.
        final Context app = context.getApplicationContext();
        String path = app.getDatabasePath(SHOW_DATABASE_NAME).getPath();
        if (showDatabase == null || !showDatabase.isOpen() || !path.equals(showDatabase.getPath())) {
            // Only a handle that is still open is closed before it is replaced.
            if (showDatabase != null && showDatabase.isOpen()) {
                showDatabase.close();
            }
            showDatabase = new SQLiteOpenHelper(app, SHOW_DATABASE_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // The schema is split on every ';', so no statement may hold a semicolon
                    // inside a literal or a trigger body. For example, "CREATE TABLE a(x);CREATE
                    // TABLE b(y);" gives three pieces, and the empty last piece is skipped.
                    for (String statement : readSchema(app).split(";")) {
                        if (statement.trim().length() > 0) {
                            db.execSQL(statement);
                        }
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
        }
        return showDatabase;
    }

    private static String readSchema(Context context) {
        InputStream schema = context.getResources().openRawResource(R.raw.show_schema);
        try {
            return IOUtils.toString(schema, "UTF-8");
        } catch (IOException e) {
            // A read failure is rethrown unchecked, so the open fails.
            throw new RuntimeException(e);
        } finally {
            IOUtils.closeQuietly(schema);
        }
    }
}
