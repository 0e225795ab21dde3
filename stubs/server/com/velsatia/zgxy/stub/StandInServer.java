package com.velsatia.zgxy.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velsatia.zgxy.model.api.ApiResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A stand-in for the learning platform's server, which can't be had here.
 * <p>
 * It answers the paths that the app's api classes post to ({@code ApiConstants.API_URL} + the {@code API_*} paths of
 * {@code api/*}/I*Api.java and {@code api/train/FTFITrainApi.java}), keyed by the path before {@code ?}, and nothing
 * else. Posts are url-encoded or multipart forms (files under the part {@code fileImg}); replies are the JSON of the
 * app's own {@code model/api/*ApiResponse} classes, made with Gson: {@code code} 0 is success, -2 asks to log in
 * again, anything else is a failure told in {@code codeDesc}.
 * <p>
 * Its state lives in memory, seeded at start from {@code stubs/server/data.json} (relative to the working directory;
 * the system property {@code standin.data} names another file): one top-level list per kind of record, each record
 * shaped like the app's entity, plus the few fields only the server keeps (passwords, owners, right answers...).
 * Files come from the {@code files/} folder beside the data file and, with the uploaded ones, are served under
 * {@code files/} and {@code resources/files/} (the app puts its server address before paths that start with
 * "resources").
 * <p>
 * This class is the core (http, routing, forms, tokens, replies, files, state); the paths of each area are
 * registered by their own class: {@link AppRoutes}, {@link MineRoutes}, {@link StudyRoutes}, {@link ExamRoutes},
 * {@link TrainRoutes}, {@link AskRoutes}, {@link GroupRoutes}.
 */
public class StandInServer {

    /**
     * Answers one path: returns the reply object (an ApiResponse, or anything Gson writes).
     */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /**
     * One request: its form fields, its uploaded files and the user its token names.
     */
    public static class Req {
        public final String path;
        public final Map<String, String> form = new HashMap<>();
        /**
         * Served paths ("resources/files/up/...") of the files posted under {@code fileImg}.
         */
        public final List<String> files = new ArrayList<>();
        /**
         * The user the token names, or null.
         */
        public JsonObject user;

        Req(String path) {
            this.path = path;
        }

        public String str(String key) {
            return form.get(key);
        }

        public String str(String key, String def) {
            String v = form.get(key);
            return v == null ? def : v;
        }

        public int num(String key) {
            return num(key, 0);
        }

        public int num(String key, int def) {
            String v = form.get(key);
            if (v == null || v.trim().isEmpty()) {
                return def;
            }
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /**
         * A posted time in milliseconds, or now when none was posted.
         */
        public long time(String key) {
            try {
                return Long.parseLong(str(key, ""));
            } catch (NumberFormatException e) {
                return System.currentTimeMillis();
            }
        }

        public int userId() {
            return user == null ? 0 : user.get("userId").getAsInt();
        }

        public int page() {
            return Math.max(1, num("page", 1));
        }

        public int rp() {
            return Math.max(1, num("rp", 10));
        }
    }

    private static final String FILES_PREFIX = "files/";
    private static final String RESOURCES_FILES_PREFIX = "resources/files/";

    static final Gson GSON = new Gson();
    private final int requestedPort;
    private HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> openRoutes = new HashMap<>();
    private final Map<String, List<JsonObject>> data = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final File filesDir;
    private File uploadDir;
    private int uploadCount;

    public StandInServer(int port) {
        this.requestedPort = port;
        File dataFile = new File(System.getProperty("standin.data", "stubs/server/data.json"));
        this.filesDir = new File(dataFile.getAbsoluteFile().getParentFile(), "files");
        load(dataFile);
        AppRoutes.register(this);
        MineRoutes.register(this);
        StudyRoutes.register(this);
        ExamRoutes.register(this);
        TrainRoutes.register(this);
        AskRoutes.register(this);
        GroupRoutes.register(this);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer s = new StandInServer(port);
        s.start();
        System.out.println("Stand-in server at " + s.getBaseUrl());
    }

    public void start() throws IOException {
        uploadDir = Files.createTempDirectory("standin-up").toFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    // ------------------------------------------------------------------ routing

    /**
     * Registers a path that needs a logged-in user (a known {@code token}); others get -2.
     */
    void route(String apiPath, Handler handler) {
        routes.put(key(apiPath), handler);
    }

    /**
     * Registers a path that is answered without a token (login, register, the newest APK).
     */
    void open(String apiPath, Handler handler) {
        openRoutes.put(key(apiPath), handler);
    }

    private static String key(String path) {
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = key(ex.getRequestURI().getRawPath());
            path = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
            if (path.startsWith(FILES_PREFIX) || path.startsWith(RESOURCES_FILES_PREFIX)) {
                sendFile(ex, path.substring(path.indexOf(FILES_PREFIX) + FILES_PREFIX.length()));
                return;
            }
            Handler open = openRoutes.get(path);
            Handler handler = routes.get(path);
            if (open == null && handler == null) {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req = new Req(path);
            readForm(ex, req);
            Object reply;
            synchronized (this) {
                if (open != null) {
                    reply = open.handle(req);
                } else {
                    Integer userId = tokens.get(req.str("token", ""));
                    req.user = userId == null ? null : find("users", "userId", userId);
                    reply = req.user == null ? fail(-2, "登录已失效，请重新登录") : handler.handle(req);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    // ------------------------------------------------------------------ forms

    private void readForm(HttpExchange ex, Req req) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseUrlEncoded(query, req.form);
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(body, boundary(type), req);
        } else if (body.length > 0) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), req.form);
        }
    }

    private static void parseUrlEncoded(String s, Map<String, String> form) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static String boundary(String contentType) {
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) {
                String b = part.substring("boundary=".length());
                return b.startsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        return "";
    }

    private void parseMultipart(byte[] body, String boundary, Req req) throws IOException {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int contentEnd = next - 2; // CRLF before the next delimiter
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (fileName != null) {
                req.files.add(saveUpload(fileName, body, contentStart, contentEnd - contentStart));
            } else if (name != null) {
                req.form.put(name, new String(body, contentStart, contentEnd - contentStart, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String param) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) {
                continue;
            }
            for (String part : line.split(";")) {
                part = part.trim();
                if (part.startsWith(param + "=")) {
                    String v = part.substring(param.length() + 1);
                    return v.startsWith("\"") ? v.substring(1, v.length() - 1) : v;
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ files

    private synchronized String saveUpload(String fileName, byte[] body, int offset, int length) throws IOException {
        String safe = new File(fileName).getName().replaceAll("[^A-Za-z0-9._-]", "_");
        String name = "up" + (++uploadCount) + "_" + safe;
        Files.write(new File(uploadDir, name).toPath(), java.util.Arrays.copyOfRange(body, offset, offset + length));
        return RESOURCES_FILES_PREFIX + "up/" + name;
    }

    private void sendFile(HttpExchange ex, String name) throws IOException {
        File file = name.startsWith("up/") ? new File(uploadDir, name.substring(3)) : new File(filesDir, name);
        if (name.contains("..") || !file.isFile()) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        if (name.endsWith(".mp4")) {
            type = "video/mp4";
        } else if (name.endsWith(".pdf")) {
            type = "application/pdf";
        } else if (name.endsWith(".html")) {
            type = "text/html; charset=utf-8";
        } else if (name.endsWith(".apk")) {
            type = "application/vnd.android.package-archive";
        }
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
    }

    // ------------------------------------------------------------------ state

    private void load(File dataFile) {
        try (Reader reader = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                List<JsonObject> rows = new ArrayList<>();
                if (e.getValue().isJsonArray()) {
                    for (JsonElement row : e.getValue().getAsJsonArray()) {
                        rows.add(row.getAsJsonObject());
                    }
                } else {
                    rows.add(e.getValue().getAsJsonObject());
                }
                data.put(e.getKey(), rows);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Can't read the stand-in data " + dataFile.getAbsolutePath(), e);
        }
    }

    /**
     * The records of one kind (a top-level key of data.json), live: changes stay.
     */
    List<JsonObject> table(String name) {
        List<JsonObject> rows = data.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            data.put(name, rows);
        }
        return rows;
    }

    /**
     * A copy of what the stand-in now holds of one kind, for tests that check what a job wrote.
     */
    public synchronized List<JsonObject> records(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(kind)) {
            out.add(row.deepCopy());
        }
        return out;
    }

    JsonObject find(String table, String key, int id) {
        for (JsonObject row : table(table)) {
            if (num(row, key) == id) {
                return row;
            }
        }
        return null;
    }

    List<JsonObject> where(String table, String key, int id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (num(row, key) == id) {
                out.add(row);
            }
        }
        return out;
    }

    /**
     * The next free id of a table's key field.
     */
    int nextId(String table, String key) {
        int max = 0;
        for (JsonObject row : table(table)) {
            max = Math.max(max, num(row, key));
        }
        return max + 1;
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    JsonObject user(int userId) {
        return find("users", "userId", userId);
    }

    JsonObject userByName(String loginName) {
        for (JsonObject u : table("users")) {
            if (loginName != null && loginName.equals(str(u, "loginName"))) {
                return u;
            }
        }
        return null;
    }

    /**
     * Hands out a token that names the user on later calls.
     */
    String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, num(user, "userId"));
        return token;
    }

    void dropToken(String token) {
        tokens.remove(token);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    // ------------------------------------------------------------------ replies

    /**
     * The reply of type {@code type} read from {@code body} with Gson (so only the fields the app's class has go
     * out), with code 0 unless the body sets one (and codeDesc when it sets one).
     */
    <T extends ApiResponse> T reply(Class<T> type, JsonObject body) {
        if (!body.has("code")) {
            body.addProperty("code", 0);
        }
        return GSON.fromJson(body, type);
    }

    /**
     * A reply of type {@code type} made of key/value pairs.
     */
    <T extends ApiResponse> T reply(Class<T> type, Object... keyValues) {
        return reply(type, obj(keyValues));
    }

    ApiResponse ok() {
        return reply(ApiResponse.class, "codeDesc", "操作成功");
    }

    static ApiResponse fail(int code, String codeDesc) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("codeDesc", codeDesc);
        return GSON.fromJson(body, ApiResponse.class);
    }

    static ApiResponse fail(String codeDesc) {
        return fail(1, codeDesc);
    }

    /**
     * A JSON object of key/value pairs (values: JsonElement, String, Number, Boolean, a List of those).
     */
    JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        }
        return o;
    }

    JsonArray array(List<? extends JsonElement> rows) {
        JsonArray a = new JsonArray();
        for (JsonElement row : rows) {
            a.add(row);
        }
        return a;
    }

    /**
     * The rows of page {@code page} ({@code rp} rows a page, the first page is 1).
     */
    static <T> List<T> page(List<T> rows, Req req) {
        int from = (req.page() - 1) * req.rp();
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + req.rp())));
    }

    static boolean matches(String text, String keyword) {
        return keyword == null || keyword.trim().isEmpty() || (text != null && text.contains(keyword.trim()));
    }

    // ------------------------------------------------------------------ shared views of people and likes

    /**
     * A user as the app's UserEntity shows another person (no password).
     */
    JsonObject person(int userId) {
        JsonObject u = user(userId);
        JsonObject p = new JsonObject();
        if (u == null) {
            p.addProperty("userId", userId);
            return p;
        }
        for (Map.Entry<String, JsonElement> e : u.entrySet()) {
            if (!e.getKey().equals("password")) {
                p.add(e.getKey(), e.getValue());
            }
        }
        p.addProperty("zanTotal", zanTotal("P", userId));
        return p;
    }

    JsonObject zanOf(int userId, String targetType, int targetId) {
        for (JsonObject z : table("zans")) {
            if (num(z, "userId") == userId && targetType.equals(str(z, "targetType")) && num(z, "targetId") == targetId) {
                return z;
            }
        }
        return null;
    }

    int zanTotal(String targetType, int targetId) {
        int n = 0;
        for (JsonObject z : table("zans")) {
            if (targetType.equals(str(z, "targetType")) && num(z, "targetId") == targetId) {
                n++;
            }
        }
        return n;
    }

    /**
     * Sets zanTotal, alreadyZan and zanId of {@code o} for the user.
     */
    JsonObject withZan(JsonObject o, String targetType, int targetId, int userId) {
        JsonObject z = zanOf(userId, targetType, targetId);
        o.addProperty("zanTotal", zanTotal(targetType, targetId));
        o.addProperty("alreadyZan", z == null ? 0 : 1);
        o.addProperty("zanId", num(z, "zanId"));
        return o;
    }

    JsonObject collectOf(int userId, String targetType, int targetId) {
        for (JsonObject c : table("collects")) {
            if (num(c, "userId") == userId && targetType.equals(str(c, "targetType")) && num(c, "targetId") == targetId) {
                return c;
            }
        }
        return null;
    }

    /**
     * Sets alreadyCollect and collectId of {@code o} for the user.
     */
    JsonObject withCollect(JsonObject o, String targetType, int targetId, int userId) {
        JsonObject c = collectOf(userId, targetType, targetId);
        o.addProperty("alreadyCollect", c == null ? 0 : 1);
        o.addProperty("collectId", num(c, "collectId"));
        return o;
    }

    /**
     * Sets alreadyShare and shareId of {@code o}: the user's own share of the target, if any.
     */
    JsonObject withShare(JsonObject o, String targetType, int targetId, int userId) {
        JsonObject found = null;
        for (JsonObject sh : table("shares")) {
            if (num(sh, "userId") == userId && targetType.equals(str(sh, "targetType")) && num(sh, "targetId") == targetId) {
                found = sh;
            }
        }
        o.addProperty("alreadyShare", found == null ? 0 : 1);
        o.addProperty("shareId", num(found, "shareId"));
        return o;
    }

    int commentTotal(String targetType, int targetId) {
        int n = 0;
        for (JsonObject c : table("comments")) {
            if (targetType.equals(str(c, "targetType")) && num(c, "targetId") == targetId) {
                n++;
            }
        }
        return n;
    }

    /**
     * A copy of a stored record (so filling per-user fields does not change the state).
     */
    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }
}
