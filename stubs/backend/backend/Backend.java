// Backend stand-in: a small working replacement for the app's backend, for local runs and tests.
// HTTP server on 127.0.0.1 that serves the app's API under /api/ and /public/api/, answering in the
// app's ApiResponse envelope {"status","data","error","errors"}.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Backend {
    public static final String DEFAULT_DATA = "stubs/backend/data.json";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Store store;
    private final Catalog catalog;
    private final Account account;
    private final Shop shop;
    private HttpServer server;

    /** Reads the data file at dataPath; every card charge goes to billing. */
    public Backend(String dataPath, Billing billing) {
        store = new Store(dataPath == null ? DEFAULT_DATA : dataPath);
        catalog = new Catalog(store);
        shop = new Shop(store, catalog, billing);
        account = new Account(store, catalog, shop, billing);
    }

    /** Default data file, card charges always declined. */
    public Backend() {
        this(DEFAULT_DATA, new DecliningBilling());
    }

    /** Starts listening on 127.0.0.1:port (0 = any free port). */
    public synchronized Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The app's base URL for this server, e.g. http://127.0.0.1:8000/api/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The SMS codes the server has "sent". */
    public SmsOutbox sms() {
        return store.sms;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8000;
        String data = args.length > 1 ? args[1] : DEFAULT_DATA;
        Backend b = new Backend(data, new DecliningBilling()).start(port);
        System.out.println("backend stand-in listening on " + b.baseUrl());
    }

    // ---- request handling ----

    /** A business error: answered as {"status":status,"data":null,"error":message,"errors":[...]} */
    @SuppressWarnings("serial")
    static final class Fail extends RuntimeException {
        final int status;
        final JsonArray errors;
        int http = 200; // business errors travel in the envelope; only 401 and unknown routes change the HTTP code

        Fail(int status, String message, JsonArray errors) {
            super(message);
            this.status = status;
            this.errors = errors;
        }

        Fail(int status, String message) {
            this(status, message, null);
        }

        /** HTTP 401 with the envelope; a null message leaves "error" out. */
        static Fail unauthorized(String message) {
            Fail f = new Fail(401, message);
            f.http = 401;
            return f;
        }

        /** One app ApiError: {"field":field,"errors":[message]} */
        static JsonObject error(String field, String message) {
            JsonObject e = new JsonObject();
            e.addProperty("field", field);
            JsonArray msgs = new JsonArray();
            msgs.add(message);
            e.add("errors", msgs);
            return e;
        }

        /** Status 422 with the field errors; "error" is the first message. */
        static Fail fields(JsonArray errors) {
            return new Fail(422, errors.get(0).getAsJsonObject().getAsJsonArray("errors").get(0).getAsString(), errors);
        }

        static Fail field(String field, String message) {
            JsonArray all = new JsonArray();
            all.add(error(field, message));
            return fields(all);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int http = 200;
        JsonObject env = new JsonObject();
        try {
            Req r = Req.parse(ex);
            if (r == null) throw noRoute();
            synchronized (store) {
                r.user = store.userByToken(r.token);
                Object data = route(r);
                env.addProperty("status", 200);
                env.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
            }
        } catch (Fail f) {
            http = f.http;
            env.addProperty("status", f.status);
            env.add("data", JsonNull.INSTANCE);
            if (f.getMessage() != null) env.addProperty("error", f.getMessage());
            if (f.errors != null) env.add("errors", f.errors);
        } catch (RuntimeException e) {
            e.printStackTrace();
            http = 500;
            env.addProperty("status", 500);
            env.add("data", JsonNull.INSTANCE);
            env.addProperty("error", "Server error: " + e);
        }
        byte[] out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(http, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(Req r) {
        Object o = account.route(r);
        if (o == Req.NO_ROUTE) o = shop.route(r);
        if (o == Req.NO_ROUTE) o = catalog.route(r);
        if (o == Req.NO_ROUTE) throw noRoute();
        return o;
    }

    private static Fail noRoute() {
        Fail f = new Fail(404, "No such route");
        f.http = 404;
        return f;
    }

    /** One parsed request: path below /api/, query, form fields, JSON body, multipart parts, token. */
    static final class Req {
        static final Object NO_ROUTE = new Object();
        final String method;
        final String path;
        final Map<String, String> params = new HashMap<>();
        JsonElement json;
        final List<Part> parts = new ArrayList<>();
        String token;
        User user;
        String id;                              // the first {} segment of the matched route
        final List<String> ids = new ArrayList<>(); // all {} segments of the matched route

        record Part(String name, String filename, String contentType, byte[] bytes) {}

        private Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        static Req parse(HttpExchange ex) throws IOException {
            String p = ex.getRequestURI().getRawPath();
            String rest;
            if (p.startsWith("/public/api/")) rest = p.substring(12);
            else if (p.startsWith("/api/")) rest = p.substring(5);
            else return null;
            while (rest.endsWith("/")) rest = rest.substring(0, rest.length() - 1);
            Req r = new Req(ex.getRequestMethod().toUpperCase(), decode(rest));
            decodeForm(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            ct = ct == null ? "" : ct;
            if (ct.startsWith("application/x-www-form-urlencoded")) {
                decodeForm(new String(body, StandardCharsets.UTF_8), r.params);
            } else if (ct.startsWith("multipart/form-data")) {
                r.parseMultipart(body, ct);
            } else if (body.length > 0) {
                try {
                    r.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    throw new Fail(400, "Malformed JSON body");
                }
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && !auth.isBlank()) {
                auth = auth.trim();
                r.token = auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth;
            } else {
                r.token = r.params.getOrDefault("access_token", r.params.get("token"));
            }
            return r;
        }

        /** Matches "coupons/get/{}"-style patterns; a {} segment is kept in id. */
        boolean is(String m, String pattern) {
            if (!method.equals(m)) return false;
            String[] a = pattern.split("/"), b = path.split("/");
            if (a.length != b.length) return false;
            List<String> captured = new ArrayList<>();
            for (int i = 0; i < a.length; i++) {
                if (a[i].equals("{}")) captured.add(b[i]);
                else if (!a[i].equalsIgnoreCase(b[i])) return false;
            }
            ids.clear();
            ids.addAll(captured);
            id = captured.isEmpty() ? null : captured.get(0);
            return true;
        }

        User needUser() {
            if (user == null) throw Fail.unauthorized("Please log in first");
            return user;
        }

        JsonObject body() {
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        /** A parameter from the form, the query or the top level of the JSON body ("" counts as absent). */
        String str(String name) {
            String v = params.get(name);
            if (v == null) {
                JsonElement e = body().get(name);
                if (e != null && e.isJsonPrimitive()) v = e.getAsString();
            }
            return v == null || v.isBlank() ? null : v.trim();
        }

        Integer integer(String name) {
            String v = str(name);
            if (v == null) return null;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw Fail.field(name, name + " must be a number");
            }
        }

        Double number(String name) {
            String v = str(name);
            if (v == null) return null;
            try {
                return Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw Fail.field(name, name + " must be a number");
            }
        }

        boolean flag(String name) {
            String v = str(name);
            return v != null && (v.equalsIgnoreCase("true") || v.equals("1"));
        }

        private void parseMultipart(byte[] body, String ct) {
            int bi = ct.indexOf("boundary=");
            if (bi < 0) throw new Fail(400, "Multipart body without boundary");
            String boundary = ct.substring(bi + 9).split(";")[0].replace("\"", "").trim();
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int end = next - 2; // CRLF before the delimiter
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
                String name = headerAttr(head, "name"), file = headerAttr(head, "filename"), type = null;
                for (String line : head.split("\r\n"))
                    if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                if (name != null) {
                    if (file == null) params.put(name, new String(content, StandardCharsets.UTF_8));
                    else parts.add(new Part(name, decode(file), type, content));
                }
                pos = next;
            }
        }

        private static String headerAttr(String head, String attr) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + attr + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }

        private static void decodeForm(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                String k = decode(eq < 0 ? kv : kv.substring(0, eq));
                into.put(k, eq < 0 ? "" : decode(kv.substring(eq + 1)));
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }
}
