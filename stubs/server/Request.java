package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One request to the backend stand-in: its path (without the leading "/"), its parameters (query, form body and
 * the top-level fields of a JSON body, in that order), path variables, JSON body and token.
 */
public final class Request {
    private final BackendServer server;
    private final String method;
    private final String path;
    private final Map<String, String> params = new HashMap<>();
    final Map<String, String> pathVars = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();
    private JsonElement body;

    Request(BackendServer server, HttpExchange exchange) throws IOException {
        this.server = server;
        method = exchange.getRequestMethod().toUpperCase();
        URI uri = exchange.getRequestURI();
        // a target like "//live-product/x" (base URL + "/live-product/x") reads as an authority and a path
        path = normalize((uri.getScheme() == null && uri.getRawAuthority() != null ? uri.getRawAuthority() : "")
                + "/" + uri.getRawPath());
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
        parseForm(exchange.getRequestURI().getRawQuery());
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        String type = header("content-type");
        if (text.startsWith("{") || text.startsWith("[") || (type != null && type.contains("json") && !text.isEmpty())) {
            body = JsonParser.parseString(text);
            if (body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) params.putIfAbsent(e.getKey(), e.getValue().getAsString());
                }
            }
        } else {
            parseForm(text);
        }
    }

    static String normalize(String path) {
        String p = URLDecoder.decode(path, StandardCharsets.UTF_8).replaceAll("/{2,}", "/");
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.putIfAbsent(key, value);
        }
    }

    public BackendServer server() {
        return server;
    }

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    /** A parameter, or the variable {name} of the route's pattern; null when absent. */
    public String param(String name) {
        String value = pathVars.get(name);
        return value != null ? value : params.get(name);
    }

    /** The first of names that is present and not empty. */
    public String param(String... names) {
        for (String name : names) {
            String value = param(name);
            if (value != null && !value.isEmpty()) return value;
        }
        return null;
    }

    public int intParam(String name, int defaultValue) {
        String value = param(name);
        try {
            return value == null || value.isEmpty() ? defaultValue : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The JSON body, or null when the body was a form or empty. */
    public JsonElement body() {
        return body;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** The token sent as header "token", "Authorization" (with or without "Bearer ") or parameter "token". */
    public String token() {
        String token = header("token");
        if (token == null) token = header("authorization");
        if (token == null) token = param("token");
        if (token != null && token.startsWith("Bearer ")) token = token.substring(7);
        return token == null || token.isEmpty() ? null : token;
    }

    /** The logged-in user's id, or null. */
    public String userId() {
        return server.userId(this);
    }

    /** The page number asked for (page, pageNum, pageNo, pageno, current or pageIndex; 1-based, default 1). */
    public int page() {
        String value = param("page", "pageNum", "pageNo", "pageno", "current", "pageIndex");
        return value == null ? 1 : Math.max(1, (int) Double.parseDouble(value));
    }

    /** The page size asked for (pageSize, size, limit or rows; default 20). */
    public int pageSize() {
        String value = param("pageSize", "size", "limit", "rows");
        return value == null ? 20 : Math.max(1, (int) Double.parseDouble(value));
    }

    /** The items of list on the page asked for. */
    public JsonArray page(JsonArray list) {
        JsonArray out = new JsonArray();
        int from = (page() - 1) * pageSize();
        for (int i = from; i < list.size() && i < from + pageSize(); i++) out.add(list.get(i));
        return out;
    }

    /** list as a page object: "list" and "data" (the page's items), "total", "pageCount", "curPage", "pageSize", "hasNext". */
    public JsonObject pageObject(JsonArray list) {
        JsonObject o = new JsonObject();
        JsonArray items = page(list);
        o.add("list", items);
        o.add("data", items);
        o.addProperty("total", list.size());
        o.addProperty("pageCount", (list.size() + pageSize() - 1) / pageSize());
        o.addProperty("curPage", page());
        o.addProperty("pageSize", pageSize());
        o.addProperty("hasNext", page() * pageSize() < list.size());
        return o;
    }
}
