package com.epages.commons.html;

import org.jsoup.Jsoup;
import org.jsoup.safety.Safelist;

/**
 * Stand-in for the host platform's HTML cleaner, on jsoup.
 */
public final class HtmlCleaner {

    private HtmlCleaner() {
    }

    /**
     * Keeps the usual text markup and makes relative links absolute against the base URI.
     */
    public static String cleanHtml(String html, String baseUri) {
        return Jsoup.clean(html, baseUri, Safelist.relaxed());
    }
}
