// Stands in for Realm's BaseRealm: the context that Realm.init keeps, and the store that every realm instance of one file shares.
package d.a;

import android.content.Context;

import app.model.ProxyContextHolder;
import app.model.t;
import io.realm.RealmSchema;

public abstract class a_2 extends ProxyContextHolder {

    /** The application context, set by p.i. */
    public static Context g;

    /** The schema, which here also holds the tables of the file. */
    public final RealmSchema i;

    /** The shared realm: the same store as i. */
    public final RealmSchema d_4;

    private boolean closed;

    protected a_2(t configuration) {
        i = RealmSchema.open(this, configuration);
        d_4 = i;
    }

    /** checkIfValid */
    public void b() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /** Closes this instance only; the store and the results of other instances stay usable. */
    public void close() {
        closed = true;
    }
}
