// Stands in for Realm's io.realm.internal.RealmObjectProxy.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
