/*
 * User-data row for a smart action. The caller gives the class type, and the group is always the
 * default one. The target type, target id and payload go to userdata columns through DataField.
 */
package com.syrivel.domain.entity.userdata;

import com.syrivel.domain.entity.userdata.annotation.DataField;
import com.syrivel.domain.entity.userdata.annotation.DataField.ColumnType;

/**
 * The row a user-data smart action stores: its class names the action (e.g. "shortlist").
 */
public class SmartActionUserData implements IUserDataEntity {

    public static final String DEFAULT_GROUP = "default";

    private final String classType;
    private String id;

    @DataField(ColumnType.TARGET_TYPE)
    private TargetType targetType;

    @DataField(ColumnType.TARGET_ID)
    private Integer targetId;

    /**
     * Free text carried in the first string parameter column.
     */
    @DataField(ColumnType.PARAM_STRING_1)
    private String payload;

    public SmartActionUserData(String classType, TargetType targetType, Integer targetId, String payload) {
        this.classType = classType;
        this.targetType = targetType;
        this.targetId = targetId;
        this.payload = payload;
    }

    @Override
    public String getClassType() {
        return classType;
    }

    @Override
    public String getGroupType() {
        // Every instance reports this same group, whatever its class type.
        return DEFAULT_GROUP;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }
}
