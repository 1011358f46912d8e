/*
 * Reads sessions through SQL text held in string resources. getSessionByID binds the id and maps
 * the first result row into a Session, while the two count methods bind a day or nothing and
 * return the single number their query produces.
 */
package com.syrivel.infrastructure.android.dataprovider;

import android.content.Context;
import android.database.Cursor;

import com.syrivel.android.R;
import com.syrivel.domain.entity.Session;
import com.syrivel.infrastructure.android.db.SQLiteQuery;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.infrastructure.android.db.SQLiteQueryUtils;

import java.text.ParseException;
import java.util.Date;

public class SessionDataProvider {

    protected static final String ID_COLUMN = "id";
    protected static final String NAME_COLUMN = "name";
    protected static final String DESCRIPTION_COLUMN = "description";
    protected static final String START_COLUMN = "starttime";
    protected static final String END_COLUMN = "endtime";
    protected static final String LOCATION_COLUMN = "geozone";

    /**
     * Returns null when the query yields no row; a null sessionID fails at intValue() before any
     * query runs.
     */
    public static Session getSessionByID(Context context, Integer sessionID) {
        SQLiteQuery query = SQLiteQueryFactory.buildShowDataQuery(context, R.string.sql_req_select_session);

        return query
                .addParam(":id", sessionID.intValue())
                .applyTemplate(new SQLiteQuery.SqliteTemplate<Session>() {
                    @Override
                    public Session execute(Cursor cursor) throws Exception {
                        // Only the first row is mapped, and columns are found by name, so the
                        // select has to return id, name, description, geozone, starttime and
                        // endtime; note that geozone is passed before the two dates.
                        return cursor.moveToFirst() ? new Session(cursor.getInt(cursor.getColumnIndex(ID_COLUMN)),
                                cursor.getString(cursor.getColumnIndex(NAME_COLUMN)),
                                cursor.getString(cursor.getColumnIndex(DESCRIPTION_COLUMN)),
                                cursor.getString(cursor.getColumnIndex(LOCATION_COLUMN)),
                                extractDateTime(cursor, START_COLUMN),
                                extractDateTime(cursor, END_COLUMN)) : null;
                    }
                }, null
                        );
    }

    /**
     * Any failure while reading or parsing the value is swallowed and null is returned, so a bad
     * or missing start or end time leaves that date null instead of aborting the whole lookup.
     */
    private static Date extractDateTime(Cursor cursor, String column) throws ParseException {

        Date date = null;

        try {
            date = SQLiteQueryUtils.parseDateTime(cursor.getString(cursor.getColumnIndex(column)));
        } catch (Exception e) {
        }
        return date;
    }

    public static long getSessionCountForDay(Context context, Date day) {
        SQLiteQuery query = SQLiteQueryFactory.buildShowDataQuery(context, R.string.sql_req_count_session_for_a_day);

        // Counts sessions for the given day through the :date parameter; how a day is matched is
        // decided by the SQL text, not here.
        return query.addDateParam(":date", day).execForLong();
    }

    public static long getSessionCountForShow(Context context){
        // Uses the factory method that takes no parameters because the show-wide count binds
        // nothing.
        SQLiteQuery query = SQLiteQueryFactory.buildShowDataQueryWithNoParameter(context, R.string.sql_req_count_session_for_show);
        return query.execForLong();
    }
}
