/*
 * Builds a parameterized SQLite select over user data from a resource query that holds a ":where"
 * placeholder. Each setter or addWhere call appends a column/value pair and takes the next
 * positional token from a counter owned by this builder. build() joins the pairs into "column = :n
 * AND ..." text, puts it in place of the placeholder, and binds each value to its token. Token
 * numbers follow the order of the setter calls, and every call adds another condition, even for a
 * column already used.
 */
package com.syrivel.infrastructure.android.dataprovider.query;

import android.content.Context;

import com.syrivel.android.R;
import com.syrivel.infrastructure.android.db.SQLiteQuery;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;

import java.util.ArrayList;
import java.util.List;

class QueryBuilder {

    public static final String AND_KEYWORD_SQL = " AND ";
    /**
     * Shared by every ParameterValue created through this builder: each one takes the current
     * value as its token and then increments it, so tokens run :0, :1, :2 in insertion order.
     */
    private Integer columnToken;
    private List<ParameterValue<?>> queryParameters;
    private String baseQuery;
    private Context context;

    QueryBuilder(Context context) {
        queryParameters = new ArrayList<ParameterValue<?>>();
        columnToken = 0;
        this.context = context;
        // build() depends on this resource string containing the literal ":where", which it
        // replaces with the generated conditions.
        baseQuery = context.getString(R.string.sql_req_select_user_data_where);
    }

    public void setClass(String instanceClass) {
        queryParameters.add(new ParameterValue<String>("class", instanceClass));
    }

    public void setGroupName(String groupName) {
        queryParameters.add(new ParameterValue<String>("group_name", groupName));
    }

    public void addWhere(String fieldName, String fieldValue) {
        queryParameters.add(new ParameterValue<String>(fieldName, fieldValue));
    }

    public void addWhere(String fieldName, Integer fieldValue) {
        queryParameters.add(new ParameterValue<Integer>(fieldName, fieldValue));
    }

    /**
     * Example: setClass("A") then addWhere("pl_int", 3) gives "class = :0 AND pl_int = :1", with
     * "A" bound to :0 and 3 bound to :1; with no conditions the placeholder becomes an empty
     * string.
     */
    public SQLiteQuery build() {
        String whereClause = buildWhereClause();
        String query = baseQuery.replace(":where", whereClause);
        SQLiteQuery req = SQLiteQueryFactory.buildShowDataQuery(context, query);
        addParameters(req);
        return req;
    }

    private void addParameters(SQLiteQuery req) {
        for (ParameterValue<?> parameter : queryParameters) {
            // The bind call is chosen by the value's runtime type: Integer values use addParam,
            // and every other value is cast to String.
            if (parameter.value instanceof Integer) {
                req.addParam(parameter.token, ((Integer) parameter.value).intValue());
            } else {
                req.addStringParam(parameter.token, (String) parameter.value);
            }
        }
    }

    private String buildWhereClause() {
        String where = "";
        for (ParameterValue<?> param : queryParameters) {
            where = where.concat(param.columnName + " = " + param.token + AND_KEYWORD_SQL);
        }
        // Each loop pass leaves a trailing " AND ", so the last one is stripped here.
        return removeLastANDKeyword(where);
    }

    private String removeLastANDKeyword(String where) {
        // On an empty clause there is nothing to strip; otherwise the final five characters of "
        // AND " are removed.
        if (where.length() != 0) {
            where = where.substring(0, where.length() - AND_KEYWORD_SQL.length());
        }
        return where;
    }

    /**
     * Non-static inner class, so its constructor can read and advance the enclosing builder's
     * columnToken.
     */
    private class ParameterValue<T> {

        String columnName;
        String token;
        T value;

        public ParameterValue(String field, T value) {
            super();
            this.columnName = field;
            this.token = ":" + columnToken++;
            this.value = value;
        }
    }
}
