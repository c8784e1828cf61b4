package com.epages.plugin;

import com.epages.dao.springdata.jdbctemplate.NamedParameterJdbcTemplateFactory;
import com.epages.upstream.LegalUpstreamResource;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.sun.net.httpserver.HttpServer;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.URI;
import java.util.Locale;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;

import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;
import org.springframework.core.io.ClassPathResource;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * Stand-in for the host platform: loads the plug-in named in the settings as a Guice module, fills
 * each shop's database from schema.sql and shop-data.sql, and serves the plug-in's JAX-RS classes
 * (instances from the injector) and the upstream stand-in on Jersey's JDK HTTP server.
 */
public final class PluginHost {

    private PluginHost() {
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        start();
        System.out.println("Serving on http://localhost:" + Settings.get("port") + "/shops/{shopId}/legal");
    }

    public static HttpServer start() throws ReflectiveOperationException {
        AbstractPlugin plugin = (AbstractPlugin) Class.forName(Settings.get("plugin")).getDeclaredConstructor().newInstance();
        Injector injector = Guice.createInjector(plugin);
        NamedParameterJdbcTemplateFactory factory = new NamedParameterJdbcTemplateFactory();
        Settings.names().stream().filter(name -> name.endsWith(".storename")).map(Settings::get).distinct().forEach(dsName ->
            new ResourceDatabasePopulator(new ClassPathResource("schema.sql"), new ClassPathResource("shop-data.sql"))
                .execute(factory.create(dsName).getJdbcTemplate().getDataSource()));
        ResourceConfig config = new ResourceConfig(LegalUpstreamResource.class);
        config.register(new LocaleConverter());
        config.register(new NotFoundMapper());
        plugin.getJaxRsClasses().forEach(resourceClass -> config.register(injector.getInstance(resourceClass)));
        return JdkHttpServerFactory.createHttpServer(URI.create("http://localhost:" + Settings.get("port") + "/"), config);
    }

    /**
     * Takes a locale as Locale.toString gives it, de_DE or de; Jersey hands in null for a missing one.
     */
    private static final class LocaleConverter implements ParamConverterProvider, ParamConverter<Locale> {

        @Override
        @SuppressWarnings("unchecked")
        public <T> ParamConverter<T> getConverter(Class<T> rawType, Type genericType, Annotation[] annotations) {
            return rawType == Locale.class ? (ParamConverter<T>) this : null;
        }

        @Override
        public Locale fromString(String value) {
            return value == null ? null : Locale.forLanguageTag(value.replace('_', '-'));
        }

        @Override
        public String toString(Locale locale) {
            return locale.toString();
        }
    }

    private static final class NotFoundMapper implements ExceptionMapper<EmptyResultDataAccessException> {

        @Override
        public Response toResponse(EmptyResultDataAccessException exception) {
            return Response.status(Response.Status.NOT_FOUND).build();
        }
    }
}
