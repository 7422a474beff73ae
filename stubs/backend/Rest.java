// Local stand-in for the app's backend servers (Supabase PostgREST + GoTrue, image upload host,
// weather API), used by tests and the start command. Not a real server. This file: the PostgREST subset.
package backend;

import backend.LocalBackend.Req;
import backend.LocalBackend.Res;
import com.google.gson.*;

import java.math.BigDecimal;
import java.util.*;
import java.util.function.*;
import java.util.regex.*;

import static backend.LocalBackend.obj;

/** /rest/v1/{table} and /rest/v1/rpc/{fn}: select, filters, order, paging, embedding, insert/upsert/update/delete. */
final class Rest {
    record Relation(String from, String column, String to, String toColumn) {}

    /** An error answered in PostgREST's shape. */
    @SuppressWarnings("serial")
    static final class PgError extends RuntimeException {
        final int status;
        final String code, details, hint;

        PgError(int status, String code, String message, String details, String hint) {
            super(message);
            this.status = status; this.code = code; this.details = details; this.hint = hint;
        }

        Res res() { return Res.json(status, obj("code", code, "details", details, "hint", hint, "message", getMessage())); }
    }

    /** A parsed select level: columns, embeds, filters, order and paging. */
    static final class Query {
        final String table;
        final List<Item> items = new ArrayList<>();
        final Map<String, Item> embeds = new LinkedHashMap<>();
        final List<Predicate<JsonObject>> filters = new ArrayList<>();
        String order;
        Integer limit;
        int offset;

        Query(String table) { this.table = table; }
    }

    /** A select entry: "*", a column (alias:name), or an embed (alias:table!hint(sub)). */
    record Item(String alias, String name, Query sub, String hint, boolean inner) {}

    private record Result(List<JsonObject> rows, int total) {}

    private static final Set<String> OPS = Set.of("eq", "neq", "gt", "gte", "lt", "lte", "like", "ilike", "in", "is", "cs", "cd", "ov");
    private static final Set<String> RESERVED = Set.of("select", "columns", "on_conflict");
    /** Unique keys of the tables not keyed by id alone (the app keeps a user's bookmark rows under the user's id). */
    private static final Map<String, String> KEYS = Map.of("user_calendar_bookmarks", "id,fair_id");
    private final LocalBackend b;

    Rest(LocalBackend b) { this.b = b; }

    Res handle(Req r, String path) {
        try {
            if (path.startsWith("rpc/")) return rpc(r, path.substring(4));
            if (path.isEmpty() || path.contains("/")) throw new PgError(404, "PGRST125", "Invalid path specified in request URL", null, null);
            return switch (r.method) {
                case "GET", "HEAD" -> {
                    Query q = query(r, path);
                    Result res = run(q, b.table(path), true);
                    yield respond(r, 200, q, res.rows, res.total);
                }
                case "POST" -> insert(r, path);
                case "PATCH", "PUT", "DELETE" -> modify(r, path);
                default -> throw new PgError(405, "PGRST117", "Unsupported HTTP method: " + r.method, null, null);
            };
        } catch (PgError e) {
            return e.res();
        }
    }

    // ---- query parsing ----

    private Query query(Req r, String table) {
        String select = r.param("select");
        Query q = parseSelect(table, select == null ? "*" : select);
        for (String[] p : r.params) {
            if (RESERVED.contains(p[0])) continue;
            Query target = q;
            String key = p[0];
            for (int dot; (dot = key.indexOf('.')) > 0 && target.embeds.containsKey(key.substring(0, dot)); key = key.substring(dot + 1))
                target = target.embeds.get(key.substring(0, dot)).sub;
            try {
                switch (key) {
                    case "order" -> target.order = p[1];
                    case "limit" -> target.limit = Integer.parseInt(p[1]);
                    case "offset" -> target.offset = Integer.parseInt(p[1]);
                    case "or", "and", "not.or", "not.and" -> target.filters.add(logic(key, p[1]));
                    default -> target.filters.add(cond(key, p[1], false));
                }
            } catch (NumberFormatException e) {
                throw new PgError(400, "PGRST100", "\"failed to parse " + key + " (" + p[1] + ")\"", null, null);
            }
        }
        return q;
    }

