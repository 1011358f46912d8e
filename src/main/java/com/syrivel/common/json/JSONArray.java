/*
 * Read-only typed view over a list produced by the JSON library. Iteration casts each element to T
 * without checking, so a wrong T surfaces as a ClassCastException only where an element is used.
 * The filter method copies accepted elements into a new array and leaves the source unchanged.
 */
package com.syrivel.common.json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JSONArray<T> implements Iterable<T> {

    public static interface Filter<T> {
        boolean accept(T object);
    }

    private final List parsedArray;

    JSONArray(List parsedArray) {
        this.parsedArray = parsedArray;
    }

    public JSONArray<T> filter(Filter<T> filter) {
        List<T> filteredOutput = new ArrayList<T>();

        // Iterates through this object's own iterator, so each element is cast to T before the
        // filter sees it.
        for(T object : this) {
            if (filter.accept(object)) {
                filteredOutput.add(object);
            }
        }

        return new JSONArray<T>(filteredOutput);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Iterator<T> iterator() {
        return new Iterator<T>() {

            Iterator iterator = parsedArray.iterator();

            public boolean hasNext() {
                return iterator.hasNext();
            }

            public T next() {
                return (T) iterator.next();
            }

            // Removal is refused, so iteration cannot change the wrapped list.
            public void remove() {
                throw new RuntimeException("Operation not supported.");
            }
        };
    }
}
