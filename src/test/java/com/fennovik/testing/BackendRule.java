package com.fennovik.testing;

import org.junit.rules.ExternalResource;

import server.BackendServer;

/**
 * Starts the backend stand-in on an ephemeral port and points the app at it (system property
 * fennovik.server.url, read by BaseHttpApi.getBaseUrl()), stops it after. Use it as
 * {@code @ClassRule public static final BackendRule backend = new BackendRule();}: Robolectric creates the
 * Application before a test's own rules run, and a class rule runs before that (one server for the class).
 */
public class BackendRule extends ExternalResource {
    private BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start(0);
        System.setProperty("fennovik.server.url", server.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty("fennovik.server.url");
        server.stop();
    }

    public BackendServer server() {
        return server;
    }

    public String baseUrl() {
        return server.baseUrl();
    }
}
