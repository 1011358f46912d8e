/*
 * Registers itself for the product type and builds product list adapters. Each adapter is a
 * ProductListAdapter wrapped first for flags, then for the shortlist, then for clicks. The result
 * goes with the cursor to the base factory's three-argument newListAdapter.
 */
package com.syrivel.android.uicomponents.cells.ui.product;

import android.content.Context;
import android.database.Cursor;
import android.widget.ListAdapter;

import com.syrivel.android.uicomponents.cells.DataTypeEnum;
import com.syrivel.android.uicomponents.cells.adapter.AbstractListAdapterFactory;
import com.syrivel.android.uicomponents.cells.adapter.DataListAdapterBuilder;
import com.syrivel.atouch.infrastructure.view.datalist.ListAdapterFactory;
import com.syrivel.atouch.infrastructure.view.datalist.ListAdapterFactoryRegister;

/**
 * Product rows with flags, the shortlist star and a tap that opens the product.
 */
public class ProductListAdapterFactory extends AbstractListAdapterFactory {

    @Override
    public ListAdapterFactory register(ListAdapterFactoryRegister register) {
        // Returns this so that a registration call can be chained.
        register.register(this, "product", "");
        return this;
    }

    @Override
    protected ListAdapter newListAdapter(Context context, Cursor cursor) {
        DataListAdapterBuilder builder = new DataListAdapterBuilder(new ProductListAdapter(context));
        // The order matters: the flagged adapter is innermost, and the clickable adapter, added
        // last, is outermost.
        builder.addFlaggedAdapter()
                .addShortListedAdapter("product")
                .addClickableEntityListAdapter("product");
        return newListAdapter(context, cursor, builder.build());
    }

    @Override
    protected DataTypeEnum getType() {
        return DataTypeEnum.PRODUCT;
    }
}
