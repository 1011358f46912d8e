/*
 * Supplies an instance of T through create.
 */
package com.syrivel.domain.entity.userdata;

public interface UserDataFactory<T> {
    T create();
}
