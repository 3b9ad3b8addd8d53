/*
 * Stand-in for the broadcaster's feed server, which can't be had here: a small HTTP server that
 * answers a request for any host by its path, from the files in a folder, with Content-Length
 * set. The app reaches it as its HTTP proxy (the JVM's http.proxyHost and http.proxyPort).
 * Start: java stubs/feed-server/feedserver/FeedServer.java [port, 8089] [folder, stubs/feed-server/www]
 */
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class FeedServer {

    public static HttpServer start(int port, final File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // A proxy gets the absolute address: its path names the file.
                File file = new File(folder, exchange.getRequestURI().getPath());
                if (file.isFile()) {
                    byte[] body = Files.readAllBytes(file.toPath());
                    exchange.sendResponseHeaders(200, body.length);
                    exchange.getResponseBody().write(body);
                } else {
                    exchange.sendResponseHeaders(404, -1);
                }
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File folder = new File(args.length > 1 ? args[1] : "stubs/feed-server/www");
        start(port, folder);
        System.out.println("feed server on 127.0.0.1:" + port + ", serving " + folder);
    }
}
