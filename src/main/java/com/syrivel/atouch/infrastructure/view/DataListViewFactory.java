package com.syrivel.atouch.infrastructure.view;

import android.content.Context;

import com.syrivel.atouch.infrastructure.view.datalist.ListAdapterFactory;
import com.syrivel.atouch.infrastructure.view.datalist.ListAdapterFactoryRegistry;
import com.syrivel.domain.view.IView;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * Base page factory: an item whose type names a registered list adapter factory becomes a list
 * over the rows of its data/sql; any other item makes no view.
 */
public class DataListViewFactory implements AppDriverViewFactory {

    private final ListAdapterFactoryRegistry registry = ListAdapterFactoryRegistry.load();

    @Override
    public IView newItem(Context context, XMLNode node) {
        final ListAdapterFactory factory = registry.find(node.getAttribute("type"));
        if (factory == null) {
            return null;
        }
        final String sql = node.getUniqueChildNodesByTag("data").getUniqueChildNodesByTag("sql").getContent();
        return new DataListView(context, factory.createListAdapter(context,
                SQLiteQueryFactory.buildShowDataQuery(context, sql).execForCursor()));
    }
}
