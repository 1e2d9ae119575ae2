// Stands in for Realm's io.realm.RealmObject.
package io.realm;

import io.realm.internal.RealmObjectProxy;

public abstract class RealmObject implements RealmModel, RealmObjectProxy {

    /** Nothing to inject: a proxy binds its row in its own constructor. */
    public void realm$injectObjectContext() {
    }
}
