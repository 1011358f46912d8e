/*
 * Plain holder for the views of one product row: frame, name, exhibitor and image.
 */
package com.syrivel.android.uicomponents.cells.ui.product;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One product row's views.
 */
class ProductListEntityHolder {

    public LinearLayout frame;
    public TextView productName;
    public TextView exhibitor;
    public ImageView productImage;

}
