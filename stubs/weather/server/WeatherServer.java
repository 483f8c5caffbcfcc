package weather.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import weather.controller.ApiClient;

/**
 * Stand-in for the weather server, which can't be had here. An HTTP server on 127.0.0.1 (a free
 * port) that answers the app's two requests, POST /city (cities whose name contains the query, or all
 * the cities of the country it names) and
 * POST /forecast (the report of the city named), plus GET /icon/NAME.png (a condition's icon, a
 * plain disc in the condition's colour). Every answer is computed from weather-data.json beside
 * this file: its cities, each day's weather, and the hourly shape that spreads a day between its
 * lowest and highest temperature. Day 0 is today on this machine's clock.
 *
 * start() sets the system property ApiClient.BASE_URL_PROPERTY to the server's address, which is
 * where the app's ApiClient sends its requests. The data file is read from the path in the system
 * property "weather.server.data", else from stubs/weather/server/weather-data.json under the
 * working directory.
 */
public final class WeatherServer {

    public static final String DATA_PROPERTY = "weather.server.data";
    private static final String DEFAULT_DATA = "stubs/weather/server/weather-data.json";
    private static final DateTimeFormatter HOUR_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.ENGLISH);

    private final HttpServer server;
    private final JsonObject data;
    private final String baseUrl;

    private WeatherServer(JsonObject data) throws IOException {
        this.data = data;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/city", exchange -> answer(exchange, () -> findCities(readQuery(exchange))));
        server.createContext("/forecast", exchange -> answer(exchange, () -> forecast(readQuery(exchange))));
        server.createContext("/icon/", this::icon);
    }

    /** Starts a server on a free port and points the app's ApiClient at it. */
    public static WeatherServer start() throws IOException {
        String path = System.getProperty(DATA_PROPERTY, DEFAULT_DATA);
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        WeatherServer weatherServer = new WeatherServer(data);
        weatherServer.server.start();
        System.setProperty(ApiClient.BASE_URL_PROPERTY, weatherServer.baseUrl);
        return weatherServer;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    private interface Answer {
        JsonObject get() throws IOException;
    }

    // A missing city is answered 404, anything else that goes wrong 500, both with a message
    private void answer(HttpExchange exchange, Answer answer) throws IOException {
        int status;
        JsonObject body;
        try {
            body = answer.get();
            status = body.has("data") || body.has("city") ? 200 : 404;
        } catch (RuntimeException e) {
            body = new JsonObject();
            body.addProperty("message", String.valueOf(e.getMessage()));
            status = 500;
        }
        body.addProperty("status", status);
        send(exchange, status, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static String readQuery(HttpExchange exchange) throws IOException {
        JsonElement request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        JsonElement query = request.isJsonObject() ? request.getAsJsonObject().get("query") : null;
        return query == null || query.isJsonNull() ? "" : query.getAsString().trim().toLowerCase(Locale.ROOT);
    }

    // Cities whose name starts with the query come first, then those that contain it elsewhere or lie in the country
    // of that name
    private JsonObject findCities(String query) {
        JsonArray first = new JsonArray();
        JsonArray later = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("cities")) {
            JsonObject city = element.getAsJsonObject();
            String name = city.get("name").getAsString().toLowerCase(Locale.ROOT);
            if (query.isEmpty() || !name.contains(query) && !city.get("country").getAsString().equalsIgnoreCase(query)) continue;
            JsonObject found = new JsonObject();
            for (String key : new String[]{"name", "region", "country", "lat", "lon"}) found.add(key, city.get(key));
            (name.startsWith(query) ? first : later).add(found);
        }
        first.addAll(later);
        JsonObject body = new JsonObject();
        body.addProperty("message", first.size() + " cities found");
        body.add("city", first);
        return body;
    }

    private JsonObject forecast(String query) {
        JsonObject body = new JsonObject();
        for (JsonElement element : data.getAsJsonArray("cities")) {
            JsonObject city = element.getAsJsonObject();
            if (city.get("name").getAsString().toLowerCase(Locale.ROOT).equals(query)) {
                body.addProperty("message", "OK");
                body.add("data", report(city));
                return body;
            }
        }
        body.addProperty("message", "No city named " + query);
        return body;
    }

    private JsonObject report(JsonObject city) {
        ZoneId zone = ZoneId.systemDefault();
        ZonedDateTime now = ZonedDateTime.now(zone);
        JsonArray days = city.getAsJsonArray("days");
        JsonArray forecastDays = new JsonArray();
        JsonObject current = null;
        for (int i = 0; i < days.size(); i++) {
            JsonObject day = days.get(i).getAsJsonObject();
            LocalDate date = now.toLocalDate().plusDays(i);
            JsonArray hours = new JsonArray();
            for (int h = 0; h < 24; h++) {
                ZonedDateTime time = date.atStartOfDay(zone).plusHours(h);
                JsonObject hour = new JsonObject();
                hour.addProperty("time_epoch", time.toEpochSecond());
                hour.addProperty("time", time.format(HOUR_FORMAT));
                hour.addProperty("temp_c", hourTemperature(day, h));
                // Each day has one condition, used for all 24 hours and the day summary, where a
                // real report can change from hour to hour.
                hour.add("condition", condition(day));
                hours.add(hour);
                // The current block is built from today's entry at this machine's hour, not from
                // an observation. If the city has no days, current stays null and goes out as JSON
                // null.
                if (i == 0 && h == now.getHour()) current = current(city, day, h);
            }
            JsonObject summary = new JsonObject();
            summary.add("maxtemp_c", day.get("max"));
            summary.add("mintemp_c", day.get("min"));
            summary.add("totalprecip_mm", day.get("precip"));
            summary.add("daily_chance_of_rain", day.get("rain"));
            summary.add("condition", condition(day));
            JsonObject astro = new JsonObject();
            for (String key : new String[]{"sunrise", "sunset", "moonrise"}) astro.add(key, day.get(key));
            JsonObject forecastDay = new JsonObject();
            forecastDay.addProperty("date", date.toString());
            forecastDay.add("day", summary);
            forecastDay.add("astro", astro);
            forecastDay.add("hour", hours);
            forecastDays.add(forecastDay);
        }
        JsonObject location = new JsonObject();
        for (String key : new String[]{"name", "region", "country", "lat", "lon"}) location.add(key, city.get(key));
        JsonObject forecast = new JsonObject();
        forecast.add("forecastday", forecastDays);
        JsonObject report = new JsonObject();
        report.add("location", location);
        report.add("current", current);
        report.add("forecast", forecast);
        return report;
    }

    private double hourTemperature(JsonObject day, int hour) {
        double min = day.get("min").getAsDouble();
        double max = day.get("max").getAsDouble();
        // Every city and day share one hourly shape from the data file, scaled between that day's
        // lowest and highest temperature, so the hours are not forecast values as a real weather
        // service would send. For example, a minimum of 10, a maximum of 20 and a shape value of
        // 0.35 give 10 + 10 × 0.35 = 13.5.
        return round(min + (max - min) * data.getAsJsonArray("hourShape").get(hour).getAsDouble());
    }

    private JsonObject current(JsonObject city, JsonObject day, int hour) {
        double temperature = hourTemperature(day, hour);
        JsonObject wind = city.getAsJsonObject("wind");
        JsonObject current = new JsonObject();
        current.addProperty("temp_c", temperature);
        current.addProperty("feelslike_c", round(temperature + city.get("feelsLikeOffset").getAsDouble()));
        // Humidity, visibility, wind, pressure and air quality are fixed per city in the data
        // file. They are the same at every hour and on every day, unlike live readings.
        current.add("humidity", city.get("humidity"));
        current.add("vis_km", city.get("visibility"));
        current.add("wind_dir", wind.get("dir"));
        current.add("wind_kph", wind.get("kph"));
        current.add("wind_degree", wind.get("degree"));
        current.add("gust_kph", wind.get("gust"));
        current.add("cloud", day.get("cloud"));
        current.add("pressure_mb", city.get("pressure"));
        // UV is the day's value scaled by a fixed hourly shape and rounded to a whole number. For
        // example, 8 × 0.5 gives 4.
        current.addProperty("uv", Math.round(day.get("uv").getAsInt() * data.getAsJsonArray("uvShape").get(hour).getAsDouble()));
        current.add("condition", condition(day));
        current.add("air_quality", city.get("air"));
        return current;
    }

    private JsonObject condition(JsonObject day) {
        String text = day.get("condition").getAsString();
        JsonObject condition = new JsonObject();
        condition.addProperty("text", text);
        condition.addProperty("icon", baseUrl + "icon/" + iconName(text) + ".png");
        return condition;
    }

    private static String iconName(String condition) {
        return condition.toLowerCase(Locale.ROOT).replace(' ', '-');
    }

    private static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }

    private void icon(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/icon/".length()).replace(".png", "");
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("conditions").entrySet()) {
            if (iconName(entry.getKey()).equals(name)) {
                BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
                Graphics2D graphics = image.createGraphics();
                graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                graphics.setColor(Color.decode(entry.getValue().getAsString()));
                graphics.fillOval(4, 4, 56, 56);
                graphics.dispose();
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                send(exchange, 200, "image/png", png.toByteArray());
                return;
            }
        }
        send(exchange, 404, "text/plain", ("No icon " + name).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
