/*
 * A ListView that acts as a page-item IView: it shows the adapter it is given, adds itself to a
 * container and lets a behavior configure it.
 */
package com.syrivel.atouch.infrastructure.view;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.domain.event.IEventListenerRegister;
import com.syrivel.domain.view.IView;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.plist.XMLNode;

public class DataListView extends ListView implements IView<View> {

    public DataListView(Context context, ListAdapter adapter) {
        super(context);
        setAdapter(adapter);
        // An indexed adapter gets the fast-scroll thumb with its sections.
        setFastScrollEnabled(adapter instanceof SectionIndexer);
    }

    /**
     * Listener registration does nothing, so this list takes no registered events.
     */
    @Override
    public void register(IEventListenerRegister eventListenerRegister) {
        //not implemented
    }

    @Override
    public void addTo(IViewGroup<View> container) {
        // Adds this list itself; the container chooses its layout.
        container.add(this);
    }

    @Override
    public void apply(IViewBehavior<View> behavior, XMLNode configuration) {
        // The behavior receives this view together with the item's configuration node.
        behavior.apply(this, configuration);
    }
}
