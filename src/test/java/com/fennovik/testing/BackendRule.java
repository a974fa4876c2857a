package com.fennovik.testing;

import org.junit.rules.ExternalResource;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

import server.BackendServer;

/**
 * Starts the backend stand-in on an ephemeral port and points the app at it (system property
 * fennovik.server.url, read by BaseHttpApi.getBaseUrl()), stops it after. Use it as
 * {@code @ClassRule public static final BackendRule backend = new BackendRule();}: Robolectric creates the
 * Application before a test's own rules run, and a class rule runs before that (one server for the class).
 */
public class BackendRule extends ExternalResource {
    private BackendServer server;
    private TimeZone zone;

    @Override
    protected void before() throws Throwable {
        // the stand-in's matches start minutes from now and the app lists today's: in a zone where it is now
        // about noon, a match two hours off is still today at any hour of the machine's day
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - LocalTime.now(ZoneOffset.UTC).getHour())));
        server = BackendServer.start(0);
        System.setProperty("fennovik.server.url", server.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty("fennovik.server.url");
        server.stop();
        TimeZone.setDefault(zone);
    }

    public BackendServer server() {
        return server;
    }

    public String baseUrl() {
        return server.baseUrl();
    }
}
