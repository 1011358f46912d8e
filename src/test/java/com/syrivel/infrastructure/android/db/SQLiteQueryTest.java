/*
 * Checks SQLiteQuery on the show database: named-token binding, typed nullable parameters, the
 * execFor* result readers, and applyTemplate's fallback to a default value. Each query is built
 * fresh by the query helper, and each instance is executed once.
 */
package com.syrivel.infrastructure.android.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.syrivel.android.core.utils.SimpleDateFormatCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SQLiteQueryTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private SQLiteQuery query(String sql) {
        return SQLiteQueryFactory.buildShowDataQuery(ctx, sql);
    }

    @Test
    public void bindsEachTokenOccurrenceByItsWholeName() {
        // ":1" is a prefix of ":10", yet each occurrence is bound by its whole token name. Both
        // ":1" occurrences become "a" and ":10" becomes "b", whatever the order of the add calls,
        // which gives "a-b-a".
        assertEquals("a-b-a", query("SELECT :1 || '-' || :10 || '-' || :1")
                .addStringParam(":10", "b").addStringParam(":1", "a").execForString());
    }

    @Test
    public void bindsTypedValuesAndReadsThemBack() throws Exception {
        // The Integer, Boolean and Date values and null are all accepted. The Date is stored in
        // the SQL date text form and null becomes SQL NULL, which the IS NULL filter below finds.
        query("INSERT INTO userdata (class, target_id, pl_bool, pl_dt1, pl_str1) VALUES (:class, :id, :b, :d, :s)")
                .addStringParam(":class", "note").addNullableParam(":id", 7).addNullableParam(":b", true)
                .addNullableParam(":d", SimpleDateFormatCache.getSQLDateFormat().parse("2015-03-02 10:20:30"))
                .addNullableParam(":s", null).exec();
        String where = " FROM userdata WHERE target_id = :id AND class = :class";

        assertEquals(1, query("SELECT COUNT(*)" + where).addParam(":id", 7).addStringParam(":class", "note").execForLong());
        // The Boolean true is read back as the integer 1.
        assertEquals(1, query("SELECT pl_bool" + where).addParam(":id", 7).addStringParam(":class", "note").execForInt());
        assertEquals("2015-03-02 10:20:30", query("SELECT pl_dt1 FROM userdata WHERE pl_str1 IS NULL").execForString());
        // execForBoolean gives true for a count of 1 here and false for the count of 0 when the id
        // is 8.
        assertTrue(query("SELECT COUNT(*)" + where).addParam(":id", 7).addStringParam(":class", "note").execForBoolean());
        assertFalse(query("SELECT COUNT(*)" + where).addParam(":id", 8).addStringParam(":class", "note").execForBoolean());
    }

    @Test
    public void applyTemplateGivesTheDefaultWithoutRowOrOnFailure() {
        // Reads the first column of the row the cursor is on.
        SQLiteQuery.SqliteTemplate<String> name = new SQLiteQuery.SqliteTemplate<String>() {
            @Override
            public String execute(Cursor cursor) {
                return cursor.getString(0);
            }
        };
        query("INSERT INTO session (id, name) VALUES (1, 'Keynote')").exec();

        assertEquals("Keynote", query("SELECT name FROM session WHERE id = :id").addParam(":id", 1).applyTemplate(name, "none"));
        assertEquals("none", query("SELECT name FROM session WHERE id = :id").addParam(":id", 2).applyTemplate(name, "none"));
        // A missing table makes the query fail, and applyTemplate returns the default instead of
        // throwing.
        assertEquals("none", query("SELECT name FROM no_such_table").applyTemplate(name, "none"));
    }
}