    private Query parseSelect(String table, String select) {
        Query q = new Query(table);
        for (String part : splitTop(select.replaceAll("\\s+", ""))) {
            if (part.isEmpty()) continue;
            int paren = part.indexOf('(');
            if (paren > 0 && part.endsWith(")")) {
                String head = part.substring(0, paren), alias = null;
                if (head.contains(":")) { alias = head.substring(0, head.indexOf(':')); head = head.substring(head.indexOf(':') + 1); }
                String[] bits = head.split("!");
                String hint = null;
                boolean inner = false;
                for (int i = 1; i < bits.length; i++) {
                    if (bits[i].equals("inner")) inner = true;
                    else if (!bits[i].equals("left")) hint = bits[i];
                }
                Item it = new Item(alias == null ? bits[0] : alias, bits[0], parseSelect(bits[0], part.substring(paren + 1, part.length() - 1)), hint, inner);
                q.items.add(it);
                q.embeds.put(it.alias, it);
            } else {
                // Type casts such as ::text are stripped and ignored, so the column comes back
                // with its stored JSON value, whereas PostgREST casts it to the named type.
                String name = part.replaceAll("::\\w+", ""), alias = null;
                if (name.contains(":")) { alias = name.substring(0, name.indexOf(':')); name = name.substring(name.indexOf(':') + 1); }
                q.items.add(new Item(alias == null ? name : alias, name, null, null, false));
            }
        }
        return q;
    }

