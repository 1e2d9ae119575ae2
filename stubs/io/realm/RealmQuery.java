// Stands in for Realm's io.realm.RealmQuery: equalTo on a text or a boolean column, and findAll.
package io.realm;

import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

public class RealmQuery<E> {

    public final BaseRealm realm;

    /** The table query that the conditions are added to. */
    public final TableQuery query;

    private final Class<E> clazz;

    public RealmQuery(BaseRealm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        Table table = realm.schema.getSchemaForClass(clazz).table;
        this.query = new TableQuery(table.context, table, table.nativeWhere(table.nativePtr));
    }

    public RealmQuery<E> equalTo(String field, String value, Case casing) {
        query.add(field, cell -> casing == Case.SENSITIVE ? cell.equals(value) : cell.equalsIgnoreCase(value));
        return this;
    }

    /**
     * Matches the text "true" or "false" here; Realm compares a boolean column.
     */
    public RealmQuery<E> equalTo(String field, Boolean value) {
        query.add(field, cell -> cell.equals(String.valueOf(value)));
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, OsResults.createFromQuery(realm.sharedRealm, query, new DescriptorOrdering()), clazz);
    }
}
