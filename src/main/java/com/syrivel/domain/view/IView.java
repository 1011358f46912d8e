/*
 * A page-item view over a platform view type T: it registers listeners, adds itself to a group and
 * applies behaviors.
 */
package com.syrivel.domain.view;

import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.domain.event.IEventListenerRegister;
import com.syrivel.infrastructure.plist.XMLNode;

public interface IView<T> {
    void register(IEventListenerRegister eventListenerRegister);

    void addTo(IViewGroup<T> container);

    void apply(IViewBehavior<T> behavior, XMLNode configuration);
}
