// Stands in for Realm's io.realm.RealmResults: a live list, run again on every read, whose listeners are told after each commit that changed a row.
package io.realm;

import java.util.AbstractList;

import io.realm.internal.OsResults;

@SuppressWarnings("unchecked")
public class RealmResults<E> extends AbstractList<E> {

    public final BaseRealm realm;
    public final OsResults osResults;

    public RealmResults(BaseRealm realm, OsResults osResults, Class<E> clazz) {
        this.realm = realm;
        this.osResults = osResults;
    }

    @Override
    public E get(int index) {
        return (E) osResults.find().get(index);
    }

    @Override
    public int size() {
        return osResults.find().size();
    }

    public void addChangeListener(RealmChangeListener listener) {
        realm.schema.addChangeListener(this, listener);
    }
}
