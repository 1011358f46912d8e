/*
 * Read-only holder of one live tile's strings; its fields are package-private and are set through
 * TileBuilder.
 */
package com.syrivel.android.uicomponents.livetile.tile;

/**
 * One live tile, made by TileBuilder.
 */
public class Tile {

    String action;
    String title;
    String style;
    String label;
    String backgroundImage;
    String backgroundColor;

    /**
     * Package-private, so tiles come from TileBuilder; any field that is not set stays null.
     */
    Tile() {
    }

    public String getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }

    public String getStyle() {
        return style;
    }

    public String getLabel() {
        return label;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }
}
