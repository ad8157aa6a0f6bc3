// Stand-in for the WS_OutDoor web service: a small working replacement used by tests and the start program.
// Plain JDK only (com.sun.net.httpserver); all state lives in memory, devices come from a small seed file.
package stubs.wsoutdoor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WSOutDoorServer {

    static final String INVALID_KEY = "ERROR : Invalid Key";
    static final String NO_LICENCE = "ERROR : No licence";
    static final String UNKNOWN_THREAD = "ERROR : Unknown thread";
    static final String EMPTY_DATES = "20000101000000000,20000101000000000,0";
    static final Set<String> OPS = Set.of("GEN_RegisterEx", "GEN_Unregister", "DEVICE_GetServer",
            "DEVICE_GetLicence", "DEVICE_SetToken4App", "FIL_GetAllParticipants", "FIL_AddFil", "FIL_GetAllFil",
            "FIL_GetFilDates", "FIL_GetFilParticipants", "FIL_GetFilTitle", "FIL_AddData2Fil",
            "FIL_AddMetaData2Fil", "FIL_GetCptInfoFromFil", "FIL_GetFilMetaData", "EVENT_SetEventToDB_JSON");

    static final DateTimeFormatter WL = utc("yyyyMMddHHmmssSSS");
    static final DateTimeFormatter ISO = utc("yyyy-MM-dd'T'HH:mm:ss.SSS");
    static final DateTimeFormatter KEY_DAY = utc("yyyyMMdd");
    static final DateTimeFormatter KEY_TIME = utc("HHmmss");

    record Device(String imei, String licence, String name, String server) {}

    record Fil(int id, List<String> participants, String title, List<Row> rows) {}

    static class Row {
        long counter, time;
        String sender, type, text, name;
        byte[] buffer;
    }

    /** An answer string, and whether it is a Base64-encoded buffer. */
    record Reply(String body, boolean buffer) {}

    private final List<Device> devices = new ArrayList<>();
    private final Map<String, String> pushTokens = new HashMap<>(); // licence -> push token
    private final Set<String> tokens = new HashSet<>();
    private final Map<Integer, Fil> fils = new TreeMap<>();
    private final Map<String, List<String>> pushes = new HashMap<>(); // push token -> queued pushes
    private final List<String> events = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextFilId = 1;
    private long lastTime;
    private HttpServer http;
    private ExecutorService pool;

    public WSOutDoorServer(Path seedFile) throws IOException {
        List<String> lines = Files.readAllLines(seedFile, StandardCharsets.UTF_8);
        for (int n = 0; n < lines.size(); n++) {
            String line = lines.get(n);
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t");
            if (f.length < 4) throw new IOException(seedFile + ":" + (n + 1) + ": expected IMEI, licence, name, server separated by tabs");
            devices.add(new Device(f[0].trim(), f[1].trim(), f[2].trim(), f[3].trim()));
        }
    }

    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/WS_OutDoor/", this::handle);
        http.createContext("/push", this::handle);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
        pool = null;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/WS_OutDoor/";
    }

    public synchronized List<String> events() {
        return new ArrayList<>(events);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        WSOutDoorServer server = new WSOutDoorServer(Path.of(args.length > 1 ? args[1] : "stubs/server/devices.txt"));
        server.start(port);
        System.out.println(server.url());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "Method not allowed", false);
                return;
            }
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Reply r = null;
            if (path.equals("/push")) r = text(takePushes(arg(p, 1)));
            else if (path.startsWith("/WS_OutDoor/")) r = call(path.substring("/WS_OutDoor/".length()), p);
            if (r == null) send(ex, 404, "Unknown operation", false);
            else send(ex, 200, r.body(), r.buffer());
        } catch (Exception e) {
            System.err.println("WS_OutDoor stand-in: error on " + ex.getRequestURI() + ": " + e);
            e.printStackTrace();
            send(ex, 500, "ERROR : " + e, false);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String body, boolean buffer) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        if (buffer) ex.getResponseHeaders().set("X-WS-Type", "buffer");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> p = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return p;
    }

    static String arg(Map<String, String> p, int n) {
        return p.getOrDefault("p" + n, "");
    }

    static Reply text(String s) {
        return new Reply(s, false);
    }

    // ---- operations ----

    /** Answers one operation, or null when the operation is unknown. */
    synchronized Reply call(String op, Map<String, String> p) {
        if (!OPS.contains(op)) return null;
        if (op.equals("GEN_RegisterEx")) return text(register(arg(p, 1)));
        if (op.equals("GEN_Unregister")) { tokens.remove(arg(p, 1)); return text("OK"); }
        if (!tokens.contains(arg(p, 1))) return text(INVALID_KEY);
        switch (op) {
            case "DEVICE_GetServer": {
                Device d = byImei(arg(p, 2));
                return text(d == null ? NO_LICENCE : d.server() + "," + d.licence());
            }
            case "DEVICE_GetLicence": return text("No");
            case "DEVICE_SetToken4App": {
                Device d = byLicence(arg(p, 2));
                if (d == null) return text("ERROR : message");
                pushTokens.put(d.licence(), arg(p, 4));
                return text("OK");
            }
            case "EVENT_SetEventToDB_JSON": events.add(arg(p, 2)); return text("1");
            default: break;
        }
        Device me = byImei(arg(p, 2));
        if (me == null) return text(NO_LICENCE);
        switch (op) {
            case "FIL_GetAllParticipants": {
                List<String> out = new ArrayList<>();
                for (Device d : devices) out.add(d.licence() + "\t" + d.name() + "\t" + (d == me ? "1" : "0"));
                return text(String.join(",", out));
            }
            case "FIL_AddFil": {
                List<String> participants = new ArrayList<>();
                for (String l : arg(p, 3).split(",")) if (!l.isBlank()) participants.add(l.trim());
                Fil f = new Fil(nextFilId++, participants, arg(p, 4), new ArrayList<>());
                fils.put(f.id(), f);
                return text(String.valueOf(f.id()));
            }
            case "FIL_GetAllFil": {
                List<String> ids = new ArrayList<>();
                for (Fil f : fils.values()) if (f.participants().contains(me.licence())) ids.add(String.valueOf(f.id()));
                return text(String.join(",", ids));
            }
            case "FIL_AddData2Fil": return text(addData(arg(p, 3)));
            default: break;
        }
        Fil f = fil(arg(p, 3));
        if (f == null) return text(UNKNOWN_THREAD);
        List<Row> rows = f.rows();
        switch (op) {
            case "FIL_GetFilDates":
                if (rows.isEmpty()) return text(EMPTY_DATES);
                return text(wl(rows.get(0).time) + "," + wl(rows.get(rows.size() - 1).time) + "," + rows.size());
            case "FIL_GetFilParticipants": return text(String.join(",", f.participants()));
            case "FIL_GetFilTitle": return text(f.title());
            case "FIL_AddMetaData2Fil":
                for (Row r : rows) {
                    if (!wl(r.time).equals(arg(p, 4).trim())) continue;
                    r.buffer = Base64.getMimeDecoder().decode(arg(p, 5).replace(' ', '+')); // '+' may arrive as ' '
                    return text("OK");
                }
                return text("ERROR : Unknown data");
            case "FIL_GetCptInfoFromFil": {
                long from = toLong(arg(p, 4), Long.MIN_VALUE), to = toLong(arg(p, 5), Long.MAX_VALUE);
                StringJoiner out = new StringJoiner(",", "[", "]");
                for (Row r : rows) {
                    if (r.counter < from || r.counter > to) continue;
                    out.add("{\"IdFil\":" + f.id()
                            + ",\"TpsEnregistrement\":" + quote(ISO.format(Instant.ofEpochMilli(r.time)))
                            + ",\"LicenceEmetteur\":" + quote(r.sender)
                            + ",\"Data_Type\":" + toLong(r.type, 0)
                            + ",\"Data_Text\":" + quote(r.text)
                            + ",\"Data_Nom\":" + quote(r.name)
                            + ",\"Data_Miniature\":" + quote(r.buffer == null ? "" : Base64.getEncoder().encodeToString(r.buffer))
                            + ",\"Counter\":" + r.counter + "}");
                }
                return text(out.toString());
            }
            case "FIL_GetFilMetaData":
                for (Row r : rows) {
                    if (r.counter == toLong(arg(p, 4), -1) && r.buffer != null && r.buffer.length > 0) {
                        return new Reply(Base64.getEncoder().encodeToString(r.buffer), true);
                    }
                }
                return text("");
            default: return null;
        }
    }

    private String register(String key) {
        Instant now = Instant.now();
        key = key.trim();
        if (!key.equals(expectedKey(now)) && !key.equals(expectedKey(now.minusSeconds(600)))) return "-1";
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) token.append(String.format("%02x", x));
        tokens.add(token.toString());
        return token.toString();
    }

    /** Base64(SHA-256("Bienvenue chez ACME le YYYYMMDD - HHM0")) for the ten-minute window holding t. */
    static String expectedKey(Instant t) {
        String text = "Bienvenue chez ACME le " + KEY_DAY.format(t) + " - " + KEY_TIME.format(t).substring(0, 3) + "0";
        try {
            return Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String addData(String json) {
        Map<String, String> o;
        try {
            o = parseFlatJson(json);
        } catch (IllegalArgumentException e) {
            System.err.println("WS_OutDoor stand-in: bad JSON for FIL_AddData2Fil: " + e.getMessage());
            return "ERROR : Invalid JSON";
        }
        Fil f = fil(o.getOrDefault("IdFil", ""));
        if (f == null) return UNKNOWN_THREAD;
        Row last = f.rows().isEmpty() ? null : f.rows().get(f.rows().size() - 1);
        Row r = new Row();
        r.counter = last == null ? 1 : last.counter + 1;
        r.time = Math.max(System.currentTimeMillis(), lastTime + 1); // distinct times, in the order rows come
        lastTime = r.time;
        r.sender = o.getOrDefault("LicenceEmetteur", "");
        r.type = o.getOrDefault("Data_Type", "0");
        r.text = o.getOrDefault("Data_Text", "");
        r.name = o.getOrDefault("Data_Nom", "");
        f.rows().add(r);
        for (String licence : f.participants()) {
            String push = pushTokens.get(licence);
            if (licence.equals(r.sender) || push == null || push.isEmpty()) continue;
            pushes.computeIfAbsent(push, k -> new ArrayList<>()).add("MESSENGER=" + f.id());
        }
        return wl(r.time);
    }

    private synchronized String takePushes(String pushToken) {
        List<String> queue = pushes.remove(pushToken);
        return queue == null ? "" : String.join("\n", queue);
    }

    // ---- helpers ----

    private Device byImei(String imei) {
        for (Device d : devices) if (d.imei().equals(imei.trim())) return d;
        return null;
    }

    private Device byLicence(String licence) {
        for (Device d : devices) if (d.licence().equals(licence.trim())) return d;
        return null;
    }

    private Fil fil(String id) {
        long n = toLong(id, -1);
        return n < 1 || n > Integer.MAX_VALUE ? null : fils.get((int) n);
    }

    static long toLong(String s, long fallback) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                return fallback;
            }
        }
    }

    static DateTimeFormatter utc(String pattern) {
        return DateTimeFormatter.ofPattern(pattern).withZone(ZoneOffset.UTC);
    }

    static String wl(long millis) {
        return WL.format(Instant.ofEpochMilli(millis));
    }

    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"' -> sb.append("\\\"");
                case '\\' -> sb.append("\\\\");
                case '\n' -> sb.append("\\n");
                case '\r' -> sb.append("\\r");
                case '\t' -> sb.append("\\t");
                default -> sb.append(c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
        }
        return sb.append('"').toString();
    }

    /** Parses a flat JSON object; values (strings, numbers, true/false/null) come back as text, null as "". */
    static Map<String, String> parseFlatJson(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        int[] pos = {0};
        expect(s, pos, '{');
        if (peek(s, pos) == '}') pos[0]++;
        else while (true) {
            String key = readString(s, pos);
            expect(s, pos, ':');
            String value;
            if (peek(s, pos) == '"') value = readString(s, pos);
            else {
                int start = pos[0];
                while (pos[0] < s.length() && ",} \t\r\n".indexOf(s.charAt(pos[0])) < 0) pos[0]++;
                value = s.substring(start, pos[0]);
                if (!value.matches("-?[0-9.eE+\\-]+|true|false|null")) throw new IllegalArgumentException("bad value at " + start);
                if (value.equals("null")) value = "";
            }
            out.put(key, value);
            char c = peek(s, pos);
            pos[0]++;
            if (c == '}') break;
            if (c != ',') throw new IllegalArgumentException("expected , or } at " + (pos[0] - 1));
        }
        while (pos[0] < s.length() && Character.isWhitespace(s.charAt(pos[0]))) pos[0]++;
        if (pos[0] != s.length()) throw new IllegalArgumentException("trailing text");
        return out;
    }

    private static char peek(String s, int[] pos) {
        while (pos[0] < s.length() && Character.isWhitespace(s.charAt(pos[0]))) pos[0]++;
        if (pos[0] >= s.length()) throw new IllegalArgumentException("unexpected end");
        return s.charAt(pos[0]);
    }

    private static void expect(String s, int[] pos, char c) {
        if (peek(s, pos) != c) throw new IllegalArgumentException("expected " + c + " at " + pos[0]);
        pos[0]++;
    }

    private static String readString(String s, int[] pos) {
        expect(s, pos, '"');
        StringBuilder sb = new StringBuilder();
        while (true) {
            if (pos[0] >= s.length()) throw new IllegalArgumentException("unterminated string");
            char c = s.charAt(pos[0]++);
            if (c == '"') return sb.toString();
            if (c != '\\') { sb.append(c); continue; }
            if (pos[0] >= s.length()) throw new IllegalArgumentException("unterminated escape");
            char e = s.charAt(pos[0]++);
            switch (e) {
                case '"', '\\', '/' -> sb.append(e);
                case 'n' -> sb.append('\n');
                case 'r' -> sb.append('\r');
                case 't' -> sb.append('\t');
                case 'b' -> sb.append('\b');
                case 'f' -> sb.append('\f');
                case 'u' -> {
                    if (pos[0] + 4 > s.length() || !s.substring(pos[0], pos[0] + 4).matches("[0-9a-fA-F]{4}")) throw new IllegalArgumentException("bad \\u escape");
                    sb.append((char) Integer.parseInt(s.substring(pos[0], pos[0] + 4), 16));
                    pos[0] += 4;
                }
                default -> throw new IllegalArgumentException("bad escape \\" + e);
            }
        }
    }
}
