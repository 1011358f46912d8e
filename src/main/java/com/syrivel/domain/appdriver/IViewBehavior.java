/*
 * Configures a view of type T from an XML configuration node.
 */
package com.syrivel.domain.appdriver;

import com.syrivel.infrastructure.plist.XMLNode;

public interface IViewBehavior<T> {
    void apply(T view, XMLNode configuration);
}
