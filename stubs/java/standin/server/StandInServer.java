/*
 * Stand-in for the app's own server (its hosts in the code are placeholders): a plain HTTP server
 * on loopback that answers the module requests the app sends and serves media files.
 *
 * Module request: POST to any CGI path, JSON body {"comm": {...}, "<key>": {"module": m, "method":
 * f, "param": {...}}, ...}. Answer: {"code": 0, "ts": ..., "<key>": {"code": c, "data": {...}}}
 * per item, from the handler registered for "m.f" (code 404 when none is). The body is deflated
 * (zlib) when the request asks for it with gzip=1 (a header, or in comm as the app's module CGI
 * sends it).
 * A handler throws HttpError to answer with an HTTP error status instead.
 *
 * Plain CGI (not a module request, e.g. the log upload): POST to its path; the registered handler
 * computes the answer text from the request body, sent in the CGI's format (the app's RespGZipSkip):
 * 5 (MUSIC) is five zero bytes, then the zlib-deflated text; -1 (COMMON) is the text as it is.
 * The network code's own modules and CGIs (CDN dispatch, HTTP DNS, log upload) are StandInNetwork's.
 *
 * Media: GET .../media/<id>.wav (under any path: the app's default CDN keeps its own) gives a generated tone
 * (PCM WAV) lasting the ring's duration for a ring's id or its song's mid (ringmid<id>), one second for others; a
 * ring marked "noFile": true in the data has none (404); update.apk is the app's update (StandInUpdate);
 * a Range "bytes=N-" gets the rest from N (206), as a resumed download asks. A test may take a ring's file away
 * (withoutMedia: 404; withMedia brings it back) or cut the next answer halfway (cutNextMedia).
 * Pictures: GET /image/<name>.png (StandInImages).
 *
 * start() binds a free loopback port and sets the system property the app's host config reads
 * (CgiConfig.SERVER_PROPERTY), so every CGI host of the app goes to this server.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.Deflater;

public final class StandInServer {
    public static final String SERVER_PROPERTY = "cyclone.server";

    /** One module method: computes the item's data from its param and the request's comm block. */
    public interface ModuleHandler {
        JsonObject handle(JsonObject param, JsonObject comm) throws ModuleError;
    }

    /** A module answer with a non-zero code (e.g. bad param); other items still answer. */
    public static final class ModuleError extends Exception {
        public final int code;

        public ModuleError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Ends the whole request with this HTTP status. */
    public static final class HttpError extends RuntimeException {
        public final int status;

        public HttpError(int status) {
            super("HTTP " + status);
            this.status = status;
        }
    }

    /** One plain CGI: the answer text (XML or JSON) computed from the request body. */
    public interface CgiHandler {
        String handle(String body);
    }

    private final Map<String, ModuleHandler> handlers = new ConcurrentHashMap<>();
    private final Map<String, CgiHandler> cgis = new ConcurrentHashMap<>();
    private final Map<String, Integer> cgiFormats = new ConcurrentHashMap<>();
    final java.util.List<String> uploadedLogs = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final java.util.List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
    private HttpServer server;
    private StandInData data;
    private final java.util.Set<String> missingMedia = ConcurrentHashMap.newKeySet();
    private final java.util.concurrent.atomic.AtomicBoolean cutNextMedia = new java.util.concurrent.atomic.AtomicBoolean();
    private final java.util.List<String> mediaRequests = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Registers (or replaces) the handler of "module.method". */
    public StandInServer handle(String module, String method, ModuleHandler handler) {
        handlers.put(module + "." + method, handler);
        return this;
    }

    /** The handler of "module.method" (a test wraps it to make the method fail or answer late, then come back). */
    public ModuleHandler handler(String module, String method) {
        return handlers.get(module + "." + method);
    }

    /** Registers (or replaces) the plain CGI at this path, answering in format 5 or -1. */
    public StandInServer cgi(String path, int format, CgiHandler handler) {
        cgis.put(path, handler);
        cgiFormats.put(path, format);
        return this;
    }

    /** The log texts the app uploaded (the log CGI's <log> elements, Base64 as sent). */
    public java.util.List<String> uploadedLogs() {
        return uploadedLogs;
    }

    /** The "module.method" of every module item asked, in order. */
    public java.util.List<String> calls() {
        return calls;
    }

    /** Serves no file for this ring (its media and its song's, ringmid<id>): asked for, it answers 404. */
    public StandInServer withoutMedia(String ringId) {
        missingMedia.add(ringId);
        return this;
    }

    /** Serves the file withoutMedia took away again. */
    public StandInServer withMedia(String ringId) {
        missingMedia.remove(ringId);
        return this;
    }

    /** The next answer with a ring's file breaks off halfway, as a dropped connection does. */
    public StandInServer cutNextMedia() {
        cutNextMedia.set(true);
        return this;
    }

    /** Every media file asked for (its name, and "bytes=N-" when a Range was asked), in order. */
    public java.util.List<String> mediaRequests() {
        return mediaRequests;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** host:port of the server, the value of SERVER_PROPERTY. */
    public String address() {
        return server.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    /** The URL a picture of this name is served at (StandInImages). */
    public String imageUrl(String name) {
        return "http://" + address() + "/image/" + name + ".png";
    }

    /** The URL a media file of this id is served at. */
    public String mediaUrl(String id) {
        return "http://" + address() + "/media/" + id + ".wav";
    }

    /** Starts with the modules of the data file, on a free loopback port, and points the app at it. */
    public static StandInServer start() throws IOException {
        return start(0);
    }

    /** Starts on this loopback port (0: a free one), as the start command keeps its address from run to run. */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer();
        StandInData data = StandInData.load();
        s.data = data;
        StandInModules.install(s, data);
        StandInLyrics.install(s, data);
        StandInReports.install(s);
        StandInUpdate.install(s);
        StandInSongUrls.install(s);
        StandInSongSwitch.install(s);
        StandInVideo.install(s, data);
        StandInHome.install(s, data);
        // The log upload (SendLogsToRemote): an XML body whose <log> holds the file; ret 1 without it.
        StandInNetwork.install(s);
        s.listen(port);
        System.setProperty(SERVER_PROPERTY, s.address());
        return s;
    }

    public void listen(int port) throws IOException {
        listen(InetAddress.getLoopbackAddress(), port);
    }

    /** Binds host:port; another loopback address on the same port (127.0.0.2) stands for a backup domain. */
    public void listen(InetAddress host, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/media/", this::serveMedia);
        server.createContext("/image/", StandInImages::serve);
        server.createContext("/", this::serveModules);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
        if (server != null && address().equals(System.getProperty(SERVER_PROPERTY))) {
            System.clearProperty(SERVER_PROPERTY);
        }
    }

    private void serveModules(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().contains("/media/")) {
            // Media under a CDN path (the app's default CDN host keeps its path on this server).
            serveMedia(exchange);
            return;
        }
        CgiHandler cgi = cgis.get(exchange.getRequestURI().getPath());
        if (cgi != null) {
            byte[] text = cgi.handle(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            if (cgiFormats.get(exchange.getRequestURI().getPath()) == 5) {
                byte[] zipped = deflate(text);
                text = new byte[5 + zipped.length];
                System.arraycopy(zipped, 0, text, 5, zipped.length);
            }
            send(exchange, 200, text);
            return;
        }
        JsonObject answer = new JsonObject();
        String gzip = null;
        try {
            JsonElement body = JsonParser.parseString(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            JsonObject request = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            JsonObject comm = request.has("comm") ? request.getAsJsonObject("comm") : new JsonObject();
            gzip = str(comm, "gzip");
            answer.addProperty("code", 0);
            answer.addProperty("ts", System.currentTimeMillis());
            for (Map.Entry<String, JsonElement> entry : request.entrySet()) {
                if (!entry.getKey().equals("comm") && entry.getValue().isJsonObject()) {
                    answer.add(entry.getKey(), answerItem(entry.getValue().getAsJsonObject(), comm));
                }
            }
        } catch (HttpError e) {
            send(exchange, e.status, new byte[0]);
            return;
        } catch (RuntimeException e) {
            answer = new JsonObject();
            answer.addProperty("code", 500001);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        if ("1".equals(exchange.getRequestHeaders().getFirst("gzip")) || "1".equals(gzip)) {
            bytes = deflate(bytes);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, 200, bytes);
    }

    private JsonObject answerItem(JsonObject item, JsonObject comm) {
        String key = str(item, "module") + "." + str(item, "method");
        JsonObject param = item.has("param") && item.get("param").isJsonObject() ? item.getAsJsonObject("param") : new JsonObject();
        JsonObject result = new JsonObject();
        ModuleHandler handler = handlers.get(key);
        System.out.println("[server] " + key + (handler == null ? ": no such module method" : ""));
        calls.add(key);
        if (handler == null) {
            result.addProperty("code", 404);
            return result;
        }
        try {
            JsonObject data = handler.handle(param, comm);
            result.addProperty("code", 0);
            result.add("data", data);
        } catch (ModuleError e) {
            result.addProperty("code", e.code);
            result.addProperty("msg", e.getMessage());
        }
        return result;
    }

    private void serveMedia(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(exchange.getRequestURI().getPath().lastIndexOf('/') + 1);
        String id = name.replaceFirst("\\.[^.]*$", "").replaceFirst("^(ringmid|song)", "");
        String range = exchange.getRequestHeaders().getFirst("Range");
        mediaRequests.add(name + (range != null ? " " + range : ""));
        System.out.println("[server] media " + name + (range != null ? " " + range : ""));
        JsonObject ring = data != null ? data.find("ringtones", "id", id) : null;
        if (missingMedia.contains(id) || ring != null && ring.has("noFile") && ring.get("noFile").getAsBoolean()) {
            send(exchange, 404, new byte[0]);
            return;
        }
        if (name.equals("update.apk")) {
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            send(exchange, 200, StandInUpdate.apk());
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        // A ring's file lasts as long as the data says; any other media (the speed test's) one second.
        byte[] wav = wav(8000, ring != null && ring.has("duration") ? ring.get("duration").getAsInt() : 1.0, 440);
        int from = 0;
        boolean ranged = range != null && range.matches("bytes=\\d+-\\d*");
        if (ranged) {
            // A download resumed from what it has: the rest of the file from that offset.
            from = Math.min(Integer.parseInt(range.substring(6, range.indexOf('-'))), wav.length);
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (wav.length - 1) + "/" + wav.length);
        }
        if (ring != null && cutNextMedia.getAndSet(false)) {
            // The connection drops midway: half the rest is sent, then the exchange ends.
            exchange.sendResponseHeaders(ranged ? 206 : 200, 0);
            exchange.getResponseBody().write(wav, from, (wav.length - from) / 2);
            exchange.getResponseBody().flush();
            throw new IOException("cut");
        }
        send(exchange, ranged ? 206 : 200, java.util.Arrays.copyOfRange(wav, from, wav.length));
    }

    /** A mono 16-bit PCM WAV of a sine tone. */
    static byte[] wav(int sampleRate, double seconds, double hz) {
        int samples = (int) (sampleRate * seconds);
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (Math.sin(2 * Math.PI * hz * i / sampleRate) * 8000));
        }
        return b.array();
    }

    private static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (!deflater.finished()) {
            out.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
