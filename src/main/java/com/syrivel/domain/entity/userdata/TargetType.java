/*
 * Kinds of entity that a user-data row can point at.
 */
package com.syrivel.domain.entity.userdata;

public enum TargetType {
    EXHIBITOR, SESSION, PRODUCT, USER_DATA
}
