/*
 * Loads content object attribute rows through Spring's named-parameter JDBC template and maps each
 * row to a ContentObjectRecord. create(dsName) must be called first: it stores a template for that
 * data source on this instance and returns the same instance, so a later call replaces the data
 * source for every holder. One query reads localized string attributes for a language, the other
 * plain string attributes without a language.
 */
package com.epages.legal;

import com.epages.dao.springdata.jdbctemplate.NamedParameterJdbcTemplateFactory;
import com.google.common.collect.Sets;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

final class ContentObjectAttributesDaoJdbcTemplate implements ContentObjectAttributesDao {

	/**
	 * Matches the shop and the locale's two-letter language code. It then keeps either objects
	 * whose alias equals their class alias for a requested class, or the Category object with the
	 * requested alias.
	 */
	private static final String SQL_LOCALIZED =
		" SELECT oc.alias as className, a.alias, lsa.value, l.code2 as languageCode, o.alias as objectAlias " +
		" FROM contentobject co " +
		" JOIN object o ON o.objectid = co.contentobjectid " +
		" JOIN class c on o.classid = c.classid " +
		" JOIN object oc on oc.objectid = o.classid " +
		" JOIN localizedstringattribute lsa ON lsa.objectid = o.objectid " +
		" JOIN language l ON lsa.languageid = l.languageid " +
		" JOIN object a ON a.objectid = lsa.attributeid " +
		" WHERE oc.parentid = 2 " +
		" AND o.siteid = :shopId AND l.code2 = :languageCode " +
		" AND ((oc.alias IN ( :classAliases ) AND oc.alias = o.alias) OR (oc.alias='Category' AND o.alias = :categoryAlias))";

	/**
	 * Uses the same joins over non-localized string attributes for one class alias. languageCode
	 * is selected as null so both queries share one extractor.
	 */
	private static final String SQL =
		" SELECT oc.alias as className, a.alias, sa.value, null as languageCode, o.alias as objectAlias " +
		" FROM contentobject co " +
		" JOIN object o ON o.objectid = co.contentobjectid " +
		" JOIN class c on o.classid = c.classid " +
		" JOIN object oc on oc.objectid = o.classid " +
		" JOIN stringattribute sa ON sa.objectid = o.objectid " +
		" JOIN object a ON a.objectid = sa.attributeid " +
		" WHERE oc.parentid = 2 " +
		" AND o.siteid = :shopId AND oc.alias = :classAlias ";

	private final NamedParameterJdbcTemplateFactory jdbcTemplateFactory;

	/**
	 * Null until create runs; either query method then throws NullPointerException.
	 */
	private NamedParameterJdbcTemplate jdbcTemplate;

	@Inject
	public ContentObjectAttributesDaoJdbcTemplate(NamedParameterJdbcTemplateFactory jdbcTemplateFactory) {
		this.jdbcTemplateFactory = jdbcTemplateFactory;
	}

	@Override
	public List<ContentObjectRecord> getContentObjectRecords(int shopId, String categoryAlias, Locale locale, String... classAliases) {
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("shopId", shopId);
		// An empty alias list is bound as null, so the IN clause matches nothing and only the
		// Category branch can return rows. The set drops duplicate aliases and is expanded into
		// the IN list.
		parameters.addValue("classAliases", classAliases.length == 0 ? null : Sets.newHashSet(classAliases));
		// Only the language part of the locale is used, so Locale.GERMANY and Locale.GERMAN both
		// bind de.
		parameters.addValue("languageCode", locale.getLanguage());
		parameters.addValue("categoryAlias", categoryAlias);
		return this.jdbcTemplate.query(SQL_LOCALIZED, parameters, RS_EXTRACTOR);
	}

	@Override
	public List<ContentObjectRecord> getContentObjectRecords(int shopId, String classAlias) {
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("shopId", shopId);
		parameters.addValue("classAlias", classAlias);
		return this.jdbcTemplate.query(SQL, parameters, RS_EXTRACTOR);
	}

	/**
	 * Builds one record per row in result order, taking the attribute alias from the alias column;
	 * no rows give an empty list.
	 */
	private static final ResultSetExtractor<List<ContentObjectRecord>> RS_EXTRACTOR = new ResultSetExtractor<List<ContentObjectRecord>>() {

		@Override
		public List<ContentObjectRecord> extractData(ResultSet rs) throws SQLException, DataAccessException {
			List<ContentObjectRecord> results = new ArrayList<>();
			while (rs.next()) {
				ContentObjectRecord cor = new ContentObjectRecord(
					rs.getString("className"),
					rs.getString("objectAlias"),
					rs.getString("alias"),
					rs.getString("value"),
					rs.getString("languageCode")
				);
				results.add(cor);
			}
			return results;
		}
	};

	@Override
	public ContentObjectAttributesDao create(String dsName) {
		jdbcTemplate = jdbcTemplateFactory.create(dsName);
		return this;
	}
}
