/*
 * Immutable row holding one attribute value of a content object, together with its class alias,
 * object alias, attribute alias and language code. The language is null for records from the
 * non-localized query.
 */
package com.epages.legal;

class ContentObjectRecord {

	private final String className;
	private final String objectAlias;
	private final String attributeAlias;
	private final String value;
	private final String language;

	public ContentObjectRecord(String className, String objectAlias, String attributeAlias, String value, String language) {
		this.className = className;
		this.objectAlias = objectAlias;
		this.attributeAlias = attributeAlias;
		this.value = value;
		this.language = language;
	}

	public String getClassName() {
		return className;
	}

	public String getObjectAlias() {
		return objectAlias;
	}

	public String getAttributeAlias() {
		return attributeAlias;
	}

	public String getValue() {
		return value;
	}

	public String getLanguage() {
		return language;
	}

	@Override
	public String toString() {
		// Lists language before value, unlike the constructor's argument order.
		return String.format("(className=%s, objectAlias=%s, attributeAlias=%s, language=%s, value=%s)", className, objectAlias, attributeAlias, language, value);
	}
}
