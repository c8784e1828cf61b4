package com.epages.legal;

import com.epages.shop.ShopRequestContext;

import java.util.Locale;

/**
 * Reads take a request context carrying the shop and its locale, and read the legal pages of that
 * shop from its database, with HTML cleaned against its base URI. Updates take the shop id and
 * locale directly, and return what the upstream legal endpoint responds with.
 */
interface LegalContentService {
    LegalContentSummary getSummary(ShopRequestContext requestContext);

    ContentPage getPrivacyPolicy(ShopRequestContext requestContext);

    ContentPage getTermsAndConditions(ShopRequestContext requestContext);

    ContentPage getRightsOfWithdrawal(ShopRequestContext requestContext);

    ContentPage getShippingInformation(ShopRequestContext requestContext);

    ContactInformation getContactInformation(ShopRequestContext requestContext);

    ContactInformation updateContactInformation(ContactInformation contactInformation, String shopId, Locale locale);

    ContentPage updatePrivacyPolicy(ContentPage privacyPolicy, String shopId, Locale locale);

    ContentPage updateTermsAndConditions(ContentPage termsAndConditions, String shopId, Locale locale);

    ContentPage updateRightsOfWithdrawal(ContentPage rightsOfWithdrawal, String shopId, Locale locale);

    ContentPage updateShippingInformation(ContentPage shippingInformation, String shopId, Locale locale);
}
