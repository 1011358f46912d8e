/*
 * Turns a menu item node into a CountingStrategy backed by SQL.
 */
package com.syrivel.android.uicomponents.menu.parsing;

import android.content.Context;

import com.syrivel.android.common.xml.XMLNode;
import com.syrivel.android.core.db.dataprovider.DataProviderFactory;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;

public class CounterStrategyResolver {

    /** The SQL strategy (the only one): the counter's SQL run on the show database. */
    public static CountingStrategy resolveCountingStrategy(XMLNode item) {
        // The query text is read once, here. Each count call runs it again on the show database
        // and returns its integer result.
        final String sql = XMLMenuNodeUtil.getCounterQuery(item);
        return new CountingStrategy() {
            @Override
            public int count(Context context) {
                return SQLiteQueryFactory.buildSQLQuery(
                        DataProviderFactory.getShowDatabase(context), sql).execForInt();
            }
        };
    }
}
