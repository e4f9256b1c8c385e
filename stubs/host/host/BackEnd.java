/*
 * Stand-in for the app's PHP back end and its offers server, which can't be had here: one small
 * HTTP server on this machine, on the port that the app's default_api_url and offers_url name. It
 * serves the sample data in stubs/backend: a request for a.php reads a.json, and with
 * ?recent_match_id=N, a_N.json. The subscription check always answers unpaid (a billing
 * stand-in). Tests and the start command run it themselves.
 */
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class BackEnd {
    public static final int PORT = 8088;
    private static final File DATA = new File("stubs/backend");
    private static final String UNPAID = "{\"status\": false, \"message\": \"No active subscription\"}";
    private final HttpServer server;

    public BackEnd() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // The app joins its base URL and paths with a double slash at times, which URI would read as
        // a host name: the request's path is taken as written.
        String[] target = exchange.getRequestURI().toString().split("\\?", 2);
        String name = target[0].replaceAll("/+", "/").substring(1);
        byte[] body;
        if (name.equals("paytm/getsubscriptionstatus.php")) {
            body = UNPAID.getBytes(StandardCharsets.UTF_8);
        } else {
            name = name.replaceAll("\\.php$", "");
            if (target.length > 1 && target[1].startsWith("recent_match_id=")) {
                name += "_" + target[1].substring("recent_match_id=".length());
            }
            File file = new File(DATA, name.contains(".") ? name : name + ".json");
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = Files.readAllBytes(file.toPath());
            String type = URLConnection.guessContentTypeFromName(file.getName());
            exchange.getResponseHeaders().set("Content-Type", type == null ? "application/json" : type);
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
