package com.epages.dao.springdata.jdbctemplate;

import com.epages.plugin.Settings;

import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Stand-in for the host platform's factory of templates on a shop's data source: the JDBC URL
 * setting with the data source name put in for {dsName}.
 */
public class NamedParameterJdbcTemplateFactory {

    public NamedParameterJdbcTemplate create(String dsName) {
        return new NamedParameterJdbcTemplate(new DriverManagerDataSource(Settings.get("jdbc.url").replace("{dsName}", dsName)));
    }
}
