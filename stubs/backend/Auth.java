// Local stand-in for the app's backend servers (Supabase PostgREST + GoTrue, image upload host,
// weather API), used by tests and the start command. Not a real server. This file: the GoTrue subset.
package backend;

import backend.LocalBackend.Req;
import backend.LocalBackend.Res;
import com.google.gson.*;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.*;

import static backend.LocalBackend.obj;

/** /auth/v1: signup, token (password, refresh_token, id_token), user, logout, recover, settings. Tokens are opaque, in memory. */
final class Auth {
    private static final int TTL = 3600;
    private static final SecureRandom RANDOM = new SecureRandom();

    private static final class Session {
        final String id = UUID.randomUUID().toString(), userId;
        long expiresAt;
        boolean revoked;

        Session(String userId) { this.userId = userId; }
    }

    private final LocalBackend b;
    private final Map<String, JsonObject> users = new LinkedHashMap<>(); // id -> GoTrue user object
    private final Map<String, String> passwords = new HashMap<>();       // user id -> password
    private final Map<String, String> identities = new HashMap<>();      // provider:subject -> user id
    private final Map<String, Session> byAccess = new HashMap<>(), byRefresh = new HashMap<>();
    final List<String> recoveries = new ArrayList<>();

    Auth(LocalBackend b) { this.b = b; }

    /** GoTrue error shape (gotrue-kt reads error_code + error_description/msg); also carries the older "error" field. */
    private static Res err(int status, String code, String msg) {
        String legacy = code.equals("invalid_credentials") || code.equals("refresh_token_not_found") ? "invalid_grant" : code;
        return Res.json(status, obj("code", status, "error_code", code, "msg", msg, "error", legacy, "error_description", msg));
    }

    Res handle(Req r, String path) {
        JsonElement parsed = r.json();
        if (parsed == null) return err(400, "bad_json", "Could not parse request body as JSON");
        JsonObject body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        return switch (r.method + " " + path) {
            case "POST signup" -> signup(body);
            case "POST token" -> token(r.param("grant_type"), body);
            case "GET user" -> {
                Object s = session(r);
                yield s instanceof Res e ? e : Res.json(200, users.get(((Session) s).userId));
            }
            case "PUT user" -> updateUser(r, body);
            case "POST logout" -> logout(r);
            // GoTrue mails a recovery link; this stub sends nothing and only appends the address
            // to recoveries, whether or not any user has that address.
            case "POST recover" -> {
                if (str(body, "email") == null) yield err(422, "validation_failed", "Password recovery requires an email");
                recoveries.add(str(body, "email"));
                yield Res.json(200, new JsonObject());
            }
            // A fixed answer: unlike GoTrue, whose settings follow its configuration, these values
            // never change.
            case "GET settings" -> Res.json(200, obj("external", obj("email", true, "google", true, "anonymous_users", true),
                    "disable_signup", false, "mailer_autoconfirm", true, "phone_autoconfirm", false, "sms_provider", "", "saml_enabled", false));
            case "GET health" -> Res.json(200, obj("name", "GoTrue", "description", "local stand-in"));
            default -> err(404, "not_found", "Unsupported auth endpoint: " + r.method + " /auth/v1/" + path);
        };
    }

    // ---- users ----

    List<JsonObject> users() {
        List<JsonObject> out = new ArrayList<>();
        users.values().forEach(u -> out.add(u.deepCopy()));
        return out;
    }

    JsonObject createUser(String email, String password) {
        JsonObject u = newUser(email.trim().toLowerCase(), new JsonObject(), "email", null);
        passwords.put(u.get("id").getAsString(), password);
        return u.deepCopy();
    }

