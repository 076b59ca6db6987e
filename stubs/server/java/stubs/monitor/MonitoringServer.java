/*
 * Stand-in for the monitoring server of the tv.qualelor.agent library (the server itself can't be
 * had). A small HTTP server on localhost that speaks the agent's protocol and keeps what it was
 * sent: logins (me.pl?a=login, answered with an ME id and the path of its configuration), the
 * configuration (an XML list of params), logouts, event uploads (checked against their LRC),
 * device strings, metadata, debug lines, and user-profile values set and got under user id,
 * application id and key.
 */
package stubs.monitor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MonitoringServer {
    private final HttpServer server;
    private int nextMe = 1;
    private boolean refuseLogins = false;
    private boolean refuseEvents = false;
    /** Params sent to every agent in its configuration. */
    public final Map<String, String> config = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    public final List<Map<String, String>> logins = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    public final List<String> sessions = Collections.synchronizedList(new ArrayList<String>());
    public final List<String> logouts = Collections.synchronizedList(new ArrayList<String>());
    /** Uploaded events, each as its fields: code, flags, flags addition, seconds, ms, d0..d3, r0..r3, delay, sequence, media offset. */
    public final List<long[]> events = Collections.synchronizedList(new ArrayList<long[]>());
    public final List<String> contents = Collections.synchronizedList(new ArrayList<String>());
    public final List<String> metadata = Collections.synchronizedList(new ArrayList<String>());
    public final List<String> debugLines = Collections.synchronizedList(new ArrayList<String>());
    /** Profile values by "userId/appId/key": {value, type, set type, privacy, last modified}. */
    public final Map<String, String[]> profiles = Collections.synchronizedMap(new HashMap<String, String[]>());

    public MonitoringServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to give the agent as "monitor_server". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void refuseLogins(boolean refuse) {
        refuseLogins = refuse;
    }

    public synchronized void refuseEvents(boolean refuse) {
        refuseEvents = refuse;
    }

    /** The codes of the events received, in order. */
    public List<Long> eventCodes() {
        List<Long> codes = new ArrayList<>();
        synchronized (events) {
            for (long[] event : events) codes.add(event[0]);
        }
        return codes;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String body = read(exchange.getRequestBody());
            if (path.endsWith("/mirimon/cgi-bin/me.pl")) {
                String action = query.get("a");
                if ("login".equals(action)) login(exchange, query);
                else if ("logout".equals(action)) logout(exchange, query);
                else if ("events".equals(action)) events(exchange, query, body);
                else answer(exchange, 400, "unknown action");
            } else if (path.startsWith("/mirimon/config/")) {
                configuration(exchange, path.substring("/mirimon/config/".length()).replace(".xml", ""));
            } else if (path.endsWith("/mirimon/cgi-bin/devicestring.cgi")) {
                contents.add(exchange.getRequestURI().getRawQuery());
                answer(exchange, 200, "ok");
            } else if (path.startsWith("/set/")) {
                profileSet(exchange, path.substring(5), query, body);
            } else if (path.startsWith("/get/")) {
                profileGet(exchange, path.substring(5));
            } else if (path.startsWith("/metadata/")) {
                metadata.add(decode(path.substring(10)) + " " + body);
                answer(exchange, 200, "ok");
            } else if (path.startsWith("/debug/")) {
                debugLines.add(body);
                answer(exchange, 200, "ok");
            } else {
                answer(exchange, 404, "not found");
            }
        } catch (RuntimeException e) {
            answer(exchange, 500, String.valueOf(e));
        }
    }

    private synchronized void login(HttpExchange exchange, Map<String, String> query) throws IOException {
        logins.add(query);
        if (refuseLogins) {
            answer(exchange, 200, "<login><result>refused</result><success>false</success></login>");
            return;
        }
        String me = "ME" + nextMe++;
        sessions.add(me);
        answer(exchange, 200, "<login><result>ok</result><success>true</success><id>" + me + "</id><config>/config/"
                + me + ".xml</config></login>");
    }

    private void configuration(HttpExchange exchange, String me) throws IOException {
        if (!sessions.contains(me)) {
            answer(exchange, 404, "no session " + me);
            return;
        }
        StringBuilder xml = new StringBuilder("<config>");
        synchronized (config) {
            for (Map.Entry<String, String> param : config.entrySet()) {
                xml.append("<param name=\"").append(param.getKey()).append("\" value=\"").append(param.getValue()).append("\"/>");
            }
        }
        answer(exchange, 200, xml.append("</config>").toString());
    }

    private void logout(HttpExchange exchange, Map<String, String> query) throws IOException {
        String me = query.get("m");
        boolean known = sessions.remove(me);
        if (known) logouts.add(me);
        answer(exchange, 200, "<logout><result>" + (known ? "ok" : "unknown") + "</result><success>" + known
                + "</success></logout>");
    }

    private void events(HttpExchange exchange, Map<String, String> query, String body) throws IOException {
        synchronized (this) {
            if (refuseEvents) {
                answer(exchange, 503, "busy");
                return;
            }
        }
        if (!sessions.contains(query.get("m"))) {
            answer(exchange, 403, "no session");
            return;
        }
        if (lrc(body) != Long.parseLong(query.get("lrc"))) {
            answer(exchange, 400, "bad lrc");
            return;
        }
        List<long[]> received = new ArrayList<>();
        for (String line : body.split("\n")) {
            if (line.isEmpty()) continue;
            String[] fields = line.split(":");
            long[] event = new long[fields.length];
            for (int i = 0; i < fields.length; i++) event[i] = Long.parseLong(fields[i]);
            received.add(event);
        }
        events.addAll(received);
        answer(exchange, 200, "ok " + received.size());
    }

    /** Sum of the body's 4-byte big-endian blocks plus the LRC is 0 modulo 2^32. */
    static long lrc(String message) {
        long sum = 0;
        for (int i = 0; i < message.length(); i += 4) {
            long block = 0;
            for (int j = 0; j < 4; j++) {
                block = (block << 8) + (i + j < message.length() ? message.charAt(i + j) : 0);
            }
            sum = (sum + block) & 0xFFFFFFFFL;
        }
        return message.isEmpty() ? ~0L : (-sum) & 0xFFFFFFFFL;
    }

    private void profileSet(HttpExchange exchange, String owner, Map<String, String> query, String body) throws IOException {
        String key = jsonField(body, "key");
        String value = jsonField(body, "value");
        if (key == null || value == null) {
            answer(exchange, 400, "key and value needed");
            return;
        }
        String id = decode(owner) + "/" + key;
        synchronized (profiles) {
            if ("write_once".equals(query.get("set_type")) && profiles.containsKey(id)) {
                answer(exchange, 409, "written once");
                return;
            }
            profiles.put(id, new String[]{value, jsonField(body, "type"), query.get("set_type"), query.get("privacy_type"),
                    String.valueOf(System.currentTimeMillis())});
        }
        answer(exchange, 200, "ok");
    }

    private void profileGet(HttpExchange exchange, String path) throws IOException {
        String id = decode(path);
        String[] value = profiles.get(id);
        if (value == null) {
            answer(exchange, 404, "{}");
            return;
        }
        String[] parts = id.split("/");
        answer(exchange, 200, "{\"appId\":\"" + parts[parts.length - 2] + "\",\"key\":\"" + parts[parts.length - 1]
                + "\",\"value\":\"" + value[0] + "\",\"type\":\"" + value[1] + "\",\"lastModified\":" + value[4] + "}");
    }

    private static String jsonField(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return params;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (IOException e) {
            return value;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
