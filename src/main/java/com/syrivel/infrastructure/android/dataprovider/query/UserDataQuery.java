/*
 * Fluent front end for user-data lookups that wraps a QueryBuilder. newQuery creates an instance,
 * and each condition method forwards to the builder and returns the same instance so calls can be
 * chained. filter turns a ColumnType into a database column name through a fixed table filled in
 * the constructor. execute builds the SQLiteQuery and hands it to UserDataProvider's wrapper,
 * which runs it with the given factory and applies the result strategy.
 */
package com.syrivel.infrastructure.android.dataprovider.query;

import android.content.Context;

import com.syrivel.domain.entity.userdata.UserDataFactory;
import com.syrivel.domain.entity.userdata.annotation.DataField;
import com.syrivel.domain.entity.userdata.annotation.DataField.ColumnType;
import com.syrivel.infrastructure.android.dataprovider.UserDataProvider;
import com.syrivel.infrastructure.android.dataprovider.UserDataProvider.ResultStrategy;
import com.syrivel.infrastructure.android.db.SQLiteQuery;

import java.util.HashMap;

import static com.syrivel.domain.entity.userdata.annotation.DataField.ColumnType.*;

public class UserDataQuery {

	public static UserDataQuery newQuery(Context ctx) {
		return new UserDataQuery(ctx);
	}

	private QueryBuilder builder;
	/**
	 * Filled once in the constructor; filter reads it to turn a ColumnType into a column name.
	 */
	private HashMap<ColumnType, String> columnTypeDbColumnMapping;

	private UserDataQuery(Context ctx) {
		super();
		columnTypeDbColumnMapping = new HashMap<DataField.ColumnType, String>();
		builder = new QueryBuilder(ctx);
		buildColumnMapping();
	}

	/**
	 * Nine column types are mapped here; a type left out of this table gets no column name from
	 * columnTypeDBName.
	 */
	private void buildColumnMapping() {
		columnTypeDbColumnMapping.put(PARAM_BOOL, "pl_bool");
		columnTypeDbColumnMapping.put(PARAM_DATE_1, "pl_dt1");
		columnTypeDbColumnMapping.put(PARAM_DATE_2, "pl_dt2");
		columnTypeDbColumnMapping.put(PARAM_STRING_1, "pl_str1");
		columnTypeDbColumnMapping.put(PARAM_STRING_2, "pl_str2");
		columnTypeDbColumnMapping.put(PARAM_STRING_3, "pl_str3");
		columnTypeDbColumnMapping.put(PARAM_INT, "pl_int");
		columnTypeDbColumnMapping.put(TARGET_TYPE, "target_type");
		columnTypeDbColumnMapping.put(TARGET_ID, "target_id");
	}

	public UserDataQuery forClass(String klass) {
		builder.setClass(klass);
		return this;
	}

	public UserDataQuery andGroupName(String groupName) {
		builder.setGroupName(groupName);
		return this;
	}

	public UserDataQuery filter(ColumnType what, String value) {
		builder.addWhere(columnTypeDBName(what), value);
		return this;
	}

	/**
	 * The int overload goes to the builder's Integer addWhere, so the value is bound with addParam
	 * rather than as a string.
	 */
	public UserDataQuery filter(ColumnType what, int value) {
		builder.addWhere(columnTypeDBName(what), value);
		return this;
	}

    /**
     * A type missing from the mapping returns an empty string, and that string is passed on to the
     * builder as the column name.
     */
    private String columnTypeDBName(final ColumnType columnType) {
        if(columnTypeDbColumnMapping.containsKey(columnType)) {
            return columnTypeDbColumnMapping.get(columnType);
        } else {
            return "";
        }
    }

    /**
     * Each call rebuilds the query from every condition added so far on this instance.
     */
    public void execute(ResultStrategy strategy, UserDataFactory userDataFactory) {
		final SQLiteQuery req = builder.build();
		new UserDataProvider.UserDataQueryWrapper(req)
            .execute(userDataFactory).apply(strategy);
	}
}
