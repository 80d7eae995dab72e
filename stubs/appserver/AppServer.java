// Stand-in for the app's own server (not served by any registry): a small HTTP server on this machine. It answers
// POST requestConfig with the ad config read from the file it is given, and records the ad events (postAdEvent) and
// periodic reports (postDidi) it receives. Bodies are read the way the app writes them, {"parame": Base64(gzip(json))},
// and answers are written the same way: {"code":200,"message":"ok","data":...}. Point the app at it through
// AppConfig's setting, the system property app.server.url (default http://localhost:8080/).
// Run: java -cp <classes> appserver.AppServer [port] [config.json]
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class AppServer {

    /** One report received: the path it was posted to and its unpacked JSON. */
    public static final class Report {
        public final String path;
        public final JsonObject body;

        Report(String path, JsonObject body) {
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return path + " " + body;
        }
    }

    private final HttpServer server;
    private final File configFile;
    private final List<Report> reports = new ArrayList<>();
    private final Gson gson = new Gson();

    /** Port 0 takes a free port. */
    public AppServer(int port, File configFile) throws IOException {
        this.configFile = configFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public AppServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized List<Report> getReports(String path) {
        List<Report> list = new ArrayList<>();
        for (Report report : reports) {
            if (report.path.equals(path)) {
                list.add(report);
            }
        }
        return list;
    }

    /** Waits up to timeoutMs for count reports on the path; gives those received. */
    public synchronized List<Report> awaitReports(String path, int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (getReports(path).size() < count && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return getReports(path);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        JsonObject answer = new JsonObject();
        int status = 200;
        try {
            JsonObject body = unpack(readAll(exchange.getRequestBody()));
            switch (path) {
                case "requestConfig":
                    if (configFile != null && configFile.isFile()) {
                        answer.addProperty("code", 200);
                        answer.addProperty("message", "ok");
                        answer.add("data", JsonParser.parseString(new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8)));
                    } else {
                        answer.addProperty("code", 404);
                        answer.addProperty("message", "no config");
                    }
                    break;
                case "postAdEvent":
                case "postDidi":
                    synchronized (this) {
                        reports.add(new Report(path, body));
                        notifyAll();
                    }
                    System.out.println("received " + path + " " + body);
                    answer.addProperty("code", 200);
                    answer.addProperty("message", "ok");
                    break;
                default:
                    status = 404;
                    answer.addProperty("code", 404);
                    answer.addProperty("message", "unknown path " + path);
                    break;
            }
        } catch (RuntimeException e) {
            status = 400;
            answer.addProperty("code", 400);
            answer.addProperty("message", String.valueOf(e.getMessage()));
        }
        JsonObject packed = new JsonObject();
        packed.addProperty("parame", compress(gson.toJson(answer)));
        byte[] out = gson.toJson(packed).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** {"parame": Base64(gzip(json))} to the json's object. */
    static JsonObject unpack(byte[] body) throws IOException {
        JsonElement packed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        String text = new String(readAll(new GZIPInputStream(new ByteArrayInputStream(
                Base64.getDecoder().decode(packed.getAsJsonObject().get("parame").getAsString())))), StandardCharsets.UTF_8);
        return JsonParser.parseString(text).getAsJsonObject();
    }

    static String compress(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File config = args.length > 1 ? new File(args[1]) : null;
        AppServer server = new AppServer(port, config).start();
        System.out.println("app server stand-in at " + server.getBaseUrl() + (config != null ? ", config " + config : ", no config"));
    }
}
