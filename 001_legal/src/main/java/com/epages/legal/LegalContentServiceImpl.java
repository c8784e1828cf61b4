package com.epages.legal;

import com.epages.shop.ShopRequestContext;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import org.springframework.dao.EmptyResultDataAccessException;

final class LegalContentServiceImpl implements LegalContentService {
    private static final String PRIVACY_POLICY = "PrivacyPolicy";
    private static final String TERMS_AND_CONDITIONS = "TermsAndConditions";
    /**
     * The stored class alias for rights of withdrawal is CustomerInformation.
     */
    private static final String RIGHTS_OF_WITHDRAWAL = "CustomerInformation";
    static final String IMPRINT = "Imprint";
    private static final String SHIPPING = "Shipping";

    private final Provider<ContentObjectAttributesDao> daoProvider;

    @Inject
    public LegalContentServiceImpl(Provider<ContentObjectAttributesDao> daoProvider) {
      this.daoProvider = daoProvider;
    }

    /**
     * Always also fetches the Shipping category object, so any result list can build the shipping
     * page. With no class names, only that category matches. Throws EmptyResultDataAccessException
     * when nothing is found.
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
     * Non-localized attributes of one class. Throws EmptyResultDataAccessException when the result
     * is empty.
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
      // The DAO returns an ArrayList, so addAll can append the non-localized Imprint records. Both
      // queries must return rows, or the whole summary fails.
      List<ContentObjectRecord> contentObjectRecords = getLocalizedContentObjectRecords(requestContext, IMPRINT, PRIVACY_POLICY, TERMS_AND_CONDITIONS, RIGHTS_OF_WITHDRAWAL);
      contentObjectRecords.addAll(getContentObjectRecords(requestContext, IMPRINT));

      LegalContentSummary summary = new LegalContentSummary();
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
      // Shipping is the Category object with alias Shipping, not an object named after its class.
      return new ContentPageBuilder("Category", requestContext.getShopBaseUri(), getLocalizedContentObjectRecords(requestContext)).alias(SHIPPING).build();
    }

    @Override
    public ContactInformation getContactInformation(ShopRequestContext requestContext) {
      List<ContentObjectRecord> contentObjectRecords = getLocalizedContentObjectRecords(requestContext, IMPRINT);
      // These are appended after the localized records, so a plain value overrides a localized one
      // with the same attribute alias.
      contentObjectRecords.addAll(getContentObjectRecords(requestContext, IMPRINT));
      return new ContactInformationBuilder(requestContext.getShopBaseUri(), contentObjectRecords).build();
    }
}