    /** Splits on commas outside parentheses and double quotes. */
    private static List<String> splitTop(String s) {
        List<String> out = new ArrayList<>();
        int depth = 0, start = 0;
        boolean quoted = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"') quoted = !quoted;
            else if (!quoted && c == '(') depth++;
            else if (!quoted && c == ')') depth--;
            else if (!quoted && depth == 0 && c == ',') { out.add(s.substring(start, i)); start = i + 1; }
        }
        out.add(s.substring(start));
        return out;
    }

    private static String unquote(String s) {
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1).replace("\\\"", "\"") : s;
    }

    private Predicate<JsonObject> logic(String key, String value) {
        boolean negate = key.startsWith("not.");
        if (!value.startsWith("(") || !value.endsWith(")"))
            throw new PgError(400, "PGRST100", "\"failed to parse logic tree (" + value + ")\" (line 1, column 1)", null, null);
        List<Predicate<JsonObject>> ps = new ArrayList<>();
        for (String part : splitTop(value.substring(1, value.length() - 1))) {
            Matcher m = Pattern.compile("(not\\.)?(and|or)(\\(.*\\))").matcher(part);
            int dot = part.indexOf('.');
            if (m.matches()) ps.add(logic((m.group(1) == null ? "" : "not.") + m.group(2), m.group(3)));
            else if (dot > 0) ps.add(cond(part.substring(0, dot), part.substring(dot + 1), true));
            else throw new PgError(400, "PGRST100", "\"failed to parse logic tree (" + value + ")\" (line 1, column 1)", null, null);
        }
        Predicate<JsonObject> p = key.endsWith("or") ? row -> ps.stream().anyMatch(x -> x.test(row)) : row -> ps.stream().allMatch(x -> x.test(row));
        return negate ? p.negate() : p;
    }

    private Predicate<JsonObject> cond(String col, String expr, boolean inList) {
        boolean negate = expr.startsWith("not.");
        String e = negate ? expr.substring(4) : expr;
        int dot = e.indexOf('.');
        String op = dot < 0 ? e : e.substring(0, dot);
        if (dot < 0 || !OPS.contains(op))
            throw new PgError(400, "PGRST100", "\"failed to parse filter (" + expr + ")\" (line 1, column 1)",
                    "unexpected \"" + (expr.isEmpty() ? "" : expr.substring(0, 1)) + "\" expecting \"not\" or operator (eq, gt, ...)", null);
        String v = inList && !op.equals("in") ? unquote(e.substring(dot + 1)) : e.substring(dot + 1);
        Predicate<JsonElement> t = test(op, v);
        return row -> {
            JsonElement x = row.get(col);
            // A filter on a column the row lacks reads as NULL here, so the row simply fails to
            // match; PostgREST instead answers with an error for a column that does not exist.
            if (!op.equals("is") && isNull(x)) return false; // SQL: comparisons with NULL are never true
            return t.test(x) != negate;
        };
    }

    private static Predicate<JsonElement> test(String op, String v) {
        switch (op) {
            case "eq": return x -> cmp(x, v) == 0;
            case "neq": return x -> cmp(x, v) != 0;
            case "gt": return x -> cmp(x, v) > 0;
            case "gte": return x -> cmp(x, v) >= 0;
            case "lt": return x -> cmp(x, v) < 0;
            case "lte": return x -> cmp(x, v) <= 0;
            case "like", "ilike": {
                StringBuilder re = new StringBuilder();
                for (char c : v.toCharArray())
                    re.append(c == '*' || c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
                Pattern p = Pattern.compile(re.toString(), op.equals("ilike") ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL : Pattern.DOTALL);
                return x -> p.matcher(text(x)).matches();
            }
            case "in": {
                if (!v.startsWith("(") || !v.endsWith(")")) throw new PgError(400, "PGRST100", "\"failed to parse filter (in." + v + ")\"", null, null);
                List<String> vals = splitTop(v.substring(1, v.length() - 1)).stream().map(Rest::unquote).toList();
                return x -> vals.stream().anyMatch(s -> cmp(x, s) == 0);
            }
            case "is":
                return switch (v.toLowerCase()) {
                    case "null", "unknown" -> Rest::isNull;
                    case "not_null" -> x -> !isNull(x);
                    case "true", "false" -> x -> !isNull(x) && text(x).equalsIgnoreCase(v);
                    default -> throw new PgError(400, "PGRST100", "\"failed to parse filter (is." + v + ")\"", null, null);
                };
            // These operators only act on JSON array values here and compare elements by their
            // text, so any non-array value fails; PostgREST also applies cs, cd and ov to range
            // and jsonb columns.
            default: { // cs, cd, ov on arrays: value {a,b} or a JSON array
                List<String> vals = v.startsWith("{") && v.endsWith("}") ? splitTop(v.substring(1, v.length() - 1)).stream().map(Rest::unquote).filter(s -> !s.isEmpty()).toList()
                        : v.startsWith("[") ? LocalBackend.GSON.fromJson(v, JsonArray.class).asList().stream().map(Rest::text).toList() : List.of(v);
                return x -> {
                    if (!x.isJsonArray()) return false;
                    List<String> have = x.getAsJsonArray().asList().stream().map(Rest::text).toList();
                    return op.equals("cs") ? have.containsAll(vals) : op.equals("cd") ? vals.containsAll(have) : have.stream().anyMatch(vals::contains);
                };
            }
        }
    }

    // ---- values ----

    private static final Pattern NUM = Pattern.compile("-?\\d+(\\.\\d+)?([eE][+-]?\\d+)?");

    static boolean isNull(JsonElement x) { return x == null || x.isJsonNull(); }

    static String text(JsonElement x) { return x.isJsonPrimitive() ? x.getAsString() : x.toString(); }

    /** Numeric when both sides are numbers, else string comparison. */
    static int cmp(JsonElement x, String v) {
        // Numeric versus string comparison is chosen from the shape of both values, not the column
        // type, so a text column holding "10" and "9" orders numerically here but as text in
        // Postgres; strings compare by Java char order, not the database collation.
        String t = text(x);
        if (NUM.matcher(t).matches() && NUM.matcher(v).matches()) return new BigDecimal(t).compareTo(new BigDecimal(v));
        return t.compareTo(v);
    }

    static boolean same(JsonElement a, JsonElement b) { return !isNull(a) && !isNull(b) && cmp(a, text(b)) == 0; }

    // ---- running a select ----

    /** Filters, drops rows whose !inner embeds are empty, orders, pages, projects. */
    private Result run(Query q, List<JsonObject> source, boolean page) {
        List<JsonObject[]> hits = new ArrayList<>(); // {full row, projected row}
        for (JsonObject row : source) {
            if (!q.filters.stream().allMatch(f -> f.test(row))) continue;
            JsonObject out = project(q, row);
            if (out != null) hits.add(new JsonObject[]{row, out});
        }
        if (q.order != null) hits.sort(comparator(q.order));
        int total = hits.size(), from = page ? Math.min(q.offset, total) : 0;
        int to = page && q.limit != null ? Math.min(total, from + q.limit) : total;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject[] h : hits.subList(from, to)) rows.add(h[1]);
        return new Result(rows, total);
    }

    private static Comparator<JsonObject[]> comparator(String order) {
        Comparator<JsonObject[]> all = (x, y) -> 0;
        for (String term : order.split(",")) {
            String[] bits = term.split("\\.");
            String col = bits[0];
            boolean desc = List.of(bits).contains("desc");
            boolean nullsFirst = List.of(bits).contains("nullsfirst") || desc && !List.of(bits).contains("nullslast");
            all = all.thenComparing((x, y) -> {
                JsonElement a = x[0].get(col), c = y[0].get(col);
                if (isNull(a) || isNull(c)) return isNull(a) == isNull(c) ? 0 : (isNull(a) == nullsFirst ? -1 : 1);
                int r = cmp(a, text(c));
                return desc ? -r : r;
            });
        }
        return all;
    }

    /** Projects a row through the select items; null when an !inner embed is empty. */
    private JsonObject project(Query q, JsonObject row) {
        JsonObject o = new JsonObject();
        for (Item it : q.items) {
            if (it.sub != null) {
                JsonElement e = embed(q.table, row, it);
                if (it.inner && (e.isJsonNull() || e.isJsonArray() && e.getAsJsonArray().isEmpty())) return null;
                o.add(it.alias, e);
            } else if (it.name.equals("*")) {
                row.entrySet().forEach(e -> o.add(e.getKey(), e.getValue().deepCopy()));
            } else {
                JsonElement v = row.get(it.name);
                o.add(it.alias, v == null ? JsonNull.INSTANCE : v.deepCopy());
            }
        }
        return o;
    }

    private JsonElement embed(String table, JsonObject row, Item it) {
        String target = it.sub.table;
        // Relationships come only from the relations declared in the seed, while PostgREST finds
        // them from the schema's foreign keys.
        List<Relation> rels = b.relations.stream().filter(r -> (r.from.equals(table) && r.to.equals(target) || r.from.equals(target) && r.to.equals(table))
                && (it.hint == null || it.hint.equals(r.column))).toList();
        if (rels.isEmpty())
            throw new PgError(400, "PGRST200", "Could not find a relationship between '" + table + "' and '" + target + "' in the schema cache", null,
                    "Declare it in the seed: \"relations\":[{\"from\":..,\"column\":..,\"to\":..,\"toColumn\":..}]");
        if (rels.size() > 1)
            throw new PgError(300, "PGRST201", "Could not embed because more than one relationship was found for '" + table + "' and '" + target + "'", null,
                    "Try changing '" + target + "' to one of " + rels.stream().map(r -> "'" + target + "!" + r.column + "'").toList());
        Relation rel = rels.get(0);
        boolean manyToOne = rel.from.equals(table);
        String mine = manyToOne ? rel.column : rel.toColumn, theirs = manyToOne ? rel.toColumn : rel.column;
        List<JsonObject> candidates = b.table(target).stream().filter(t -> same(row.get(mine), t.get(theirs))).toList();
        List<JsonObject> rows = run(it.sub, candidates, true).rows;
        if (manyToOne) return rows.isEmpty() ? JsonNull.INSTANCE : rows.get(0);
        return LocalBackend.arr(rows);
    }

    // ---- responses ----

    private static boolean wantsObject(Req r) {
        String a = r.header("Accept");
        return a != null && a.contains("application/vnd.pgrst.object+json");
    }

    private static Map<String, String> prefer(Req r) {
        Map<String, String> m = new LinkedHashMap<>();
        String p = r.header("Prefer");
        if (p != null) for (String kv : p.split(",")) {
            String[] bits = kv.trim().split("=", 2);
            m.put(bits[0], bits.length > 1 ? bits[1] : "");
        }
        return m;
    }

    /** Answers rows as an array (or one object for the single-object Accept), with Content-Range. */
    private Res respond(Req r, int status, Query q, List<JsonObject> rows, int total) {
        boolean read = r.method.equals("GET") || r.method.equals("HEAD");
        boolean count = prefer(r).containsKey("count");
        boolean representation = read || r.path.contains("/rpc/") || "representation".equals(prefer(r).get("return"));
        if (wantsObject(r) && rows.size() != 1)
            throw new PgError(406, "PGRST116", "JSON object requested, multiple (or no) rows returned", "The result contains " + rows.size() + " rows", null);
        Res res;
        if (read && count && rows.size() < total) status = 206; // PostgREST: a counted, partial range
        if (representation) res = Res.json(status, wantsObject(r) ? rows.get(0) : LocalBackend.arr(rows));
        else res = new Res(r.method.equals("POST") ? 201 : 204);
        if (read) {
            String range = rows.isEmpty() ? "*" : q.offset + "-" + (q.offset + rows.size() - 1);
            res.headers.put("Content-Range", range + "/" + (count ? String.valueOf(total) : "*"));
        } else {
            res.headers.put("Content-Range", "*/" + (count ? String.valueOf(rows.size()) : "*"));
        }
        if (wantsObject(r) && representation) res.type = "application/vnd.pgrst.object+json; charset=utf-8";
        return res;
    }

    // ---- writes ----

    private List<JsonObject> bodyRows(Req r) {
        JsonElement body = r.json();
        List<JsonObject> rows = new ArrayList<>();
        if (body != null && body.isJsonObject()) rows.add(body.getAsJsonObject());
        else if (body != null && body.isJsonArray() && body.getAsJsonArray().asList().stream().allMatch(JsonElement::isJsonObject))
            body.getAsJsonArray().forEach(e -> rows.add(e.getAsJsonObject()));
        else throw new PgError(400, "PGRST102", "Empty or invalid json", null, null);
        return rows;
    }

    /** Runs a write; on a PostgREST error the table is restored (like a rolled-back transaction). */
    private Res atomically(String table, Supplier<Res> work) {
        List<JsonObject> snapshot = new ArrayList<>();
        b.table(table).forEach(x -> snapshot.add(x.deepCopy()));
        try {
            return work.get();
        } catch (PgError e) {
            b.tables.put(table, snapshot);
            throw e;
        }
    }

    private Res insert(Req r, String table) {
        Map<String, String> pf = prefer(r);
        List<JsonObject> in = bodyRows(r);
        String cols = r.param("columns"), onConflict = r.param("on_conflict");
        if (cols != null) {
            List<String> keep = List.of(cols.replace("\"", "").split(","));
            for (JsonObject row : in) {
                row.keySet().removeIf(k -> !keep.contains(k));
                if (!"default".equals(pf.get("missing"))) for (String k : keep) if (!row.has(k)) row.add(k, JsonNull.INSTANCE);
            }
        }
        String resolution = pf.get("resolution");
        // Conflicts are detected only on this one key (on_conflict, the KEYS entry or id);
        // Postgres would also enforce every other unique constraint, which this stub never checks.
        List<String> keys = List.of((onConflict == null ? KEYS.getOrDefault(table, "id") : onConflict.replace("\"", "")).split(","));
        return atomically(table, () -> {
            List<JsonObject> touched = new ArrayList<>();
            for (JsonObject row : in) {
                JsonObject existing = b.table(table).stream()
                        .filter(t -> keys.stream().allMatch(k -> same(row.get(k), t.get(k)))).findFirst().orElse(null);
                if (existing != null && resolution == null)
                    throw new PgError(409, "23505", "duplicate key value violates unique constraint \"" + table + "_pkey\"",
                            "Key (" + String.join(", ", keys) + ")=(" + keys.stream().map(k -> text(row.get(k))).reduce((x, y) -> x + ", " + y).orElse("") + ") already exists.", null);
                if (existing == null) touched.add(b.addRow(table, row));
                else if (resolution.equals("merge-duplicates")) {
                    row.entrySet().forEach(e -> existing.add(e.getKey(), e.getValue().deepCopy()));
                    touched.add(existing);
                }
            }
            return writeResult(r, table, touched, 201);
        });
    }

    /** PATCH (merge into matching rows), PUT (replace the matching row or insert it), DELETE. */
    private Res modify(Req r, String table) {
        Query q = query(r, table);
        JsonObject body = r.method.equals("DELETE") ? null : bodyRows(r).get(0);
        return atomically(table, () -> {
            List<JsonObject> hit = b.table(table).stream().filter(row -> q.filters.stream().allMatch(f -> f.test(row))).toList();
            List<JsonObject> touched = new ArrayList<>(hit);
            switch (r.method) {
                case "DELETE" -> b.table(table).removeAll(hit);
                case "PATCH" -> hit.forEach(row -> body.entrySet().forEach(e -> row.add(e.getKey(), e.getValue().deepCopy())));
                default -> { // PUT: upsert of one row identified by eq filters
                    // Any filters are accepted, and no match inserts the row; PostgREST's PUT
                    // requires eq filters on every primary-key column that agree with the body,
                    // and rejects the request otherwise.
                    for (String[] p : r.params)
                        if (p[1].startsWith("eq.") && !RESERVED.contains(p[0]) && !p[0].contains(".") && !body.has(p[0]))
                            body.add(p[0], NUM.matcher(p[1].substring(3)).matches() ? new JsonPrimitive(new BigDecimal(p[1].substring(3))) : new JsonPrimitive(p[1].substring(3)));
                    if (hit.isEmpty()) touched.add(b.addRow(table, body));
                    else for (JsonObject row : hit) {
                        JsonElement id = row.get("id");
                        row.keySet().clear();
                        body.entrySet().forEach(e -> row.add(e.getKey(), e.getValue().deepCopy()));
                        if (id != null && !row.has("id")) row.add("id", id);
                    }
                }
            }
            return writeResult(r, table, touched, 200);
        });
    }

    private Res writeResult(Req r, String table, List<JsonObject> touched, int status) {
        Query q = query(r, table);
        q.filters.clear();
        q.order = null;
        q.limit = null;
        q.offset = 0;
        return respond(r, status, q, run(q, touched, false).rows, touched.size());
    }

    // ---- rpc ----

    private Res rpc(Req r, String fn) {
        Function<JsonObject, JsonElement> f = b.rpcs.get(fn);
        if (f == null)
            throw new PgError(404, "PGRST202", "Could not find the function public." + fn + " without parameters in the schema cache",
                    "Searched for the function public." + fn + " without parameters or with a single unnamed json/jsonb parameter, but no matches were found in the schema cache.", null);
        JsonObject args = new JsonObject();
        JsonElement body = r.json();
        if (r.method.equals("POST") && body != null && body.isJsonObject()) args = body.getAsJsonObject();
        else if (!r.method.equals("POST")) for (String[] p : r.params) if (!RESERVED.contains(p[0]) && !p[0].equals("order") && !p[0].equals("limit") && !p[0].equals("offset")) args.addProperty(p[0], p[1]);
        JsonElement out;
        try {
            // Writes made by the function are not restored when it fails, unlike PostgREST, which
            // runs the call in a transaction that rolls back on error.
            out = f.apply(args);
        } catch (PgError e) {
            throw e;
        } catch (RuntimeException e) {
            throw new PgError(400, "P0001", String.valueOf(e.getMessage()), null, null);
        }
        if (out == null || out.isJsonNull()) return new Res(204);
        if (wantsObject(r) && out.isJsonArray()) {
            if (out.getAsJsonArray().size() != 1)
                throw new PgError(406, "PGRST116", "JSON object requested, multiple (or no) rows returned", "The result contains " + out.getAsJsonArray().size() + " rows", null);
            out = out.getAsJsonArray().get(0);
        }
        return Res.json(200, out);
    }
}
