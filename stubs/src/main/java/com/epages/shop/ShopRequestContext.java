package com.epages.shop;

import java.util.Locale;

/**
 * Stand-in for the host platform's request context: the shop a request is for, and its locale.
 */
public final class ShopRequestContext {

    private final int shopId;
    private final String shopStorename;
    private final String shopBaseUri;
    private final Locale locale;

    ShopRequestContext(int shopId, String shopStorename, String shopBaseUri, Locale locale) {
        this.shopId = shopId;
        this.shopStorename = shopStorename;
        this.shopBaseUri = shopBaseUri;
        this.locale = locale;
    }

    /**
     * The shop's number, siteid in the shop database.
     */
    public int getShopId() {
        return shopId;
    }

    /**
     * The name of the shop's data source.
     */
    public String getShopStorename() {
        return shopStorename;
    }

    public String getShopBaseUri() {
        return shopBaseUri;
    }

    public Locale getLocale() {
        return locale;
    }
}
