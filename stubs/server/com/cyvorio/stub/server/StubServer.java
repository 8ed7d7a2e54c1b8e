// Stand-in for the app's HTTP API server (the hosts ApiUrls names, base http://api.studyapp.example/):
// a plain JDK HttpServer on a loopback port that answers the app's API paths from an in-memory Store.
package com.cyvorio.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Usage: {@code StubServer s = new StubServer(0).start(); s.getPort(); ... s.stop();}
 * Every API answer is the envelope {"code":0,"message":"","data":...}; a failure is
 * {"code":<error code>,"message":<text>} with the codes the app's ErrorMessageHandler knows.
 */
public class StubServer {

    /** One API path. Returns the envelope's data (JSONObject, JSONArray or null). */
    interface Api {
        Object handle(Call c) throws Exception;
    }

    /** Thrown by a handler to answer with an error code. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code) {
            super(String.valueOf(code));
            this.code = code;
        }
    }

    private static final Map<Integer, String> ERRORS = new HashMap<>();

    static {
        String[] pairs = {"10001", "服务器错误", "20000", "参数错误", "20001", "用户验证失败", "20002", "请求动作不存在",
                "20201", "账号或密码错误", "20202", "手机号已存在", "20206", "原密码错误", "20303", "班群不存在",
                "20005", "作业不存在", "20006", "题目不存在", "20011", "答案不存在", "20020", "此班群已经添加过",
                "20013", "学生不存在", "20404", "作业未提交", "20501", "手机号已存在", "20503", "学校不存在或关闭", "20505", "手机号不存在", "20506", "验证码错误",
                "20507", "验证码过期", "34001", "闯关列表为空", "34002", "PK对象的闯关记录不存在", "34003", "体力不足",
                "34005", "还没有选择学校", "34006", "还没有创建班群", "35001", "没有领取到金币", "35002", "重复领取任务",
                "36001", "今日可赠送体力额度已用完", "38001", "对方金币不足", "38002", "今日不可再偷取",
                "38004", "对手无闯关记录", "38006", "无PK记录"};
        for (int i = 0; i < pairs.length; i += 2) {
            ERRORS.put(Integer.valueOf(pairs[i]), pairs[i + 1]);
        }
    }

    private final int requestedPort;
    private final Map<String, Api> routes = new HashMap<>();
    private final Store store = new Store();
    private HttpServer http;
    private ExecutorService executor;

    public StubServer(int port) {
        requestedPort = port;
        UserApi.register(this);
        HomeworkApi.register(this);
        GameApi.register(this);
    }

    public StubServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        http.createContext("/", this::serve);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.start();
        return this;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** What the app's debug API setting (api_write_content) takes, e.g. http://127.0.0.1:PORT/. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** The data the server keeps, for a test that looks at or changes it. */
    public Store store() {
        return store;
    }

    /** The last SMS code sent to a phone number (what the phone would receive), or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    void on(String path, Api api) {
        routes.put(path, api);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, List<String>> query = parseQuery(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Api api = routes.get(path);
            if (api == null && path.endsWith(".aspx") && query.containsKey("data")) {
                // Old-style calls: ?data=<JSON> with a "transaction" naming the action.
                JSONObject data = new JSONObject(last(query.get("data")));
                api = routes.get("aspx/" + data.optString("transaction"));
                query.put("token", List.of(data.optString("token")));
                for (java.util.Iterator<String> it = data.keys(); it.hasNext(); ) {
                    String k = it.next();
                    query.putIfAbsent(k, List.of(data.optString(k)));
                }
            }
            if (api != null) {
                Call c = new Call(this, query, new String(body, StandardCharsets.UTF_8));
                JSONObject env = new JSONObject();
                synchronized (store) {
                    try {
                        Object data = api.handle(c);
                        env.put("code", 0).put("message", "");
                        if (data != null) {
                            env.put("data", data);
                        }
                        for (java.util.Iterator<String> it = c.top.keys(); it.hasNext(); ) {
                            String k = it.next();
                            env.put(k, c.top.get(k));
                        }
                    } catch (Fail f) {
                        env.put("code", f.code).put("message", ERRORS.getOrDefault(f.code, ""));
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", withBase(env.toString()));
            } else if (type.startsWith("multipart/form-data")) {
                upload(ex, type, body);
            } else {
                files(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", "{\"code\":10001,\"message\":\"服务器错误\"}".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Seed and stored texts write the server's own address as {base}. */
    private byte[] withBase(String text) {
        return text.replace("{base}", getBaseUrl()).getBytes(StandardCharsets.UTF_8);
    }

