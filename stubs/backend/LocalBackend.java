// Local stand-in for the app's backend servers (Supabase PostgREST + GoTrue, image upload host,
// weather API), used by tests and the start command. Not a real server: in-memory, loopback only.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Function;
import java.util.regex.*;

/** One loopback HTTP server answering /rest/v1, /auth/v1, /v1_1/{cloud}/image/upload, /uploads, /v1/forecast. */
public final class LocalBackend {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService pool;
    final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    final List<Rest.Relation> relations = new ArrayList<>();
    final Map<String, Function<JsonObject, JsonElement>> rpcs = new HashMap<>();
    private final Map<String, Long> nextId = new HashMap<>();
    private final Map<String, Upload> uploads = new LinkedHashMap<>();
    private final List<String> log = new ArrayList<>();
    private JsonObject forecast;
    private final Rest rest = new Rest(this);
    private final Auth auth = new Auth(this);

    private record Upload(String type, byte[] data) {}

    private LocalBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        // The app's own database function: is another user already using this name?
        registerRpc("is_username_taken", args -> {
            String name = args.has("input_username") ? args.get("input_username").getAsString() : "";
            String self = args.has("current_user_id") ? args.get("current_user_id").getAsString() : "";
            for (JsonObject row : rows("app_users")) {
                JsonElement username = row.get("username");
                JsonElement id = row.get("id");
                if (username != null && !username.isJsonNull() && username.getAsString().equals(name)
                        && (id == null || id.isJsonNull() || !id.getAsString().equals(self))) {
                    return new JsonPrimitive(true);
                }
            }
            return new JsonPrimitive(false);
        });
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static LocalBackend start(int port) {
        try {
            LocalBackend b = new LocalBackend(port);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    // ---- data API for tests and the start command ----

    /** Seed format: {"tables":{name:[rows]}, "relations":[{from,column,to,toColumn}], "forecast":{...}}. */
    public synchronized void loadSeed(Reader json) {
        JsonObject s = JsonParser.parseReader(json).getAsJsonObject();
        if (s.has("relations")) for (JsonElement e : s.getAsJsonArray("relations")) {
            JsonObject r = e.getAsJsonObject();
            relations.add(new Rest.Relation(r.get("from").getAsString(), r.get("column").getAsString(),
                    r.get("to").getAsString(), r.has("toColumn") ? r.get("toColumn").getAsString() : "id"));
        }
        if (s.has("tables")) for (var e : s.getAsJsonObject("tables").entrySet()) {
            table(e.getKey());
            for (JsonElement row : e.getValue().getAsJsonArray()) addRow(e.getKey(), row.getAsJsonObject());
        }
        if (s.has("forecast") && s.get("forecast").isJsonObject()) forecast = s.getAsJsonObject("forecast").deepCopy();
    }

    public void loadSeed(Path path) {
        try (Reader r = Files.newBufferedReader(path)) {
            loadSeed(r);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Copy of a table's rows. */
    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(table)) out.add(r.deepCopy());
        return out;
    }

    /** Adds a row like a POST would (an id is assigned when missing). */
    public synchronized void insert(String table, JsonObject row) { addRow(table, row); }

    /** Declares a foreign key so PostgREST-style embedding works between the two tables. */
    public synchronized void addRelation(String from, String column, String to, String toColumn) {
        relations.add(new Rest.Relation(from, column, to, toColumn));
    }

    public synchronized void setForecast(JsonObject f) { forecast = f == null ? null : f.deepCopy(); }

    /** Registers POST/GET /rest/v1/rpc/{name}; the function gets the JSON arguments, a thrown exception becomes a 400. */
    public synchronized void registerRpc(String name, Function<JsonObject, JsonElement> fn) { rpcs.put(name, fn); }

    /** "METHOD path?query" (query URL-decoded) for every request received, oldest first. */
    public synchronized List<String> requests() { return new ArrayList<>(log); }

    /** Copies of the auth users (GoTrue user objects). */
    public synchronized List<JsonObject> users() { return auth.users(); }

    /** Creates a confirmed email/password auth user and returns its user object. */
    public synchronized JsonObject createUser(String email, String password) { return auth.createUser(email, password); }

    /** Emails that asked for a password reset (POST /auth/v1/recover). */
    public synchronized List<String> recoveryEmails() { return new ArrayList<>(auth.recoveries); }

    /** Bytes uploaded under /uploads/{name}, or null. */
    public synchronized byte[] upload(String name) {
        Upload u = uploads.get(name);
        return u == null ? null : u.data.clone();
    }

    // ---- table storage helpers (caller holds the lock) ----

    List<JsonObject> table(String name) { return tables.computeIfAbsent(name, k -> new ArrayList<>()); }

    JsonObject addRow(String table, JsonObject src) {
        JsonObject row = src.deepCopy();
        List<JsonObject> list = table(table);
        boolean hasId = list.isEmpty() || list.stream().anyMatch(r -> r.has("id")); // tables without an id column get none
        JsonElement id = row.get("id");
        // Unlike a database, which fills a missing id from the column default, this guesses the
        // kind of id from the rows present: a uuid only when some row already has a non-numeric
        // id, else the next number. The first row of an empty table therefore gets 1 even where
        // the real column holds uuids.
        if (hasId && (id == null || id.isJsonNull())) {
            boolean uuid = list.stream().anyMatch(r -> r.has("id") && r.get("id").isJsonPrimitive() && !r.get("id").getAsJsonPrimitive().isNumber());
            long next = nextId.getOrDefault(table, 1L);
            if (!uuid) nextId.put(table, next + 1);
            JsonObject withId = new JsonObject();
            withId.add("id", uuid ? new JsonPrimitive(UUID.randomUUID().toString()) : new JsonPrimitive(next));
            row.entrySet().forEach(e -> withId.add(e.getKey(), e.getValue()));
            row = withId;
        } else if (id != null && id.isJsonPrimitive() && id.getAsJsonPrimitive().isNumber()) {
            // An explicit numeric id moves the counter past it, so after inserting id 7 the next
            // generated id is 8; a Postgres sequence does not advance for explicit ids.
            nextId.merge(table, id.getAsLong() + 1, Math::max);
        }
        if (list.stream().anyMatch(r -> r.has("created_at")) && (!row.has("created_at") || row.get("created_at").isJsonNull()))
            row.addProperty("created_at", Instant.now().toString());
        list.add(row);
        return row;
    }

    // ---- HTTP plumbing ----

    static final class Req {
        final String method, path, query;
        final Headers headers;
        final byte[] body;
        final List<String[]> params = new ArrayList<>();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase();
            path = ex.getRequestURI().getPath();
            query = ex.getRequestURI().getQuery();
            headers = ex.getRequestHeaders();
            body = ex.getRequestBody().readAllBytes();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                params.add(new String[]{dec(eq < 0 ? kv : kv.substring(0, eq)), eq < 0 ? "" : dec(kv.substring(eq + 1))});
            }
        }

        private static String dec(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) { // a stray '%': keep it literal
                return s;
            }
        }

