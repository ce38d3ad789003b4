// Stand-in for the app's admin API server, JDK only. GET /pages?search=&page=&per_page= pages the
// titles in pages.txt (id: line number) that hold the search, in any case; GET /settings sends
// settings.json. From the project's root: java stubs/AdminServer.java [port]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

public class AdminServer {
  public static void main(String[] args) throws Exception {
    List<String> titles = Files.readAllLines(Path.of("stubs/pages.txt"));
    byte[] settings = Files.readAllBytes(Path.of("stubs/settings.json"));
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    server.createContext("/settings", exchange -> send(exchange, settings));
    server.createContext("/pages", exchange -> {
      Map<String, String> query = new HashMap<>(Map.of("search", "", "page", "1", "per_page", "20"));
      for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
        String[] kv = pair.split("=", 2);
        query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
      }
      int perPage = Integer.parseInt(query.get("per_page"));
      int skip = (Integer.parseInt(query.get("page")) - 1) * perPage;
      StringJoiner found = new StringJoiner(",", "[", "]");
      for (int id = 1; id <= titles.size(); id++) {
        String title = titles.get(id - 1);
        if (title.toLowerCase().contains(query.get("search").toLowerCase()) && skip-- <= 0 && perPage-- > 0) {
          found.add("{\"id\":" + id + ",\"title\":\"" + title.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
        }
      }
      send(exchange, found.toString().getBytes(StandardCharsets.UTF_8));
    });
    server.start();
    System.out.println("Listening on port " + port);
  }

  static void send(HttpExchange exchange, byte[] body) throws java.io.IOException {
    exchange.sendResponseHeaders(200, body.length);
    exchange.getResponseBody().write(body);
    exchange.close();
  }
}
