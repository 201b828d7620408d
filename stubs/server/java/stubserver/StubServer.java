package stubserver;

// Stand-in for the app's backend at http://www.shop.example/wjpm/ (no such server exists here).
// The app reaches it through the JVM proxy setting (http.proxyHost/http.proxyPort = 127.0.0.1:<port>),
// so requests arrive in proxy form. Every call is a form POST whose field adJson holds the request's JSON.
// State lives in memory (Store), seeded from stubs/server/seed/*.json; each reply is computed from it.
// Run alone: StubServer <port> [seedDir]

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;

public class StubServer {
    public static final String APP_HOST = "www.shop.example";
    public static final String BASE = "/wjpm/";

    public interface Api {
        Object handle(Call call);
    }

    public final Store store;
    /** Plain files served by GET on the app's host, by path (e.g. an update's APK). */
    public final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Api> apis = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;

    public StubServer(Store store) {
        this.store = store;
        Account.register(this);
        Auction.register(this);
        Shop.register(this);
        Wallet.register(this);
        Agent.register(this);
    }

    public void on(String name, Api api) {
        apis.put(name, api);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) and returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        String path = ex.getRequestURI().getPath();
        int status = 404;
        String type = "text/plain; charset=utf-8";
        byte[] out = "not found".getBytes(StandardCharsets.UTF_8);
        try {
            if (host != null && host.startsWith(APP_HOST)) {
                Api api = path.startsWith(BASE) ? apis.get(path.substring(BASE.length())) : null;
                if (api != null) {
                    Map<String, String> form = parseForm(readAll(ex.getRequestBody()));
                    String adJson = form.get("adJson");
                    JsonObject json = adJson == null || adJson.trim().isEmpty()
                            ? new JsonObject() : new JsonParser().parse(adJson).getAsJsonObject();
                    Call call = new Call(path.substring(BASE.length()), json, cookie(ex));
                    Object reply;
                    synchronized (store) {
                        reply = api.handle(call);
                    }
                    status = 200;
                    type = "application/json; charset=utf-8";
                    out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
                } else if (files.containsKey(path)) {
                    status = 200;
                    type = "application/octet-stream";
                    out = files.get(path);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        SimpleDateFormat date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        date.setTimeZone(TimeZone.getTimeZone("GMT"));
        ex.getResponseHeaders().set("Date", date.format(new Date()));
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String cookie(HttpExchange ex) {
        String c = ex.getRequestHeaders().getFirst("Cookie");
        if (c == null) {
            return null;
        }
        for (String part : c.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("JSESSIONID")) {
                return kv[1];
            }
        }
        return null;
    }

    static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return form;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File seed = new File(args.length > 1 ? args[1] : "stubs/server/seed");
        StubServer server = new StubServer(Store.load(seed));
        System.out.println("stand-in server on 127.0.0.1:" + server.start(port)
                + " (set http.proxyHost=127.0.0.1 http.proxyPort=" + port + ")");
    }
}
