package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's own HTTP API server, which can't be had: a small server on 127.0.0.1 that answers
 * the paths the app calls with {"code":200,"msg":"success","data":...}. Each part adds its routes in
 * server/&lt;Part&gt;Routes.java and its data in data/&lt;part&gt;/*.json (see README beside this file); "{base}" in the
 * data is answered as the server's base URL (ending with "/").
 */
public final class BackendServer {

    /** Answers one request; what it returns becomes "data" (a Reply gives the whole answer). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** An answer with its own code and message (e.g. an error), returned or thrown by a handler. */
    public static final class Reply extends RuntimeException {
        final int code;
        final String msg;
        final Object data;

        public Reply(int code, String msg, Object data) {
            super(msg, null, false, false);
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    /** The parts whose routes classes (server.&lt;Part&gt;Routes) are loaded when present. */
    private static final String[] PARTS = {"Shell", "ScoreLists", "ScoreDetail", "Live", "Information", "User",
            "Esports", "Material", "Rest"};

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = Request.normalize(pattern).split("/");
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Map<String, JsonElement> data = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Long> holdBacks = new ConcurrentHashMap<>();
    private final File dataDir;
    private HttpServer http;
    private ExecutorService executor;

    public BackendServer() {
        dataDir = findDataDir();
        for (String part : PARTS) {
            try {
                Class<?> c = Class.forName("server." + part + "Routes");
                ((Routes) c.getDeclaredConstructor().newInstance()).register(this);
            } catch (ClassNotFoundException e) {
                // that part has no routes yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts a server on 127.0.0.1 at port (0 = any free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer();
        server.listen(port);
        return server;
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ (ends with /, as BaseHttpApi.getBaseUrl() does). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // --- routes

    public void get(String pattern, Handler handler) {
        routes.add(new Route("GET", pattern, handler));
    }

    public void post(String pattern, Handler handler) {
        routes.add(new Route("POST", pattern, handler));
    }

    /** Any method. Patterns are paths without the leading "/"; "{name}" matches one segment. */
    public void any(String pattern, Handler handler) {
        routes.add(new Route(null, pattern, handler));
    }

    /** Holds back the next answer to path by millis, waiting outside the handlers' lock: others answer meanwhile. */
    public void holdBack(String path, long millis) {
        holdBacks.put(path, millis);
    }

    // --- data and sessions

    /**
     * The content of data/PART/NAME.json, read once per server; changes made to it stay for this server's life.
     */
    public synchronized JsonElement data(String part, String name) {
        String key = part + "/" + name;
        JsonElement element = data.get(key);
        if (element == null) {
            try {
                String text = new String(Files.readAllBytes(new File(dataDir, key + ".json").toPath()),
                        StandardCharsets.UTF_8);
                element = JsonParser.parseString(text);
            } catch (IOException e) {
                throw new IllegalStateException("no data file " + key + ".json in " + dataDir, e);
            }
            data.put(key, element);
        }
        return element;
    }

    public JsonArray array(String part, String name) {
        return data(part, name).getAsJsonArray();
    }

    public JsonObject object(String part, String name) {
        return data(part, name).getAsJsonObject();
    }

    /** Opens a session for userId and answers its token. */
    public synchronized String login(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    public synchronized void logout(String token) {
        sessions.remove(token);
    }

    /**
     * The user id of the request's token, or null when it has none or an unknown one; without a token, the uid of
     * the x-user-header JSON counts when that user has a session.
     */
    public synchronized String userId(Request request) {
        String token = request.token();
        if (token != null) return sessions.get(token);
        String header = request.header("x-user-header");
        if (header == null || !header.startsWith("{")) return null;
        JsonElement uid = JsonParser.parseString(header).getAsJsonObject().get("uid");
        return uid != null && sessions.containsValue(uid.getAsString()) ? uid.getAsString() : null;
    }

    // --- helpers for routes

    /** The first object of array whose field key equals value (compared as text), or null. */
    public static JsonObject find(JsonArray array, String key, Object value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    /** The objects of array whose field key equals value (compared as text); a null value keeps all. */
    public static JsonArray filter(JsonArray array, String key, Object value) {
        if (value == null) return array;
        JsonArray out = new JsonArray();
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(String.valueOf(value))) {
                out.add(o);
            }
        }
        return out;
    }

    // --- dispatch

    private void exchange(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject answer = new JsonObject();
        try {
            Request request = new Request(this, exchange);
            Long held = holdBacks.remove(request.path());
            if (held != null) Thread.sleep(held);
            Route route = match(request);
            Object result;
            if (route == null) {
                System.err.println("server: no route for " + request.method() + " /" + request.path());
                status = 404;
                result = new Reply(404, "no route: " + request.path(), null);
            } else {
                synchronized (this) {
                    try {
                        result = route.handler.handle(request);
                    } catch (Reply thrown) {
                        result = thrown;
                    }
                }
            }
            Reply reply = result instanceof Reply ? (Reply) result : new Reply(200, "success", result);
            answer.addProperty("code", reply.code);
            answer.addProperty("msg", reply.msg);
            answer.add("data", reply.data == null ? JsonNull.INSTANCE : GSON.toJsonTree(reply.data));
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer.addProperty("code", 500);
            answer.addProperty("msg", String.valueOf(e));
            answer.add("data", JsonNull.INSTANCE);
        }
        // "{base}" in the data stands for this server's base URL
        byte[] bytes = GSON.toJson(answer).replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The matching route with the fewest variables, so "a/list" wins over "a/{id}" in any order. */
    private Route match(Request request) {
        String[] path = request.path().split("/");
        Route best = null;
        Map<String, String> bestVars = null;
        for (Route route : routes) {
            if (route.method != null && !route.method.equals(request.method())) continue;
            if (route.segments.length != path.length) continue;
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < path.length && ok; i++) {
                String s = route.segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    vars.put(s.substring(1, s.length() - 1), path[i]);
                } else {
                    ok = s.equals(path[i]);
                }
            }
            if (ok && (best == null || vars.size() < bestVars.size())) {
                best = route;
                bestVars = vars;
            }
        }
        if (best != null) request.pathVars.putAll(bestVars);
        return best;
    }

    private static File findDataDir() {
        String set = System.getProperty("fennovik.server.data");
        if (set != null) return new File(set);
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File candidate = new File(dir, "stubs/server/data");
            if (candidate.isDirectory()) return candidate;
        }
        return new File("stubs/server/data");
    }

    /** Runs the server alone: java server.BackendServer [port] (default 8360, the app's default setting). */
    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8360);
        System.out.println("backend stand-in at " + server.baseUrl() + " (data " + server.dataDir + ")");
    }
}
