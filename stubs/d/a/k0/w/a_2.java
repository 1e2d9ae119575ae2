// Stands in for Realm's io.realm.internal.sync.SubscriptionAction; d is NO_SUBSCRIPTION, whose name a is null.
package d.a.k0.w;

public class a_2 {

    public static final a_2 d = new a_2(null);

    public final String a;

    public a_2(String name) {
        this.a = name;
    }
}
