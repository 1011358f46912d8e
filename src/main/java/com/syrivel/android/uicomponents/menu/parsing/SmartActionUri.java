/*
 * Builds a URI string from a base URI and named parameters whose values come from SQL queries on
 * the show database, run anew on each toUri call.
 */
package com.syrivel.android.uicomponents.menu.parsing;

import android.content.Context;

import com.syrivel.android.core.db.dataprovider.DataProviderFactory;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;

import java.util.HashMap;
import java.util.Map;

public class SmartActionUri {

    private final String uri;
    /**
     * Maps each parameter name to the SQL that yields its value. HashMap iteration order decides
     * the order of the parameters in the result.
     */
    private final HashMap<String, String> parameterSql;

    public SmartActionUri(String uri, HashMap<String, String> parameterSql) {
        this.uri = uri;
        this.parameterSql = parameterSql;
    }

    /** The URI with each parameter's SQL result appended: uri?name=value&... */
    public String toUri(Context context) {
        StringBuilder result = new StringBuilder(uri);
        // The first parameter takes "?" and every later one "&". With two entries the result is
        // uri?a=1&b=2; with none it is the bare uri.
        String separator = "?";
        for (Map.Entry<String, String> parameter : parameterSql.entrySet()) {
            String value = SQLiteQueryFactory.buildSQLQuery(
                    DataProviderFactory.getShowDatabase(context), parameter.getValue()).execForString();
            result.append(separator).append(parameter.getKey()).append('=').append(value);
            separator = "&";
        }
        return result.toString();
    }
}
