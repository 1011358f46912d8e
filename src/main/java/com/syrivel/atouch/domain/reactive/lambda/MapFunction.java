/*
 * One-to-one item transform, applied by Stream.map.
 */
package com.syrivel.atouch.domain.reactive.lambda;

public interface MapFunction<T, R> {
    R map(T item);
}
