/*
 * Writes pages through PUT and reads them back through GET. These tests change the database, which
 * the host gives a unique name per class; tests within this class still share it.
 */
package com.epages.legal;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

import static org.junit.jupiter.api.Assertions.assertEquals;

class LegalContentUpdateTest {

    @RegisterExtension
    static final LegalContentHost host = new LegalContentHost();

    @Test
    void pageUpdateShowsInTheNextReadOfItsLocaleOnly() throws Exception {
        // Loops over the four ContentPage endpoints. Contact has its own test because its body
        // type differs.
        for (String page : new String[] {"privacy-policy", "terms-and-conditions", "rights-of-withdrawal", "shipping-information"}) {
            String path = "DemoShop/legal/" + page;
            // Captures en before the de_DE write, to prove later that the update touched only its
            // own locale.
            String english = host.send("GET", path + "?locale=en", null).body();
            // The description holds a relative href, which the read must return in absolute form.
            HttpResponse<String> response = host.send("PUT", path + "?locale=de_DE",
                "{\"name\":\"Neu " + page + "\",\"description\":\"<a href=\\\"/neu\\\">neu</a>\"}");
            assertEquals(200, response.statusCode(), page);
            assertEquals("Neu " + page, new ObjectMapper().readTree(response.body()).get("name").asText());

            JsonNode german = host.get(path + "?locale=de_DE");
            assertEquals("Neu " + page, german.get("name").asText());
            assertEquals("<a href=\"https://demoshop.example.com/neu\">neu</a>", german.get("description").asText());
            // Compares the raw en body, so any change to that locale fails the check.
            assertEquals(english, host.send("GET", path + "?locale=en", null).body());
        }
    }

    @Test
    void contactUpdateShowsWithThePlainFields() throws Exception {
        String path = "DemoShop/legal/contact-information";
        // Sends only name, email and phone, leaving company out of the body.
        assertEquals(200, host.send("PUT", path + "?locale=de_DE",
            "{\"name\":\"Impressum neu\",\"email\":\"legal@example.com\",\"phone\":\"+49 30 9999\"}").statusCode());

        JsonNode contact = host.get(path + "?locale=de_DE");
        assertEquals("Impressum neu", contact.get("name").asText());
        assertEquals("legal@example.com", contact.get("email").asText());
        assertEquals("+49 30 9999", contact.get("phone").asText());
        // company was not in the body, yet it must keep its earlier value.
        assertEquals("Example Ltd", contact.get("company").asText());
    }

    @Test
    void updateWithoutLocaleIsBadRequestAndWritesNothing() throws Exception {
        String path = "DemoShop/legal/privacy-policy";
        String before = host.send("GET", path + "?locale=de_DE", null).body();
        // A missing locale violates @NotNull, giving 400, and the de_DE body must be identical
        // afterwards.
        assertEquals(400, host.send("PUT", path, "{\"name\":\"Ohne\"}").statusCode());
        assertEquals(before, host.send("GET", path + "?locale=de_DE", null).body());
    }
}
