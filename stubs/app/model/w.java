// Stands in for Realm's io.realm.RealmModel as the screens name it.
package app.model;

public interface w extends RealmModel {
}
