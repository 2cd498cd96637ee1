/*
 * Stands in for the app's backend, which can't be had: the REST API under api/... and user/reject,
 * room ids (api/room/id, plain text), matchmaking, uploaded files (served under files/...) and the
 * WebSocket signalling hub (path signal), the caller-ID SDK's server (POST sdk, POST stats), the location-data SDK's
 * (coverage, gdpr/..., bea/...) and the location SDK's ({stage}/sdk-settings, {stage}/adid-optant..., POST sdk-logs),
 * all on one port of 127.0.0.1, with its state in memory.
 * Built on okhttp's MockWebServer (3.14.9, the app's okhttp) with a Dispatcher doing the work.
 * On the test classpath only. Start: StubServer.start(port) in-process, or main() (see README).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import okio.GzipSource;
import okio.Okio;

public final class StubServer extends Dispatcher {
    /** Distinct reporters after which an account counts as blocked (messageCode 303). */
    static final int REPORTS_TO_BLOCK = 3;
    /** Super love redeemed per step (GiftActivity's progress bar fills at 25). */
    static final int SUPER_LOVE_STEP = 25;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final String[] PU_KEYS = {"_id", "name", "userName", "country", "love", "gender", "profileImage", "lastSeen", "location"};
    private static final String[] EDITABLE = {"name", "userName", "country", "dob", "gender", "profileImage", "instagramId", "preferences", "location"};

    private static final Logger QUIET = Logger.getLogger(MockWebServer.class.getName());
    private final MockWebServer server = new MockWebServer();
    private final Hub hub = new Hub();
    private final long started = System.currentTimeMillis() / 1000;
    private long seq;
    private String base;

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Set<String>> blocks = new HashMap<>();
    private final Map<String, Set<String>> reporters = new HashMap<>();
    private final Map<String, JsonArray> config = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final JsonArray gemsConfigs = new JsonArray();
    private final JsonArray giftsConfigs = new JsonArray();
    /** Headlines by country code (NewsFragment: GET news?country=, newsapi.org's shape). */
    private final Map<String, JsonArray> news = new HashMap<>();
    /** Caller-ID SDK: installs by clid, spam reports and manual contacts (items) by number digits, every request received. */
    private final Map<String, JsonObject> installs = new HashMap<>(), contacts = new HashMap<>();
    private final Map<String, JsonArray> spam = new HashMap<>();
    private final List<JsonObject> sdkLog = new ArrayList<>();
    private final List<JsonObject> requests = new ArrayList<>(), history = new ArrayList<>(), ledger = new ArrayList<>(),
            loves = new ArrayList<>(), gifts = new ArrayList<>(), messages = new ArrayList<>(), reports = new ArrayList<>(),
            feedback = new ArrayList<>(), queue = new ArrayList<>(), calls = new ArrayList<>();

    public static StubServer start(int port) throws IOException {
        QUIET.setLevel(Level.WARNING);
        StubServer s = new StubServer();
        s.server.setDispatcher(s);
        s.server.start(InetAddress.getByName("127.0.0.1"), port);
        s.seed("http://127.0.0.1:" + s.server.getPort() + "/");
        return s;
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "8080"));
        StubServer s = start(port);
        System.out.println("listening on " + s.baseUrl());
        Thread.currentThread().join();
    }

    /** REST base, ending in "/". */
    public String baseUrl() { return base; }

    /** The signalling socket: ws://127.0.0.1:PORT/signal. */
    public String socketUrl() { return "ws" + base.substring(4) + "signal"; }

    public void stop() throws IOException { server.shutdown(); }

    /** The caller-ID SDK's requests so far (POST sdk bodies), oldest first. */
    public synchronized List<JsonObject> sdkRequests() { return new ArrayList<>(sdkLog); }

    // ------------------------------------------------------------------ seed data

    private synchronized void seed(String base) throws IOException {
        this.base = base;
        // stand-in pictures and love animation: one solid shape each, in colours that tell them apart
        picture("avatar.png", 96, 96, 0x90A4AE, true);
        picture("coins.png", 64, 64, 0xFFB300, true);
        picture("video.png", 64, 64, 0x1E88E5, false);
        picture("news.png", 120, 80, 0x5C6BC0, false);
        files.put("love.json", ("{\"v\":\"5.5.7\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":64,\"h\":64,\"layers\":[{\"ty\":4,\"ind\":1,"
                + "\"ip\":0,\"op\":30,\"st\":0,\"ks\":{\"o\":{\"a\":0,\"k\":100},\"r\":{\"a\":0,\"k\":0},\"p\":{\"a\":0,\"k\":[32,32]},"
                + "\"a\":{\"a\":0,\"k\":[0,0]},\"s\":{\"a\":0,\"k\":[100,100]}},\"shapes\":[{\"ty\":\"el\",\"p\":{\"a\":0,\"k\":[0,0]},"
                + "\"s\":{\"a\":0,\"k\":[48,48]}},{\"ty\":\"fl\",\"c\":{\"a\":0,\"k\":[0.91,0.12,0.39,1]},\"o\":{\"a\":0,\"k\":100}}]}]}").getBytes());
        String love = base + "files/love.json";
        rows("App Settings", "key", "value", "CoinsForSignup", "100", "CoinsForRegionalFilter", "10", "CoinsForGenderFilter", "10",
                "CoinsForReferral", "20", "CoinsForSendingMessageToUnknownUser", "10",
                "InviteTextShare", "Join me on the video chat app, use my code: ", "InviteText1", "Invite friends",
                "InviteText2", "Earn coins for each friend who joins", "InviteText3", "Share your code",
                "LoveSendAnimation", love, "LoveReceiveAnimation", love,
                "HelpCenterText", "Write to support with your user name and the problem you see.");
        rows("Terms And Conditions", "question", "answer", "Use", "Be respectful; no nudity or harassment.",
                "Accounts", "Reported accounts may be blocked.");
        rows("Privacy Policy", "question", "answer", "Data", "We keep your profile, matches and messages to run the service.",
                "Deletion", "Deleting your account removes your profile.");
        String[][] offers = {{"₹", "99", "79"}, {"$", "2", "1"}, {"£", "2", "1"}, {"€", "2", "1"},
                {"₱", "99", "59"}, {"฿", "59", "39"}, {"Rp", "199", "149"}, {"world", "2", "1"}};
        String end = TIME.format(Instant.now().plusSeconds(86400));
        for (String[] o : offers) {
            gemsConfigs.add(obj("currency", o[0], "actualPrice", o[1], "offerPrice", o[2], "actualGemsCount", "100",
                    "offerGemsCount", "120", "discount", "20% OFF", "offerEndTime", end, "image", base + "files/coins.png", "productId", "coins_120"));
            gemsConfigs.add(obj("currency", o[0], "actualPrice", "0", "offerPrice", "is_ad_video", "actualGemsCount", "5",
                    "offerGemsCount", "5", "discount", "FREE", "offerEndTime", end, "image", base + "files/video.png", "productId", "ad_video"));
        }
        headline("us", "City opens new park", "Local Desk");
        headline("us", "Rain expected this weekend", "Weather");
        headline("in", "Monsoon arrives early", "National Desk");
        Object[][] gs = {{"Rose", 10, 1, 0xE53935}, {"Teddy", 50, 5, 0x8D6E63}, {"Crown", 100, 10, 0x7E57C2}};
        for (Object[] g : gs) {
            picture("gift-" + g[0] + ".png", 64, 64, (Integer) g[3], false);
            giftsConfigs.add(obj("_id", id(), "name", g[0], "description", "Send a " + g[0], "gems", g[1],
                    "giftsConfigImage", base + "files/gift-" + g[0] + ".png", "superLove", g[2]));
        }
    }

    private void picture(String name, int width, int height, int rgb, boolean oval) throws IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(rgb));
        if (oval) g.fillOval(0, 0, width, height); else g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        files.put(name, png.toByteArray());
    }

    private void headline(String country, String title, String author) {
        news.computeIfAbsent(country, c -> new JsonArray()).add(obj("title", title, "author", author,
                "url", base + "files/news-" + country + "-" + news.get(country).size() + ".html", "urlToImage", base + "files/news.png", "publishedAt", now()));
    }

    private void rows(String type, String k, String v, String... kv) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < kv.length; i += 2) a.add(obj(k, kv[i], v, kv[i + 1]));
        config.put(type, a);
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], String.valueOf(v));
        }
        return o;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int n(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    private static boolean b(JsonObject o, String k) { return s(o, k).equalsIgnoreCase("true"); }

    private static JsonObject code(String c) { return obj("messageCode", c); }

    private static JsonObject ok(Object... kv) {
        JsonObject o = obj(kv);
        o.addProperty("messageCode", "200");
        return o;
    }

    private static MockResponse json(JsonObject o) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(o.toString());
    }

    private String id() { return String.format("%08x%016x", started, ++seq); }

    private static String now() { return TIME.format(Instant.now()); }

    private int cfg(String key) {
        for (JsonElement e : config.get("App Settings"))
            if (s(e.getAsJsonObject(), "key").equals(key)) return Integer.parseInt(s(e.getAsJsonObject(), "value"));
        return 0;
    }

    /** Public user (list rows): null when the account is gone. */
    private JsonObject pu(String id) {
        JsonObject u = users.get(id);
        if (u == null) return null;
        JsonObject p = new JsonObject();
        for (String k : PU_KEYS) p.add(k, u.get(k));
        return p;
    }

    private JsonObject byName(String userName) {
        for (JsonObject u : users.values())
            if (!userName.isEmpty() && s(u, "userName").equalsIgnoreCase(userName)) return u;
        return null;
    }

    private Set<String> set(Map<String, Set<String>> m, String k) { return m.computeIfAbsent(k, x -> new HashSet<>()); }

    private boolean blocked(String a, String b) { return set(blocks, a).contains(b) || set(blocks, b).contains(a); }

    private boolean suspended(String id) { return set(reporters, id).size() >= REPORTS_TO_BLOCK; }

    private boolean friends(String a, String b) { return users.get(a).getAsJsonArray("friends").contains(new JsonPrimitive(b)); }

    private static boolean involves(JsonObject row, String a, String b, String me) { return s(row, a).equals(me) || s(row, b).equals(me); }

    /** Applies a credit or debit to the balance and writes its gems-history row. */
    private void book(String user, int gems, boolean debit, String category, String description, String image, boolean iap) {
        JsonObject u = users.get(user);
        u.addProperty("gems", n(u, "gems") + (debit ? -gems : gems));
        if (!debit) u.addProperty("totalEarnings", n(u, "totalEarnings") + gems);
        ledger.add(obj("_id", id(), "user", user, "gems", gems, "debit", debit, "category", category, "description", description,
                "image", image, "isInAppPurchase", iap, "createdAt", now()));
    }

    /** Renders rows whose two user-id fields are replaced by public users; rows naming a deleted account are left out. */
    private JsonArray render(List<JsonObject> rows, String a, String b, String me, String... keep) {
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) {
            JsonObject pa = pu(s(r, a)), pb = pu(s(r, b));
            if (pa == null || pb == null || !involves(r, a, b, me)) continue;
            JsonObject o = obj("_id", s(r, "_id"), a, pa, b, pb);
            for (String k : keep) o.add(k, r.get(k));
            out.add(o);
        }
        return out;
    }

    // ------------------------------------------------------------------ HTTP

    @Override
    public MockResponse dispatch(RecordedRequest req) {
        HttpUrl url = req.getRequestUrl();
        List<String> seg = new ArrayList<>(url.pathSegments());
        seg.removeIf(String::isEmpty);
        String p = String.join("/", seg);
        if (p.equals("signal")) return new MockResponse().withWebSocketUpgrade(hub);
        synchronized (this) {
            try {
                return route(req.getMethod(), p, seg.isEmpty() ? "" : seg.get(seg.size() - 1), url, req);
            } catch (RuntimeException e) {
                return json(obj("messageCode", "301", "message", String.valueOf(e)));
            }
        }
    }

    private JsonObject body(RecordedRequest req) {
        String t = req.getBody().readUtf8().trim();
        return t.isEmpty() ? new JsonObject() : JsonParser.parseString(t).getAsJsonObject();
    }

    private MockResponse route(String m, String p, String arg, HttpUrl url, RecordedRequest req) {
        // open calls
        if (m.equals("GET") && p.equals("api/room/id"))
            return new MockResponse().setHeader("Content-Type", "text/plain").setBody(UUID.randomUUID().toString());
        if (m.equals("GET") && p.startsWith("files/")) {
            byte[] f = files.get(arg);
            if (f == null) return new MockResponse().setResponseCode(404);
            String type = URLConnection.guessContentTypeFromName(arg);
            return new MockResponse().setHeader("Content-Type", type == null ? "application/octet-stream" : type).setBody(new Buffer().write(f));
        }
        if (p.equals("api/config")) {
            JsonArray rows = config.get(String.valueOf(url.queryParameter("type")));
            return json(rows == null ? code("301") : ok("config", rows));
        }
        if (m.equals("GET") && p.equals("news")) {
            JsonArray a = news.getOrDefault(String.valueOf(url.queryParameter("country")).toLowerCase(), new JsonArray());
            return json(obj("status", "ok", "totalResults", a.size(), "articles", a));
        }
        if (p.equals("api/auth/social-login")) return json(login(body(req)));
        if (p.startsWith("api/users/check/user-name-exists/")) return json(code(byName(arg) != null ? "301" : "200"));
        if (p.equals("user/reject")) return json(reject(body(req)));
        if (m.equals("POST") && p.equals("sdk")) return sdk(body(req));
        if (p.equals("coverage") || p.startsWith("bea/") || p.startsWith("gdpr/")) return elnezo(m, p, arg, req);
        MockResponse vl = p.startsWith("api/") ? null : valleLin(m, p, arg, req); if (vl != null) return vl;
        if (m.equals("POST") && p.equals("stats")) return stats(req.getBody().readUtf8());
        if (!p.startsWith("api/")) return new MockResponse().setResponseCode(404).setBody("no such endpoint: " + m + " " + p);

        // token calls
        String auth = String.valueOf(req.getHeader("Authorization"));
        String token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        String me = tokens.get(token);
        if (me == null || !users.containsKey(me)) return json(code("401"));
        JsonObject u = users.get(me);
        u.addProperty("lastSeen", now());
        if (p.equals("api/file-upload")) {
            try {
                return json(upload(req));
            } catch (IOException e) {
                return json(code("301"));
            }
        }
        JsonObject in = body(req);
        JsonObject out = exact(m + " " + p, me, u, in, url, token);
        if (out == null) out = withArg(m + " " + p.substring(0, Math.max(0, p.length() - arg.length() - 1)), arg, me, u, in);
        return out == null ? new MockResponse().setResponseCode(404).setBody("no such endpoint: " + m + " " + p) : json(out);
    }

    private JsonObject login(JsonObject in) {
        String email = s(in, "email").trim();
        if (email.isEmpty()) return code("301");
        JsonObject u = null;
        for (JsonObject x : users.values()) if (s(x, "email").equalsIgnoreCase(email)) u = x;
        if (u == null) {
            String id = id();
            u = obj("_id", id, "email", email, "userName", "", "name", "", "dob", "", "gender", "", "country", "",
                    "love", 0, "gems", 0, "superLove", 0, "totalEarnings", 0, "referralCode", id.substring(id.length() - 6).toUpperCase(),
                    "lastSeen", now(), "profileImage", obj("id", "", "url", base + "files/avatar.png"),
                    "preferences", obj("gender", "Both", "country", "Global"), "instagramId", "", "friends", new JsonArray(),
                    "location", new JsonObject(), "createdAt", now());
            users.put(id, u);
            book(id, cfg("CoinsForSignup"), false, "Reward", "Sign-up bonus", base + "files/coins.png", false);
        }
        String id = s(u, "_id");
        if (suspended(id)) return code("303");
        String token = UUID.randomUUID().toString();
        tokens.put(token, id);
        // "new" = profile not completed yet: the app then opens profile completion
        return ok("token", token, "isNewUser", s(u, "userName").isEmpty(), "user", u.deepCopy());
    }

    private JsonObject reject(JsonObject in) {
        String from = s(in, "fromUser"), to = s(in, "toUser");
        for (JsonObject c : calls)
            if ((s(c, "caller") + " " + s(c, "callee")).equals(from + " " + to) || (s(c, "caller") + " " + s(c, "callee")).equals(to + " " + from)) {
                calls.remove(c);
                hub.send(s(c, "caller"), obj("type", "reject_call", "roomId", s(c, "roomId"), "fromUser", s(c, "callee"), "toUser", s(c, "caller")).toString());
                break;
            }
        return ok("status", "success");
    }

    private JsonObject upload(RecordedRequest req) throws IOException {
        String ct = String.valueOf(req.getHeader("Content-Type"));
        int bi = ct.indexOf("boundary=");
        if (bi < 0) return code("301");
        String boundary = ct.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        Buffer body = req.getBody();
        ByteString delim = ByteString.encodeUtf8("\r\n--" + boundary), crlf2 = ByteString.encodeUtf8("\r\n\r\n");
        body.skip(body.indexOf(ByteString.encodeUtf8("--" + boundary)) + boundary.length() + 2);
        Map<String, String> fields = new HashMap<>();
        ByteString file = null;
        String fileName = "";
        while (body.size() >= 2 && !body.readUtf8(2).equals("--")) {
            String headers = body.readUtf8(body.indexOf(crlf2));
            body.skip(4);
            ByteString content = body.readByteString(body.indexOf(delim));
            body.skip(delim.size());
            String name = between(headers, "name=\"");
            if (name.equals("file")) { file = content; fileName = between(headers, "filename=\""); }
            else fields.put(name, content.utf8());
        }
        if (file == null) return code("301");
        String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
        String fid = id(), stored = fields.getOrDefault("type", "file") + "-" + fid + ext.toLowerCase();
        files.put(stored, file.toByteArray());
        return ok("profileImage", obj("id", fid, "url", base + "files/" + stored));
    }

    private static String between(String s, String start) {
        int i = s.indexOf(start);
        return i < 0 ? "" : s.substring(i + start.length(), s.indexOf('"', i + start.length()));
    }

    /** Token calls without a path argument. */
    private JsonObject exact(String route, String me, JsonObject u, JsonObject in, HttpUrl url, String token) {
        switch (route) {
            case "POST api/auth/logout":
                tokens.remove(token);
                return ok();
            case "GET api/friends": {
                JsonArray a = new JsonArray();
                for (JsonElement f : u.getAsJsonArray("friends")) if (pu(f.getAsString()) != null) a.add(pu(f.getAsString()));
                return ok("friends", a);
            }
            case "GET api/friends/requests": {
                String status = url.queryParameter("status") == null ? "Pending" : url.queryParameter("status");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : requests) if (s(r, "status").equalsIgnoreCase(status)) rows.add(r);
                return ok("friendRequests", render(rows, "sender", "receiver", me, "status", "createdAt"));
            }
            case "GET api/users/blocked": {
                JsonArray a = new JsonArray();
                for (String b : set(blocks, me)) if (pu(b) != null) a.add(pu(b));
                return ok("blocked", a);
            }
            case "POST api/users/report": {
                String user = s(in, "user");
                if (!users.containsKey(user) || user.equals(me)) return code("301");
                reports.add(obj("_id", id(), "reporter", me, "user", user, "type", s(in, "type"), "comments", s(in, "comments"), "createdAt", now()));
                set(blocks, me).add(user);
                set(reporters, user).add(me);
                return ok();
            }
            case "GET api/matches": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : history) if (!r.getAsJsonArray("hiddenFor").contains(new JsonPrimitive(me))) rows.add(r);
                return ok("userHistory", render(rows, "userOne", "userTwo", me, "matchedAt"));
            }
            case "POST api/matches":
                return match(me, u, in, url);
            case "POST api/users/remove-from-online-match-search":
                queue.removeIf(q -> s(q, "user").equals(me));
                return ok();
            case "POST api/matches/friend-call/pick-up":
                for (JsonObject c : calls)
                    if (s(c, "callee").equals(me)) {
                        calls.remove(c);
                        history.add(obj("_id", id(), "userOne", s(c, "caller"), "userTwo", me, "matchedAt", now(), "hiddenFor", new JsonArray()));
                        break;
                    }
                return ok();
            case "GET api/calls/incoming": {
                JsonArray a = new JsonArray();
                for (JsonObject c : calls)
                    if (s(c, "callee").equals(me) && users.containsKey(s(c, "caller")))
                        a.add(obj("fromUser", s(c, "caller"), "toUser", me, "roomId", s(c, "roomId"), "name", s(users.get(s(c, "caller")), "name"),
                                "callerImage", s(c.getAsJsonObject("data"), "callerImage"), "callerLocation", s(c.getAsJsonObject("data"), "callerLocation")));
                return ok("calls", a);
            }
            case "GET api/gifts-config":
                return ok("giftsConfigs", giftsConfigs);
            case "POST api/gifts-history": {
                JsonObject r = users.get(s(in, "receiver"));
                int gems = n(in, "gems"), sl = n(in, "superLove");
                if (r == null || r == u || gems < 0 || sl < 0) return code("301");
                if (gems > n(u, "gems")) return code("302");
                book(me, gems, true, "Gift", "Gift to " + s(r, "name"), s(r.getAsJsonObject("profileImage"), "url"), false);
                r.addProperty("superLove", n(r, "superLove") + sl);
                gifts.add(obj("_id", id(), "sender", me, "receiver", s(r, "_id"), "gems", gems, "superLove", sl, "createdAt", now()));
                return ok("gems", n(u, "gems"));
            }
            case "GET api/gifts-history":
                return ok("giftsHistory", render(gifts, "sender", "receiver", me, "gems", "superLove", "createdAt"));
            case "POST api/love-history": {
                JsonObject r = users.get(s(in, "receiver"));
                if (r == null || r == u) return code("301");
                r.addProperty("love", n(r, "love") + 1);
                loves.add(obj("_id", id(), "sender", me, "receiver", s(r, "_id"), "createdAt", now()));
                return ok();
            }
            case "GET api/love-history":
                return ok("loveHistory", render(loves, "sender", "receiver", me, "createdAt"));
            case "GET api/users/redeem-super-love": {
                int redeem = n(u, "superLove") / SUPER_LOVE_STEP * SUPER_LOVE_STEP;
                if (redeem == 0) return code("301");
                u.addProperty("superLove", n(u, "superLove") - redeem);
                book(me, redeem, false, "Redeemed", "Redeemed " + redeem + " super love", s(u.getAsJsonObject("profileImage"), "url"), false);
                return ok("gems", redeem);
            }
            case "GET api/gems-config":
                return ok("gemsConfigs", gemsConfigs);
            case "POST api/gems-history": {
                int gems = n(in, "gems");
                boolean debit = b(in, "debit");
                if (gems < 0) return code("301");
                if (s(in, "paymentStatus").equalsIgnoreCase("Failed")) return ok("gems", n(u, "gems"));
                if (debit && gems > n(u, "gems")) return code("302");
                book(me, gems, debit, s(in, "category"), s(in, "description"), s(in, "image"), b(in, "isInAppPurchase"));
                return ok("gems", n(u, "gems"));
            }
            case "GET api/gems-history": {
                JsonArray a = new JsonArray();
                for (int i = ledger.size() - 1; i >= 0; i--) if (s(ledger.get(i), "user").equals(me)) a.add(ledger.get(i));
                return ok("gemsHistory", a);
            }
            case "POST api/feedback":
                feedback.add(obj("_id", id(), "user", me, "feedback", s(in, "feedback"), "rating", n(in, "rating"), "createdAt", now()));
                return ok();
            case "GET api/messages": {
                // one row per conversation: its last message and the count of unread ones sent to me, oldest conversation first
                Map<String, JsonObject> last = new LinkedHashMap<>();
                Map<String, Integer> unread = new HashMap<>();
                for (JsonObject r : messages) {
                    if (!involves(r, "sender", "receiver", me)) continue;
                    String other = s(r, "sender").equals(me) ? s(r, "receiver") : s(r, "sender");
                    last.remove(other);
                    last.put(other, r);
                    if (s(r, "receiver").equals(me) && !b(r, "read")) unread.merge(other, 1, Integer::sum);
                }
                JsonArray a = render(new ArrayList<>(last.values()), "sender", "receiver", me, "message", "timestamp");
                for (JsonElement e : a) {
                    JsonObject o = e.getAsJsonObject();
                    String other = s(o.getAsJsonObject("sender"), "_id").equals(me) ? s(o.getAsJsonObject("receiver"), "_id") : s(o.getAsJsonObject("sender"), "_id");
                    o.addProperty("unreadCount", unread.getOrDefault(other, 0));
                }
                return ok("messages", a);
            }
            case "POST api/messages/send": {
                String to = s(in, "receiver");
                if (!users.containsKey(to) || to.equals(me) || s(in, "message").isEmpty()) return code("301");
                if (blocked(me, to)) return code("303");
                JsonObject r = obj("_id", id(), "sender", me, "receiver", to, "message", s(in, "message"), "timestamp", now(), "read", false);
                messages.add(r);
                return ok("data", r);
            }
            default:
                return null;
        }
    }

    /** Token calls whose last path segment is an argument (an id or a user name). */
    private JsonObject withArg(String route, String arg, String me, JsonObject u, JsonObject in) {
        switch (route) {
            case "POST api/users/get": {
                JsonObject t = users.get(arg);
                if (t == null) return code("301");
                if (suspended(arg) || (!arg.equals(me) && set(blocks, arg).contains(me))) return code("303");
                JsonObject r = t.deepCopy();
                r.addProperty("messageCode", "200");
                return r;
            }
            case "POST api/users/update": {
                if (!arg.equals(me)) return code("301");
                JsonObject other = byName(s(in, "userName"));
                if (in.has("userName") && (s(in, "userName").trim().isEmpty() || (other != null && other != u))) return code("301");
                for (String k : EDITABLE) if (in.has(k)) u.add(k, in.get(k));
                JsonObject r = u.deepCopy();
                r.addProperty("messageCode", "200");
                return r;
            }
            case "POST api/users/delete": {
                if (!arg.equals(me)) return code("301");
                users.remove(me);
                tokens.values().removeIf(me::equals);
                queue.removeIf(q -> s(q, "user").equals(me));
                for (JsonObject o : users.values()) o.getAsJsonArray("friends").remove(new JsonPrimitive(me));
                return ok();
            }
            case "POST api/users/get-by-user-name": {
                JsonObject t = byName(arg);
                if (t == null || t == u) return code("301");
                String tid = s(t, "_id");
                if (suspended(tid) || blocked(me, tid)) return code("303");
                for (JsonObject r : requests)
                    if (s(r, "sender").equals(me) && s(r, "receiver").equals(tid) && s(r, "status").equals("Pending")) {
                        JsonObject o = pu(tid);
                        o.addProperty("messageCode", "302");
                        return o;
                    }
                JsonObject o = pu(tid);
                o.add("friends", t.get("friends"));
                o.addProperty("messageCode", "200");
                return o;
            }
            case "POST api/friends/add": {
                JsonObject t = byName(arg);
                if (t == null || t == u || blocked(me, s(t, "_id"))) return code("301");
                String tid = s(t, "_id");
                if (friends(me, tid)) return code("304");
                for (JsonObject r : requests)
                    if (s(r, "status").equals("Pending") && involves(r, "sender", "receiver", me) && involves(r, "sender", "receiver", tid)) return code("302");
                requests.add(obj("_id", id(), "sender", me, "receiver", tid, "status", "Pending", "createdAt", now()));
                return ok();
            }
            case "POST api/friends/update/request": {
                String status = s(in, "status");
                for (JsonObject r : requests) {
                    if (!s(r, "_id").equals(arg) || !s(r, "receiver").equals(me)) continue;
                    String other = s(r, "sender");
                    if (!users.containsKey(other)) return code("301");
                    if (friends(me, other)) return code("304");
                    if (!s(r, "status").equals("Pending") || !(status.equals("Approved") || status.equals("Rejected"))) return code("301");
                    r.addProperty("status", status);
                    if (status.equals("Approved")) {
                        u.getAsJsonArray("friends").add(other);
                        users.get(other).getAsJsonArray("friends").add(me);
                    }
                    return ok("status", status);
                }
                return code("301");
            }
            case "POST api/users/unblock":
                set(blocks, me).remove(arg);
                return ok();
            case "POST api/matches/remove-match":
                for (JsonObject r : history)
                    if (s(r, "_id").equals(arg) && involves(r, "userOne", "userTwo", me)) {
                        r.getAsJsonArray("hiddenFor").add(me);
                        return ok();
                    }
                return code("301");
            case "GET api/messages": {
                // the conversation with one user, oldest first; the ones sent to me become read
                if (!users.containsKey(arg)) return code("301");
                JsonArray a = new JsonArray();
                for (JsonObject r : messages)
                    if (involves(r, "sender", "receiver", me) && involves(r, "sender", "receiver", arg) && !arg.equals(me)) {
                        a.add(r.deepCopy());
                        if (s(r, "receiver").equals(me)) r.addProperty("read", true);
                    }
                return ok("messages", a);
            }
            case "POST api/messages/delete":
                return messages.removeIf(r -> s(r, "_id").equals(arg) && involves(r, "sender", "receiver", me)) ? ok() : code("301");
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ caller-ID SDK

    /** Reports on a number from which a search calls it spam (sent to the SDK as the config's spamThreshold). */
    static final int SPAM_THRESHOLD = 1;

    private static String digits(String number) { return number.replaceAll("[^0-9]", ""); }

    /**
     * The SDK's requests (CalldoradoCommunicationService, DataUtilityService), told apart by "receiver". Answers the
     * reply JSON ReplyParser reads ({"config"}, {"search"}, {"status"}); DataUtilityService gets a bare search.
     */
    private MockResponse sdk(JsonObject in) {
        sdkLog.add(in);
        switch (s(in, "receiver")) {
            case "InitService":
                installs.put(s(in, "clid"), in);
                // adMode 1 (ads on): the install is unpaid, no purchase ever reaches this server
                return json(obj("config", obj("returnCode", 0, "configId", installs.size(), "serverTime", System.currentTimeMillis(),
                        "spamThreshold", SPAM_THRESHOLD, "searchEnabled", true, "adMode", 1)));
            case "SearchReceiver":
                return json(obj("search", search(s(in, "phone"), digits(s(in, "phone")))));
            case "DataUtilityService": {
                // scraping fallback: also looks for the number in its national form within the given country
                String num = digits(s(in, "number")), prefix = digits(s(in, "prefix"));
                boolean intl = !prefix.isEmpty() && num.startsWith(prefix);
                return json(intl ? search(s(in, "number"), num, num.substring(prefix.length())) : search(s(in, "number"), num));
            }
            case "SpamReceiver":
                if (digits(s(in, "spam-number")).isEmpty()) return new MockResponse().setResponseCode(400);
                spam.computeIfAbsent(digits(s(in, "spam-number")), k -> new JsonArray())
                        .add(obj("clid", s(in, "clid"), "status", s(in, "spam-status"), "at", now()));
                return json(obj("status", "ok"));
            case "ContactManualReceiver": {
                JsonObject item = JsonParser.parseString(s(in, "contact-manual-data")).getAsJsonObject();
                item.addProperty("source", "contact-manual");
                JsonArray phones = item.getAsJsonArray("phones");
                if (phones == null || phones.size() == 0) return new MockResponse().setResponseCode(400);
                for (JsonElement ph : phones) contacts.put(digits(s(ph.getAsJsonObject(), "number")), item);
                return json(obj("status", "ok"));
            }
            case "SendRatingReqReceiver":
                return json(obj("status", "ok"));
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    /** What was stored for the number (under any of the given digit forms): the manual contact, else a spam item when it is
     *  reported spam, and the spam flag; ret 1 and scrape when nothing. */
    private JsonObject search(String phone, String... keys) {
        JsonArray items = new JsonArray();
        int reports = 0;
        for (String k : keys) {
            if (contacts.containsKey(k) && items.size() == 0) items.add(contacts.get(k));
            reports += spam.containsKey(k) ? spam.get(k).size() : 0;
        }
        boolean known = items.size() > 0 || reports > 0;
        String contactType = items.size() > 0 ? "contact-manual" : "";
        if (items.size() == 0 && reports >= SPAM_THRESHOLD) items.add(obj("name", "Spam", "type", "spam", "source", "spam-reports"));
        return obj("ret", known ? 0 : 1, "phone", phone, "formatted", phone, "contact_type", contactType,
                "contact", false, "spam", reports >= SPAM_THRESHOLD, "scrape", !known, "items", items);
    }

    // ------------------------------------------------------------------ location-data SDK (com.elnezo.cuebiqsdk)

    /** Countries the SDK's coverage knows: code, GDPR applies, the SDK is open there, box (lat from, lat to, lng from, lng to). */
    private static final Object[][] ELNEZO_COUNTRIES = {
            {"IT", true, true, 35.5, 47.1, 6.6, 18.5}, {"DE", true, true, 47.3, 55.1, 5.9, 15.0},
            {"US", false, true, 24.5, 49.4, -124.8, -66.9}, {"CN", false, false, 18.0, 53.6, 73.5, 134.8}};
    /** The country of callers on this machine (where the stand-in stands); other addresses are in no known country. */
    static final String ELNEZO_LOCAL_COUNTRY = "IT";
    /** Minutes until the SDK checks coverage again (cs.d). */
    static final int ELNEZO_COVERAGE_MINUTES = 60;
    /** Consent codes of a given and of a refused consent. */
    private static final List<Integer> ELNEZO_GIVEN = List.of(1, 100, 201, 299), ELNEZO_REFUSED = List.of(500, 501, 599);
    /** Disclaimer texts by language (all-or-nothing, independent consent, more info); other languages get English. */
    private static final Map<String, String[]> ELNEZO_TEXTS = Map.of(
            "en", new String[]{"Location information lets this app serve you better. By tapping PROCEED you consent to share location"
                    + " and related data with Geovant for advertising, analytics and research. You may withdraw this consent at any time.",
                    "By tapping ALLOW you consent to share this app's location and related data with Geovant for advertising, analytics"
                    + " and research. You may withdraw this consent at any time.",
                    "Geovant processes de-identified location data of users who consent, for advertising, attribution, analytics and"
                    + " research. Withdraw it by turning location services off or opting out of ad personalization."},
            "it", new String[]{"La posizione aiuta questa app a servirti meglio. Toccando PROCEED acconsenti a condividere posizione e dati"
                    + " correlati con Geovant per pubblicità, analisi e ricerca. Puoi revocare il consenso in qualsiasi momento.",
                    "Toccando ALLOW acconsenti a condividere la posizione di questa app e i dati correlati con Geovant per pubblicità,"
                    + " analisi e ricerca. Puoi revocare il consenso in qualsiasi momento.",
                    "Geovant tratta dati di posizione anonimizzati di chi acconsente, per pubblicità, attribuzione, analisi e ricerca."
                    + " Puoi revocarlo disattivando la localizzazione o la personalizzazione degli annunci."});
    /** Track uploads and consents received (bodies, oldest first). */
    private final List<JsonObject> elnezoTracks = new ArrayList<>(), elnezoConsents = new ArrayList<>();

    public synchronized List<JsonObject> elnezoTracks() { return new ArrayList<>(elnezoTracks); }

    public synchronized List<JsonObject> elnezoConsents() { return new ArrayList<>(elnezoConsents); }

    /**
     * The SDK's server: GET coverage (the caller's country), GET gdpr/disclaimertext/{locale} (texts in its language),
     * POST gdpr/consent and POST bea/track (bodies gzipped or plain; the track answer's coverage is the country of the
     * last located point, else the caller's), GET bea/echo (the caller's own address).
     */
    private MockResponse elnezo(String m, String p, String arg, RecordedRequest req) {
        String caller = elnezoCaller();
        if (m.equals("GET") && p.equals("bea/echo")) return json(obj("ipAddr", caller));
        if (m.equals("GET") && p.equals("coverage")) return json(obj("cs", elnezoCoverage(elnezoCountryOf(caller))));
        if (m.equals("GET") && p.startsWith("gdpr/disclaimertext/")) {
            String[] t = ELNEZO_TEXTS.getOrDefault(arg.split("_")[0], ELNEZO_TEXTS.get("en"));
            return json(obj("disclaimer", t[0], "disclaimer_indipendent_consent", t[1], "more_info", t[2]));
        }
        JsonObject in = m.equals("POST") ? jsonBody(req) : null;
        if (in != null && p.equals("gdpr/consent")) {
            int code = n(in, "consent");
            if (s(in, "googleAdvertiserID").isEmpty() || !ELNEZO_GIVEN.contains(code) && !ELNEZO_REFUSED.contains(code))
                return new MockResponse().setResponseCode(400);
            elnezoConsents.add(in);
            return json(obj("googleAdvertiserID", s(in, "googleAdvertiserID"), "consent", code, "given", ELNEZO_GIVEN.contains(code)));
        }
        if (in != null && p.equals("bea/track")) {
            JsonArray info = in.getAsJsonArray("information");
            if (info == null || info.size() == 0) return new MockResponse().setResponseCode(400);
            elnezoTracks.add(in);
            String country = elnezoCountryOf(caller);
            for (JsonElement i : info) {
                JsonObject g = i.getAsJsonObject().getAsJsonObject("geo");
                if (g != null) country = elnezoCountryAt(g.get("lat").getAsDouble(), g.get("lng").getAsDouble());
            }
            return json(obj("cs", elnezoCoverage(country)));
        }
        return new MockResponse().setResponseCode(m.equals("POST") && in == null ? 400 : 404).setBody("no such endpoint: " + m + " " + p);
    }

    /** A POST body of the SDKs as JSON, un-gzipped when Content-Encoding says gzip; null when unreadable. */
    private static JsonObject jsonBody(RecordedRequest req) {
        try {
            BufferedSource src = "gzip".equalsIgnoreCase(req.getHeader("Content-Encoding")) ? Okio.buffer(new GzipSource(req.getBody())) : req.getBody();
            return JsonParser.parseString(src.readUtf8()).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The caller's address: MockWebServer names the thread serving a connection "MockWebServer /ADDRESS:PORT". */
    private static String elnezoCaller() {
        String t = Thread.currentThread().getName();
        return t.substring(t.indexOf('/') + 1, t.lastIndexOf(':'));
    }

    private static String elnezoCountryOf(String address) {
        try {
            return InetAddress.getByName(address).isLoopbackAddress() ? ELNEZO_LOCAL_COUNTRY : "";
        } catch (IOException e) {
            return "";
        }
    }

    private static String elnezoCountryAt(double lat, double lng) {
        for (Object[] c : ELNEZO_COUNTRIES)
            if (lat >= (double) c[3] && lat <= (double) c[4] && lng >= (double) c[5] && lng <= (double) c[6]) return (String) c[0];
        return "";
    }

    /** Coverage settings of a country; a country the table lacks is neither GDPR nor open. */
    private static JsonObject elnezoCoverage(String country) {
        for (Object[] c : ELNEZO_COUNTRIES)
            if (c[0].equals(country)) return obj("d", ELNEZO_COVERAGE_MINUTES, "country", country, "gdpr", c[1], "open", c[2]);
        return obj("d", ELNEZO_COVERAGE_MINUTES, "country", country, "gdpr", false, "open", false);
    }

    // ------------------------------------------------------------------ location SDK (io.vallelin)

    /** Location SDK: opt-in choices by advertising id, exception logs received (POST sdk-logs), oldest first. */
    private final Map<String, JsonObject> optIns = new HashMap<>();
    private final List<JsonObject> valleLinLogs = new ArrayList<>();
    /** Countries whose opt-in policy is GDPR (GET {stage}/adid-optant/country-codes). */
    private static final String[] EU_COUNTRIES = {"AT", "BE", "BG", "CY", "CZ", "DE", "DK", "EE", "ES", "FI", "FR", "GR", "HR",
            "HU", "IE", "IT", "LT", "LU", "LV", "MT", "NL", "PL", "PT", "RO", "SE", "SI", "SK"};

    /** The exception logs the location SDK sent so far (ExceptionLog JSON), oldest first. */
    public synchronized List<JsonObject> valleLinLogs() { return new ArrayList<>(valleLinLogs); }

    /**
     * The location SDK's paths, or null: GET {stage}/sdk-settings (the main config, Base64 of its JSON, naming the host it
     * was asked at and turning on caught-exception logging), the opt-in calls under {stage}/adid-optant ({"data": Base64
     * of the choice JSON}, kept by advertising id; the policy of an id is its last choice) and POST sdk-logs
     * ({"data": JSON array of logs}; answered 204 once stored).
     */
    private MockResponse valleLin(String m, String p, String arg, RecordedRequest req) {
        String rest = p.substring(p.indexOf('/') + 1);
        if (m.equals("POST") && p.equals("sdk-logs")) {
            JsonElement logs = JsonParser.parseString(s(jsonBody(req), "data"));
            for (JsonElement log : logs.getAsJsonArray()) valleLinLogs.add(log.getAsJsonObject());
            return new MockResponse().setResponseCode(204);
        }
        if (m.equals("GET") && rest.equals("sdk-settings")) {
            // saves and sends caught throwables logged at WARN (5) and above, and uncaught ones
            JsonObject logConfig = obj("saveCaught", true, "sendCaught", true, "saveUncaught", true, "saveCaughtMinPriority", 5);
            JsonObject config = obj("createdAt", System.currentTimeMillis(),
                    "android", obj("baseUrlDomain", req.getHeader("Host"), "logConfig", logConfig));
            return new MockResponse().setHeader("Content-Type", "text/plain")
                    .setBody(java.util.Base64.getEncoder().encodeToString(config.toString().getBytes()));
        }
        if (m.equals("GET") && rest.equals("adid-optant/country-codes")) {
            JsonArray codes = new JsonArray();
            for (String c : EU_COUNTRIES) codes.add(c);
            return json(obj("country_codes", codes));
        }
        if (m.equals("GET") && rest.startsWith("adid-optant/id/")) {
            JsonObject choice = optIns.get(arg);
            return json(obj("consented", choice != null && b(choice, "consented"),
                    "policies", choice != null && choice.has("policies") ? choice.get("policies") : new JsonArray()));
        }
        if (m.equals("POST") && rest.equals("adid-optant")) {
            String data = s(jsonBody(req), "data");
            JsonObject choice = JsonParser.parseString(new String(java.util.Base64.getDecoder().decode(data))).getAsJsonObject();
            if (s(choice, "advertising_id").isEmpty()) return new MockResponse().setResponseCode(400);
            optIns.put(s(choice, "advertising_id"), choice);
            return new MockResponse().setResponseCode(204);
        }
        return null;
    }

    // ------------------------------------------------------------------ caller-ID SDK stats

    /** Stat events uploaded by the SDK (POST stats), oldest first, each with the uploading install's clid. */
    private final List<JsonObject> statEvents = new ArrayList<>();

    public synchronized List<JsonObject> statEvents() { return new ArrayList<>(statEvents); }

    /**
     * StatsCommunicationService's upload: a form (clid, package, sdk_version, app_version, count, events = a JSON array).
     * Stores the events and answers 200, the service's "sent"; 400 (kept for the next round) when the form is not whole.
     */
    private MockResponse stats(String form) {
        Map<String, String> f = new HashMap<>();
        List<JsonObject> got = new ArrayList<>();
        try {
            for (String kv : form.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) f.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
            JsonArray events = JsonParser.parseString(f.getOrDefault("events", "")).getAsJsonArray();
            for (JsonElement e : events) got.add(e.getAsJsonObject());
        } catch (RuntimeException e) {
            return new MockResponse().setResponseCode(400);
        }
        if (f.getOrDefault("clid", "").isEmpty() || !String.valueOf(got.size()).equals(f.get("count")))
            return new MockResponse().setResponseCode(400);
        for (JsonObject e : got) e.addProperty("clid", f.get("clid"));
        statEvents.addAll(got);
        return json(obj("status", "ok", "stored", got.size()));
    }

    // ------------------------------------------------------------------ matchmaking

    private int cost(JsonObject q) {
        return (s(q, "type").equals("Global") ? cfg("CoinsForRegionalFilter") : 0) + (s(q, "gender").isEmpty() ? 0 : cfg("CoinsForGenderFilter"));
    }

    /** Whether waiting entry w and caller entry c may meet: same kind of search, same country for Regional, each other's gender filter, no block. */
    private boolean fits(JsonObject w, JsonObject c) {
        String a = s(w, "user"), b = s(c, "user");
        if (a.equals(b) || !users.containsKey(a) || blocked(a, b) || suspended(a) || !s(w, "type").equals(s(c, "type"))) return false;
        if (s(c, "type").equals("Regional") && !s(w, "country").equalsIgnoreCase(s(c, "country"))) return false;
        if (!s(c, "gender").isEmpty() && !s(c, "gender").equalsIgnoreCase(s(users.get(a), "gender"))) return false;
        if (!s(w, "gender").isEmpty() && !s(w, "gender").equalsIgnoreCase(s(users.get(b), "gender"))) return false;
        return n(users.get(a), "gems") >= cost(w);
    }

    private JsonObject match(String me, JsonObject u, JsonObject in, HttpUrl url) {
        String type = "Regional".equalsIgnoreCase(url.queryParameter("type")) ? "Regional" : "Global";
        String gender = url.queryParameter("gender") == null || "Both".equalsIgnoreCase(url.queryParameter("gender")) ? "" : url.queryParameter("gender");
        JsonObject c = obj("user", me, "roomId", s(in, "roomId"), "type", type, "gender", gender,
                "country", String.valueOf(url.queryParameter("Country")), "lat", String.valueOf(url.queryParameter("lat")),
                "lng", String.valueOf(url.queryParameter("lng")), "since", now());
        if (s(c, "roomId").isEmpty()) return code("301");
        queue.removeIf(q -> s(q, "user").equals(me));
        if (n(u, "gems") < cost(c)) return code("202");
        for (JsonObject w : queue) {
            if (!fits(w, c)) continue;
            queue.remove(w);
            String other = s(w, "user");
            for (JsonObject q : new JsonObject[]{w, c})
                if (cost(q) > 0) book(s(q, "user"), cost(q), true, "Redeemed", "Match filter: " + s(q, "type") + (s(q, "gender").isEmpty() ? "" : ", " + s(q, "gender")), "", false);
            history.add(obj("_id", id(), "userOne", other, "userTwo", me, "matchedAt", now(), "hiddenFor", new JsonArray()));
            JsonObject partner = pu(other);
            partner.addProperty("roomId", s(w, "roomId"));
            return ok("user", partner);
        }
        queue.add(c);
        return code("201");
    }

    // ------------------------------------------------------------------ signalling hub

    /**
     * One socket per room member. create_room opens a room (busy when a friend call's toUser is already in a room),
     * join_room adds the second member and sends room_joined, with the joiner's id and data, to the member already there;
     * rtc goes to destination, chat to toUser, ping gets pong; when a member leaves or drops, the other gets room_left.
     * Closes are answered with an empty reason (the app reads a close reason as a message type).
     */
    final class Hub extends WebSocketListener {
        private final Map<WebSocket, JsonObject> peers = new HashMap<>();
        private final Map<String, List<WebSocket>> rooms = new HashMap<>();
        private final Map<String, WebSocket> sockets = new HashMap<>();

        void send(String user, String text) {
            WebSocket ws = sockets.get(user);
            if (ws != null) ws.send(text);
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            synchronized (StubServer.this) {
                JsonObject msg;
                try {
                    msg = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    return;
                }
                String type = s(msg, "type"), room = s(msg, "roomId"), from = s(msg, "fromUser"), to = s(msg, "toUser");
                JsonObject data = msg.get("data") != null && msg.get("data").isJsonObject() ? msg.getAsJsonObject("data") : new JsonObject();
                switch (type) {
                    case "create_room":
                    case "join_room": {
                        leave(ws);
                        List<WebSocket> members = rooms.get(room);
                        if (type.equals("create_room")) {
                            if (!to.isEmpty() && peers.values().stream().anyMatch(p -> s(p, "user").equals(to))) {
                                ws.send(obj("type", "busy", "roomId", room, "fromUser", to).toString());
                                return;
                            }
                            rooms.computeIfAbsent(room, k -> new ArrayList<>()).add(ws);
                            enter(ws, from, room);
                            if (!to.isEmpty() && !b(msg, "ignoreNotification"))
                                calls.add(obj("caller", from, "callee", to, "roomId", room, "data", data, "since", now()));
                            ws.send(obj("type", "room_created", "roomId", room, "fromUser", from).toString());
                        } else if (members == null || members.isEmpty()) {
                            ws.send(obj("type", "room_not_exist", "roomId", room).toString());
                        } else if (members.size() >= 2) {
                            ws.send(obj("type", "busy", "roomId", room).toString());
                        } else {
                            for (WebSocket o : members)
                                o.send(obj("type", "room_joined", "roomId", room, "fromUser", from, "toUser", s(peers.get(o), "user"), "data", data).toString());
                            members.add(ws);
                            enter(ws, from, room);
                            calls.removeIf(c -> s(c, "roomId").equals(room));
                        }
                        break;
                    }
                    case "rtc":
                        send(s(msg, "destination"), text);
                        break;
                    case "chat":
                        send(to, text);
                        break;
                    case "ping":
                        ws.send("{\"type\":\"pong\"}");
                        break;
                    default:
                }
            }
        }

        private void enter(WebSocket ws, String user, String room) {
            peers.put(ws, obj("user", user, "room", room));
            sockets.put(user, ws);
        }

        /** Takes the socket out of its room; the member left behind gets room_left. An emptied room ends its queue entry and pending call. */
        private void leave(WebSocket ws) {
            JsonObject p = peers.remove(ws);
            if (p == null) return;
            String user = s(p, "user"), room = s(p, "room");
            if (sockets.get(user) == ws) sockets.remove(user);
            List<WebSocket> members = rooms.getOrDefault(room, new ArrayList<>());
            members.remove(ws);
            for (WebSocket o : members) o.send(obj("type", "room_left", "roomId", room, "fromUser", user).toString());
            if (members.isEmpty()) {
                rooms.remove(room);
                queue.removeIf(q -> s(q, "roomId").equals(room));
                calls.removeIf(c -> s(c, "roomId").equals(room));
            }
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            synchronized (StubServer.this) {
                leave(ws);
            }
            ws.close(1000, "");
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            synchronized (StubServer.this) {
                leave(ws);
            }
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            synchronized (StubServer.this) {
                leave(ws);
            }
        }
    }
}
