/*
 * Home screen built on PageActivity, with the main page id and its own layout, plus a side bar
 * filled from the page's side bar menu stream. One stream of menu nodes feeds both the header
 * total and the list rows. Each row shows a title, with its counter in brackets when it has one.
 * Tapping a row broadcasts that row's smart action, if it has one.
 */
package com.syrivel.infrastructure.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syrivel.android.R;
import com.syrivel.android.common.xml.XMLNode;
import com.syrivel.android.uicomponents.menu.MenuItemStyle;
import com.syrivel.android.uicomponents.menu.lambda.MenuStreamDSL;
import com.syrivel.android.uicomponents.menu.stream.MenuStreamFactory;
import com.syrivel.atouch.domain.reactive.stream.Stream;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;

import java.util.ArrayList;
import java.util.List;

/** The main page plus the side bar of its .menu: header = the sum of the counters. */
public class HomeActivity extends PageActivity {

    @Override
    protected String getPageId() {
        return getString(R.string.main_page_id);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super sets activity_home as the content even when the page file is missing, so the side
        // bar views used below always exist.
        super.onCreate(savedInstanceState);
        Stream<XMLNode> items = MenuStreamFactory.newSideBarStream(this, getPageId());

        // Only nodes that have a counter take part; for example, counters 3 and 4 give a header of
        // 7.
        Integer total = items.select(MenuStreamDSL.nodesWithCounter())
                .map(MenuStreamDSL.toIntegers(this))
                .reduce(MenuStreamDSL.sum());
        ((TextView) findViewById(R.id.side_bar_header)).setText(String.valueOf(total));

        final List<MenuItemStyle> styles = items.map(MenuStreamDSL.toMenuItemStyles()).toList();
        List<String> rows = new ArrayList<String>();
        for (MenuItemStyle style : styles) {
            // count loads the counter before getCounter is read. A null counter leaves the bare
            // title; otherwise a row reads like Agenda (3).
            style.count(this);
            rows.add(style.getCounter() == null ? style.getTitle()
                    : style.getTitle() + " (" + style.getCounter() + ")");
        }
        ListView sideBar = (ListView) findViewById(R.id.side_bar);
        sideBar.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        sideBar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions match indexes in styles, because the rows were built from styles
                // in order.
                MenuItemStyle style = styles.get(position);
                if (style.getSmartActionUri() != null) {
                    sendBroadcast(NavigationIntentFactory.newSmartActionIntent(
                            style.getSmartActionUri().toUri(HomeActivity.this), HomeActivity.this));
                }
            }
        });
    }
}
