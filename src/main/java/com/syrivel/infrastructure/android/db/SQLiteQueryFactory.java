/*
 * Builds SQLiteQuery objects that pair a database with SQL text. The show-data variants run
 * against the database from DataProviderFactory.getShowDatabase, and every path ends in
 * buildSQLQuery.
 */
package com.syrivel.infrastructure.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.syrivel.android.core.db.dataprovider.DataProviderFactory;

public class SQLiteQueryFactory {

    public static SQLiteQuery buildShowDataQuery(Context context, int sqlResource) {
        // The resource is turned into SQL text first, so an unknown id fails here before the show
        // database is requested.
        return buildShowDataQuery(context, context.getString(sqlResource));
    }

    public static SQLiteQuery buildShowDataQuery(Context context, String sql) {
        return buildSQLQuery(DataProviderFactory.getShowDatabase(context), sql);
    }

    public static SQLiteQuery buildShowDataQueryWithNoParameter(Context context, int sqlResource) {
        return buildShowDataQuery(context, sqlResource);
    }

    public static SQLiteQuery buildSQLQuery(SQLiteDatabase database, String sql) {
        return new SQLiteQuery(database, sql);
    }
}
