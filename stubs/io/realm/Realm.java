// Stands in for Realm's io.realm.Realm: init, getInstance, where, beginTransaction and commitTransaction.
package io.realm;

import android.content.Context;

public class Realm extends BaseRealm {

    private Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /**
     * New each call; Realm reuses one per thread.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /** Writes are not checked against the transaction here; the commit saves them. */
    public void beginTransaction() {
    }

    /** Saves the changed rows to the app's copy of the file and tells the change listeners. */
    public void commitTransaction() {
        schema.commit();
    }
}
