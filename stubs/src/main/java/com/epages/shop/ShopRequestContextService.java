package com.epages.shop;

import com.epages.plugin.Settings;

import java.util.Locale;

import javax.ws.rs.NotFoundException;

/**
 * Stand-in for the host platform's service that builds request contexts. The shops are those in
 * the settings, under shop.{shopId}.
 */
public class ShopRequestContextService {

    public Builder getBuilder(String shopId) {
        return new Builder("shop." + shopId + ".");
    }

    public static final class Builder {

        private final String prefix;
        private Locale requestedLocale;

        private Builder(String prefix) {
            this.prefix = prefix;
        }

        /**
         * Null gives the shop's own locale.
         */
        public Builder requestedLocale(Locale locale) {
            this.requestedLocale = locale;
            return this;
        }

        /**
         * Throws NotFoundException for a shop that is not in the settings.
         */
        public ShopRequestContext build() {
            String id = Settings.get(prefix + "id");
            if (id == null) {
                throw new NotFoundException();
            }
            Locale locale = requestedLocale != null ? requestedLocale : Locale.forLanguageTag(Settings.get(prefix + "locale"));
            return new ShopRequestContext(Integer.parseInt(id), Settings.get(prefix + "storename"), Settings.get(prefix + "baseUri"), locale);
        }
    }
}
