// Stands in for Realm's io.realm.internal.TableQuery: conditions joined by AND, where nativeOr starts the other side of an OR.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import io.realm.RealmModel;

public class TableQuery {

    /** The native pointer; unused here. */
    public long nativePtr;

    public boolean queryValidated;

    private final Table table;
    private final List<List<Predicate<Row>>> groups = new ArrayList<>();

    public TableQuery(Object context, Table table, long nativeQueryPtr) {
        this.table = table;
        groups.add(new ArrayList<>());
    }

    public void nativeOr(long nativeQueryPtr) {
        groups.add(new ArrayList<>());
    }

    /** Adds a condition on the column's text; an unknown column throws IllegalArgumentException. */
    public void add(String column, Predicate<String> condition) {
        table.columnInfo.checkColumn(column);
        groups.get(groups.size() - 1).add(row -> condition.test(row.get(column)));
    }

    /** The objects of the rows that meet every condition of one side, in table order. */
    public List<RealmModel> find() {
        List<RealmModel> found = new ArrayList<>();
        for (int index = 0; index < table.rows.size(); index++) {
            Row row = table.rows.get(index);
            if (groups.stream().anyMatch(group -> group.stream().allMatch(condition -> condition.test(row)))) {
                found.add(table.objects.get(index));
            }
        }
        return found;
    }
}
