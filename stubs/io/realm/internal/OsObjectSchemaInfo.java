// Stands in for Realm's io.realm.internal.OsObjectSchemaInfo: a table's name and its columns, each with the model field that holds it.
package io.realm.internal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

public class OsObjectSchemaInfo {

    public final String className;

    /** Column name to field name. */
    public final Map<String, String> columns = new LinkedHashMap<>();

    /** Columns given in pairs: the column name, then the name of the field that holds it. */
    public OsObjectSchemaInfo(String className, String... columnsAndFields) {
        this.className = className;
        for (int index = 0; index < columnsAndFields.length; index += 2) {
            columns.put(columnsAndFields[index], columnsAndFields[index + 1]);
        }
    }

    /** Columns named as the model's public fields. */
    public OsObjectSchemaInfo(String className, Class<?> modelClass) {
        this.className = className;
        for (Field field : modelClass.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                columns.put(field.getName(), field.getName());
            }
        }
    }
}
