/*
 * Stream map step that turns a menu item node into its counter value through
 * XMLMenuNodeUtil.count, using the Context captured at construction for every item.
 */
package com.syrivel.android.uicomponents.menu.lambda;

import android.content.Context;

import com.syrivel.android.common.xml.XMLNode;
import com.syrivel.android.uicomponents.menu.parsing.XMLMenuNodeUtil;
import com.syrivel.atouch.domain.reactive.lambda.MapFunction;

class MapXMLMenuItemToIntegerFunction implements MapFunction<XMLNode, Integer> {

    private final Context context;

    MapXMLMenuItemToIntegerFunction(Context context) {
        this.context = context;
    }

    @Override
    public Integer map(XMLNode xmlNode) {
        return XMLMenuNodeUtil.count(xmlNode, context);
    }
}
