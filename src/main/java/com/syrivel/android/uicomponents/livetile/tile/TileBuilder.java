/*
 * Fills one Tile through chained setters, each of which returns the builder.
 */
package com.syrivel.android.uicomponents.livetile.tile;

public class TileBuilder {

    /**
     * build returns this same instance every time. Setter calls made after build therefore change
     * tiles already handed out, and fields never set stay null.
     */
    private final Tile tile = new Tile();

    public TileBuilder action(String action) {
        tile.action = action;
        return this;
    }

    public TileBuilder title(String title) {
        tile.title = title;
        return this;
    }

    public TileBuilder style(String style) {
        tile.style = style;
        return this;
    }

    public TileBuilder label(String label) {
        tile.label = label;
        return this;
    }

    public TileBuilder backgroundImage(String backgroundImage) {
        tile.backgroundImage = backgroundImage;
        return this;
    }

    public TileBuilder backgroundColor(String backgroundColor) {
        tile.backgroundColor = backgroundColor;
        return this;
    }

    public Tile build() {
        return tile;
    }
}
