package stubserver;

// Stand-in for the app's backend at http://www.shop.example/wjpm/ (no such server exists here).
// The app reaches it through the JVM proxy setting (http.proxyHost/http.proxyPort = 127.0.0.1:<port>),
// so requests arrive in proxy form. It is a plain socket server, since it must also answer targets with an
// empty path (http://www.baidu.com, whose Date header TimeUtil.getNetTime reads). Every call is a form POST
// whose field adJson holds the request's JSON.
// State lives in memory (Store), seeded from stubs/server/seed/*.json; each reply is computed from it.
// A GET for an image file that the data names, on any host, gets a placeholder from the seed folder: banner.png for
// an advert, goods.png for a good's picture.
// Run alone: StubServer <port> [seedDir]

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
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
    private ServerSocket socket;
    private Thread accept;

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
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        ExecutorService pool = Executors.newFixedThreadPool(4);
        accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket conn = socket.accept();
                    pool.execute(() -> serve(conn));
                } catch (IOException e) {
                    pool.shutdown();
                }
            }
        }, "stub-server");
        accept.start();
        return socket.getLocalPort();
    }

    /** Stops taking connections; on return a new connection is refused (the socket closes only once accept wakes). */
    public void stop() throws IOException {
        socket.close();
        try {
            accept.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** One request per connection (HTTP/1.1 with Connection: close); the target is in proxy form. */
    private void serve(Socket conn) {
        try (Socket c = conn) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            String[] request = line(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String h; !(h = line(in)).isEmpty(); ) {
                int colon = h.indexOf(':');
                headers.put(h.substring(0, colon).trim().toLowerCase(Locale.US), h.substring(colon + 1).trim());
            }
            byte[] body = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
            for (int n = 0; n < body.length; ) {
                n += Math.max(0, in.read(body, n, body.length - n));
            }
            URI uri = URI.create(request[1]);
            String host = uri.getHost() != null ? uri.getHost() : headers.getOrDefault("host", "");
            String path = uri.getRawPath() == null ? "" : uri.getRawPath();
            int status = 404;
            String type = "text/plain; charset=utf-8";
            byte[] out = "not found".getBytes(StandardCharsets.UTF_8);
            try {
                Api api = host.equals(APP_HOST) && path.startsWith(BASE) ? apis.get(path.substring(BASE.length())) : null;
                if (api != null) {
                    String adJson = parseForm(new String(body, StandardCharsets.UTF_8)).get("adJson");
                    JsonObject json = adJson == null || adJson.trim().isEmpty()
                            ? new JsonObject() : new JsonParser().parse(adJson).getAsJsonObject();
                    Call call = new Call(json, cookie(headers.get("cookie")));
                    Object reply;
                    synchronized (store) {
                        reply = api.handle(call);
                    }
                    status = 200;
                    type = "application/json; charset=utf-8";
                    out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
                } else if (host.equals(APP_HOST) && files.containsKey(path)) {
                    status = 200;
                    type = "application/octet-stream";
                    out = files.get(path);
                } else if (request[0].equals("GET")) {
                    File picture = picture(path);
                    if (picture != null) {
                        status = 200;
                        type = "image/png";
                        out = Files.readAllBytes(picture.toPath());
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            }
            SimpleDateFormat date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            date.setTimeZone(TimeZone.getTimeZone("GMT"));
            OutputStream os = c.getOutputStream();
            os.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : status == 404 ? " Not Found" : " Error")
                    + "\r\nDate: " + date.format(new Date()) + "\r\nContent-Type: " + type
                    + "\r\nContent-Length: " + out.length + "\r\nConnection: close\r\n\r\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
            os.write(out);
            os.flush();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** The placeholder picture for the path's file name, when the adverts or the goods name it; else null. */
    private File picture(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        synchronized (store) {
            if (store.find("adverFiles", "fileName", name) != null) {
                return new File(store.seedDir, "banner.png");
            }
            for (JsonObject good : store.where("goods", null, null)) {
                if (good.get("goodImage").getAsString().equals(name)
                        || Arrays.asList(good.get("fileNames").getAsString().split(",")).contains(name)) {
                    return new File(store.seedDir, "goods.png");
                }
            }
        }
        return null;
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int ch; (ch = in.read()) != '\n'; ) {
            if (ch < 0) {
                throw new IOException("connection closed");
            }
            if (ch != '\r') {
                b.append((char) ch);
            }
        }
        return b.toString();
    }

    private static String cookie(String header) {
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("JSESSIONID")) {
                return kv[1];
            }
        }
        return null;
    }

    static Map<String, String> parseForm(String body) throws UnsupportedEncodingException {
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

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File seed = new File(args.length > 1 ? args[1] : "stubs/server/seed");
        StubServer server = new StubServer(Store.load(seed));
        System.out.println("stand-in server on 127.0.0.1:" + server.start(port)
                + " (set http.proxyHost=127.0.0.1 http.proxyPort=" + port + ")");
    }
}
