/*
 * Stand-in for the company's REST server, which can't be had here: a small HTTP server on
 * 127.0.0.1 that keeps what the app sends in memory and answers the app's API calls from it.
 * Each area registers its endpoints in its own *Api class, listed in the constructor.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class Backend {

    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    static final Gson GSON = new GsonBuilder().setDateFormat(DATE_FORMAT).serializeNulls().create();

    /** One call: the path's {placeholders} and the JSON body (an empty object when none came). */
    public static class Request {
        public final Map<String, String> path = new LinkedHashMap<>();
        /** The query's parameters, decoded. */
        public final Map<String, String> query = new LinkedHashMap<>();
        public JsonObject body = new JsonObject();
        /** The body as it came, for calls that send no JSON object (a file, a list). */
        public byte[] raw = new byte[0];
        /** The user the app is signed in as (its header User-Id); the stand-in's user 1 when it names none. */
        public long user = UsersApi.SIGNED_IN;
        /** The stand-in answering the call. */
        Backend backend;

        public long id() {
            return Long.parseLong(path.get("id"));
        }
    }

    /** Answers a call with the data of the reply; throws NotFound for what the server doesn't hold. */
    public interface Handler {
        Object handle(Request request);
    }

    public static class NotFound extends RuntimeException {
        public NotFound(String message) {
            super(message);
        }
    }

    /** The call this thread is answering, for the filters that answer for the signed-in user (UsersApi.reportsToSignedIn). */
    static final ThreadLocal<Request> ANSWERING = new ThreadLocal<>();

    private final HttpServer server;
    private final List<Object[]> routes = new ArrayList<>();
    private final Map<String, Resource> resources = new LinkedHashMap<>();

    /** Starts on 127.0.0.1 at a free port, with the records of the seed file (JSON: resource name to records), if any. */
    public Backend(Reader seed) throws IOException {
        NoticeApi.register(this);
        UsersApi.register(this);
        CoreApi.register(this);
        TrainingApi.register(this);
        PlansApi.register(this);
        ProductsApi.register(this);
        CustomerMarketApi.register(this);
        VisitsApi.register(this);
        DoctorApi.register(this);
        InvoicesApi.register(this);
        DeliveryApi.register(this);
        PrescriptionsApi.register(this);
        PaymentsApi.register(this);
        ReportsApi.register(this);
        OrdersPsApi.register(this);
        OrdersApi.register(this);
        ReturnsApi.register(this);
        SurveysApi.register(this);
        AttendanceLeaveApi.register(this);
        TravelApi.register(this);
        AllowancesApi.register(this);
        if (seed != null) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(seed).getAsJsonObject().entrySet()) {
                for (JsonElement record : entry.getValue().getAsJsonArray()) {
                    resource(entry.getKey()).add(record.getAsJsonObject());
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The in-memory collection of records under this name. */
    public Resource resource(String name) {
        return resources.computeIfAbsent(name, key -> new Resource());
    }

    public void get(String path, Handler handler) {
        route("GET", path, handler);
    }

    public void post(String path, Handler handler) {
        route("POST", path, handler);
    }

    private void route(String method, String path, Handler handler) {
        Pattern pattern = Pattern.compile("/" + path.replaceAll("\\{(\\w+)}", "(?<$1>[^/]+)"));
        routes.add(new Object[]{method, pattern, handler, path});
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        int status = 404;
        String message = "No such call: " + exchange.getRequestURI().getPath();
        try {
            for (Object[] route : routes) {
                Matcher matcher = ((Pattern) route[1]).matcher(exchange.getRequestURI().getPath());
                if (!route[0].equals(exchange.getRequestMethod()) || !matcher.matches()) continue;
                Request request = new Request();
                request.backend = this;
                for (String name : Pattern.compile("\\{(\\w+)}").matcher((String) route[3]).results().map(r -> r.group(1)).toList()) {
                    request.path.put(name, matcher.group(name));
                }
                for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
                    if (pair.contains("=")) request.query.put(pair.substring(0, pair.indexOf('=')), java.net.URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8));
                }
                request.raw = exchange.getRequestBody().readAllBytes();
                if (exchange.getRequestHeaders().containsKey("User-Id")) request.user = Long.parseLong(exchange.getRequestHeaders().getFirst("User-Id"));
                String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
                JsonElement body = contentType.startsWith("multipart/") ? null : JsonParser.parseString(new String(request.raw, StandardCharsets.UTF_8));
                if (body != null && body.isJsonObject()) request.body = body.getAsJsonObject();
                synchronized (this) {
                    ANSWERING.set(request);
                    Object data = ((Handler) route[2]).handle(request);
                    if (data instanceof Lines) {
                        write(exchange, ((Lines) data).records.stream().map(GSON::toJson).collect(Collectors.joining("\n")));
                        return;
                    }
                    reply.add("data", GSON.toJsonTree(data));
                }
                status = 200;
                message = "Successful";
                break;
            }
        } catch (NotFound e) {
            message = e.getMessage();
        } catch (RuntimeException e) {
            status = 400;
            message = String.valueOf(e.getMessage());
        }
        reply.addProperty("statusCode", status);
        reply.addProperty("statusMessage", message);
        write(exchange, GSON.toJson(reply));
    }

    private static void write(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A reply streamed as it is, one JSON record a line, without the status around it. */
    public static class Lines {
        final List<JsonObject> records;

        public Lines(List<JsonObject> records) {
            this.records = records;
        }
    }

    static JsonArray array(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        records.forEach(array::add);
        return array;
    }
}
