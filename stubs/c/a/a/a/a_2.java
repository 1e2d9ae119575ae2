// Stands in for the outline of Realm's where(): checks the realm, then starts a query on the class's table.
package c.a.a.a;

import io.realm.RealmQuery;

public class a_2 {
    public static <E> RealmQuery<E> i(d.a.a_2 check, d.a.a_2 realm, Class<E> clazz) {
        check.b();
        return new RealmQuery<>(realm, clazz);
    }
}
