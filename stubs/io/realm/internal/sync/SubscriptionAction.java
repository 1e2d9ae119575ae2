// Stands in for Realm's io.realm.internal.sync.SubscriptionAction; NO_SUBSCRIPTION has no name.
package io.realm.internal.sync;

public class SubscriptionAction {

    public static final SubscriptionAction NO_SUBSCRIPTION = new SubscriptionAction(null);

    public final String name;

    public SubscriptionAction(String name) {
        this.name = name;
    }
}
