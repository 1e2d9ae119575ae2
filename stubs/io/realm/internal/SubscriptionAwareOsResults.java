// Stands in for Realm's io.realm.internal.SubscriptionAwareOsResults; there are no sync subscriptions here.
package io.realm.internal;

import io.realm.internal.core.DescriptorOrdering;
import io.realm.internal.sync.SubscriptionAction;

public class SubscriptionAwareOsResults {
    public static OsResults createFromQuery(Object sharedRealm, TableQuery query, DescriptorOrdering ordering, SubscriptionAction subscription) {
        return OsResults.createFromQuery(sharedRealm, query, ordering);
    }
}
