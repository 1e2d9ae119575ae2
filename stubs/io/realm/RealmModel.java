// Stands in for Realm's io.realm.RealmModel: marks the classes that the mediator stores in tables.
package io.realm;

public interface RealmModel {
}
