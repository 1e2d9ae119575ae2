// Stands in for the outline of Realm's where(): checks the realm, then starts a query on the class's table.
package c.a.a.a;

import io.realm.BaseRealm;
import io.realm.RealmQuery;

public class a_2 {
    public static <E> RealmQuery<E> i(BaseRealm check, BaseRealm realm, Class<E> clazz) {
        check.checkIfValid();
        return new RealmQuery<>(realm, clazz);
    }
}
