package promo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in for the promo ("more apps") server, on loopback: /apps answers the URLs of the images
 * in its folder, one a line, and /images/NAME answers that image.
 */
public final class PromoServer {

    private PromoServer() {
    }

    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/apps", exchange -> {
            String[] names = folder.list();
            Arrays.sort(names);
            StringBuilder body = new StringBuilder();
            for (String name : names) {
                body.append("http://").append(exchange.getRequestHeaders().getFirst("Host"))
                        .append("/images/").append(name).append('\n');
            }
            send(exchange, body.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/images/", exchange -> {
            String name = new File(exchange.getRequestURI().getPath()).getName();
            send(exchange, Files.readAllBytes(new File(folder, name).toPath()));
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
