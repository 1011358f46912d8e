/*
 * Seeds the session table of the show database with three rows through raw SQL, then checks
 * SessionDataProvider's count for one day, its count for the whole show and its lookup by id. The
 * checks cover a session that runs past midnight and a row with NULL description, location and end
 * time.
 */
package com.syrivel.infrastructure.android.dataprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.syrivel.android.core.db.dataprovider.DataProviderFactory;
import com.syrivel.android.core.utils.SimpleDateFormatCache;
import com.syrivel.domain.entity.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DateFormat;

@RunWith(RobolectricTestRunner.class)
public class SessionDataProviderTest {

    @Test
    public void countsAndReadsSessions() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = DataProviderFactory.getShowDatabase(ctx);
        String insert = "INSERT INTO session (id, name, description, geozone, starttime, endtime) VALUES ";
        // Each row sets start and end as text in the same "yyyy-MM-dd HH:mm:ss" shape that the SQL
        // date format later parses, so the Date comparisons below match exactly.
        db.execSQL(insert + "(1, 'Keynote', 'Opening', 'Hall A', '2024-05-02 09:00:00', '2024-05-02 10:30:00')");
        // This session starts on 2 May but ends on 3 May.
        db.execSQL(insert + "(2, 'Panel', 'Talk', 'Hall B', '2024-05-02 23:30:00', '2024-05-03 00:30:00')");
        db.execSQL(insert + "(3, 'Closing', NULL, NULL, '2024-05-03 00:00:00', NULL)");
        DateFormat sql = SimpleDateFormatCache.getSQLDateFormat();

        // A noon time stands for the whole day of 2 May. Expecting 2 means sessions 1 and 2 are
        // counted and session 3, which starts at midnight on 3 May, is not.
        assertEquals(2, SessionDataProvider.getSessionCountForDay(ctx, sql.parse("2024-05-02 12:00:00")));
        assertEquals(3, SessionDataProvider.getSessionCountForShow(ctx));

        Session keynote = SessionDataProvider.getSessionByID(ctx, 1);
        assertEquals("Keynote", keynote.getName());
        assertEquals("Hall A", keynote.getLocation());
        assertEquals(sql.parse("2024-05-02 09:00:00"), keynote.getStart());
        assertEquals(sql.parse("2024-05-02 10:30:00"), keynote.getEnd());

        Session closing = SessionDataProvider.getSessionByID(ctx, 3);
        assertEquals(sql.parse("2024-05-03 00:00:00"), closing.getStart());
        // The NULL endtime comes back as a null end Date, not as a parse failure.
        assertNull(closing.getEnd());
        // An id with no row gives null rather than an exception.
        assertNull(SessionDataProvider.getSessionByID(ctx, 4));
    }
}
