/*
 * Lazy stream over an Iterable. select and map each wrap the upstream source in a new Iterable
 * whose iterator runs the whole step into a list. Nothing therefore runs until a terminal call
 * such as toList or reduce iterates, and every terminal call repeats all steps from the source.
 */
package com.syrivel.atouch.domain.reactive.stream;

import com.syrivel.atouch.domain.reactive.lambda.Accumulator;
import com.syrivel.atouch.domain.reactive.lambda.MapFunction;
import com.syrivel.atouch.domain.reactive.lambda.SelectFunction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A stream over an Iterable, read again on each terminal call. */
class StreamDelegator<T> implements Stream<T> {

    private final Iterable<T> source;

    StreamDelegator(Iterable<T> source) {
        this.source = source;
    }

    @Override
    public Stream<T> select(final SelectFunction<T> function) {
        // All selected items are buffered before the iterator is returned, so the function runs
        // once per source item on each iteration.
        return new StreamDelegator<T>(new Iterable<T>() {
            @Override
            public Iterator<T> iterator() {
                List<T> selected = new ArrayList<T>();
                for (T item : source) {
                    if (function.select(item)) {
                        selected.add(item);
                    }
                }
                return selected.iterator();
            }
        });
    }

    @Override
    public <R> Stream<R> map(final MapFunction<T, R> function) {
        return new StreamDelegator<R>(new Iterable<R>() {
            @Override
            public Iterator<R> iterator() {
                List<R> mapped = new ArrayList<R>();
                for (T item : source) {
                    mapped.add(function.map(item));
                }
                return mapped.iterator();
            }
        });
    }

    @Override
    public Stream<T> cache() {
        // Runs the chain once, now, and wraps the result list. Later terminal calls replay those
        // items without running the earlier functions again.
        return new StreamDelegator<T>(toList());
    }

    @Override
    public List<T> toList() {
        List<T> items = new ArrayList<T>();
        for (T item : source) {
            items.add(item);
        }
        return items;
    }

    @Override
    public T reduce(Accumulator<T> accumulator) {
        // With an empty source the initial value is returned unchanged.
        T total = accumulator.initialValue();
        for (T item : source) {
            total = accumulator.accumulate(total, item);
        }
        return total;
    }
}
