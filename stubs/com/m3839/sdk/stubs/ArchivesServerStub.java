/*
 * Stand-in for the archives cloud server, which can't be had here: a small HTTP server on
 * 127.0.0.1 and a free port that keeps the records in memory, by game id and archive id.
 * Point the SDK at it with the system property hykb.host (see url()).
 */
package com.m3839.sdk.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public final class ArchivesServerStub {

    public static final int CODE_OK = 1000;
    public static final int CODE_MISSING_PARAMETER = 2001;
    public static final int CODE_NOT_FOUND = 2002;

    /** game id -> archive id -> record {id, title, content, key} */
    private final Map<String, Map<Integer, JSONObject>> records = new HashMap<>();
    private final HttpServer server;

    public ArchivesServerStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/archive/list", handler(new Action() {
            public Object run(Map<String, String> form) {
                return new JSONArray(archivesOf(form.get("gameId")).values());
            }
        }, "gameId"));
        server.createContext("/archive/detail", handler(new Action() {
            public Object run(Map<String, String> form) {
                return archivesOf(form.get("gameId")).get(Integer.valueOf(form.get("id")));
            }
        }, "gameId", "id"));
        server.createContext("/archive/save", handler(new Action() {
            public Object run(Map<String, String> form) throws JSONException {
                String content = form.get("content");
                JSONObject record = new JSONObject()
                        .put("id", Integer.parseInt(form.get("id")))
                        .put("title", form.containsKey("title") ? form.get("title") : "")
                        .put("content", content)
                        .put("key", md5(content));
                archivesOf(form.get("gameId")).put(record.getInt("id"), record);
                return record;
            }
        }, "gameId", "id", "content"));
        server.start();
    }

    /** The value for hykb.host. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private interface Action {
        /** @return the answer's data, or null when the archive is absent */
        Object run(Map<String, String> form) throws JSONException;
    }

    private Map<Integer, JSONObject> archivesOf(String gameId) {
        Map<Integer, JSONObject> archives = records.get(gameId);
        if (archives == null) {
            archives = new TreeMap<>();
            records.put(gameId, archives);
        }
        return archives;
    }

    private HttpHandler handler(final Action action, final String... required) {
        return new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = parseForm(exchange.getRequestBody());
                JSONObject answer = new JSONObject();
                try {
                    for (String name : required) {
                        if (!form.containsKey(name)) {
                            answer.put("code", CODE_MISSING_PARAMETER).put("msg", "missing parameter: " + name);
                            break;
                        }
                    }
                    Object data = answer.has("code") ? null : run(action, form);
                    if (data != null) {
                        answer.put("code", CODE_OK).put("msg", "ok").put("data", data);
                    } else if (!answer.has("code")) {
                        answer.put("code", CODE_NOT_FOUND).put("msg", "archive not found");
                    }
                } catch (JSONException e) {
                    throw new IOException(e);
                }
                byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        };
    }

    private synchronized Object run(Action action, Map<String, String> form) throws JSONException {
        return action.run(form);
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
