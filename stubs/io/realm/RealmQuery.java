// Stands in for Realm's io.realm.RealmQuery: a equalTo(String, String, Case), b equalTo(String, Boolean), c findAll.
package io.realm;

import io.realm.Case;
import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

public class RealmQuery<E> {

    /** The realm. */
    public final BaseRealm b;

    /** The table query that the conditions are added to. */
    public final TableQuery c;

    private final Class<E> clazz;

    public RealmQuery(BaseRealm realm, Class<E> clazz) {
        this.b = realm;
        this.clazz = clazz;
        Table table = realm.schema.b(clazz).c;
        this.c = new TableQuery(table.b, table, table.nativeWhere(table.a));
    }

    public RealmQuery<E> a(String field, String value, Case casing) {
        c.add(field, cell -> casing == Case.SENSITIVE ? cell.equals(value) : cell.equalsIgnoreCase(value));
        return this;
    }

    public RealmQuery<E> b(String field, Boolean value) {
        c.add(field, cell -> cell.equals(String.valueOf(value)));
        return this;
    }

    public RealmResults<E> c() {
        return new RealmResults<>(b, OsResults.a(b.sharedRealm, c, new DescriptorOrdering()), clazz);
    }
}
