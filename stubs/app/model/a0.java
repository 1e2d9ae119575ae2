// Stands in for Realm's io.realm.RealmResults: a live list, run again on every read, whose listeners (a) are told after each commit that changed a row.
package app.model;

import java.util.AbstractList;

import io.realm.BaseRealm;
import io.realm.internal.OsResults;

@SuppressWarnings("unchecked")
public class a0<E> extends AbstractList<E> {

    public final BaseRealm a;
    public final OsResults d_4;

    public a0(BaseRealm realm, OsResults osResults, Class<E> clazz) {
        this.a = realm;
        this.d_4 = osResults;
    }

    @Override
    public E get(int index) {
        return (E) d_4.find().get(index);
    }

    @Override
    public int size() {
        return d_4.find().size();
    }

    /** addChangeListener */
    public void a(s listener) {
        a.schema.addChangeListener(this, listener);
    }
}
