// Stands in for Realm's io.realm.RealmObject.
package app.model;

import d.a.k0.n;
import io.realm.RealmModel;

public abstract class x implements RealmModel, n {

    /** Nothing to inject: a proxy binds its row in its own constructor. */
    public void b() {
    }
}
