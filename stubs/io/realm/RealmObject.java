// Stands in for Realm's io.realm.RealmObject.
package io.realm;

import d.a.k0.n;

public abstract class RealmObject implements RealmModel, n {

    /** Nothing to inject: a proxy binds its row in its own constructor. */
    public void b() {
    }
}
