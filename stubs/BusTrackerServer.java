/*
 * Stand-in for the BusTracker web server, which can't be had here. It serves only the endpoint
 * that the app calls, GET /BusTracker/buses: a JSON array with one object (id, busNumber, source,
 * destination) for each line "id,busNumber,source,destination" of the data file, read anew on
 * each request. Run: java stubs/BusTrackerServer.java PORT DATAFILE
 */

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class BusTrackerServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("BusTracker stand-in on http://127.0.0.1:" + args[0] + "/BusTracker");
    }

    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/BusTracker/buses", exchange -> {
            byte[] body;
            try {
                body = buses(data).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
            } catch (IOException | RuntimeException e) {
                body = new byte[0];
                exchange.sendResponseHeaders(500, -1);
            }
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    static String buses(Path data) throws IOException {
        StringBuilder json = new StringBuilder("[");
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.isBlank()) {
                continue;
            }
            String[] f = line.split(",", 4);
            json.append(json.length() > 1 ? "," : "")
                    .append("{\"id\":").append(Integer.parseInt(f[0].trim()))
                    .append(",\"busNumber\":").append(quote(f[1]))
                    .append(",\"source\":").append(quote(f[2]))
                    .append(",\"destination\":").append(quote(f[3])).append('}');
        }
        return json.append(']').toString();
    }

    static String quote(String s) {
        return '"' + s.trim().replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
