// Stands in for Realm's io.realm.internal.Row.
package io.realm.internal;

import java.util.LinkedHashMap;

/**
 * One row of a table: its texts by column name, in the file's column order. A write that changes
 * a value marks the row changed until the next commit saves it.
 */
public class Row {

    public final LinkedHashMap<String, String> values = new LinkedHashMap<>();

    public boolean changed;

    public String get(String column) {
        return values.get(column);
    }

    public void set(String column, String value) {
        if (!value.equals(values.put(column, value))) {
            changed = true;
        }
    }
}
