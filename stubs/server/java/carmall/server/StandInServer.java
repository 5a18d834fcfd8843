/* Stand-in for the app's backend (the server behind Settings.HOST), for running the app on this
 * machine: JDK com.sun.net.httpserver plus Gson, bound to 127.0.0.1 only.
 * - Routes on the decoded path (Retrofit sends "api%2Fmain%2F2002").
 * - Reads sign, nonce and content from the query string (or from the multipart parts of an
 *   upload) and refuses a wrong sign: lowercase hex HMAC-SHA1 over key+content+nonce, keyed with
 *   the app's key (http/Hmacsha1, Application.getMap / getupMap).
 * - Answers {"code":"100000","message":…,"data":…}; api/main/* wants the token header of a
 *   logged-in user, else code 900001.
 * - The endpoints are in Api, the reference data (data.json) and everything the app stores are in
 *   Store, in memory. SMS codes are generated and written to the log (see lastCode). Uploaded
 *   images are served back at the path api/main/1004 returns; any other path under /img/ is a
 *   generated one-colour PNG. No order is ever marked paid by the server itself. */
package carmall.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class StandInServer {
    static final Logger LOG = Logger.getLogger("carmall.server");
    /** The app's signing key (Application.key). */
    static final String KEY = "YOUR_SIGN_KEY";

    private final HttpServer http;
    private final ExecutorService pool;
    final Store store = new Store();
    private final Api api;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        api = new Api(this, store);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(port);
            s.http.start();
            LOG.info("stand-in server on " + s.url());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code api/vcode sent to this phone, or null. */
    public String lastCode(String phone) {
        return store.codes.get(phone);
    }

    public static void main(String[] a) {
        start(a.length > 0 ? Integer.parseInt(a[0]) : 8080);
    }

    // ---- transport ----------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath().replace("+", "%2B"), "UTF-8");
            while (path.startsWith("/")) path = path.substring(1);
            if (path.startsWith("api/")) {
                send(ex, 200, "application/json; charset=utf-8", call(path, ex).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("up/") && store.uploads.containsKey("/" + path)) {
                byte[] b = store.uploads.get("/" + path);
                send(ex, 200, b.length > 3 && b[1] == 'P' && b[2] == 'N' ? "image/png" : "image/jpeg", b);
            } else if (path.startsWith("img/") || path.startsWith("0/")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.isEmpty() || path.equals("agreement") || path.equals("privacy") || path.startsWith("share")) {
                String title = path.equals("agreement") ? "用户使用协议" : path.equals("privacy") ? "隐私权条款" : "车商城";
                send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h3>" + title + "</h3><p>" + Store.s(store.data.getAsJsonObject("kefu"), "company_name")
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            LOG.log(Level.WARNING, "request failed: " + ex.getRequestURI(), e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String call(String path, HttpExchange ex) throws IOException {
        Map<String, String> p = query(ex.getRequestURI().getRawQuery());
        Api.Req q = new Api.Req();
        q.path = path;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) multipart(type, read(ex.getRequestBody()), p, q);
        String content = p.containsKey("content") ? p.get("content") : "";
        LOG.info("<- " + path + " " + content);
        JsonObject reply;
        if (!hmac(KEY + content + p.get("nonce")).equals(p.get("sign"))) {
            reply = envelope("100001", "签名错误", new JsonPrimitive(""));
        } else {
            q.content = content;
            JsonElement c = null;
            try {
                c = content.trim().isEmpty() ? null : new JsonParser().parse(content);
            } catch (Exception e) {
                LOG.info("content is not JSON: " + content);
            }
            q.c = c != null && c.isJsonObject() ? c.getAsJsonObject() : new JsonObject();
            synchronized (store) {
                q.token = ex.getRequestHeaders().getFirst("token");
                q.user = store.userByToken(q.token);
                reply = api.dispatch(q);
            }
        }
        String out = new GsonBuilder().disableHtmlEscaping().create().toJson(reply);
        LOG.info("-> " + path + " " + (out.length() > 600 ? out.substring(0, 600) + "…" : out));
        return out;
    }

    static JsonObject envelope(String code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    static String hmac(String value) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(value.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    /** Splits a multipart body: text parts go to p, the part named "filename" is the file. */
    private static void multipart(String type, byte[] body, Map<String, String> p, Api.Req q) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length;
            int next = indexOf(body, sep, start);
            if (next < 0) break;
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (head > 0 && head < next) {
                String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
                int from = head + 4, to = next - 2;
                byte[] value = Arrays.copyOfRange(body, from, Math.max(from, to));
                int n = headers.indexOf("name=\"");
                String name = n < 0 ? "" : headers.substring(n + 6, headers.indexOf('"', n + 6));
                if (headers.contains("filename=") || name.equals("filename")) q.file = value;
                else p.put(name, new String(value, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    /** A 200×200 PNG in one colour taken from the path, written by hand (RGB, no filter). */
    static byte[] png(String path) {
        int w = 200, h = 200, rgb = path.hashCode() & 0x7f7f7f | 0x404040;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int4(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        int4(out, crc.getValue());
    }

    private static void int4(ByteArrayOutputStream out, long v) {
        out.write(new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v}, 0, 4);
    }
}
