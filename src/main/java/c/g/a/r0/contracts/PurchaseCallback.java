package c.g.a.r0.contracts;

// Receiver of the IAP environment check result.
public interface PurchaseCallback {

}
