// Stand-in for the JSON storage web service that Ksonbin calls: bins, collections and schemas
// kept in memory, over TLS on 127.0.0.1:443. Run from the project's root: java stubs/Server.java
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.InetSocketAddress;
import java.util.*;
import javax.net.ssl.SSLContext;

public class Server {
    static final Map<String, String> stored = new HashMap<>();
    static final Map<String, Integer> versions = new HashMap<>();
    static int lastId;

    public static void main(String[] args) throws Exception {
        System.setProperty("javax.net.ssl.keyStore", "stubs/localhost.p12");
        System.setProperty("javax.net.ssl.keyStorePassword", "changeit");
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/", Server::handle);
        server.start();
        System.out.println("Serving https://localhost");
    }

    static synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath(), method = exchange.getRequestMethod();
        String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
        Headers headers = exchange.getRequestHeaders();
        boolean bin = path.startsWith("/b");
        String id = path.substring(path.lastIndexOf('/') + 1), answer;
        // This stub accepts any secret-key value and answers 401 only when the header is missing,
        // whereas the real service checks that the key is valid.
        if (headers.getFirst("secret-key") == null) {
            exchange.sendResponseHeaders(401, -1);
            return;
        }
        if (method.equals("POST")) {
            // Ids here are sequential numbers shared by bins and collections, unlike the generated
            // ids the real service returns.
            id = String.valueOf(++lastId);
            stored.put(path + "/" + id, body);
            answer = "\"data\":" + body + ",\"id\":\"" + id + "\""
                + (bin ? ",\"private\":" + "true".equals(headers.getFirst("private")) : "");
        } else if (!stored.containsKey(path)) {
            exchange.sendResponseHeaders(404, -1);
            return;
        } else if (method.equals("GET")) {
            answer = null;
            body = stored.get(path);
        } else if (method.equals("DELETE")) {
            stored.remove(path);
            answer = "\"id\":\"" + id + "\",\"message\":\"Bin " + id + " deleted\"";
        } else {
            stored.put(path, body);
            answer = "\"data\":" + body + (bin
                ? ",\"version\":" + versions.merge(path, 1, Integer::sum) + ",\"parentId\":\"" + id + "\""
                : path.startsWith("/c") ? ",\"collectionID\":\"" + id + "\"" : ",\"id\":\"" + id + "\"");
        }
        byte[] bytes = (answer == null ? body : "{\"success\":true," + answer + "}").getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
