package com.epages.legal;

import com.epages.ep6.rest.client.InvocationBuilder;
import com.epages.shop.ShopRequestContext;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.core.MediaType;

/**
 * Each method forwards one upstream REST call through InvocationBuilder. Reads use the context's
 * public shop id; writes use the shopId passed in.
 */
final class LegalContentServiceImpl implements LegalContentService {

    private static final String EP6_LEGALPAGES_ENDPOINT = "legal/";
    /**
     * Contact information is read and written through the upstream imprint path.
     */
    private static final String EP6_IMPRINT_ENDPOINT = "legal/imprint";
    private static final String EP6_PRIVACYPOLICY_ENDPOINT = "legal/privacypolicy";
    private static final String EP6_TERMSANDCONDITIONS_ENDPOINT = "legal/termsandconditions";
    /**
     * Rights of withdrawal map to the upstream customerinformation path, not a withdrawal-named
     * one.
     */
    private static final String EP6_RIGHTSOFWIDTHDRAWAL_ENDPOINT = "legal/customerinformation";
    private static final String EP6_SHIPPINGINFORMATION_ENDPOINT = "legal/shippinginformation";


    private final InvocationBuilder invocationBuilder;

    @Inject
    public LegalContentServiceImpl(InvocationBuilder invocationBuilder) {
        this.invocationBuilder = invocationBuilder;
    }

    @Override
    public LegalContentSummary getSummary(ShopRequestContext requestContext) {
        Invocation invocation = invocationBuilder.shopId(requestContext.getShopPublicId())
            .path(EP6_LEGALPAGES_ENDPOINT)
            .queryParams(getQueryParameters(requestContext.getLocale()))
            .build()
            .buildGet();
        // By JAX-RS client rules, a non-2xx upstream status makes invoke throw
        // WebApplicationException. A transport or mapping failure throws ProcessingException, so
        // no partial summary is returned.
        return invocation.invoke(LegalContentSummary.class);
    }

    @Override
    public ContentPage getPrivacyPolicy(ShopRequestContext requestContext) {
        Invocation invocation = invocationBuilder.shopId(requestContext.getShopPublicId())
            .path(EP6_PRIVACYPOLICY_ENDPOINT)
            .queryParams(getQueryParameters(requestContext.getLocale()))
            .build()
            .buildGet();
        return invocation.invoke(ContentPage.class);
    }

    @Override
    public ContentPage getTermsAndConditions(ShopRequestContext requestContext) {
        Invocation invocation = invocationBuilder.shopId(requestContext.getShopPublicId())
            .path(EP6_TERMSANDCONDITIONS_ENDPOINT)
            .queryParams(getQueryParameters(requestContext.getLocale()))
            .build()
            .buildGet();
        return invocation.invoke(ContentPage.class);
    }

    @Override
    public ContentPage getRightsOfWithdrawal(ShopRequestContext requestContext) {
        Invocation invocation = invocationBuilder.shopId(requestContext.getShopPublicId())
            .path(EP6_RIGHTSOFWIDTHDRAWAL_ENDPOINT)
            .queryParams(getQueryParameters(requestContext.getLocale()))
            .build()
            .buildGet();
        return invocation.invoke(ContentPage.class);
    }

    @Override
    public ContentPage getShippingInformation(ShopRequestContext requestContext) {
        Invocation invocation = invocationBuilder.shopId(requestContext.getShopPublicId())
            .path(EP6_SHIPPINGINFORMATION_ENDPOINT)
            .queryParams(getQueryParameters(requestContext.getLocale()))
            .build()
            .buildGet();
        return invocation.invoke(ContentPage.class);
    }

    @Override
    public ContactInformation getContactInformation(ShopRequestContext requestContext) {
        Invocation invocation = invocationBuilder.shopId(requestContext.getShopPublicId())
            .path(EP6_IMPRINT_ENDPOINT)
            .queryParams(getQueryParameters(requestContext.getLocale()))
            .build()
            .buildGet();
        // The imprint response is mapped onto ContactInformation, not ContentPage.
        return invocation.invoke(ContactInformation.class);
    }

    @Override
    public ContactInformation updateContactInformation(ContactInformation contactInformation, String shopId, Locale locale) {
        // The body is serialized as JSON and sent unchanged. Any validation is left to the
        // upstream.
        Entity<ContactInformation> entity = Entity.entity(contactInformation, MediaType.APPLICATION_JSON);
        Invocation invocation = invocationBuilder.shopId(shopId)
            .path(EP6_IMPRINT_ENDPOINT)
            .queryParams(getQueryParameters(locale))
            .build()
            .buildPut(entity);
        // The upstream's response to the PUT is returned, not the request body.
        return invocation.invoke(ContactInformation.class);
    }

    @Override
    public ContentPage updatePrivacyPolicy(ContentPage privacyPolicy, String shopId, Locale locale) {
        Entity<ContentPage> entity = Entity.entity(privacyPolicy, MediaType.APPLICATION_JSON);
        Invocation invocation = invocationBuilder.shopId(shopId)
            .path(EP6_PRIVACYPOLICY_ENDPOINT)
            .queryParams(getQueryParameters(locale))
            .build()
            .buildPut(entity);
        return invocation.invoke(ContentPage.class);
    }

    @Override
    public ContentPage updateTermsAndConditions(ContentPage termsAndConditions, String shopId, Locale locale) {
        Entity<ContentPage> entity = Entity.entity(termsAndConditions, MediaType.APPLICATION_JSON);
        Invocation invocation = invocationBuilder.shopId(shopId)
            .path(EP6_TERMSANDCONDITIONS_ENDPOINT)
            .queryParams(getQueryParameters(locale))
            .build()
            .buildPut(entity);
        return invocation.invoke(ContentPage.class);
    }

    @Override
    public ContentPage updateRightsOfWithdrawal(ContentPage rightsOfWidthdrawal, String shopId, Locale locale) {
        Entity<ContentPage> entity = Entity.entity(rightsOfWidthdrawal, MediaType.APPLICATION_JSON);
        Invocation invocation = invocationBuilder.shopId(shopId)
            .path(EP6_RIGHTSOFWIDTHDRAWAL_ENDPOINT)
            .queryParams(getQueryParameters(locale))
            .build()
            .buildPut(entity);
        return invocation.invoke(ContentPage.class);
    }

    @Override
    public ContentPage updateShippingInformation(ContentPage shippingInformation, String shopId, Locale locale) {
        Entity<ContentPage> entity = Entity.entity(shippingInformation, MediaType.APPLICATION_JSON);
        Invocation invocation = invocationBuilder.shopId(shopId)
            .path(EP6_SHIPPINGINFORMATION_ENDPOINT)
            .queryParams(getQueryParameters(locale))
            .build()
            .buildPut(entity);
        return invocation.invoke(ContentPage.class);
    }


    /**
     * Returns an empty map for a null locale, so no locale parameter is sent and the upstream's
     * own default applies. Locale.toString uses the underscore form, e.g. Locale.GERMANY gives
     * "de_DE", not the language tag "de-DE". Each value is an array because a query parameter may
     * repeat.
     */
    private Map<String, Object[]> getQueryParameters(Locale locale) {
        Map<String, Object[]> queryParams = new HashMap<>();
        if (locale != null) {
            queryParams.put("locale", new String[] {locale.toString()});
        }

        return queryParams;
    }
}
