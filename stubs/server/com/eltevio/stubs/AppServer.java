/*
 * Stand-in for the app's server: an HTTP server on 127.0.0.1 (no TLS), set as the JVM's HTTP(S) proxy
 * so it gets the app's absolute URLs. Channels and hot posts come from data.json; all else gets {"ret":true}.
 */
package com.eltevio.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppServer implements HttpHandler {
    private JsonObject data;
    private HttpServer server;
    // the last form fields of each action
    public final Map<String, Map<String, String>> forms = new ConcurrentHashMap<>();

    public AppServer() throws IOException {
        data = new JsonParser().parse(Files.newBufferedReader(Paths.get("stubs/server/data.json"))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", "" + server.getAddress().getPort());
        }
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = fields(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
        String action = fields(exchange.getRequestURI().getRawQuery()).get("action");
        forms.put(action, form);
        JsonObject reply = new JsonObject();
        reply.addProperty("ret", true);
        if ("lbbs/new_class_api".equals(action) && form.containsKey("class_id")) {
            reply.add("list", page("channels", form.get("begin"), form.get("plen")));
        } else if ("lbbs/get_new_hots2".equals(action)) {
            reply.add("list", page("posts", form.get("index"), form.get("size")));
        }
        byte[] body = reply.toString().getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JsonArray page(String name, String begin, String len) {
        JsonArray all = data.getAsJsonArray(name), page = new JsonArray();
        int from = Integer.parseInt(begin);
        for (int i = from; i < all.size() && i < from + Integer.parseInt(len); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static Map<String, String> fields(String text) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return fields;
    }
}