    private JsonObject newUser(String email, JsonObject data, String provider, String subject) {
        String id = UUID.randomUUID().toString(), now = Instant.now().toString();
        boolean anonymous = provider.equals("anonymous");
        JsonArray providers = new JsonArray();
        if (!anonymous) providers.add(provider);
        JsonObject idData = obj("sub", subject == null ? id : subject, "email", email, "email_verified", email != null);
        data.entrySet().forEach(e -> idData.add(e.getKey(), e.getValue()));
        JsonArray ids = new JsonArray();
        if (!anonymous) ids.add(obj("identity_id", UUID.randomUUID().toString(), "id", subject == null ? id : subject, "user_id", id,
                "identity_data", idData, "provider", provider, "email", email, "last_sign_in_at", now, "created_at", now, "updated_at", now));
        JsonObject u = obj("id", id, "aud", "authenticated", "role", "authenticated", "email", email == null ? "" : email,
                "email_confirmed_at", email == null ? null : now, "phone", "", "confirmed_at", email == null ? null : now,
                "last_sign_in_at", null, "app_metadata", obj("provider", anonymous ? null : provider, "providers", providers),
                "user_metadata", data.deepCopy(), "identities", ids, "created_at", now, "updated_at", now, "is_anonymous", anonymous);
        users.put(id, u);
        if (subject != null) identities.put(provider + ":" + subject, id);
        return u;
    }

    private JsonObject byEmail(String email) {
        return users.values().stream().filter(u -> u.get("email").getAsString().equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() || e.getAsString().isBlank() ? null : e.getAsString();
    }

    // ---- sessions ----

    private static String random() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    private static String b64(String s) { return Base64.getUrlEncoder().withoutPadding().encodeToString(s.getBytes(StandardCharsets.UTF_8)); }

    /** A new session answer; the access token is JWT-shaped (readable claims, unsigned) but only valid while this server knows it. */
    private JsonObject newSession(JsonObject user, Session s, String method) {
        long now = Instant.now().getEpochSecond();
        s.expiresAt = now + TTL;
        user.addProperty("last_sign_in_at", Instant.now().toString());
        JsonArray amr = new JsonArray();
        amr.add(obj("method", method, "timestamp", now));
        JsonObject claims = obj("aud", "authenticated", "exp", s.expiresAt, "iat", now, "iss", b.baseUrl() + "/auth/v1",
                "sub", user.get("id").getAsString(), "email", user.get("email").getAsString(), "phone", "",
                "app_metadata", user.get("app_metadata"), "user_metadata", user.get("user_metadata"), "role", "authenticated",
                "aal", "aal1", "amr", amr, "session_id", s.id, "is_anonymous", user.get("is_anonymous").getAsBoolean());
        String access = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}") + "." + b64(claims.toString()) + "." + random();
        String refresh = random().substring(0, 22);
        byAccess.put(access, s);
        byRefresh.put(refresh, s);
        return obj("access_token", access, "token_type", "bearer", "expires_in", TTL, "expires_at", s.expiresAt,
                "refresh_token", refresh, "user", user.deepCopy());
    }

    /** The caller's live session, or an error answer. */
    private Object session(Req r) {
        String token = r.bearer();
        Session s = token == null ? null : byAccess.get(token);
        if (token == null) return err(401, "no_authorization", "This endpoint requires a Bearer token");
        if (s == null) return err(403, "bad_jwt", "invalid JWT: unable to parse or verify signature, token is malformed");
        if (s.revoked || !users.containsKey(s.userId)) return err(403, "session_not_found", "Session from session_id claim in JWT does not exist");
        if (s.expiresAt < Instant.now().getEpochSecond()) return err(403, "bad_jwt", "invalid JWT: unable to parse or verify signature, token has invalid claims: token is expired");
        return s;
    }

    // ---- endpoints ----

    private Res signup(JsonObject body) {
        String email = str(body, "email"), password = str(body, "password");
        JsonObject data = body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : new JsonObject();
        // Any phone number is refused here, even before the email checks, whereas GoTrue accepts
        // phone signups when an SMS provider is configured.
        if (str(body, "phone") != null) return err(400, "phone_provider_disabled", "Phone signups are disabled");
        if (email == null && password == null) { // signInAnonymously
            JsonObject u = newUser(null, data, "anonymous", null);
            return Res.json(200, newSession(u, new Session(u.get("id").getAsString()), "anonymous"));
        }
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return err(400, "validation_failed", "Unable to validate email address: invalid format");
        if (password == null) return err(422, "validation_failed", "Signup requires a valid password");
        if (password.length() < 6)
            return Res.json(422, obj("code", 422, "error_code", "weak_password", "msg", "Password should be at least 6 characters.",
                    "weak_password", obj("reasons", JsonParser.parseString("[\"length\"]"))));
        if (byEmail(email) != null) return err(422, "user_already_exists", "User already registered");
        JsonObject u = newUser(email.trim().toLowerCase(), data, "email", null);
        passwords.put(u.get("id").getAsString(), password);
        return Res.json(200, newSession(u, new Session(u.get("id").getAsString()), "password"));
    }

