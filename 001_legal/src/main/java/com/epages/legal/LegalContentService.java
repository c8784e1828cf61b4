package com.epages.legal;

import com.epages.shop.ShopRequestContext;

/**
 * Reads the legal pages of the shop named in the request context, in its locale, with HTML cleaned
 * against its base URI.
 */
interface LegalContentService {

	ContentPage getPrivacyPolicy(ShopRequestContext requestContext);

	ContentPage getTermsAndConditions(ShopRequestContext requestContext);

	ContentPage getRightsOfWithdrawal(ShopRequestContext requestContext);

	ContentPage getShippingInformation(ShopRequestContext requestContext);

	ContactInformation getContactInformation(ShopRequestContext requestContext);

	LegalContentSummary getSummary(ShopRequestContext requestContext);
}
