package com.syrivel.atouch.infrastructure.view;

import android.content.Context;

import com.syrivel.atouch.infrastructure.view.datalist.ListAdapterFactory;
import com.syrivel.atouch.infrastructure.view.datalist.ListAdapterFactoryRegistry;
import com.syrivel.domain.view.IView;
import com.syrivel.infrastructure.android.db.SQLiteQuery;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * Base page factory: an item whose type names a registered list adapter factory becomes a list
 * over the rows of its data/sql, the page's parameter (when it has one) bound under its name
 * (":id" for the default name "id"); any other item makes no view.
 */
public class DataListViewFactory implements AppDriverViewFactory {

    private final ListAdapterFactoryRegistry registry = ListAdapterFactoryRegistry.load();
    private final String parameterName;
    private final String parameterValue;

    public DataListViewFactory(String parameterName, String parameterValue) {
        this.parameterName = parameterName;
        this.parameterValue = parameterValue;
    }

    @Override
    public IView newItem(Context context, XMLNode node) {
        final ListAdapterFactory factory = registry.find(node.getAttribute("type"));
        if (factory == null) {
            return null;
        }
        final String sql = node.getUniqueChildNodesByTag("data").getUniqueChildNodesByTag("sql").getContent();
        final SQLiteQuery query = SQLiteQueryFactory.buildShowDataQuery(context, sql);
        if (parameterValue != null) {
            query.addStringParam(":" + parameterName, parameterValue);
        }
        return new DataListView(context, factory.createListAdapter(context, query.execForCursor()));
    }
}
