/*
 * JUnit 5 extension that starts the plug-in host once per test class and gives tests HTTP helpers
 * against it. beforeAll sets the port and jdbc.url system properties, then starts the host; uri,
 * send and get build requests under /shops/ on that port; afterAll stops the server. Tests share
 * one instance through a static field, so all tests in a class use one server and one database.
 */
package com.epages.legal;

import com.epages.plugin.PluginHost;
import com.epages.plugin.Settings;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.UUID;

import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The plug-in as the start in stubs/ serves it, on a free port and a shop database of its own.
 */
final class LegalContentHost implements BeforeAllCallback, AfterAllCallback {

    /**
     * One client shared by every host instance, since it holds no per-test state.
     */
    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    private HttpServer server;

    @Override
    public void beforeAll(ExtensionContext context) throws Exception {
        // Port 0 lets the operating system pick a free port. The socket closes at the end of the
        // try, leaving that number for the host to bind.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("port", String.valueOf(socket.getLocalPort()));
        }
        // Appends a random UUID after the {dsName} placeholder while keeping the placeholder
        // itself, so each test class gets a database name of its own.
        System.setProperty("jdbc.url", Settings.get("jdbc.url").replace("{dsName}", "{dsName}" + UUID.randomUUID()));
        server = PluginHost.start();
    }

    /**
     * path is appended after /shops/ on localhost at the chosen port, with no encoding, so callers
     * pass query strings inline.
     */
    String uri(String path) {
        return "http://localhost:" + Settings.get("port") + "/shops/" + path;
    }

    HttpResponse<String> send(String method, String path, String json) throws Exception {
        // A null json sends no body. Content-Type is still JSON, even for GET requests.
        HttpRequest request = HttpRequest.newBuilder(URI.create(uri(path)))
            .header("Content-Type", "application/json")
            .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json))
            .build();
        return CLIENT.send(request, HttpResponse.BodyHandlers.ofString());
    }

    JsonNode get(String path) throws Exception {
        HttpResponse<String> response = send("GET", path, null);
        // Fails with the path as the message unless the status is 200, then parses the body as a
        // JSON tree.
        assertEquals(200, response.statusCode(), path);
        return new ObjectMapper().readTree(response.body());
    }

    @Override
    public void afterAll(ExtensionContext context) {
        // A delay of 0 stops the server without waiting for open exchanges to finish.
        server.stop(0);
    }
}
