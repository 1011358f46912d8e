package com.syrivel.android.uicomponents.menu;

import android.content.Context;

import com.syrivel.android.uicomponents.menu.parsing.CountingStrategy;
import com.syrivel.android.uicomponents.menu.parsing.SmartActionUri;

/** What a menu row shows. */
public class MenuItemStyle {

    private final String title;
    private final CountingStrategy countingStrategy;
    private final SmartActionUri smartActionUri;
    private Integer counter;

    public MenuItemStyle(String title, CountingStrategy countingStrategy, SmartActionUri smartActionUri) {
        this.title = title;
        this.countingStrategy = countingStrategy;
        this.smartActionUri = smartActionUri;
    }

    public String getTitle() {
        return title;
    }

    /** Runs the counter (it needs the show database), when the item has one. */
    public void count(Context context) {
        if (countingStrategy != null) {
            counter = countingStrategy.count(context);
        }
    }

    /** The last count, null without counter (or before count). */
    public Integer getCounter() {
        return counter;
    }

    /** Null when the item is not clickable. */
    public SmartActionUri getSmartActionUri() {
        return smartActionUri;
    }
}
