/*
 * Creates streams over an Iterable, or empty streams, whose reduce returns just the initial value.
 */
package com.syrivel.atouch.domain.reactive.stream;

import java.util.Collections;

public class StreamFactory {

    public static <T> Stream<T> newStreamDelegator(Iterable<T> source) {
        return new StreamDelegator<T>(source);
    }

    public static <T> Stream<T> newNullStream() {
        return new StreamDelegator<T>(Collections.<T>emptyList());
    }
}