    private Res token(String grant, JsonObject body) {
        if ("password".equals(grant)) {
            String email = str(body, "email"), password = str(body, "password");
            JsonObject u = email == null ? null : byEmail(email);
            if (u == null || password == null || !password.equals(passwords.get(u.get("id").getAsString())))
                return err(400, "invalid_credentials", "Invalid login credentials");
            return Res.json(200, newSession(u, new Session(u.get("id").getAsString()), "password"));
        }
        if ("refresh_token".equals(grant)) {
            String token = str(body, "refresh_token");
            Session s = token == null ? null : byRefresh.remove(token);
            if (s == null || s.revoked || !users.containsKey(s.userId))
                return err(400, "refresh_token_not_found", "Invalid Refresh Token: Refresh Token Not Found");
            return Res.json(200, newSession(users.get(s.userId), s, "token_refresh"));
        }
        if ("id_token".equals(grant)) return idToken(body);
        return err(400, "unsupported_grant_type", "unsupported_grant_type");
    }

    /** Sign-in with a provider's ID token. Never verified: a JWT's sub/email claims are read if present, else the token itself is the key. */
    private Res idToken(JsonObject body) {
        String token = str(body, "id_token"), provider = str(body, "provider");
        if (token == null) return err(400, "validation_failed", "id_token required");
        if (provider == null) provider = "google";
        JsonObject claims = new JsonObject();
        String[] parts = token.split("\\.");
        if (parts.length == 3) try {
            claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException ignored) {
            claims = new JsonObject();
        }
        String subject = str(claims, "sub") != null ? str(claims, "sub") : token, email = str(claims, "email");
        String id = identities.get(provider + ":" + subject);
        JsonObject u = id != null ? users.get(id) : email != null ? byEmail(email) : null;
        if (u == null) {
            JsonObject meta = new JsonObject();
            for (String[] m : new String[][]{{"name", "full_name"}, {"name", "name"}, {"picture", "avatar_url"}, {"picture", "picture"}, {"email", "email"}})
                if (str(claims, m[0]) != null) meta.addProperty(m[1], str(claims, m[0]));
            meta.addProperty("provider_id", subject);
            u = newUser(email == null ? null : email.toLowerCase(), meta, provider, subject);
        } else {
            identities.put(provider + ":" + subject, u.get("id").getAsString());
        }
        return Res.json(200, newSession(u, new Session(u.get("id").getAsString()), "oauth"));
    }

    private Res updateUser(Req r, JsonObject body) {
        Object s = session(r);
        if (s instanceof Res e) return e;
        JsonObject u = users.get(((Session) s).userId);
        String email = str(body, "email"), password = str(body, "password");
        if (email != null) {
            JsonObject other = byEmail(email);
            if (other != null && other != u) return err(422, "email_exists", "A user with this email address has already been registered");
            u.addProperty("email", email.trim().toLowerCase());
        }
        if (password != null) {
            if (password.length() < 6) return err(422, "weak_password", "Password should be at least 6 characters.");
            passwords.put(u.get("id").getAsString(), password);
        }
        if (body.has("data") && body.get("data").isJsonObject())
            body.getAsJsonObject("data").entrySet().forEach(e -> u.getAsJsonObject("user_metadata").add(e.getKey(), e.getValue()));
        u.addProperty("updated_at", Instant.now().toString());
        return Res.json(200, u);
    }

    private Res logout(Req r) {
        Object s = session(r);
        if (s instanceof Res e) return e;
        Session me = (Session) s;
        String scope = r.param("scope") == null ? "global" : r.param("scope");
        for (Session x : byAccess.values())
            if (x == me ? !scope.equals("others") : x.userId.equals(me.userId) && !scope.equals("local")) x.revoked = true;
        return new Res(204);
    }
}
