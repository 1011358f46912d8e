/*
 * Container that accepts views of type T through add.
 */
package com.syrivel.domain.view;

public interface IViewGroup<T> {
    void add(T view);
}
