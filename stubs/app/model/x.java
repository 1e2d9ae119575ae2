// Stands in for Realm's io.realm.RealmObject.
package app.model;

import d.a.k0.n;

public abstract class x implements w, n {

    /** Nothing to inject: a proxy binds its row in its own constructor. */
    public void b() {
    }
}
