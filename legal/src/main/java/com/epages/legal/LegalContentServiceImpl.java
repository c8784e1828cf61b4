/*
 * Serves a shop's legal pages. Reads query the shop's own database through a DAO created for that
 * request, and turn the rows into page objects with ContentPageBuilder or
 * ContactInformationBuilder. Updates send the page as JSON in a PUT to an upstream legal path and
 * return the deserialised reply. Both read helpers throw EmptyResultDataAccessException when a
 * query yields no rows, so a shop with no matching content fails the whole read rather than
 * getting an empty page. The only fields are the injected DAO provider and invocation builder, and
 * neither is reassigned.
 */
package com.epages.legal;

import com.epages.ep6.rest.client.InvocationBuilder;
import com.epages.shop.ShopRequestContext;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.core.MediaType;

import org.springframework.dao.EmptyResultDataAccessException;

/**
 * Reads go to the shop database through the DAO and the page builders. Each update forwards one
 * upstream REST call through InvocationBuilder, with the shopId passed in.
 */
final class LegalContentServiceImpl implements LegalContentService {
    private static final String PRIVACY_POLICY = "PrivacyPolicy";
    private static final String TERMS_AND_CONDITIONS = "TermsAndConditions";
    /**
     * Rights-of-withdrawal content is stored under this class name, and its update path below uses
     * the same name.
     */
    private static final String RIGHTS_OF_WITHDRAWAL = "CustomerInformation";
    static final String IMPRINT = "Imprint";
    private static final String SHIPPING = "Shipping";

    /**
     * Contact information is written through the upstream imprint path.
     */
    private static final String EP6_IMPRINT_ENDPOINT = "legal/imprint";
    private static final String EP6_PRIVACYPOLICY_ENDPOINT = "legal/privacypolicy";
    private static final String EP6_TERMSANDCONDITIONS_ENDPOINT = "legal/termsandconditions";
    private static final String EP6_RIGHTSOFWIDTHDRAWAL_ENDPOINT = "legal/customerinformation";
    private static final String EP6_SHIPPINGINFORMATION_ENDPOINT = "legal/shippinginformation";


    /**
     * Each read calls get and then create with the request's store name, so every read works on a
     * DAO for that shop's database.
     */
    private final Provider<ContentObjectAttributesDao> daoProvider;
    private final InvocationBuilder invocationBuilder;

    @Inject
    public LegalContentServiceImpl(Provider<ContentObjectAttributesDao> daoProvider, InvocationBuilder invocationBuilder) {
        this.daoProvider = daoProvider;
        this.invocationBuilder = invocationBuilder;
    }

    /**
     * Queries by shop id, the Shipping alias, the request locale and any number of class names.
     * Called with none, as the shipping read does, the class-name array is empty. An empty result
     * throws with an expected size of 1.
     */
    private List<ContentObjectRecord> getLocalizedContentObjectRecords(ShopRequestContext requestContext, String... className) {
        ContentObjectAttributesDao dao = daoProvider.get().create(requestContext.getShopStorename());
        List<ContentObjectRecord> contentObjectRecords = dao.getContentObjectRecords(requestContext.getShopId(), SHIPPING, requestContext.getLocale(), className);
        if (contentObjectRecords.isEmpty()) {
            throw new EmptyResultDataAccessException(1);
        }
        return contentObjectRecords;
    }

    /**
     * Has no locale or alias argument. It is called only for the imprint, to add records that the
     * localized query does not cover.
     */
    private List<ContentObjectRecord> getContentObjectRecords(ShopRequestContext requestContext, String className) {
        ContentObjectAttributesDao dao = daoProvider.get().create(requestContext.getShopStorename());
        List<ContentObjectRecord> contentObjectRecords = dao.getContentObjectRecords(requestContext.getShopId(), className);
        if (contentObjectRecords.isEmpty()) {
            throw new EmptyResultDataAccessException(1);
        }
        return contentObjectRecords;
    }

