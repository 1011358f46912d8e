package com.syrivel.domain.entity.userdata;

/**
 * A user-data row: class and group name the row, the id is its sherpa key (null until stored or read).
 */
public interface IUserDataEntity {
    String getClassType();

    String getGroupType();

    String getId();

    void setId(String id);
}
