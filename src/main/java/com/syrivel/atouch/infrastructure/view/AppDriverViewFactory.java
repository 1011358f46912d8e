package com.syrivel.atouch.infrastructure.view;

import android.content.Context;

import com.syrivel.domain.view.IView;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * Makes the view of a page item; null when the item makes no view.
 */
public interface AppDriverViewFactory {
    IView newItem(Context context, XMLNode node);
}
