/*
 * Reduce step that adds Integer counters starting from 0, so an empty stream reduces to 0.
 */
package com.syrivel.android.uicomponents.menu.lambda;

import com.syrivel.atouch.domain.reactive.lambda.Accumulator;

class XMLMenuItemAggregator implements Accumulator<Integer> {
    @Override
    public Integer initialValue() {
        return 0;
    }

    @Override
    public Integer accumulate(Integer total, Integer item) {
        return total + item;
    }
}