        String header(String name) {
            List<String> all = headers.get(name);
            return all == null ? null : String.join(",", all);
        }

        String param(String key) {
            for (String[] p : params) if (p[0].equals(key)) return p[1];
            return null;
        }

        /** Body parsed as JSON; JsonNull when empty; null when not valid JSON. */
        JsonElement json() {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.isEmpty()) return JsonNull.INSTANCE;
            try {
                return JsonParser.parseString(s);
            } catch (RuntimeException e) {
                return null;
            }
        }

        String bearer() {
            String a = header("Authorization");
            return a != null && a.regionMatches(true, 0, "Bearer ", 0, 7) ? a.substring(7).trim() : null;
        }
    }

    static final class Res {
        final int status;
        String type = "application/json; charset=utf-8";
        byte[] body = new byte[0];
        final Map<String, String> headers = new LinkedHashMap<>();

        Res(int status) { this.status = status; }

        static Res json(int status, JsonElement e) {
            Res r = new Res(status);
            r.body = GSON.toJson(e).getBytes(StandardCharsets.UTF_8);
            return r;
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement j ? j
                    : v instanceof Number n ? new JsonPrimitive(n) : v instanceof Boolean b ? new JsonPrimitive(b) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req req = new Req(ex);
            synchronized (this) {
                log.add(req.method + " " + req.path + (req.query == null ? "" : "?" + req.query));
                res = route(req);
            }
        } catch (Exception e) {
            res = Res.json(500, obj("message", String.valueOf(e)));
        }
        try (ex) {
            ex.getResponseHeaders().set("Content-Type", res.type);
            res.headers.forEach(ex.getResponseHeaders()::set);
            boolean noBody = res.body.length == 0 || ex.getRequestMethod().equalsIgnoreCase("HEAD") || res.status == 204;
            ex.sendResponseHeaders(res.status, noBody ? -1 : res.body.length);
            if (!noBody) try (OutputStream os = ex.getResponseBody()) {
                os.write(res.body);
            }
        }
    }

    private static final Pattern UPLOAD = Pattern.compile("/v1_1/([^/]+)/([^/]+)/upload");

    private Res route(Req r) {
        String p = r.path;
        if (p.startsWith("/rest/v1/")) return rest.handle(r, p.substring(9));
        if (p.startsWith("/auth/v1/")) return auth.handle(r, p.substring(9));
        // Any cloud name and any second path segment are accepted and ignored, and no signature or
        // upload preset is checked, whereas Cloudinary rejects unknown clouds and unsigned uploads
        // without a preset.
        if (r.method.equals("POST") && UPLOAD.matcher(p).matches()) return upload(r);
        if (p.startsWith("/uploads/") && (r.method.equals("GET") || r.method.equals("HEAD"))) {
            Upload u = uploads.get(p.substring(9));
            if (u == null) return Res.json(404, obj("error", obj("message", "Resource not found")));
            Res res = new Res(200);
            res.type = u.type;
            res.body = u.data;
            return res;
        }
        if (p.equals("/v1/forecast") && r.method.equals("GET")) return forecast(r);
        return Res.json(404, obj("message", "No route for " + r.method + " " + p));
    }

    // ---- weather (open-meteo shape) ----

    private Res forecast(Req r) {
        // Open-Meteo computes a forecast for the given place; here the one seeded forecast is
        // returned for every coordinate, with only latitude and longitude overwritten, and a 404
        // comes back when none was seeded.
        if (forecast == null) return Res.json(404, obj("error", true, "reason", "no forecast"));
        String lat = r.param("latitude"), lon = r.param("longitude");
        if (lat == null || lon == null) return Res.json(400, obj("error", true, "reason", "Parameter 'latitude' and 'longitude' are required"));
        JsonObject o = forecast.deepCopy();
        try {
            o.addProperty("latitude", Double.parseDouble(lat));
            o.addProperty("longitude", Double.parseDouble(lon));
        } catch (NumberFormatException e) {
            return Res.json(400, obj("error", true, "reason", "Cannot initialize float from invalid String value " + lat + "," + lon));
        }
        String daily = r.param("daily");
        if (daily != null) { // like open-meteo: only the requested daily variables (and their units)
            Set<String> want = new HashSet<>(List.of(("time," + daily).split(",")));
            for (String k : List.of("daily", "daily_units"))
                if (o.has(k) && o.get(k).isJsonObject()) o.getAsJsonObject(k).keySet().removeIf(x -> !want.contains(x));
        }
        if (!"true".equals(r.param("current_weather"))) o.remove("current_weather");
        return Res.json(200, o);
    }

    // ---- image upload host (Cloudinary-like) ----

    private record Part(String name, String filename, String type, byte[] data) {}

    private Res upload(Req r) {
        String ct = r.header("Content-Type");
        Matcher bm = ct == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        Map<String, Part> parts = new HashMap<>();
        if (bm != null && bm.find()) for (Part p : multipart(r.body, bm.group(1))) parts.put(p.name, p);
        Part file = parts.get("file");
        if (file == null || file.data.length == 0) return Res.json(400, obj("error", obj("message", "Missing required parameter - file")));
        String ext = null;
        if (file.filename != null && file.filename.contains(".")) ext = file.filename.substring(file.filename.lastIndexOf('.') + 1).toLowerCase();
        if (ext == null && file.type != null && file.type.matches("image/[a-z0-9]+")) ext = file.type.substring(6).replace("jpeg", "jpg");
        if (ext == null) ext = "jpg";
        Part pid = parts.get("public_id");
        // Characters other than letters, digits, _ and - become _, so a public_id of trips/day 1
        // is stored as trips_day_1, while Cloudinary keeps / as a folder separator.
        String id = pid != null ? new String(pid.data, StandardCharsets.UTF_8).replaceAll("[^A-Za-z0-9_-]", "_")
                : UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        String type = file.type != null && !file.type.contains("*") ? file.type : guessType(ext);
        uploads.put(id + "." + ext, new Upload(type, file.data));
        String url = baseUrl() + "/uploads/" + id + "." + ext;
        String original = file.filename == null ? id : file.filename.replaceAll("\\.[^.]*$", "");
        // Unlike Cloudinary, version is always 1 rather than a timestamp, resource_type is image
        // even for other files, and url and secure_url are the same plain-http loopback address.
        return Res.json(200, obj("public_id", id, "version", 1, "format", ext, "resource_type", "image", "type", "upload",
                "bytes", file.data.length, "created_at", Instant.now().toString(), "original_filename", original,
                "url", url, "secure_url", url));
    }

    private static String guessType(String ext) {
        return switch (ext) {
            case "jpg", "jpeg" -> "image/jpeg";
            case "png", "gif", "webp", "bmp" -> "image/" + ext;
            default -> "application/octet-stream";
        };
    }

    private static List<Part> multipart(byte[] body, String boundary) {
        String s = new String(body, StandardCharsets.ISO_8859_1), d = "--" + boundary;
        List<Part> parts = new ArrayList<>();
        int i = s.indexOf(d);
        while (i >= 0 && !s.startsWith("--", i + d.length())) {
            int start = s.indexOf("\r\n", i) + 2, next = s.indexOf("\r\n" + d, start), split = s.indexOf("\r\n\r\n", start);
            if (start < 2 || next < 0 || split < 0 || split > next) break;
            String head = s.substring(start, split);
            Matcher name = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"").matcher(head);
            Matcher fn = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            Matcher type = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(head);
            if (name.find()) parts.add(new Part(name.group(1), fn.find() ? fn.group(1) : null, type.find() ? type.group(1) : null,
                    s.substring(split + 4, next).getBytes(StandardCharsets.ISO_8859_1)));
            i = next + 2;
        }
        return parts;
    }

    // ---- start command ----

    public static void main(String[] args) throws InterruptedException {
        int port = 54321;
        String seed = null;
        for (String a : args) {
            if (a.matches("\\d+")) port = Integer.parseInt(a);
            else seed = a;
        }
        LocalBackend b = start(port);
        if (seed != null) b.loadSeed(Path.of(seed));
        System.out.println(b.baseUrl());
        Thread.currentThread().join();
    }

    static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }
}
