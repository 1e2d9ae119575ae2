package c.g.a.r0.contracts;

// Receiver of the owned purchases query result.
public interface OwnedPurchasesTarget {

}
