// Stands in for Realm's io.realm.RealmChangeListener; a is onChange.
package app.model;

public interface s<T> {
    void a(T t);
}
