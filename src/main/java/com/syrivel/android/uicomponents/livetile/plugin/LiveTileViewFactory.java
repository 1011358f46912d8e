/*
 * A view factory that wraps another one. A node whose type is "tileCollection" and that is not
 * hidden on Android becomes a LiveTileSetContainerView, and any other node goes to the wrapped
 * factory. Each tile node becomes a Tile with an action, a title, a style, a label read from an
 * SQL query, and a background image and colour. The grid's ratio comes from ratioHeight divided by
 * ratioWidth, and its column count from cols.
 */
package com.syrivel.android.uicomponents.livetile.plugin;

import android.content.Context;

import com.syrivel.android.core.utils.StringUtils;
import com.syrivel.android.uicomponents.livetile.tile.Tile;
import com.syrivel.android.uicomponents.livetile.tile.TileBuilder;
import com.syrivel.android.uicomponents.livetile.ui.LiveTileSetContainerView;
import com.syrivel.atouch.infrastructure.view.AppDriverViewFactory;
import com.syrivel.domain.view.IView;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.infrastructure.plist.XMLNode;

import java.util.ArrayList;
import java.util.List;

class LiveTileViewFactory implements AppDriverViewFactory {

    private static final String TILE_COLLECTION_TAG = "tileCollection";
    private static final String BACKGROUND_IMAGE_TAG = "backgroundImage";
    private static final String BACKGROUND_COLOR_TAG = "backgroundColor";
    private static final String TITLE_TAG = "title";
    @Deprecated
    public static final String TARGET_ACTION_ATTRIBUTE = "action";
    public static final String SMART_ACTION_ATTRIBUTE = "smartaction";
    public static final String RATIO_WIDTH = "ratioWidth";
    public static final String RATIO_HEIGHT = "ratioHeight";
    public static final String NUMBER_OF_COLUMNS = "cols";
    public static final String TITLE_STYLE = "style";

    private final AppDriverViewFactory decoratedFactory;

    public LiveTileViewFactory(AppDriverViewFactory decoratedFactory) {
        this.decoratedFactory = decoratedFactory;
    }

    @Override
    public IView newItem(Context context, XMLNode node) {
        // Every node that fails the tile check is passed on unchanged, so this factory only adds
        // handling and replaces none.
        return isATileViewApplicable(node) ? buildLiveTileView(context, node) : decoratedFactory.newItem(context, node);
    }

    private boolean isATileViewApplicable(XMLNode node) {
        final String nodeType = node.getAttribute("type");
        // The comparison ignores case, so "TRUE" also hides the tile collection.
        final boolean hideOnAndroid = node.getAttribute("hideOnAndroid").equalsIgnoreCase("true");

        return TILE_COLLECTION_TAG.equals(nodeType) && !hideOnAndroid;
    }

    private IView buildLiveTileView(Context context, XMLNode node) {
        final List<Tile> tileItemList = retrieveTiles(context, node);
        final double ratio = retrieveRatio(node);
        final int columns = retrieveNumberOfColumns(node);

        // A column count of zero or less uses the three-argument constructor, which falls back to
        // two columns.
        return (columns > 0) ?
                new LiveTileSetContainerView(context, tileItemList, ratio, columns) :
                new LiveTileSetContainerView(context, tileItemList, ratio);
    }

    private List<Tile> retrieveTiles(Context context, XMLNode nodeParent) {
        final List<Tile> tiles = new ArrayList<Tile>();
        // Tiles are grandchildren: only the first child of the collection node is read, and each
        // of its children becomes one tile.
        final List<XMLNode> listOfTile = nodeParent.getChildNodes().get(0).getChildNodes();

        for (XMLNode node : listOfTile) {
            Tile tile = new TileBuilder()
                    .action(getSmartAction(node))
                    .title(node.getUniqueChildNodesByTag(TITLE_TAG).getContent())
                    .style(node.getAttribute(TITLE_STYLE))
                    .label(retrieveLabelContent(context, node))
                    .backgroundImage(node.getUniqueChildNodesByTag(BACKGROUND_IMAGE_TAG).getContent())
                    .backgroundColor(node.getUniqueChildNodesByTag(BACKGROUND_COLOR_TAG).getContent())
                    .build();
            tiles.add(tile);
        }
        return tiles;
    }

    /**
     * Prefers the smartaction attribute and falls back to the deprecated action attribute when
     * smartaction is null or empty.
     */
    private String getSmartAction(XMLNode node) {
        String smartAction = node.getAttribute(SMART_ACTION_ATTRIBUTE);
        if(StringUtils.isNullOrEmpty(smartAction)){
            smartAction = node.getAttribute(TARGET_ACTION_ATTRIBUTE);
        }
        return smartAction;
    }

    private String retrieveLabelContent(Context context, XMLNode node) {
        // The label is the result of the SQL text found at data/sql under the tile node.
        final String query = node.getUniqueChildNodesByTag("data")
                .getUniqueChildNodesByTag("sql")
                .getContent();
        return executeQuery(context, query);
    }

    private String executeQuery(Context context, String query) {
        // An empty query returns "" without touching the database, so tiles with no query get an
        // empty label.
        return query.isEmpty() ? "" : SQLiteQueryFactory.buildShowDataQuery(context, query).execForString();
    }

    private double retrieveRatio(XMLNode node) {
        double ratio = node.getAttributeAsDouble(RATIO_HEIGHT);
        // A ratioWidth of 0 divides by 1, so the ratio is just the height, e.g. height 3 and width
        // 4 give 0.75, while height 3 and width 0 give 3.
        ratio /= (node.getAttributeAsDouble(RATIO_WIDTH) == 0) ? 1 : node.getAttributeAsDouble(RATIO_WIDTH);
        return ratio;
    }

    private int retrieveNumberOfColumns(XMLNode node) {
        return node.getAttributeAsInt(NUMBER_OF_COLUMNS);
    }
}
