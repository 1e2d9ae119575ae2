// Stands in for Realm's io.realm.internal.Table: one table's columns, rows and the objects bound to them, in file order.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmModel;

public class Table {

    /** The native pointer; unused here. */
    public long nativePtr;

    /** The native context; unused here. */
    public Object context;

    public final String name;
    public final String[] columns;
    public final ColumnInfo columnInfo;
    public final List<Row> rows = new ArrayList<>();
    public final List<RealmModel> objects = new ArrayList<>();

    public Table(String name, String[] columns, ColumnInfo columnInfo) {
        this.name = name;
        this.columns = columns;
        this.columnInfo = columnInfo;
    }

    /**
     * Always 0 here, not a native query pointer.
     */
    public long nativeWhere(long nativeTablePtr) {
        return 0;
    }
}