    @Override
    public LegalContentSummary getSummary(ShopRequestContext requestContext) {
        // The merged list comes from two queries: localized records for four classes, with
        // unlocalized imprint records appended. addAll relies on the DAO returning a modifiable
        // list; an unmodifiable one throws UnsupportedOperationException. Either query coming back
        // empty aborts the whole summary.
        List<ContentObjectRecord> contentObjectRecords = getLocalizedContentObjectRecords(requestContext, IMPRINT, PRIVACY_POLICY, TERMS_AND_CONDITIONS, RIGHTS_OF_WITHDRAWAL);
        contentObjectRecords.addAll(getContentObjectRecords(requestContext, IMPRINT));

        LegalContentSummary summary = new LegalContentSummary();
        // Every builder gets the same merged list along with a class name. Shipping is built from
        // Category records under the Shipping alias, the same way getShippingInformation builds
        // it.
        summary.setPrivacyPolicy(new ContentPageBuilder(PRIVACY_POLICY, requestContext.getShopBaseUri(), contentObjectRecords).buildSummary());
        summary.setTermsAndConditions(new ContentPageBuilder(TERMS_AND_CONDITIONS, requestContext.getShopBaseUri(), contentObjectRecords).buildSummary());
        summary.setRightsOfWithdrawal(new ContentPageBuilder(RIGHTS_OF_WITHDRAWAL, requestContext.getShopBaseUri(), contentObjectRecords).buildSummary());
        summary.setContactInformation(new ContactInformationBuilder(requestContext.getShopBaseUri(), contentObjectRecords).buildSummary());
        summary.setShippingInformation(new ContentPageBuilder("Category", requestContext.getShopBaseUri(), contentObjectRecords).alias(SHIPPING).buildSummary());
        return summary;
    }

    @Override
    public ContentPage getPrivacyPolicy(ShopRequestContext requestContext) {
        return new ContentPageBuilder(PRIVACY_POLICY, requestContext.getShopBaseUri(), getLocalizedContentObjectRecords(requestContext, PRIVACY_POLICY)).build();
    }

    @Override
    public ContentPage getTermsAndConditions(ShopRequestContext requestContext)  {
        return new ContentPageBuilder(TERMS_AND_CONDITIONS, requestContext.getShopBaseUri(), getLocalizedContentObjectRecords(requestContext, TERMS_AND_CONDITIONS)).build();
    }

    @Override
    public ContentPage getRightsOfWithdrawal(ShopRequestContext requestContext) {
        return new ContentPageBuilder(RIGHTS_OF_WITHDRAWAL, requestContext.getShopBaseUri(), getLocalizedContentObjectRecords(requestContext, RIGHTS_OF_WITHDRAWAL)).build();
    }

    @Override
    public ContentPage getShippingInformation(ShopRequestContext requestContext) {
        // Passes an empty class-name array, so shop id, the Shipping alias and the locale are the
        // only query inputs.
        return new ContentPageBuilder("Category", requestContext.getShopBaseUri(), getLocalizedContentObjectRecords(requestContext)).alias(SHIPPING).build();
    }

    @Override
    public ContactInformation getContactInformation(ShopRequestContext requestContext) {
        // Localized imprint records come first in the list, followed by the unlocalized ones from
        // the second query.
        List<ContentObjectRecord> contentObjectRecords = getLocalizedContentObjectRecords(requestContext, IMPRINT);
        contentObjectRecords.addAll(getContentObjectRecords(requestContext, IMPRINT));
        return new ContactInformationBuilder(requestContext.getShopBaseUri(), contentObjectRecords).build();
    }

    @Override
    public ContactInformation updateContactInformation(ContactInformation contactInformation, String shopId, Locale locale) {
        // The body is sent as JSON, and the upstream reply is read back as ContactInformation. The
        // four page updates below follow the same steps, each with its own path and reply type.
        Entity<ContactInformation> entity = Entity.entity(contactInformation, MediaType.APPLICATION_JSON);
        Invocation invocation = invocationBuilder.shopId(shopId)
            .path(EP6_IMPRINT_ENDPOINT)
            .queryParams(getQueryParameters(locale))
            .build()
            .buildPut(entity);
        // With JAX-RS invoke(Class), a non-successful status surfaces as a WebApplicationException
        // rather than as a return value.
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
     * Builds the query map for an update. Locale.GERMANY yields locale=de_DE as a single-element
     * array. A null locale yields an empty map, so no locale parameter is sent.
     */
    private Map<String, Object[]> getQueryParameters(Locale locale) {
        Map<String, Object[]> queryParams = new HashMap<>();
        if (locale != null) {
            queryParams.put("locale", new String[] {locale.toString()});
        }

        return queryParams;
    }
}
