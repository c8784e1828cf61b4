/*
 * Response body listing a shop's legal sections, each as a ContentPageSummary, with links from
 * ResourceSupport. The service fills it in getSummary; the accessors are plain getters and setters
 * with no checks.
 */
package com.epages.legal;

import com.epages.ws.rs.ResourceSupport;
import com.fasterxml.jackson.annotation.JsonInclude;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the XML element order, with links after the five sections. NON_EMPTY keeps null
 * sections out of the JSON output.
 */
@XmlRootElement
@XmlType(propOrder = { "contactInformation", "privacyPolicy", "termsAndConditions", "rightsOfWithdrawal",
    "shippingInformation", "links" })
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class LegalContentSummary extends ResourceSupport {

    // A section is null when the shop has no such page. The resource checks each getter for null to
    // decide which links to add, so an absent section never gets a link.
    private ContentPageSummary contactInformation;
    private ContentPageSummary privacyPolicy;
    private ContentPageSummary termsAndConditions;
    private ContentPageSummary rightsOfWithdrawal;
    private ContentPageSummary shippingInformation;

    // Contact information is summarised with the same ContentPageSummary type as the pages, not as
    // a ContactInformation.
    public ContentPageSummary getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(ContentPageSummary cInfoSummary) {
        this.contactInformation = cInfoSummary;
    }

    public ContentPageSummary getPrivacyPolicy() {
        return privacyPolicy;
    }

    public void setPrivacyPolicy(ContentPageSummary privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public ContentPageSummary getTermsAndConditions() {
        return termsAndConditions;
    }

    public void setTermsAndConditions(ContentPageSummary termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    public ContentPageSummary getRightsOfWithdrawal() {
        return rightsOfWithdrawal;
    }

    public void setRightsOfWithdrawal(ContentPageSummary rightsOfWithdrawal) {
        this.rightsOfWithdrawal = rightsOfWithdrawal;
    }

    public ContentPageSummary getShippingInformation() {
        return shippingInformation;
    }

    public void setShippingInformation(ContentPageSummary shippingInformation) {
        this.shippingInformation = shippingInformation;
    }
}
