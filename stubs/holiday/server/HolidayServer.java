package holiday.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Locale;

import app.holiday.HolidayCipher;
import network.NetworkUtils;

/**
 * Stand-in for the holiday server, which can't be had here. An HTTP server on 127.0.0.1 (a free
 * port) answering the app's holiday request, POST /calendar/api/events: the body {"data": ...}
 * holds the request JSON {"country_code", "year"} encrypted with HolidayCipher; the answer
 * {"data": ...} holds, encrypted the same way, {"message", "status" (1 found, 0 none), "threshold",
 * "data": [{UID, SUMMARY, DTSTART, DTEND, STATUS}]}: that year's holidays of the country, computed
 * from holiday-data.json beside this file ("MM-dd" dates fall in every year, "yyyy-MM-dd" ones in
 * their year only). Dates go out as iCalendar date values, ";VALUE=DATE:yyyyMMdd". A payload that
 * can't be decrypted is answered 400 with an error body {"code", "msz"}.
 *
 * start() makes a fresh random payload key, which the server keeps, and sets the system properties
 * HolidayCipher.KEY_PROPERTY (the key) and NetworkUtils.BASE_URL_PROPERTY (the server's address),
 * which the app's HolidayCipher and CalendarApiClient read. One server runs per process: a second
 * start() returns the running one and sets both properties again. The data file is read from the path in the system property
 * "holiday.server.data", else from stubs/holiday/server/holiday-data.json under the working
 * directory.
 */
public final class HolidayServer {

    public static final String DATA_PROPERTY = "holiday.server.data";
    private static final String DEFAULT_DATA = "stubs/holiday/server/holiday-data.json";
    private static final DateTimeFormatter ICS_DATE = DateTimeFormatter.ofPattern("yyyyMMdd", Locale.ROOT);
    private static HolidayServer running;

    private final HttpServer server;
    private final JsonObject data;
    private final String baseUrl;
    private final String key;
    private final HolidayCipher cipher;

    private HolidayServer(JsonObject data) throws IOException {
        this.data = data;
        byte[] keyBytes = new byte[16];
        new SecureRandom().nextBytes(keyBytes);
        this.key = Base64.getEncoder().encodeToString(keyBytes);
        this.cipher = new HolidayCipher(key);
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/calendar/api/events", this::events);
    }

    /** Starts the server on a free port (or finds the running one) and points the app at it. */
    public static synchronized HolidayServer start() throws IOException {
        if (running == null) {
            JsonObject data;
            try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty(DATA_PROPERTY, DEFAULT_DATA)), StandardCharsets.UTF_8)) {
                data = JsonParser.parseReader(reader).getAsJsonObject();
            }
            running = new HolidayServer(data);
            running.server.start();
        }
        System.setProperty(HolidayCipher.KEY_PROPERTY, running.key);
        System.setProperty(NetworkUtils.BASE_URL_PROPERTY, running.baseUrl);
        return running;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    private void events(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, error(405, "POST only"));
            return;
        }
        JsonObject request;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            String payload = JsonParser.parseReader(reader).getAsJsonObject().get("data").getAsString();
            request = JsonParser.parseString(new String(cipher.decrypt(payload), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            send(exchange, 400, error(400, "Bad request"));
            return;
        }
        JsonObject body = new JsonObject();
        try {
            body.addProperty("data", HolidayCipher.encode(cipher.encrypt(new Gson().toJson(holidays(request)))));
        } catch (Exception e) {
            send(exchange, 500, error(500, String.valueOf(e.getMessage())));
            return;
        }
        send(exchange, 200, body);
    }

    private JsonObject holidays(JsonObject request) {
        String code = request.has("country_code") ? request.get("country_code").getAsString().toLowerCase(Locale.ROOT) : "";
        int year = request.has("year") ? request.get("year").getAsInt() : LocalDate.now().getYear();
        JsonObject country = data.getAsJsonObject("countries").getAsJsonObject(code);
        JsonArray events = new JsonArray();
        if (country != null) {
            for (JsonElement element : country.getAsJsonArray("holidays")) {
                JsonObject holiday = element.getAsJsonObject();
                String date = holiday.get("date").getAsString();
                LocalDate day = LocalDate.parse(date.length() == 5 ? year + "-" + date : date);
                if (day.getYear() != year) continue;
                String summary = holiday.get("summary").getAsString();
                String value = ";VALUE=DATE:" + day.format(ICS_DATE);
                JsonObject event = new JsonObject();
                event.addProperty("UID", code + "-" + day.format(ICS_DATE) + "-" + summary.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-") + "@holidays");
                event.addProperty("SUMMARY", summary);
                event.addProperty("DTSTART", value);
                event.addProperty("DTEND", value);
                event.addProperty("STATUS", "CONFIRMED");
                events.add(event);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("message", events.size() + " holidays of " + code + " in " + year);
        answer.addProperty("status", events.size() > 0 ? 1 : 0);
        answer.addProperty("threshold", String.valueOf(year));
        answer.add("data", events);
        return answer;
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("msz", message);
        return error;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
