/*
 * Order data for pay: price is an integer sent as a decimal string, currency via the getter.
 */
package com.netease.npsdk.helper;

public class NPPayInfo {
    public String orderid;
    public String productId;
    public int productPrice;
    private String currentcyType;

    public String getCurrentcyType() {
        return currentcyType;
    }

    public void setCurrentcyType(String currencyType) {
        currentcyType = currencyType;
    }
}
