/*
 * Stand-in for the lecture search REST server of SearchApiService (the real server cannot be had).
 * GET /search?lecturer_id=<id>&query=<text> answers a JSON array of the ids of the non-folder
 * entries (those with a link) under lecturer/<id>/package/folders of the seed file (system
 * property stubs.seed, default stubs/seed.json) whose name or description holds the text, case
 * ignored. It listens on 127.0.0.1 at the port of the system property stubs.search.port (default
 * 8089). Tests call start(); main runs it alone.
 */
package stubs.search;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SearchServer {
  private static HttpServer server;

  private SearchServer() {
  }

  /** Starts the server once; later calls return the running one. */
  public static synchronized HttpServer start() throws IOException {
    if (server == null) {
      int port = Integer.parseInt(System.getProperty("stubs.search.port", "8089"));
      server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
      server.createContext("/search", SearchServer::handle);
      server.start();
    }
    return server;
  }

  public static void main(String[] args) throws IOException {
    System.out.println("Search server on " + start().getAddress());
  }

  private static void handle(HttpExchange exchange) throws IOException {
    Map<String, String> params = new HashMap<>();
    String rawQuery = exchange.getRequestURI().getRawQuery();
    for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
      String[] parts = pair.split("=", 2);
      params.put(URLDecoder.decode(parts[0], "UTF-8"),
          parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
    }
    byte[] body = new Gson().toJson(search(params.getOrDefault("lecturer_id", ""),
        params.getOrDefault("query", ""))).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  private static List<String> search(String lecturerId, String text) throws IOException {
    JsonElement node;
    try (Reader reader = Files.newBufferedReader(
        Paths.get(System.getProperty("stubs.seed", "stubs/seed.json")), StandardCharsets.UTF_8)) {
      node = JsonParser.parseReader(reader);
    }
    for (String key : new String[] {"lecturer", lecturerId, "package", "folders"}) {
      node = node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
      if (node == null) {
        return new ArrayList<>();
      }
    }
    String needle = text.toLowerCase(Locale.ROOT);
    List<String> ids = new ArrayList<>();
    for (Map.Entry<String, JsonElement> entry : node.getAsJsonObject().entrySet()) {
      JsonObject entity = entry.getValue().getAsJsonObject();
      if (entity.has("link") && (contains(entity, "name", needle)
          || contains(entity, "description", needle))) {
        ids.add(entry.getKey());
      }
    }
    return ids;
  }

  private static boolean contains(JsonObject entity, String field, String needle) {
    return entity.has(field)
        && entity.get(field).getAsString().toLowerCase(Locale.ROOT).contains(needle);
  }
}