    /** Static pages, the update apk, the template zip, the city list, uploaded files, voice clips and images. */
    private void files(HttpExchange ex, String path) throws Exception {
        byte[] bytes;
        String type;
        synchronized (store) {
            String name = path.startsWith("files/") ? path.substring(6) : path;
            JSONObject pages = store.seed.getJSONObject("pages");
            if (store.files.containsKey(name)) {
                bytes = store.files.get(name);
                type = store.fileTypes.get(name);
            } else if (pages.has(path)) {
                bytes = withBase(pages.getString(path));
                type = "text/html; charset=utf-8";
            } else if (name.endsWith(".apk")) {
                // The update package: any bytes will do for the download job.
                bytes = ("stand-in apk " + store.seed.getJSONObject("version").optString("version")).getBytes(StandardCharsets.UTF_8);
                type = "application/vnd.android.package-archive";
            } else if (name.equals("templates.zip")) {
                bytes = zip(store.seed.getJSONObject("templates"));
                type = "application/zip";
            } else if (name.equals("city.json")) {
                bytes = store.seed.getJSONArray("cities").toString().getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            } else if (name.matches(".*\\.(css|js)")) {
                bytes = store.seed.getJSONObject("tiku").optString(name).getBytes(StandardCharsets.UTF_8);
                type = name.endsWith(".css") ? "text/css" : "application/javascript";
            } else if (name.endsWith(".mp3")) {
                // Voice clips (teachers' remarks, voice analyses): each is the short tone kept beside seed.json.
                try (java.io.InputStream in = StubServer.class.getResourceAsStream("voice.mp3")) {
                    bytes = in.readAllBytes();
                }
                type = "audio/mpeg";
            } else if (name.matches(".*\\.(png|jpg|jpeg)")) {
                bytes = image(name);
                type = "image/png";
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(ex, 200, type, bytes);
    }

    private static byte[] zip(JSONObject entries) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        java.util.Set<String> dirs = new java.util.HashSet<>();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (java.util.Iterator<String> it = entries.keys(); it.hasNext(); ) {
                String name = it.next();
                // As an archiver writes it: each folder's own entry before the files in it.
                for (int i = name.indexOf('/'); i > 0; i = name.indexOf('/', i + 1)) {
                    if (dirs.add(name.substring(0, i + 1))) {
                        zip.putNextEntry(new ZipEntry(name.substring(0, i + 1)));
                        zip.closeEntry();
                    }
                }
                zip.putNextEntry(new ZipEntry(name));
                zip.write(entries.getString(name).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /**
     * A small one-colour picture for avatars, banners and class images; the colour follows the name.
     * A teacher's correction picture (mark_*) is a red ring on a see-through ground, to lie over the photo.
     */
    private static byte[] image(String name) throws IOException {
        boolean mark = name.startsWith("mark_");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64,
                mark ? java.awt.image.BufferedImage.TYPE_INT_ARGB : java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                double d = Math.hypot(x - 31.5, y - 31.5);
                img.setRGB(x, y, !mark ? rgb : d >= 18 && d <= 25 ? 0xFFE53935 : 0);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * The upload host's form upload (fields token, key, file), as the upload SDK sends it: the
     * token must be one get-upload-token gave out; the answer carries X-Reqid and {"key","hash"},
     * and the file is served back at {base}files/KEY.
     */
    private void upload(HttpExchange ex, String type, byte[] body) throws Exception {
        Map<String, byte[]> parts = new HashMap<>();
        Map<String, String> partTypes = new HashMap<>();
        byte[] boundary = ("--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2;
            int next = indexOf(body, boundary, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = head.replaceFirst("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            parts.put(name, java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2));
            partTypes.put(name, head.matches("(?is).*content-type:\\s*(\\S+).*") ? head.replaceFirst("(?is).*content-type:\\s*(\\S+).*", "$1") : "application/octet-stream");
            at = next;
        }
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        JSONObject reply = new JSONObject();
        int status;
        synchronized (store) {
            if (!store.uploadTokens.contains(token) || !parts.containsKey("file")) {
                status = 401;
                reply.put("error", "bad token");
            } else {
                byte[] file = parts.get("file");
                String hash = hex(MessageDigest.getInstance("SHA-1").digest(file));
                String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
                store.files.put(key, file);
                store.fileTypes.put(key, partTypes.get("file"));
                status = 200;
                reply.put("key", key).put("hash", hash);
            }
        }
        // The upload SDK matches the header name exactly; the JDK's Headers would write "X-reqid".
        java.lang.reflect.Field names = com.sun.net.httpserver.Headers.class.getDeclaredField("map");
        names.setAccessible(true);
        ((Map<String, List<String>>) names.get(ex.getResponseHeaders())).put("X-Reqid", List.of(Long.toHexString(System.nanoTime())));
        send(ex, status, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                map.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }
        return map;
    }

    private static String last(List<String> values) {
        return values == null || values.isEmpty() ? "" : values.get(values.size() - 1);
    }

    /** One request: its query, its body (JSON, or form fields) and the signed-in student. */
    static final class Call {
        final Store store;
        final Map<String, List<String>> query;
        final String bodyText;
        /** Keys a handler wants beside code/message/data at the top of the envelope. */
        final JSONObject top = new JSONObject();
        private JSONObject body;

        Call(StubServer server, Map<String, List<String>> query, String bodyText) {
            this.store = server.store;
            this.query = query;
            this.bodyText = bodyText;
        }

        String q(String key) {
            return last(query.get(key));
        }

        JSONObject body() throws Exception {
            if (body == null) {
                String text = bodyText.trim();
                body = text.startsWith("{") ? new JSONObject(text) : new JSONObject();
                if (!text.startsWith("{")) {
                    for (Map.Entry<String, List<String>> e : parseQuery(text).entrySet()) {
                        body.put(e.getKey(), last(e.getValue()));
                    }
                }
            }
            return body;
        }

        String b(String key) throws Exception {
            return body().optString(key);
        }

        /** A value from the body, else from the query. */
        String p(String key) throws Exception {
            return body().has(key) ? b(key) : q(key);
        }

        /** The student the token names (the URL may carry more than one token); else code 20001. */
        JSONObject me() {
            List<String> tokens = query.getOrDefault("token", List.of());
            for (int i = tokens.size() - 1; i >= 0; i--) {
                JSONObject s = store.byToken(tokens.get(i));
                if (s != null) {
                    return s;
                }
            }
            throw new Fail(20001);
        }

        JSONArray questions() throws Exception {
            JSONArray qs = body().optJSONArray("questions");
            return qs == null ? new JSONArray() : qs;
        }
    }
}
