/*
 * Reads content object attribute records for a shop, either localized by language and class or
 * plain by one class.
 */
package com.epages.legal;

import java.util.List;
import java.util.Locale;

interface ContentObjectAttributesDao {

	ContentObjectAttributesDao create(String dsName);

	List<ContentObjectRecord> getContentObjectRecords(int shopId, String categoryAlias, Locale locale, String... classAliases);

	List<ContentObjectRecord> getContentObjectRecords(int shopId, String classAlias);
}
