// Stand-in for a Huawei store product: named by its id, with no price from a store.
package com.huawei.hms.iap.entity;

public class ProductInfo {
    private final String productId;
    private final int priceType;

    public ProductInfo(String productId, int priceType) {
        this.productId = productId;
        this.priceType = priceType;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Gives the id here; the store gives a name.
     */
    public String getProductName() {
        return productId;
    }

    public String getPrice() {
        return "";
    }

    public int getPriceType() {
        return priceType;
    }
}
