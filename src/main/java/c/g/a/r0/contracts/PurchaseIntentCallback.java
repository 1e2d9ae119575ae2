package c.g.a.r0.contracts;

// Receiver of the purchase intent result.
public interface PurchaseIntentCallback {

}
