/*
 * A grid of live tiles whose height is stretched to fit all rows. The constructor sets the column
 * count, spacing in dp converted to pixels, a tile adapter and a click listener, and it computes
 * the row count. onMeasure multiplies the measured height by that row count. A tap on a tile
 * broadcasts an intent built from that tile's action.
 */
package com.syrivel.android.uicomponents.livetile.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.syrivel.android.uicomponents.livetile.tile.Tile;
import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.domain.event.IEventListenerRegister;
import com.syrivel.domain.view.IView;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;
import com.syrivel.infrastructure.plist.XMLNode;

import java.util.List;

public class LiveTileSetContainerView extends GridView implements IView<View> {

    private static final int DEFAULT_NUMBER_OF_COLUMN = 2;
    private static final int DP_BETWEEN_TILE = 2;
    private final double ratio;
    private final double nbRows;


    public LiveTileSetContainerView(Context context, List<Tile> items, double ratio) {
       this(context, items, ratio, DEFAULT_NUMBER_OF_COLUMN);
    }

    public LiveTileSetContainerView(Context context, List<Tile> items, double ratio, int numberOfColumns) {
        super(context);

        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        setNumColumns(numberOfColumns);

        //converts the spacing between tiles from dp to pixels
        final float scale = context.getResources().getDisplayMetrics().density;
        // For example, a density of 2.0 gives 2 × 2.0 = 4 px, used for both gaps and for the
        // bottom padding.
        final int padding = (int) (DP_BETWEEN_TILE * scale);
        setHorizontalSpacing(padding);
        setVerticalSpacing(padding);
        setPadding(getPaddingLeft(),getPaddingTop(), getPaddingRight(), padding);

        setAdapter(new TileViewAdapter(context, items, ratio));
        setOnItemClickListener(new TileOnClickListener(items));
        this.ratio = ratio;
        // Rounded up so a partly filled last row still counts, e.g. 5 tiles in 2 columns give 3
        // rows.
        this.nbRows = Math.ceil((double) items.size() / numberOfColumns);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Scales the height GridView measured by the row count, e.g. 200 px with 3 rows gives 600
        // px.
        setMeasuredDimension(getMeasuredWidth(), (int)(getMeasuredHeight() * nbRows));
    }

    @Override
    public void register(IEventListenerRegister eventListenerRegister) {
        //not implemented
    }

    @Override
    public void addTo(IViewGroup<View> container) {
        // The view adds itself to the given container.
        container.add(this);
    }

    @Override
    public void apply(IViewBehavior<View> behavior, XMLNode configuration) {
        behavior.apply(this, configuration);
    }

    private class TileOnClickListener implements AdapterView.OnItemClickListener {

        private final List<Tile> items;

        private TileOnClickListener(List<Tile> items) {
            this.items = items;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The id indexes the tile list, so this depends on the adapter's item id matching the
            // tile's list index.
            final String smartAction = items.get((int)id).getAction();
            broadcastSmartAction(view, smartAction);
        }

        private void broadcastSmartAction(View view, String action) {
            final Context context = view.getContext();
            // The action goes out as a broadcast intent from the clicked view's context rather
            // than starting navigation directly.
            context.sendBroadcast(NavigationIntentFactory.newSmartActionIntent(action, context));
        }
    }

}
