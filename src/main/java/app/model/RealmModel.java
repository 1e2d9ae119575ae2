package app.model;

/**
 * Marks the classes that the mediator stores in tables.
 */
public interface RealmModel {
}
