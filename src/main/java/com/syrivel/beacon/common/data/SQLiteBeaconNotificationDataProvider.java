/*
 * Reads one beacon notification by id through the query held in the
 * sql_req_select_beacon_notification string. It builds the notification from the first row and
 * passes it to the strategy only when a row was read.
 */
package com.syrivel.beacon.common.data;

import android.content.Context;
import android.database.Cursor;

import com.syrivel.beacon.common.R;
import com.syrivel.beacon.common.beacon.BeaconNotification;
import com.syrivel.infrastructure.android.db.SQLiteQuery;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.infrastructure.android.db.SQLiteQueryUtils;

import java.util.Date;

/**
 * Reads the notification from the beacon_notification table of the show database.
 */
public class SQLiteBeaconNotificationDataProvider implements BeaconNotificationDataProvider {

    @Override
    public void retrieveNotification(int id, NotificationFinderStrategy strategy, Context context) {
        // applyTemplate returns the null default both when no row matches and when the query or
        // the row mapping throws, for example on an unparsable date. Either way the strategy is
        // skipped.
        BeaconNotification notification = SQLiteQueryFactory
                .buildShowDataQuery(context, R.string.sql_req_select_beacon_notification)
                .addParam(":id", id)
                .applyTemplate(new SQLiteQuery.SqliteTemplate<BeaconNotification>() {
                    @Override
                    public BeaconNotification execute(Cursor cursor) throws Exception {
                        // Columns in the order of the SELECT.
                        return new BeaconNotification(cursor.getInt(0), cursor.getInt(1), cursor.getString(2),
                                cursor.getString(3), cursor.getString(4), date(cursor.getString(5)), date(cursor.getString(6)));
                    }
                }, null);

        // No row, or a failed read, means the strategy is never called.
        if (notification != null) {
            strategy.processNotification(notification);
        }
    }

    private static Date date(String text) throws Exception {
        // A null column stays a null date and is never passed to the parser.
        return text == null ? null : SQLiteQueryUtils.parseDateTime(text);
    }
}
