/*
 * Folds items: reduce starts from initialValue and feeds each item through accumulate.
 */
package com.syrivel.atouch.domain.reactive.lambda;

public interface Accumulator<T> {
    T initialValue();

    T accumulate(T total, T item);
}
