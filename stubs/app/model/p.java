// Stands in for Realm's io.realm.Realm: init (i), getInstance (h), beginTransaction (a) and commitTransaction (c).
package app.model;

import android.content.Context;
import io.realm.BaseRealm;

public class p extends BaseRealm {

    private p(t configuration) {
        super(configuration);
    }

    public static void i(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static p h(t configuration) {
        return new p(configuration);
    }

    /** Writes are not checked against the transaction here; the commit saves them. */
    public void a() {
    }

    /** Saves the changed rows to the app's copy of the file and tells the change listeners. */
    public void c() {
        schema.commit();
    }
}
