package com.syrivel.infrastructure.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.syrivel.android.core.utils.SimpleDateFormatCache;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A query whose named tokens (":id", ":0", ":sherpa_key"...) are bound as SQL parameters: each
 * occurrence of a token that has a value becomes "?" and is bound in text order, so ":1" and
 * ":10" stay apart and a token used twice is bound twice. Integers and booleans (1/0) are bound
 * as longs, dates as 'yyyy-MM-dd HH:mm:ss' text.
 */
public class SQLiteQuery {

    public interface SqliteTemplate<T> {
        T execute(Cursor cursor) throws Exception;
    }

    private static final Pattern TOKEN = Pattern.compile(":[A-Za-z0-9_]+");

    private final SQLiteDatabase database;
    private final String sql;
    private final Map<String, Object> parameters = new HashMap<String, Object>();

    SQLiteQuery(SQLiteDatabase database, String sql) {
        this.database = database;
        this.sql = sql;
    }

    public SQLiteQuery addParam(String name, int value) {
        parameters.put(name, (long) value);
        return this;
    }

    public SQLiteQuery addStringParam(String name, String value) {
        parameters.put(name, value);
        return this;
    }

    public SQLiteQuery addDateParam(String name, Date value) {
        return addNullableParam(name, value);
    }

    /**
     * value: String, Integer, Boolean, Date or null.
     */
    public SQLiteQuery addNullableParam(String name, Object value) {
        if (value instanceof Integer) {
            value = ((Integer) value).longValue();
        } else if (value instanceof Boolean) {
            value = (Boolean) value ? 1L : 0L;
        } else if (value instanceof Date) {
            value = SimpleDateFormatCache.getSQLDateFormat().format((Date) value);
        }
        parameters.put(name, value);
        return this;
    }

    public void exec() {
        List<Object> values = new ArrayList<Object>();
        SQLiteStatement statement = database.compileStatement(bindableSql(values));
        try {
            bind(statement, values);
            statement.execute();
        } finally {
            statement.close();
        }
    }

    public Cursor execForCursor() {
        final List<Object> values = new ArrayList<Object>();
        String boundSql = bindableSql(values);
        return database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable,
                                    android.database.sqlite.SQLiteQuery query) {
                bind(query, values);
                return new SQLiteCursor(driver, editTable, query);
            }
        }, boundSql, null, null);
    }

    /**
     * First column of the first row; 0 when there is no row.
     */
    public long execForLong() {
        return applyTemplate(new SqliteTemplate<Long>() {
            @Override
            public Long execute(Cursor cursor) {
                return cursor.getLong(0);
            }
        }, 0L);
    }

    public int execForInt() {
        return (int) execForLong();
    }

    public boolean execForBoolean() {
        return execForLong() != 0;
    }

    /**
     * First column of the first row; null when there is no row.
     */
    public String execForString() {
        return applyTemplate(new SqliteTemplate<String>() {
            @Override
            public String execute(Cursor cursor) {
                return cursor.getString(0);
            }
        }, null);
    }

    /**
     * Calls the template with the cursor on the first row when there is one; else, and when the
     * query or the template fails, returns defaultValue. The cursor is closed.
     */
    public <T> T applyTemplate(SqliteTemplate<T> template, T defaultValue) {
        Cursor cursor = null;
        try {
            cursor = execForCursor();
            return cursor.moveToFirst() ? template.execute(cursor) : defaultValue;
        } catch (Exception e) {
            Log.e(SQLiteQuery.class.getSimpleName(), "Query failed [" + sql + "]", e);
            return defaultValue;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private String bindableSql(List<Object> values) {
        Matcher matcher = TOKEN.matcher(sql);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            if (parameters.containsKey(matcher.group())) {
                values.add(parameters.get(matcher.group()));
                matcher.appendReplacement(result, "?");
            }
        }
        matcher.appendTail(result);
        return result.toString();
    }

    private static void bind(SQLiteProgram program, List<Object> values) {
        for (int i = 0; i < values.size(); i++) {
            Object value = values.get(i);
            if (value == null) {
                program.bindNull(i + 1);
            } else if (value instanceof Long) {
                program.bindLong(i + 1, (Long) value);
            } else {
                program.bindString(i + 1, value.toString());
            }
        }
    }
}
