package com.fennovik.testing;

import org.junit.rules.ExternalResource;

import server.BackendServer;

/**
 * Starts the backend stand-in on an ephemeral port and points the app at it (system property
 * fennovik.server.url, read by BaseHttpApi.getBaseUrl()) before the test, stops it after.
 * Use as {@code @Rule public final BackendRule backend = new BackendRule();} and start the app in the test.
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
