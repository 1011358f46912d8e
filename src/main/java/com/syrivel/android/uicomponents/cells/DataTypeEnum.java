/*
 * Lists the kinds of entity that list cells can display.
 */
package com.syrivel.android.uicomponents.cells;

public enum DataTypeEnum {
    EXHIBITOR,
    PRODUCT,
    ARTICLE,
    SPEAKER,
    NOTE,
    SESSION,
    SCAN_HISTORY
}
