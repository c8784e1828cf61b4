/*
 * Assembles imprint contact details from a flat list of content object records. A
 * ContentPageBuilder fixed to the "Imprint" class first builds the shared page fields, then each
 * record of that class is folded into a ContactInformation by its attribute alias. The records and
 * base URI are held only by the wrapped page builder, which this class reads back through its
 * getters.
 */
package com.epages.legal;

import com.epages.commons.html.HtmlCleaner;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

class ContactInformationBuilder {

	static final String COMPANY = "Company";
	static final String PHONE = "Phone";
	static final String FAX = "Fax";
	static final String EMAIL = "Email";
	static final String CONTACT_PERSON_SYNONYM = "ContactPersonSynonym";
	static final String CONTACT_PERSON = "ContactPerson";
	static final String ADDRESS = "Address";

	private final ContentPageBuilder cpBuilder;

	public ContactInformationBuilder(String baseUri, List<ContentObjectRecord> contentObjectRecords) {
		cpBuilder = new ContentPageBuilder("Imprint", baseUri, contentObjectRecords);
	}

	@Nullable
	public ContactInformation build() {
		List<ContentObjectRecord> cors = cpBuilder
			.getContentObjectRecords()
			.stream()
			.filter(cor -> "Imprint".equals(cor.getClassName()))
			.collect(Collectors.toList());

		ContentPage cp = cpBuilder.build();

		// No alias is ever set on the page builder, so both filters select the same Imprint
		// records, and an empty imprint yields null rather than an empty object.
		if (cp == null || cors.isEmpty()) {
			return null;
		}

		ContactInformation cInfo = new ContactInformation(cp);
		for (ContentObjectRecord contentObjectRecord : cors) {
			cInfo = build(cInfo, contentObjectRecord);
		}
		return cInfo;
	}

	private ContactInformation build(ContactInformation cInfo, ContentObjectRecord coRecord) {
		// Records are applied in list order, so a later record with the same attribute alias
		// overwrites an earlier one. Unknown aliases are ignored, and a null alias throws
		// NullPointerException from the String switch. Only the address is HTML-cleaned against
		// the base URI.
		switch (coRecord.getAttributeAlias()) {
			case ADDRESS:
				cInfo.setAddress(HtmlCleaner.cleanHtml(coRecord.getValue(), cpBuilder.getBaseUri()));
				break;
			case COMPANY:
				cInfo.setCompany(coRecord.getValue());
				break;
			case CONTACT_PERSON:
				cInfo.setContactPerson(coRecord.getValue());
				break;
			case CONTACT_PERSON_SYNONYM:
				cInfo.setContactPersonJobTitle(coRecord.getValue());
				break;
			case EMAIL:
				cInfo.setEmail(coRecord.getValue());
				break;
			case FAX:
				cInfo.setFax(coRecord.getValue());
				break;
			case PHONE:
				cInfo.setPhone(coRecord.getValue());
				break;
			default:
				break;
		}
		return cInfo;
	}

	@Nullable
	public ContentPageSummary buildSummary() {
		final ContentPage cp = this.build();
		if (cp == null) {
			return null;
		}
		final ContentPageSummary summary = new ContentPageSummary();
		summary.setName(cp.getName());
		return summary;
	}
}
