/*
 * Adapts a list of tiles for an AdapterView. Each row is a TileFrame holding the inflated
 * live_tile layout. Its title, label, background colour and image are rebound from the tile at
 * that position. The frame derives its height from its measured width, so every tile has the same
 * aspect ratio.
 */
package com.syrivel.android.uicomponents.livetile.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.android.core.utils.StringUtils;
import com.syrivel.android.uicomponents.R;
import com.syrivel.android.uicomponents.livetile.tile.Tile;
import com.syrivel.infrastructure.android.io.BitmapLoader;

import java.util.List;

/**
 * One view per tile (item id = position): title in its style, label, background colour and
 * release image; the tile's height is its width times the ratio.
 */
public class TileViewAdapter extends BaseAdapter {

    private final Context context;
    private final List<Tile> tiles;
    /**
     * Height divided by width for every tile frame; for example, 0.5 makes a tile 300 pixels wide
     * 150 pixels tall.
     */
    private final double ratio;

    public TileViewAdapter(Context context, List<Tile> tiles, double ratio) {
        this.context = context;
        this.tiles = tiles;
        this.ratio = ratio;
    }

    @Override
    public int getCount() {
        return tiles.size();
    }

    @Override
    public Object getItem(int position) {
        return tiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled view is taken to be a TileFrame from an earlier call that already holds the
        // inflated layout. Only a new frame has the layout inflated into it, attached as its
        // child.
        if (view == null) {
            view = new TileFrame(context, ratio);
            LayoutInflater.from(context).inflate(R.layout.live_tile, (ViewGroup) view, true);
        }
        final Tile tile = tiles.get(position);
        final TextView title = (TextView) view.findViewById(R.id.tile_title);
        title.setText(tile.getTitle());
        title.setTypeface(null, textStyle(tile.getStyle()));
        ((TextView) view.findViewById(R.id.tile_label)).setText(tile.getLabel());
        // Every field is set on each call, including the empty cases (a transparent colour, a null
        // bitmap), so a recycled view keeps nothing from its previous tile.
        final String color = tile.getBackgroundColor();
        view.setBackgroundColor(StringUtils.isNullOrEmpty(color) ? Color.TRANSPARENT : Color.parseColor(color));
        final String image = tile.getBackgroundImage();
        ((ImageView) view.findViewById(R.id.tile_background)).setImageBitmap(
                StringUtils.isNullOrEmpty(image) ? null : BitmapLoader.loadFromReleaseFileDirectory(context, image));
        return view;
    }

    /**
     * Android's textStyle values: "normal", "bold", "italic", "bold|italic"; none gives normal.
     */
    private static int textStyle(String style) {
        // Flags combine bitwise: "bold|italic" gives NORMAL (0) | BOLD (1) | ITALIC (2) = 3, which
        // is Typeface.BOLD_ITALIC. Unknown flags and "normal" add nothing.
        int textStyle = Typeface.NORMAL;
        for (String flag : style.split("\\|")) {
            if ("bold".equals(flag)) {
                textStyle |= Typeface.BOLD;
            } else if ("italic".equals(flag)) {
                textStyle |= Typeface.ITALIC;
            }
        }
        return textStyle;
    }

    private static class TileFrame extends FrameLayout {

        private final double ratio;

        TileFrame(Context context, double ratio) {
            super(context);
            this.ratio = ratio;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The height the parent offers is ignored; the height is set exactly to width times
            // ratio, truncated to whole pixels.
            final int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * ratio);
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
