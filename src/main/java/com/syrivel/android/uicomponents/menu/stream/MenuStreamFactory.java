/*
 * Builds the streams that feed contextual action menus and the sidebar from localized XML menu
 * files named after the lowercased menu id. Both streams read item nodes, keep those available on
 * Android, then keep those whose visible query passes for the given activity. The contextual
 * stream also maps nodes to MenuItemStyle, and it falls back to StreamFactory's null stream when
 * the file is absent. The sidebar stream keeps raw nodes and ends with cache().
 */
package com.syrivel.android.uicomponents.menu.stream;

import android.app.Activity;

import com.syrivel.android.common.xml.XMLNode;
import com.syrivel.android.core.utils.file.FileUtils;
import com.syrivel.android.uicomponents.menu.MenuItemStyle;
import com.syrivel.android.uicomponents.menu.lambda.MenuStreamDSL;
import com.syrivel.android.uicomponents.menu.parsing.XMLMenuNodeUtil;
import com.syrivel.android.uicomponents.menu.style.MenuItemMapper;
import com.syrivel.atouch.domain.reactive.lambda.MapFunction;
import com.syrivel.atouch.domain.reactive.lambda.SelectFunction;
import com.syrivel.atouch.domain.reactive.stream.Stream;
import com.syrivel.atouch.domain.reactive.stream.StreamFactory;
import com.syrivel.common.util.file.FileUtil;

public class MenuStreamFactory {

    private static final String ITEM_XPATH = "/menu/section/item";
    private static final String ACTION_ITEM_XPATH = "/actionMenu/section/item";

    public static Stream<MenuItemStyle> newContextualMenuStream(final Activity activity, String menuId) {
        String menuPath = FileUtils.localizedReleaseFilePath(
                activity, menuId.toLowerCase() + ".actionmenu");

        // The attribute check comes before the filter that may run a SQL query per item. activity
        // is final because the anonymous filter captures it.
        return !FileUtil.fileNotExist(menuPath) ?
                StreamFactory.newStreamDelegator(new XMLStream(menuPath,
                        resolveItemXPath(menuPath)))
                        .select(MenuStreamDSL.nodeAvailableOnAndroid())
                        .select(new SelectFunction<XMLNode>() {
                            @Override
                            public boolean select(XMLNode xmlNode) {
                                return XMLMenuNodeUtil.isVisible(xmlNode, activity);
                            }
                        })
                        .map(new MapFunction<XMLNode, MenuItemStyle>() {
                            @Override
                            public MenuItemStyle map(XMLNode xmlNode) {
                                return MenuItemMapper.mapMenuItem(xmlNode);
                            }
                        })
                : newNullMenuItemStyleStream();
    }

    private static Stream<MenuItemStyle> newNullMenuItemStyleStream() {
        return StreamFactory.newNullStream();
    }

    /**
     * This builder makes no existence check on the file. For menu id "Main" the path ends in
     * "main.menu", so items come from /menu/section/item.
     */
    public static Stream<XMLNode> newSideBarStream(final Activity activity, String menuId) {
        String menuPath = FileUtils.localizedReleaseFilePath(
                activity, menuId.toLowerCase() + ".menu");

        return StreamFactory.newStreamDelegator(new XMLStream(menuPath,
                resolveItemXPath(menuPath)))
                .select(MenuStreamDSL.nodeAvailableOnAndroid())
                .select(new SelectFunction<XMLNode>() {
                    @Override
                    public boolean select(XMLNode xmlNode) {
                        return XMLMenuNodeUtil.isVisible(xmlNode, activity);
                    }
                })
                .cache();
    }


    /**
     * Chooses the XPath by file suffix: "settings.actionmenu" gives /actionMenu/section/item, and
     * any other path, such as "settings.menu", gives /menu/section/item.
     */
    private static String resolveItemXPath(String menuPath) {
        return menuPath.endsWith("actionmenu") ? ACTION_ITEM_XPATH : ITEM_XPATH;
    }
}
