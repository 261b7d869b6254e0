package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small working replacement for the WMS server, which can't be had here: the five POST paths the
 * WCS calls, JSON in, {"code":...,"msg":"..."} out, with state (open in-storage tasks: tray to the
 * location it holds; error records).
 * - scanInfo {tray, fromLoc}: opens a task for the tray at fromLoc; 500 if the tray has one open.
 * - stationIn {fromLoc}: grants a free location; 500 if an open task holds it.
 * - stationOut {nodeNo} and stationUnlock {nodeNo, type}: free the location (close its tasks).
 * - errorRecord (the whole request object: locCode, faultType, ...): stored; 500 without locCode.
 * A missing required field or a body that is not a flat JSON object gives code 500. The outcome is
 * in "code"; the HTTP status is 200 for every served path. Each request and answer is printed.
 *
 * Run: java stubs/src/main/java/stubs/WmsStandIn.java [port] (default 8090). Tests use it
 * in-process; port 0 takes a free port.
 */
public class WmsStandIn {
    public static final String SCAN_INFO = "/wms/line/scanInfo";
    public static final String STATION_IN = "/wms/line/stationIn";
    public static final String STATION_OUT = "/wms/line/stationOut";
    public static final String STATION_UNLOCK = "/wms/line/stationUnlock";
    public static final String ERROR_RECORD = "/wms/line/errorRecord";
    private static final String STRING = "\"((?:[^\"\\\\]|\\\\.)*)\"";
    private static final Pattern MEMBER = Pattern.compile("\\s*" + STRING + "\\s*:\\s*(" + STRING
            + "|-?\\d+(?:\\.\\d+)?(?:[eE][-+]?\\d+)?|true|false|null)\\s*([,}])");

    private final Map<String, String> openTasks = new LinkedHashMap<>();
    private final List<Map<String, String>> errorRecords = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private final Map<String, Function<Map<String, String>, String>> routes = new HashMap<>();
    private final HttpServer server;

    public WmsStandIn(int port) throws IOException {
        routes.put(SCAN_INFO, this::scanInfo);
        routes.put(STATION_IN, this::stationIn);
        routes.put(STATION_OUT, this::freeLocation);
        routes.put(STATION_UNLOCK, this::freeLocation);
        routes.put(ERROR_RECORD, this::errorRecord);
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Open in-storage tasks: tray to the location it holds. */
    public synchronized Map<String, String> openTasks() {
        return new LinkedHashMap<>(openTasks);
    }

    public synchronized List<Map<String, String>> errorRecords() {
        return new ArrayList<>(errorRecords);
    }

    /** Path of each request received, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized void reset() {
        openTasks.clear();
        errorRecords.clear();
        requests.clear();
    }

    private String scanInfo(Map<String, String> body) {
        String tray = body.get("tray");
        String loc = body.get("fromLoc");
        if (isEmpty(tray) || isEmpty(loc)) {
            return answer(500, "tray and fromLoc are required");
        }
        if (openTasks.containsKey(tray)) {
            return answer(500, "tray " + tray + " already has an open task at " + openTasks.get(tray));
        }
        openTasks.put(tray, loc);
        return answer(200, "task created for tray " + tray + " at " + loc);
    }

    private String stationIn(Map<String, String> body) {
        String loc = body.get("fromLoc");
        if (isEmpty(loc)) {
            return answer(500, "fromLoc is required");
        }
        List<String> trays = traysAt(loc);
        return trays.isEmpty() ? answer(200, "location " + loc + " granted")
                : answer(500, "location " + loc + " is held by tray " + String.join(",", trays));
    }

    private String freeLocation(Map<String, String> body) {
        String loc = body.get("nodeNo");
        if (isEmpty(loc)) {
            return answer(500, "nodeNo is required");
        }
        List<String> trays = traysAt(loc);
        trays.forEach(openTasks::remove);
        return answer(200, trays.isEmpty() ? "location " + loc + " was free"
                : "location " + loc + " freed, task closed for tray " + String.join(",", trays));
    }

    private String errorRecord(Map<String, String> body) {
        if (isEmpty(body.get("locCode"))) {
            return answer(500, "locCode is required");
        }
        errorRecords.add(body);
        return answer(200, "error record " + errorRecords.size() + " stored for " + body.get("locCode"));
    }

    private List<String> traysAt(String loc) {
        List<String> trays = new ArrayList<>();
        openTasks.forEach((tray, at) -> {
            if (at.equals(loc)) {
                trays.add(tray);
            }
        });
        return trays;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Function<Map<String, String>, String> route = routes.get(path);
        int status = route == null ? 404 : ex.getRequestMethod().equals("POST") ? 200 : 405;
        String reply;
        synchronized (this) {
            requests.add(path);
            if (status != 200) {
                reply = answer(status, ex.getRequestMethod() + " " + path + " is not served");
            } else {
                try {
                    reply = route.apply(parse(body));
                } catch (RuntimeException e) {
                    reply = answer(500, "bad JSON: " + e.getMessage());
                }
            }
        }
        System.out.println(path + " " + body + " -> " + reply);
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String answer(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** Parses a flat JSON object of string, number, boolean and null values; values come back as text. */
    static Map<String, String> parse(String json) {
        String s = json.trim();
        if (!s.startsWith("{") || !s.endsWith("}")) {
            throw new IllegalArgumentException("not a JSON object");
        }
        Map<String, String> map = new LinkedHashMap<>();
        if (s.substring(1, s.length() - 1).isBlank()) {
            return map;
        }
        for (int at = 1; ; ) {
            Matcher m = MEMBER.matcher(s).region(at, s.length());
            if (!m.lookingAt()) {
                throw new IllegalArgumentException("unexpected text at " + at);
            }
            String value = m.group(3) != null ? unescape(m.group(3)) : m.group(2).equals("null") ? null : m.group(2);
            map.put(unescape(m.group(1)), value);
            at = m.end();
            if (m.group(4).equals("}")) {
                if (at != s.length()) {
                    throw new IllegalArgumentException("text after the object at " + at);
                }
                return map;
            }
        }
    }

    private static String unescape(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && s.charAt(++i) == 'u') {
                c = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                i += 4;
            } else if (c == '\\') {
                c = "\"\\/\b\f\n\r\t".charAt("\"\\/bfnrt".indexOf(s.charAt(i)));
            }
            b.append(c);
        }
        return b.toString();
    }

    public static void main(String[] args) throws IOException {
        WmsStandIn wms = new WmsStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        wms.start();
        System.out.println("WMS stand-in on port " + wms.getPort() + ", paths " + wms.routes.keySet());
    }
}
