/*
 * A callback that takes one value and returns nothing.
 */
package com.syrivel.common;

public interface Closure<T> {
    void execute(T value);
}
