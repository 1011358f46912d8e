package com.syrivel.infrastructure.android.utils;

import com.syrivel.domain.entity.userdata.IUserDataEntity;
import com.syrivel.domain.entity.userdata.annotation.DataField;
import com.syrivel.domain.entity.userdata.annotation.DataField.ColumnType;

import java.lang.reflect.Field;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

/**
 * The @DataField fields of an entity class (its superclasses included), one per column type.
 */
public class UserDataEntityClassStructure {

    private final Map<ColumnType, Field> fields = new EnumMap<ColumnType, Field>(ColumnType.class);

    public static UserDataEntityClassStructure createFrom(Class<?> entityClass) {
        UserDataEntityClassStructure structure = new UserDataEntityClassStructure();
        for (Class<?> c = entityClass; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                DataField dataField = field.getAnnotation(DataField.class);
                if (dataField != null && !structure.fields.containsKey(dataField.value())) {
                    field.setAccessible(true);
                    structure.fields.put(dataField.value(), field);
                }
            }
        }
        return structure;
    }

    /** The column types the class has a field for. */
    public Set<ColumnType> getWritableFields() {
        return fields.keySet();
    }

    /** The field's value, null when the class has no field for that column. */
    public Object getFieldValue(ColumnType column, IUserDataEntity entity) {
        Field field = fields.get(column);
        try {
            return field == null ? null : field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets the field; a stored name is turned into the constant when the field is an enum. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void setFieldValue(ColumnType column, IUserDataEntity entity, Object value) {
        Field field = fields.get(column);
        if (field == null) {
            return;
        }
        if (value instanceof String && field.getType().isEnum()) {
            value = Enum.valueOf((Class<? extends Enum>) field.getType(), (String) value);
        }
        try {
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
