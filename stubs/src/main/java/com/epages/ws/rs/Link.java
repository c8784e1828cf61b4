package com.epages.ws.rs;

/**
 * Stand-in for the host platform's REST link: a target and its relation.
 */
public class Link {

    private final String href;
    private final String rel;

    public Link(String href, String rel) {
        this.href = href;
        this.rel = rel;
    }

    public String getHref() {
        return href;
    }

    public String getRel() {
        return rel;
    }
}
