/*
 * Stand-in for The Movie Database's v3 API, which can't be reached from these machines: a real
 * HTTP server on 127.0.0.1 that computes every answer from movies.json beside this file (about 45
 * movies and a reference date). It serves only the paths that the app calls, and, in place of
 * TMDB's image host, each movie's poster and backdrops under /t/p/{size}/{file}.
 */
package tmdb;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class TmdbServer {
    private static final String DATA = "stubs/tmdb/tmdb/movies.json";
    private static final int PAGE_SIZE = 20;
    /** Days of release that the daily and the weekly trending lists look back over. */
    private static final int DAY_WINDOW = 30, WEEK_WINDOW = 180;
    private static final int NOW_PLAYING_WINDOW = 42;
    private static final Pattern IMAGE_PATH = Pattern.compile("/t/p/w([1-9]\\d{0,3})(/[^/]+)");

    private final HttpServer server;
    private final List<JsonObject> movies = new ArrayList<>();
    private final JsonObject genres;
    private final LocalDate referenceDate;

    public TmdbServer(int port) throws IOException {
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
        data.getAsJsonArray("movies").forEach(movie -> movies.add(movie.getAsJsonObject()));
        genres = data.getAsJsonObject("genres");
        referenceDate = LocalDate.parse(data.get("reference_date").getAsString());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/3/", this::handle);
        server.createContext("/t/p/", this::handleImage);
        server.start();
    }

    /** Runs the stand-in on its own; its port is the setting tmdb.port. */
    public static void main(String[] args) throws IOException {
        TmdbServer server = new TmdbServer(Integer.getInteger("tmdb.port", 8089));
        System.out.println("TMDB stand-in at " + server.baseUrl() + ", its images at " + server.imageUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/3/";
    }

    /** What the setting tmdb.image_url points at. */
    public String imageUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/t/p/";
    }

    /**
     * A PNG as wide as the size name says, 2:3 for a poster and 16:9 for a backdrop, in one
     * colour computed from the file name; 404 for a file that no movie has.
     */
    private void handleImage(HttpExchange exchange) throws IOException {
        Matcher matcher = IMAGE_PATH.matcher(exchange.getRequestURI().getPath());
        String file = matcher.matches() ? matcher.group(2) : "";
        boolean poster = movies.stream().anyMatch(m -> m.get("poster_path").getAsString().equals(file));
        boolean backdrop = movies.stream().anyMatch(m -> m.getAsJsonArray("backdrops").contains(new JsonPrimitive(file))
                || m.get("backdrop_path").getAsString().equals(file));
        if (!poster && !backdrop) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        // Any width from 1 to 9999 gets a plain one-colour PNG of that width, where TMDB's image
        // host serves only the sizes its configuration lists, such as w154, w780 and original.
        int width = Integer.parseInt(matcher.group(1));
        BufferedImage image = new BufferedImage(width, poster ? width * 3 / 2 : width * 9 / 16, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(file.hashCode() & 0xFFFFFF));
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], URLDecoder.decode(keyValue.length > 1 ? keyValue[1] : "", StandardCharsets.UTF_8));
        }
        int status = 200;
        JsonElement body;
        // Any api_key value passes, even an empty one; TMDB answers a key it doesn't know with
        // this same 401 and code 7.
        if (!query.containsKey("api_key")) {
            status = 401;
            body = error(7, "Invalid API key: You must be granted a valid key.");
        } else {
            body = route(exchange.getRequestURI().getPath().substring("/3/".length()).split("/"), query);
            if (body == null) {
                status = 404;
                body = error(34, "The resource you requested could not be found.");
            }
        }
        send(exchange, status, "application/json;charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer to a path, or null where TMDB answers 404. */
    private JsonElement route(String[] path, Map<String, String> query) {
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        String first = path[0], second = path.length > 1 ? path[1] : "";
        if (path.length == 2 && first.equals("movie")) {
            switch (second) {
                case "upcoming":
                    return page(list(m -> released(m).isAfter(referenceDate), Comparator.comparing(this::released)), page);
                case "now_playing":
                    return page(list(m -> releasedWithin(m, NOW_PLAYING_WINDOW), Comparator.comparing(this::released).reversed()), page);
                case "top_rated":
                    return page(list(m -> true, byDescending("vote_average")), page);
                case "popular":
                    return page(list(m -> true, byDescending("popularity")), page);
                case "latest":
                    return detail(movies.stream().max(Comparator.comparingInt(m -> m.get("id").getAsInt())).get());
                default:
                    JsonObject movie = find(second);
                    return movie == null ? null : detail(movie);
            }
        }
        if (path.length == 3 && first.equals("movie")) {
            JsonObject movie = find(second);
            if (movie == null || !(path[2].equals("images") || path[2].equals("videos"))) {
                return null;
            }
            JsonObject answer = new JsonObject();
            answer.add("id", movie.get("id"));
            JsonArray items = new JsonArray();
            if (path[2].equals("images")) {
                // Only backdrops come back, each with nothing but file_path, where TMDB's images
                // answer also holds posters and logos and gives each image its width, height and
                // aspect ratio.
                movie.getAsJsonArray("backdrops").forEach(filePath -> {
                    JsonObject image = new JsonObject();
                    image.add("file_path", filePath);
                    items.add(image);
                });
                answer.add("backdrops", items);
            } else {
                movie.getAsJsonArray("videos").forEach(video -> {
                    JsonObject item = video.getAsJsonObject().deepCopy();
                    // Every video gets site YouTube and a type, Trailer or Teaser, taken from its
                    // name, where TMDB keeps each video's own site and type, which can also be
                    // Vimeo, Clip, Featurette and others.
                    item.addProperty("site", "YouTube");
                    item.addProperty("type", item.get("name").getAsString().contains("Trailer") ? "Trailer" : "Teaser");
                    items.add(item);
                });
                answer.add("results", items);
            }
            return answer;
        }
        if (path.length == 3 && first.equals("trending") && (path[2].equals("day") || path[2].equals("week"))) {
            // TMDB ranks trending movies by activity over the last day or week; here they are the
            // movies released within 30 or 180 days up to the reference date, by popularity.
            int window = path[2].equals("day") ? DAY_WINDOW : WEEK_WINDOW;
            return page(list(m -> releasedWithin(m, window), byDescending("popularity")), page);
        }
        if (path.length == 2 && first.equals("search") && second.equals("movie")) {
            String text = query.getOrDefault("query", "").toLowerCase();
            return page(list(m -> !text.isEmpty() && m.get("title").getAsString().toLowerCase().contains(text), byDescending("popularity")), page);
        }
        return null;
    }

    private LocalDate released(JsonObject movie) {
        return LocalDate.parse(movie.get("release_date").getAsString());
    }

    private boolean releasedWithin(JsonObject movie, int days) {
        LocalDate date = released(movie);
        return !date.isAfter(referenceDate) && !date.isBefore(referenceDate.minusDays(days));
    }

    private static Comparator<JsonObject> byDescending(String field) {
        return Comparator.comparingDouble((JsonObject m) -> m.get(field).getAsDouble()).reversed();
    }

    private List<JsonObject> list(Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        return movies.stream().filter(filter).sorted(order).collect(Collectors.toList());
    }

    private JsonObject find(String id) {
        return movies.stream().filter(m -> m.get("id").getAsString().equals(id)).findFirst().orElse(null);
    }

    /** The given page of 20, each movie as TMDB lists it (genre ids, no images or videos). */
    private JsonObject page(List<JsonObject> all, int page) {
        JsonArray results = new JsonArray();
        all.stream().skip((long) (page - 1) * PAGE_SIZE).limit(PAGE_SIZE).forEach(movie -> {
            JsonObject item = summary(movie);
            item.add("genre_ids", movie.get("genres"));
            results.add(item);
        });
        JsonObject answer = new JsonObject();
        answer.addProperty("page", page);
        answer.add("results", results);
        answer.addProperty("total_pages", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        answer.addProperty("total_results", all.size());
        return answer;
    }

    /** A movie as movie/{id} gives it, genres as {id, name}. */
    private JsonObject detail(JsonObject movie) {
        JsonObject answer = summary(movie);
        JsonArray items = new JsonArray();
        movie.getAsJsonArray("genres").forEach(id -> {
            JsonObject genre = new JsonObject();
            genre.add("id", id);
            genre.add("name", genres.get(id.getAsString()));
            items.add(genre);
        });
        answer.add("genres", items);
        return answer;
    }

    private static JsonObject summary(JsonObject movie) {
        JsonObject item = movie.deepCopy();
        item.remove("genres");
        item.remove("backdrops");
        item.remove("videos");
        return item;
    }

    private static JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", code);
        answer.addProperty("status_message", message);
        answer.addProperty("success", false);
        return answer;
    }
}
