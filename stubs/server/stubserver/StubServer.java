// Stand-in for the app's config server, promo server and counter server, and a plain file server for the
// images, pages and media that the config and the downloader screens point at. JDK only.
// Run: java stubs/server/stubserver/StubServer.java <port> <dataDir>   (port 0 = any free port)
package stubserver;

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
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {
    private final HttpServer server;
    private final File dataDir;
    private final Map<String, Integer> installs = new ConcurrentHashMap<>();
    private final Map<String, Integer> clicks = new ConcurrentHashMap<>();

    private StubServer(HttpServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    public static StubServer start(int port, File dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final StubServer s = new StubServer(http, dataDir);
        http.createContext("/", exchange -> {
            try {
                s.handle(exchange);
            } catch (RuntimeException e) {
                s.send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        http.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public int installs(String pkg) {
        return installs.getOrDefault(pkg, 0);
    }

    public int clicks(String pkg) {
        return clicks.getOrDefault(pkg, 0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!"POST".equals(ex.getRequestMethod())) {
            serveFile(ex, path.substring(1), 404, "text/plain", "no file " + path);
            return;
        }
        Map<String, String> form = parseForm(readAll(ex.getRequestBody()));
        String pkg = form.get("packagename");
        switch (path) {
            case "/api/x_videodownloader.php":
                serveFile(ex, "config/" + pkg + ".json", 404, "text/plain", "no config for " + pkg);
                return;
            case "/adservice/get_ad_data_start.php":
            case "/adservice/get_ad_data_exit.php":
            case "/adservice/get_ad_data_interstitial.php":
                String list = path.substring(path.lastIndexOf('_') + 1, path.length() - 4);
                serveFile(ex, "promos/" + list + "/" + pkg + ".json", 200, "application/json",
                        "{\"success\":0,\"data\":[]}");
                return;
            case "/counter/updatedownloadcount.php":
                int count;
                if (pkg != null) {
                    count = installs.merge(pkg, 1, Integer::sum);
                    System.out.println("install count " + pkg + " = " + count);
                } else {
                    String clicked = form.get("clickedpackagename");
                    count = clicks.merge(clicked, 1, Integer::sum);
                    System.out.println("click count " + clicked + " = " + count + " (from "
                            + form.get("frompackagename") + ", adtype " + form.get("adtype") + ")");
                }
                send(ex, 200, "text/plain", String.valueOf(count).getBytes(StandardCharsets.UTF_8));
                return;
            default:
                send(ex, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    // Serves the file at rel under the data folder, or the fallback answer when there is none.
    private void serveFile(HttpExchange ex, String rel, int fallbackCode, String fallbackType, String fallback)
            throws IOException {
        File f = new File(dataDir, rel).getCanonicalFile();
        if (!f.isFile() || !f.getPath().startsWith(dataDir.getCanonicalPath() + File.separator)) {
            send(ex, fallbackCode, fallbackType, fallback.getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = f.getName().toLowerCase();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        String type;
        switch (ext) {
            case "png": type = "image/png"; break;
            case "jpg": case "jpeg": type = "image/jpeg"; break;
            case "gif": type = "image/gif"; break;
            case "mp4": type = "video/mp4"; break;
            case "json": type = "application/json"; break;
            default: type = "text/html";
        }
        byte[] body = Files.readAllBytes(f.toPath());
        if (type.equals("application/json") || type.equals("text/html")) {
            body = new String(body, StandardCharsets.UTF_8).replace("{base}", baseUrl())
                    .getBytes(StandardCharsets.UTF_8);
        }
        send(ex, 200, type, body);
    }

    private void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("StubServer listening on " + s.baseUrl() + ", data folder " + new File(args[1]).getAbsolutePath());
    }
}
