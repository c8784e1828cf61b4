package com.epages.ws.rs;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host platform's base of REST answers that carry links; the links go into the
 * JSON.
 */
public class ResourceSupport {

    private final List<Link> links = new ArrayList<>();

    public void add(List<Link> links) {
        this.links.addAll(links);
    }

    public List<Link> getLinks() {
        return links;
    }
}
