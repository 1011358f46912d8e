/*
 * Kept at runtime, so reflection can read which column each annotated field maps to.
 */
package com.syrivel.domain.entity.userdata.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Maps an entity field to a userdata column.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DataField {
    ColumnType value();

    enum ColumnType {
        /**
         * Columns of the shared userdata layout: numbered slots for dates and strings, plus a
         * bool, an int, and the target type and id.
         */
        PARAM_BOOL, PARAM_DATE_1, PARAM_DATE_2, PARAM_STRING_1, PARAM_STRING_2, PARAM_STRING_3, PARAM_INT, TARGET_TYPE, TARGET_ID
    }
}
