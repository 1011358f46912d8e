/*
 * Predicate; Stream.select keeps the items for which it returns true.
 */
package com.syrivel.atouch.domain.reactive.lambda;

public interface SelectFunction<T> {
    boolean select(T item);
}
