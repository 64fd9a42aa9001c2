// Stand-in for the support desk's help-centre API, which can't be had here: a small HTTP server on
// loopback that serves the sections and articles it holds (helpdesk/helpcenter.json beside it) and
// keeps the requests it is sent. Point the app at it with the system property hss.helpcenter.url.
// Run alone: java -cp target/classes helpdesk.HelpDeskServer [port]
package helpdesk;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HelpDeskServer {
    private static final Pattern SECTIONS = Pattern.compile("/api/v2/help_center/[^/]+/categories/(\\d+)/sections\\.json");
    private static final Pattern ARTICLES = Pattern.compile("/api/v2/help_center/[^/]+/sections/(\\d+)/articles\\.json");

    private final JsonObject data;
    private final List<JsonObject> requests = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    public HelpDeskServer(int port) throws IOException {
        data = new JsonParser().parse(new InputStreamReader(
                HelpDeskServer.class.getResourceAsStream("helpcenter.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public HelpDeskServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL to set as hss.helpcenter.url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The requests received so far, as sent. */
    public List<JsonObject> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher m;
        if ("GET".equals(exchange.getRequestMethod()) && path.equals("/api/v2/help_center/locales.json")) {
            JsonObject locales = new JsonObject();
            locales.add("locales", data.get("locales"));
            locales.add("default_locale", data.get("default_locale"));
            reply(exchange, 200, locales);
        } else if ("GET".equals(exchange.getRequestMethod()) && (m = SECTIONS.matcher(path)).matches()) {
            // The locale in the path is never used, so every locale gets the same sections, where
            // the real service returns each locale's own content.
            JsonArray sections = new JsonArray();
            for (JsonElement s : data.getAsJsonArray("sections")) {
                if (s.getAsJsonObject().get("category_id").getAsString().equals(m.group(1))) {
                    sections.add(s);
                }
            }
            // All matches come back in one reply with no paging fields, where the real API pages
            // its lists.
            reply(exchange, 200, wrap("sections", sections));
        } else if ("GET".equals(exchange.getRequestMethod()) && (m = ARTICLES.matcher(path)).matches()) {
            JsonArray articles = new JsonArray();
            for (JsonElement a : data.getAsJsonArray("articles")) {
                if (a.getAsJsonObject().get("section_id").getAsString().equals(m.group(1))) {
                    articles.add(a);
                }
            }
            reply(exchange, 200, wrap("articles", articles));
        } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/api/v2/requests.json")) {
            createRequest(exchange);
        } else {
            reply(exchange, 404, wrap("error", new JsonPrimitive("RecordNotFound")));
        }
    }

    private void createRequest(HttpExchange exchange) throws IOException {
        JsonObject request;
        try {
            request = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("request");
        } catch (RuntimeException e) {
            request = null;
        }
        if (request == null || !request.has("comment") || !request.getAsJsonObject("comment").has("body")
                || !request.has("requester") || !request.getAsJsonObject("requester").has("email")) {
            reply(exchange, 422, wrap("error", new JsonPrimitive("RecordInvalid")));
            return;
        }
        long id;
        synchronized (requests) {
            requests.add(request);
            // Ids are 1, 2, 3 in the order received, taken from the list size, so they restart
            // with each new server.
            id = requests.size();
        }
        JsonObject created = request.deepCopy();
        created.addProperty("id", id);
        created.addProperty("url", baseUrl() + "api/v2/requests/" + id + ".json");
        created.addProperty("description", request.getAsJsonObject("comment").get("body").getAsString());
        created.remove("comment");
        reply(exchange, 201, wrap("request", created));
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    private static void reply(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        HelpDeskServer s = new HelpDeskServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("help desk at " + s.baseUrl());
    }
}
