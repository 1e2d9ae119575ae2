// Stands in for Realm's io.realm.internal.SubscriptionAwareOsResults; there are no sync subscriptions here.
package d.a.k0;

import io.realm.internal.OsResults;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

public class r {
    public static OsResults c(Object sharedRealm, TableQuery query, DescriptorOrdering ordering, d.a.k0.w.a_2 subscription) {
        return OsResults.a(sharedRealm, query, ordering);
    }
}
