// Stands in for Realm's io.realm.internal.RealmObjectProxy; b is realm$injectObjectContext.
package d.a.k0;

public interface n {
    void b();
}
