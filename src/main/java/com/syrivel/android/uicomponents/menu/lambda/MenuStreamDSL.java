/*
 * Static factory methods that each build a new map, select or accumulate function over menu XML
 * nodes, for use as steps in menu stream pipelines.
 */
package com.syrivel.android.uicomponents.menu.lambda;

import android.content.Context;

import com.syrivel.android.common.xml.XMLNode;
import com.syrivel.android.uicomponents.menu.MenuItemStyle;
import com.syrivel.atouch.domain.reactive.lambda.Accumulator;
import com.syrivel.atouch.domain.reactive.lambda.MapFunction;
import com.syrivel.atouch.domain.reactive.lambda.SelectFunction;

public class MenuStreamDSL {

    public static MapFunction<XMLNode, MenuItemStyle> toMenuItemStyles(){
        return new MapXMLMenuItemToMenuItemStyle();
    }

    public static MapFunction <XMLNode, Integer> toIntegers (Context context) {
        return new MapXMLMenuItemToIntegerFunction(context);
    }

    public static Accumulator<Integer> sum(){
        return new XMLMenuItemAggregator();
    }

    public static SelectFunction<XMLNode> nodesWithCounter() {
        return new SelectNodeHavingCounterFunction();
    }

    /**
     * Both stream builders in MenuStreamFactory apply this as their first filter.
     */
    public static SelectFunction<XMLNode> nodeAvailableOnAndroid() {
        return new SelectNodeAvailableOnAndroid();
    }

}
