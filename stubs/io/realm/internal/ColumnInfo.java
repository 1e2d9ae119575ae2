// Stands in for Realm's io.realm.internal.ColumnInfo.
package io.realm.internal;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * The columns of one table, each with the model field that holds it.
 */
public class ColumnInfo {

    private final String className;
    private final Map<String, Field> fields = new HashMap<>();

    public ColumnInfo(OsObjectSchemaInfo schemaInfo, Class<?> modelClass) {
        this.className = schemaInfo.className;
        try {
            for (Map.Entry<String, String> column : schemaInfo.columns.entrySet()) {
                fields.put(column.getKey(), modelClass.getField(column.getValue()));
            }
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Throws IllegalArgumentException for a name that is no column of this table. */
    public void checkColumn(String column) {
        if (!fields.containsKey(column)) {
            throw new IllegalArgumentException("Invalid query: field '" + column + "' not found in class '" + className + "'.");
        }
    }

    /** Sets the model's fields from the row; a Boolean field reads "true" or "false". */
    public void copyRow(Row row, Object model) {
        try {
            for (Map.Entry<String, Field> column : fields.entrySet()) {
                String value = row.get(column.getKey());
                if (value != null) {
                    Field field = column.getValue();
                    field.set(model, field.getType() == Boolean.class ? (Object) Boolean.valueOf(value) : value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
