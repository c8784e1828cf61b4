/*
 * Turns the content object records of one class, optionally narrowed to one object alias, into a
 * ContentPage by folding each matching record's attribute into the page. The alias setter returns
 * the builder for chaining and must be called before build to take effect. buildSummary reuses
 * build and keeps only the page name.
 */
package com.epages.legal;

import com.epages.commons.html.HtmlCleaner;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

class ContentPageBuilder {

	static final String NAME = "Name";
	static final String NAVIGATION_CAPTION = "NavigationCaption";
	static final String TEXT = "Text";
	static final String DESCRIPTION = "Description";
	static final String TITLE = "Title";

	private final String className;
	private final String baseUri;
	private final List<ContentObjectRecord> contentObjectRecords;

	/**
	 * Null means records of every object alias in the class are used.
	 */
	private String alias;

	public ContentPageBuilder(String className, String baseUri, List<ContentObjectRecord> contentObjectRecords) {
		this.className = className;
		this.baseUri = baseUri;
		this.contentObjectRecords = contentObjectRecords;
	}

	String getBaseUri() {
		return baseUri;
	}

	List<ContentObjectRecord> getContentObjectRecords() {
		return contentObjectRecords;
	}

	/**
	 * @param alias - the ContentPage Alias
	 * @return ContentPageBuilder
	 */
	public ContentPageBuilder alias(String alias) {
		this.alias = alias;
		return this;
	}

	@Nullable
	public ContentPage build() {
		List<ContentObjectRecord> cors = contentObjectRecords
			.stream()
			.filter(cor -> className.equals(cor.getClassName()))
			.filter(cor -> alias == null || alias.equals(cor.getObjectAlias()))
			.collect(Collectors.toList());

		// No matching record gives null instead of an empty page.
		if (cors.isEmpty()) {
			return null;
		}

		ContentPage cp = new ContentPage();
		for (ContentObjectRecord contentObjectRecord : cors) {
			cp = build(cp, contentObjectRecord);
		}
		return cp;
	}

	private ContentPage build(ContentPage cp, ContentObjectRecord coRecord) {
		// Later records overwrite earlier ones with the same attribute alias, unknown aliases are
		// skipped, and a null alias throws NullPointerException. Text fills the description and
		// Description fills the short description, both HTML-cleaned against the base URI.
		switch (coRecord.getAttributeAlias()) {
			case NAME:
				cp.setName(coRecord.getValue());
				break;
			case NAVIGATION_CAPTION:
				cp.setNavigationCaption(coRecord.getValue());
				break;
			case TEXT:
				cp.setDescription(HtmlCleaner.cleanHtml(coRecord.getValue(), baseUri));
				break;
			case DESCRIPTION:
				cp.setShortDescription(HtmlCleaner.cleanHtml(coRecord.getValue(), baseUri));
				break;
			case TITLE:
				cp.setTitle(coRecord.getValue());
				break;
			default:
				break;
		}
		return cp;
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
