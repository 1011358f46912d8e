/*
 * Stream map step that turns each menu item node into a MenuItemStyle by handing it to
 * MenuItemMapper.mapMenuItem.
 */
package com.syrivel.android.uicomponents.menu.lambda;

import com.syrivel.android.common.xml.XMLNode;
import com.syrivel.android.uicomponents.menu.MenuItemStyle;
import com.syrivel.android.uicomponents.menu.style.MenuItemMapper;
import com.syrivel.atouch.domain.reactive.lambda.MapFunction;

class MapXMLMenuItemToMenuItemStyle implements MapFunction<XMLNode, MenuItemStyle> {
    @Override
    public MenuItemStyle map(XMLNode xmlNode) {
        return MenuItemMapper.mapMenuItem(xmlNode);
    }
}
