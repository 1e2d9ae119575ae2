package c.g.a.r0.contracts;

// Receiver of the product info query result.
public interface ProductInfoTarget {

}
