/*
 * Stand-in for the app's backend server, which can't be had here. It is not the real server: it answers
 * each RpcUtils call from a JSON data file, prints every call it receives, serves the files of a folder
 * for image URLs and stores the avatar upload. Its code holds no answers; they all come from the data file.
 *
 * Start: BackendStandIn <port> <data.json> [files folder, default: the data file's folder]
 */
package com.cytedex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BackendStandIn {

    private final JsonObject data;
    private final File folder;
    private HttpServer server;
    /** Every call received, in order, as "<key> <arguments as JSON>". */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    public BackendStandIn(File dataFile, File folder) throws IOException {
        try (InputStreamReader in = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
            this.data = JsonParser.parseReader(in).getAsJsonObject();
        }
        this.folder = folder;
    }

    /** Starts on the given port (0: a free one) of this machine's loopback address and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(exchange, 500, "{\"code\":-1,\"msg\":\"" + e + "\"}");
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/rpc/")) {
            String key = path.substring("/rpc/".length());
            JsonArray args = JsonParser.parseString(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)).getAsJsonArray();
            System.out.println("CALL " + key + " " + args);
            calls.add(key + " " + args);
            JsonElement answer = answer(data.get(key), args);
            if (answer == null) {
                send(exchange, 404, "{\"code\":-1,\"msg\":\"no answer for " + key + "\"}");
            } else {
                send(exchange, 200, answer.toString());
            }
        } else if (path.equals("/files/uploadsimple2.htm")) {
            String name = "upload/" + upload(exchange);
            System.out.println("UPLOAD " + name);
            send(exchange, 200, "{\"code\":0,\"url\":\"" + name + "\"}");
        } else {
            File file = new File(folder, path);
            if (file.isFile()) {
                exchange.sendResponseHeaders(200, file.length());
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file.toPath(), out);
                }
            } else {
                send(exchange, 404, "");
            }
        }
    }

    /**
     * An entry is {"cases": [{"args": [...], "answer": ...}, ...], "answer": default}; the first matching case wins.
     * A case with "after": "<key> <arguments>" matches only once that call has been received (a changed state).
     */
    private JsonElement answer(JsonElement entry, JsonArray args) {
        if (entry == null) {
            return null;
        }
        JsonObject object = entry.getAsJsonObject();
        if (object.has("cases")) {
            for (JsonElement c : object.getAsJsonArray("cases")) {
                JsonElement after = c.getAsJsonObject().get("after");
                if (matches(c.getAsJsonObject().get("args"), args) && (after == null || calls.contains(after.getAsString()))) {
                    return c.getAsJsonObject().get("answer");
                }
            }
        }
        return object.get("answer");
    }

    /** A listed value matches when it equals the sent one; a listed object when each of its keys matches. */
    private static boolean matches(JsonElement listed, JsonElement sent) {
        if (listed.isJsonObject()) {
            if (sent == null || !sent.isJsonObject()) {
                return false;
            }
            for (Map.Entry<String, JsonElement> e : listed.getAsJsonObject().entrySet()) {
                if (!matches(e.getValue(), sent.getAsJsonObject().get(e.getKey()))) {
                    return false;
                }
            }
            return true;
        }
        if (listed.isJsonArray()) {
            if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() < listed.getAsJsonArray().size()) {
                return false;
            }
            for (int i = 0; i < listed.getAsJsonArray().size(); i++) {
                if (!matches(listed.getAsJsonArray().get(i), sent.getAsJsonArray().get(i))) {
                    return false;
                }
            }
            return true;
        }
        return listed.equals(sent == null ? JsonNull.INSTANCE : sent);
    }

    /** Stores the file part of a multipart/form-data body under the folder's upload/ and returns its name. */
    private String upload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "\r\n--" + type.substring(type.indexOf("boundary=") + 9);
        byte[] body = readAll(exchange.getRequestBody());
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int nameAt = text.indexOf("filename=\"") + 10;
        String name = new File(text.substring(nameAt, text.indexOf('"', nameAt))).getName();
        int start = text.indexOf("\r\n\r\n", nameAt) + 4;
        int end = text.indexOf(boundary, start);
        File dir = new File(folder, "upload");
        dir.mkdirs();
        String stored = exchange.getRequestURI().getQuery().replaceAll(".*id=([^&]*).*", "$1") + "-" + name;
        Files.write(new File(dir, stored).toPath(), Arrays.copyOfRange(body, start, end));
        return stored;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        File dataFile = new File(args[1]);
        File folder = args.length > 2 ? new File(args[2]) : dataFile.getAbsoluteFile().getParentFile();
        int bound = new BackendStandIn(dataFile, folder).start(port);
        System.out.println("backend stand-in on http://127.0.0.1:" + bound + "/ with " + dataFile);
    }
}
