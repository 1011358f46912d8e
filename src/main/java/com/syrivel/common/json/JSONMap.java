package com.syrivel.common.json;

import java.util.HashMap;
import java.util.Map;

/**
 * Map of a parsed JSON object (a copy of its entries).
 */
public class JSONMap extends HashMap<String, Object> {

    @SuppressWarnings("unchecked")
    JSONMap(Map parsedObject) {
        super(parsedObject);
    }
}
