// Stands in for Realm's io.realm.Case.
package app.model;

public enum d_2 {
    SENSITIVE,
    INSENSITIVE
}
