package com.epages.upstream;

import com.epages.dao.springdata.jdbctemplate.NamedParameterJdbcTemplateFactory;
import com.epages.shop.ShopRequestContext;
import com.epages.shop.ShopRequestContextService;

import java.util.Locale;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Stand-in for the upstream legal REST API: writes a page's fields into the shop database where
 * the plug-in reads them, and answers with the page.
 */
@Path("upstream/shops/{shopId}/legal/{page}")
public final class LegalUpstreamResource {

    /**
     * Each page's object, as its class alias and its own alias.
     */
    private static final Map<String, String[]> PAGES = Map.of(
        "imprint", new String[] {"Imprint", "Imprint"},
        "privacypolicy", new String[] {"PrivacyPolicy", "PrivacyPolicy"},
        "termsandconditions", new String[] {"TermsAndConditions", "TermsAndConditions"},
        "customerinformation", new String[] {"CustomerInformation", "CustomerInformation"},
        "shippinginformation", new String[] {"Category", "Shipping"});

    /**
     * The attributes whose alias is not the field's name with a capital letter.
     */
    private static final Map<String, String> ATTRIBUTES = Map.of(
        "description", "Text",
        "shortDescription", "Description",
        "contactPersonJobTitle", "ContactPersonSynonym");

    /**
     * Each field given goes into the plain value where the object has one for that attribute,
     * else into the localized value for the locale's language. An unknown shop, page, attribute or
     * language answers 404.
     */
    @PUT
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Map<String, String> update(@PathParam("shopId") String shopId, @PathParam("page") String page,
                                      @QueryParam("locale") Locale locale, Map<String, String> fields) {
        String[] object = PAGES.get(page);
        if (object == null) {
            throw new NotFoundException();
        }
        ShopRequestContext shop = new ShopRequestContextService().getBuilder(shopId).requestedLocale(locale).build();
        JdbcTemplate jdbc = new NamedParameterJdbcTemplateFactory().create(shop.getShopStorename()).getJdbcTemplate();
        Integer objectId = jdbc.queryForObject("SELECT o.objectid FROM object o JOIN object oc ON oc.objectid = o.classid"
            + " WHERE o.siteid = ? AND oc.alias = ? AND o.alias = ?", Integer.class, shop.getShopId(), object[0], object[1]);
        Integer languageId = jdbc.queryForObject("SELECT languageid FROM language WHERE code2 = ?", Integer.class,
            shop.getLocale().getLanguage());
        fields.forEach((field, value) -> {
            if (value == null) {
                return;
            }
            String alias = ATTRIBUTES.getOrDefault(field, Character.toUpperCase(field.charAt(0)) + field.substring(1));
            Integer attributeId = jdbc.queryForObject("SELECT objectid FROM object WHERE parentid = 3 AND alias = ?",
                Integer.class, alias);
            if (jdbc.update("UPDATE stringattribute SET value = ? WHERE objectid = ? AND attributeid = ?",
                    value, objectId, attributeId) == 0
                && jdbc.update("UPDATE localizedstringattribute SET value = ? WHERE objectid = ? AND attributeid = ?"
                    + " AND languageid = ?", value, objectId, attributeId, languageId) == 0) {
                jdbc.update("INSERT INTO localizedstringattribute (objectid, attributeid, languageid, value) VALUES (?, ?, ?, ?)",
                    objectId, attributeId, languageId, value);
            }
        });
        return fields;
    }
}
