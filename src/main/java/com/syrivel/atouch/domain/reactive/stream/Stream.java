package com.syrivel.atouch.domain.reactive.stream;

import com.syrivel.atouch.domain.reactive.lambda.Accumulator;
import com.syrivel.atouch.domain.reactive.lambda.MapFunction;
import com.syrivel.atouch.domain.reactive.lambda.SelectFunction;

import java.util.List;

/** Lazy: nothing runs until toList, reduce or cache reads the items. */
public interface Stream<T> {
    Stream<T> select(SelectFunction<T> function);

    <R> Stream<R> map(MapFunction<T, R> function);

    /** Reads the items once; the returned stream replays them. */
    Stream<T> cache();

    List<T> toList();

    T reduce(Accumulator<T> accumulator);
}
