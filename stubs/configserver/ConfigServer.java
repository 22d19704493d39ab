/*
 * Stand-in for the collection config server, which can't be had here: a small JDK HttpServer that
 * answers POST /game/subset_config/requirement with code 0 and the entries of the posted pacName
 * from a JSON data file. Start: java configserver.ConfigServer [port] [data file].
 */
package configserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ConfigServer {

    public static HttpServer start(int port, Path dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/game/subset_config/requirement", exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                exchange.close();
                return;
            }
            String pacName = null;
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String field : form.split("&")) {
                String[] pair = field.split("=", 2);
                if (pair.length == 2 && "pacName".equals(URLDecoder.decode(pair[0], StandardCharsets.UTF_8))) {
                    pacName = URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
                }
            }
            JsonArray list = new JsonArray();
            String data = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
            for (JsonElement entry : new Gson().fromJson(data, JsonArray.class)) {
                if (entry.getAsJsonObject().get("packageName").getAsString().equals(pacName)) {
                    list.add(entry);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.add("list", list);
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/configserver/requirements.json");
        start(port, dataFile);
        System.out.println("config server stand-in on http://127.0.0.1:" + port + " serving " + dataFile);
    }
}
