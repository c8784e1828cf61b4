/*
 * Reads the demo shop's legal pages over HTTP from a started host and checks the summary, single
 * pages, contact fields, shipping and not-found cases. The host extension is static, so one server
 * and database serve every test in the class. None of these tests write, so their order does not
 * matter.
 */
package com.epages.legal;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class LegalContentReadTest {

    /**
     * Static registration makes JUnit call beforeAll and afterAll once for the class rather than
     * once per test.
     */
    @RegisterExtension
    static final LegalContentHost host = new LegalContentHost();

    @Test
    void summaryNamesThePagesPresentAndLinksOnlyToThem() throws Exception {
        // de_DE has all five pages, so all five links appear, in the fixed order getLinks uses.
        JsonNode summary = host.get("DemoShop/legal?locale=de_DE");
        assertEquals("Impressum", summary.at("/contactInformation/name").asText());
        assertEquals("Datenschutz", summary.at("/privacyPolicy/name").asText());
        assertEquals("AGB", summary.at("/termsAndConditions/name").asText());
        assertEquals("Widerrufsrecht", summary.at("/rightsOfWithdrawal/name").asText());
        assertEquals("Versand", summary.at("/shippingInformation/name").asText());
        assertEquals(List.of("contact-information", "privacy-policy", "terms-and-conditions", "rights-of-withdrawal",
            "shipping-information"), links(summary));

        // en has no rights-of-withdrawal page, so the field is absent from the JSON and only four
        // links remain, still in order.
        JsonNode english = host.get("DemoShop/legal?locale=en");
        assertFalse(english.has("rightsOfWithdrawal"));
        assertEquals(List.of("contact-information", "privacy-policy", "terms-and-conditions", "shipping-information"),
            links(english));
    }

    private static List<String> links(JsonNode summary) {
        List<String> pages = new ArrayList<>();
        // Strips the absolute prefix so only the page segment remains. This works because the
        // hrefs carry no query string.
        for (JsonNode link : summary.get("links")) {
            pages.add(link.get("href").asText().replace(host.uri("DemoShop/legal/"), ""));
        }
        return pages;
    }

    @Test
    void pageIsReadInTheLocaleAskedForOrTheShopsOwnWithHtmlCleaned() throws Exception {
        // The expected description holds an absolute href, which shows that links are resolved
        // against the shop's base URI when the page is read.
        JsonNode german = host.get("DemoShop/legal/privacy-policy?locale=de_DE");
        assertEquals("Datenschutz", german.get("navigationCaption").asText());
        assertEquals("Datenschutzerklärung", german.get("title").asText());
        assertEquals("<p>Siehe <a href=\"https://demoshop.example.com/kontakt\">Kontakt</a></p>", german.get("description").asText());
        assertEquals("<b>Kurz</b>", german.get("shortDescription").asText());
        assertEquals("Privacy policy", host.get("DemoShop/legal/privacy-policy?locale=en").get("title").asText());
        // A request without a locale must return exactly the same JSON as de_DE.
        assertEquals(german, host.get("DemoShop/legal/privacy-policy"));
    }

    @Test
    void contactInformationHasTheContactFieldsAndPlainValuesWin() throws Exception {
        // Asks with the language-only locale de. Per the test name, the plain Imprint values
        // appended after the localized ones must win.
        JsonNode contact = host.get("DemoShop/legal/contact-information?locale=de");
        assertEquals("Impressum", contact.get("name").asText());
        assertEquals("Example Ltd", contact.get("company").asText());
        assertEquals("+49 30 1234", contact.get("phone").asText());
        assertEquals("+49 30 1235", contact.get("fax").asText());
        assertEquals("info@example.com", contact.get("email").asText());
        assertEquals("Erika Mustermann", contact.get("contactPerson").asText());
        assertEquals("Managing director", contact.get("contactPersonJobTitle").asText());
        assertEquals("<p>Hauptstraße 1</p>", contact.get("address").asText());
    }

    @Test
    void shippingInformationIsTheShippingCategoryOnly() throws Exception {
        assertEquals("Versand", host.get("DemoShop/legal/shipping-information?locale=de_DE").get("name").asText());
    }

    @Test
    void unknownShopOrLocaleWithoutPagesIsNotFound() throws Exception {
        // Three cases: an unknown shop, a summary in a locale with no rows, and a single page
        // missing in a language. Each must answer 404.
        assertEquals(404, host.send("GET", "Unknown/legal/privacy-policy", null).statusCode());
        assertEquals(404, host.send("GET", "DemoShop/legal?locale=fr_FR", null).statusCode());
        assertEquals(404, host.send("GET", "DemoShop/legal/terms-and-conditions?locale=fr", null).statusCode());
    }
}
