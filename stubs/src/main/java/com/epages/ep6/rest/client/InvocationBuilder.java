package com.epages.ep6.rest.client;

import com.epages.plugin.Settings;

import java.util.Map;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;

/**
 * Stand-in for the host platform's client of the upstream REST API, on a Jersey client. The base
 * URI is the upstream.uri setting, with the port setting put in for {port}. shopId starts a new
 * builder, so one injected instance serves every call.
 */
public class InvocationBuilder {

    private static final Client CLIENT = ClientBuilder.newClient();

    private String shopId;
    private String path;
    private Map<String, Object[]> queryParams;

    public InvocationBuilder shopId(String shopId) {
        InvocationBuilder builder = new InvocationBuilder();
        builder.shopId = shopId;
        return builder;
    }

    public InvocationBuilder path(String path) {
        this.path = path;
        return this;
    }

    public InvocationBuilder queryParams(Map<String, Object[]> queryParams) {
        this.queryParams = queryParams;
        return this;
    }

    /**
     * A request for {base URI}/shops/{shopId}/{path} with the query parameters, accepting JSON.
     */
    public Invocation.Builder build() {
        WebTarget target = CLIENT.target(Settings.get("upstream.uri").replace("{port}", Settings.get("port")))
            .path("shops").path(shopId).path(path);
        for (Map.Entry<String, Object[]> param : queryParams.entrySet()) {
            target = target.queryParam(param.getKey(), param.getValue());
        }
        return target.request(MediaType.APPLICATION_JSON_TYPE);
    }
}
