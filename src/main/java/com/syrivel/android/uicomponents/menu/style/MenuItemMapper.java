/*
 * Builds a MenuItemStyle from a menu item node. It always takes the title, adds a SQL counting
 * strategy only when the node has a counter, and adds a SmartActionUri only when the node is
 * clickable; otherwise each is null.
 */
package com.syrivel.android.uicomponents.menu.style;

import com.syrivel.android.common.xml.XMLNode;
import com.syrivel.android.uicomponents.menu.MenuItemStyle;
import com.syrivel.android.uicomponents.menu.parsing.CounterStrategyResolver;
import com.syrivel.android.uicomponents.menu.parsing.XMLMenuNodeUtil;

public class MenuItemMapper {

    public static MenuItemStyle mapMenuItem(XMLNode item) {
        return new MenuItemStyle(XMLMenuNodeUtil.getTitle(item),
                XMLMenuNodeUtil.hasCounter(item) ? CounterStrategyResolver.resolveCountingStrategy(item) : null,
                XMLMenuNodeUtil.isClickable(item) ? XMLMenuNodeUtil.getSmartActionUri(item) : null);
    }
}
