package server;

/**
 * A part's routes for the backend stand-in: server.&lt;Part&gt;Routes implements this with a public no-argument
 * constructor; BackendServer makes one per server and calls register, which adds its routes
 * (server.get / post / any) and reads its data (server.data("part", "name")).
 */
public interface Routes {
    void register(BackendServer server);
}
