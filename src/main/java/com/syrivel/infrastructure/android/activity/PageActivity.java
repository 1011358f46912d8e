/*
 * Builds a page screen from the localized release file named after the page id. It sets the
 * content layout, reads the title and items, and turns each item into a view through the data-list
 * factory wrapped by decorator plug-ins. The views are appended to a vertical container. The
 * options menu comes from the page's contextual menu stream and is kept in a field, so that a
 * selected item's id maps back to its style and that style's smart action is broadcast.
 */
package com.syrivel.infrastructure.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syrivel.android.R;
import com.syrivel.android.core.utils.file.FileUtils;
import com.syrivel.android.uicomponents.menu.MenuItemStyle;
import com.syrivel.android.uicomponents.menu.stream.MenuStreamFactory;
import com.syrivel.atouch.infrastructure.runtime.Decorator;
import com.syrivel.atouch.infrastructure.view.AppDriverViewFactory;
import com.syrivel.atouch.infrastructure.view.AppDriverViewFactoryDecorator;
import com.syrivel.atouch.infrastructure.view.DataListViewFactory;
import com.syrivel.common.util.file.FileUtil;
import com.syrivel.domain.view.IView;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;
import com.syrivel.infrastructure.plist.XMLNode;

import java.util.List;

/**
 * Shows the release page "<page id>.page": its title and one view per item, made by the base
 * factory decorated with the registered AppDriverViewFactoryDecorator plug-ins.
 */
public class PageActivity extends Activity {

    /**
     * Filled by onCreateOptionsMenu. onOptionsItemSelected indexes it by item id, so the menu must
     * be built before any selection.
     */
    private List<MenuItemStyle> menuItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the file check, so a subclass still gets its layout when the page file is
        // missing.
        setContentView(getContentLayoutId());

        final String pagePath = FileUtils.localizedReleaseFilePath(this, getPageId() + ".page");
        // Without a page file, the screen keeps its bare layout: no title and no items.
        if (FileUtil.fileNotExist(pagePath)) {
            return;
        }
        final XMLNode page = XMLNode.fromFile(pagePath);
        setTitle(page.getAttribute("title"));

        final LinearLayout pageContainer = (LinearLayout) findViewById(R.id.page_container);
        final IViewGroup<View> container = new IViewGroup<View>() {
            @Override
            public void add(View view) {
                // The lists share the height that the other views leave, so each can be seen and scrolled.
                pageContainer.addView(view, view instanceof ListView
                        ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1)
                        : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        };
        // Either extra may be absent. A null value means DataListViewFactory binds no parameter to
        // the query.
        final AppDriverViewFactory factory = (AppDriverViewFactory) Decorator.decorate(new DataListViewFactory(
                getIntent().getStringExtra("targetParameterName"), getIntent().getStringExtra("targetParameterValue")))
                .withImplementationsOf(AppDriverViewFactoryDecorator.class);
        for (XMLNode item : page.getChildNodes()) {
            // Items that no factory handles give null and are skipped.
            final IView view = factory.newItem(this, item);
            if (view != null) {
                view.addTo(container);
            }
        }
    }

    protected String getPageId() {
        return getIntent().getStringExtra(NavigationIntentFactory.PAGE_KEY);
    }

    protected int getContentLayoutId() {
        return R.layout.activity_page;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menuItems = MenuStreamFactory.newContextualMenuStream(this, getPageId()).toList();
        for (int i = 0; i < menuItems.size(); i++) {
            // The item id and the order both equal the list index, which onOptionsItemSelected
            // uses to find the style.
            menu.add(Menu.NONE, i, i, menuItems.get(i).getTitle());
        }
        // Returning false when there are no items keeps the menu from being shown.
        return !menuItems.isEmpty();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final MenuItemStyle style = menuItems.get(item.getItemId());
        // A menu item without smart action is not clickable.
        if (style.getSmartActionUri() != null) {
            sendBroadcast(NavigationIntentFactory.newSmartActionIntent(style.getSmartActionUri().toUri(this), this));
        }
        // Returns true for every item, so the selection counts as handled even when nothing was
        // sent.
        return true;
    }
}
