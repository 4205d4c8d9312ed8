// Stand-in for the IP-location web service that IPSeekerUtil asks: a small HTTP server on this
// machine. GET /json/ADDRESS (or /json/, for the caller's own address) answers the country code and
// region that its small table gives the address, or 404 for an address it does not know.
package iplocation;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class IpLocationServer {
    private static final Map<String, String[]> TABLE = Map.of(
            "81.2.69.142", new String[]{"GB", "ENG"},
            "89.160.20.112", new String[]{"SE", "E"},
            "2.125.160.216", new String[]{"GB", "WLS"},
            "216.160.83.56", new String[]{"US", "WA"},
            "175.16.199.1", new String[]{"CN", "JL"});

    /** Starts the server on a free local port and returns its base address, ending in "/json/". */
    public static String start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/json/", exchange -> {
            String address = exchange.getRequestURI().getPath().substring("/json/".length());
            if (address.isEmpty()) {
                address = exchange.getRemoteAddress().getAddress().getHostAddress();
            }
            String[] place = TABLE.get(address);
            String body = place == null
                    ? "{\"status\":\"fail\",\"query\":\"" + address + "\"}"
                    : "{\"status\":\"success\",\"countryCode\":\"" + place[0] + "\",\"region\":\"" + place[1]
                            + "\",\"query\":\"" + address + "\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(place == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/json/";
    }
}
