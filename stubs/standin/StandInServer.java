// Stand-in for the app's HTTP servers: serves the files of stubs/data/server/ on loopback, and the wallpaper
// category API 4KWallpaper.php, which answers only requests with the Authorization and key headers it expects.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** Served files and the API's answer; "${standin.server}" in a .json file is replaced by the base URL. */
    static final File DATA = new File("stubs/data/server");

    private static String baseUrl;

    private StandInServer() {
    }

    /** Starts the server once on a free port of 127.0.0.1 and returns its base URL (no trailing slash). */
    public static synchronized String start() throws IOException {
        if (baseUrl == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", StandInServer::serveFile);
            server.createContext("/4KWallpaper.php", StandInServer::serveCategories);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            System.setProperty("standin.server", baseUrl);
        }
        return baseUrl;
    }

    /** GET 4KWallpaper.php: the category list, when both headers match the lines of 4KWallpaper.headers. */
    private static void serveCategories(HttpExchange exchange) throws IOException {
        List<String> expected = Files.readAllLines(new File(DATA, "4KWallpaper.headers").toPath());
        for (String line : expected) {
            int colon = line.indexOf(':');
            if (colon > 0 && !line.substring(colon + 1).trim().equals(exchange.getRequestHeaders().getFirst(line.substring(0, colon).trim()))) {
                send(exchange, 401, "text/plain", "Unauthorized".getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(exchange, 200, "application/json", read(new File(DATA, "4KWallpaper.json")));
    }

    private static void serveFile(HttpExchange exchange) throws IOException {
        File file = new File(DATA, exchange.getRequestURI().getPath());
        if (!file.getCanonicalPath().startsWith(DATA.getCanonicalPath()) || !file.isFile()) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        send(exchange, 200, type == null ? "application/json" : type, read(file));
    }

    private static byte[] read(File file) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        if (!file.getName().endsWith(".json")) {
            return bytes;
        }
        return new String(bytes, StandardCharsets.UTF_8).replace("${standin.server}", baseUrl).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }
}
