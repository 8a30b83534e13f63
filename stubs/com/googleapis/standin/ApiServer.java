// Stands in for the YouTube Data API v3 (https://www.googleapis.com/youtube/v3/) and for the Firebase Storage
// bucket holding the Top 100 chart files: a loopback HTTP server answering from its data file data.json.
package com.googleapis.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class ApiServer {
    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, JsonObject> videos = new HashMap<>(), playlists = new HashMap<>();
    private final Map<String, String> channelTitles = new HashMap<>();
    /** Page tokens handed out: token -> list key + "#" + offset. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    private ApiServer(HttpServer server) throws IOException {
        this.server = server;
        InputStream in = ApiServer.class.getResourceAsStream("data.json");
        data = new JsonParser().parse(new InputStreamReader(in != null ? in
                : new FileInputStream("stubs/com/googleapis/standin/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("channels"))
            channelTitles.put(str(e, "id"), str(e, "title"));
        for (JsonElement e : data.getAsJsonArray("videos")) videos.put(str(e, "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("playlists")) playlists.put(str(e, "id"), e.getAsJsonObject());
        server.createContext("/", this::handle);
        server.start();
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        System.out.println("Stand-in googleapis at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8089).baseUrl());
    }

    /** An answer the real API gives as an error object. */
    static class Refusal extends RuntimeException {
        final int code;
        final String reason;

        Refusal(int code, String reason, String message) {
            super(message);
            this.code = code;
            this.reason = reason;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = new HashMap<>();
        if (ex.getRequestURI().getRawQuery() != null) {
            for (String pair : ex.getRequestURI().getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        int code = 200;
        String type = "application/json; charset=UTF-8";
        byte[] body;
        try {
            if (path.matches("/img/[\\w-]+\\.png")) {
                body = png(path);
                type = "image/png";
            } else if (path.equals("/storage/top_en.json") || path.equals("/storage/top_vi.json")) {
                body = chart().toString().getBytes(StandardCharsets.UTF_8);
            } else {
                body = answer(path, q, ex.getRequestHeaders().getFirst("Authorization")).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Refusal r) {
            code = r.code;
            JsonObject err = new JsonObject(), one = new JsonObject(), wrap = new JsonObject();
            // Every error names the domain youtube.parameter, where the real API uses others, such
            // as global for authError.
            one.addProperty("domain", "youtube.parameter");
            one.addProperty("reason", r.reason);
            one.addProperty("message", r.getMessage());
            JsonArray errors = new JsonArray();
            errors.add(one);
            err.add("errors", errors);
            err.addProperty("code", code);
            err.addProperty("message", r.getMessage());
            wrap.add("error", err);
            body = wrap.toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /**
     * The part and key parameters are never read, so every answer carries all the parts built here
     * and needs no API key. The real API requires part and returns only the parts asked for.
     */
    private JsonObject answer(String path, Map<String, String> q, String auth) {
        List<JsonObject> found = new ArrayList<>();
        switch (path) {
            case "/youtube/v3/playlistItems": {
                JsonObject list = playlists.get(q.get("playlistId"));
                if (list == null) throw new Refusal(404, "playlistNotFound", "The playlist identified with the request's playlistId parameter cannot be found.");
                int pos = 0;
                for (JsonElement id : list.getAsJsonArray("videos")) {
                    JsonObject item = item("youtube#playlistItem", list.get("id").getAsString() + "_" + pos, videos.get(id.getAsString()));
                    JsonObject snippet = item.getAsJsonObject("snippet"), resource = new JsonObject(), details = new JsonObject();
                    snippet.add("playlistId", list.get("id"));
                    snippet.addProperty("position", pos++);
                    resource.addProperty("kind", "youtube#video");
                    resource.add("videoId", id);
                    snippet.add("resourceId", resource);
                    details.add("videoId", id);
                    details.add("videoPublishedAt", videos.get(id.getAsString()).get("publishedAt"));
                    item.add("contentDetails", details);
                    found.add(item);
                }
                return page("youtube#playlistItemListResponse", "items:" + list.get("id").getAsString(), found, q);
            }
            case "/youtube/v3/search": {
                // relatedToVideoId wins over q (the app sends the video id as both).
                String related = q.get("relatedToVideoId"), text = q.getOrDefault("q", "").toLowerCase();
                for (JsonElement e : data.getAsJsonArray("videos")) {
                    JsonObject v = e.getAsJsonObject();
                    // Only videos are ever returned, and with relatedToVideoId every other video
                    // matches. The real search also returns channels and playlists unless type is
                    // video.
                    if (related != null ? !related.equals(str(v, "id")) : str(v, "title").toLowerCase().contains(text)) {
                        JsonObject item = item("youtube#searchResult", null, v), id = new JsonObject();
                        id.addProperty("kind", "youtube#video");
                        id.add("videoId", v.get("id"));
                        item.add("id", id);
                        item.getAsJsonObject("snippet").addProperty("liveBroadcastContent", "none");
                        found.add(item);
                    }
                }
                return page("youtube#searchListResponse", "search:" + (related != null ? "r" + related : "q" + text), found, q);
            }
            case "/youtube/v3/videos": {
                for (String id : q.getOrDefault("id", "").split(",")) {
                    JsonObject v = videos.get(id);
                    if (v == null) continue;
                    JsonObject item = item("youtube#video", id, v), details = new JsonObject(), stats = new JsonObject();
                    details.add("duration", v.get("duration"));
                    // Every video is reported as hd, and every playlist as public, whatever the
                    // data file holds; the real API reports each resource's own values.
                    details.addProperty("definition", "hd");
                    stats.addProperty("viewCount", v.get("viewCount").getAsString());
                    item.add("contentDetails", details);
                    item.add("statistics", stats);
                    found.add(item);
                }
                return page("youtube#videoListResponse", "videos:" + q.get("id"), found, q);
            }
            case "/youtube/v3/playlists": {
                // With neither mine=true nor channelId, channel stays null and the list comes back
                // empty, where the real API refuses a request without a filter.
                String channel = q.get("channelId");
                if ("true".equals(q.get("mine"))) {
                    String account = auth != null && auth.startsWith("Bearer standin-token:") ? auth.substring(21) : null;
                    JsonElement mine = account == null ? null : data.getAsJsonObject("accounts").get(account);
                    if (mine == null) throw new Refusal(401, "authError", "Invalid Credentials");
                    channel = mine.getAsString();
                }
                for (JsonElement e : data.getAsJsonArray("playlists")) {
                    JsonObject p = e.getAsJsonObject(), details = new JsonObject(), status = new JsonObject();
                    if (!str(p, "channelId").equals(channel)) continue;
                    JsonObject item = item("youtube#playlist", str(p, "id"), p);
                    item.getAsJsonObject("snippet").add("thumbnails", thumbnails(p.getAsJsonArray("videos").get(0).getAsString()));
                    details.addProperty("itemCount", p.getAsJsonArray("videos").size());
                    status.addProperty("privacyStatus", "public");
                    item.add("contentDetails", details);
                    item.add("status", status);
                    found.add(item);
                }
                return page("youtube#playlistListResponse", "playlists:" + channel, found, q);
            }
            default:
                throw new Refusal(404, "notFound", "Not Found");
        }
    }

    /** One page of a list; a full page hands out a next-page token, so the page after the last full one is empty. */
    private JsonObject page(String kind, String key, List<JsonObject> all, Map<String, String> q) {
        int max = q.containsKey("maxResults") ? Integer.parseInt(q.get("maxResults")) : 5, from = 0;
        String token = q.get("pageToken");
        if (token != null) {
            String at = tokens.get(token);
            if (at == null || !at.startsWith(key + "#")) throw new Refusal(400, "invalidPageToken", "The request specifies an invalid page token.");
            from = Integer.parseInt(at.substring(key.length() + 1));
        }
        JsonObject res = new JsonObject(), info = new JsonObject();
        res.addProperty("kind", kind);
        // maxResults has no upper bound here, where the real API accepts at most 50. A list of
        // exactly 10 at 5 a page gets a token after its second page and a third, empty page, where
        // the real API omits the token on the last page.
        if (from + max <= all.size()) {
            String next = "CA" + Base64.getUrlEncoder().withoutPadding().encodeToString((key + "#" + (from + max)).getBytes(StandardCharsets.UTF_8));
            tokens.put(next, key + "#" + (from + max));
            res.addProperty("nextPageToken", next);
        }
        info.addProperty("totalResults", all.size());
        info.addProperty("resultsPerPage", max);
        res.add("pageInfo", info);
        JsonArray items = new JsonArray();
        for (JsonObject item : all.subList(from, Math.min(all.size(), from + max))) items.add(item);
        res.add("items", items);
        return res;
    }

    /** A resource with its snippet built from a video or playlist record. */
    private JsonObject item(String kind, String id, JsonObject from) {
        JsonObject item = new JsonObject(), snippet = new JsonObject();
        item.addProperty("kind", kind);
        if (id != null) item.addProperty("id", id);
        snippet.add("publishedAt", from.get("publishedAt"));
        snippet.add("channelId", from.get("channelId"));
        snippet.add("title", from.get("title"));
        snippet.add("description", from.get("description"));
        snippet.add("thumbnails", thumbnails(str(from, "id")));
        snippet.addProperty("channelTitle", channelTitles.get(str(from, "channelId")));
        item.add("snippet", snippet);
        return item;
    }

    private JsonObject thumbnails(String videoId) {
        JsonObject all = new JsonObject();
        String[] names = {"default", "medium", "high"};
        int[] widths = {120, 320, 480}, heights = {90, 180, 360};
        for (int i = 0; i < names.length; i++) {
            JsonObject t = new JsonObject();
            // All three sizes point at the same 480x360 image, where the real API gives each size
            // its own image.
            t.addProperty("url", baseUrl() + "img/" + videoId + ".png");
            t.addProperty("width", widths[i]);
            t.addProperty("height", heights[i]);
            all.add(names[i], t);
        }
        return all;
    }

    /** The Top 100 chart file: the most viewed videos first. */
    private JsonArray chart() {
        List<JsonObject> sorted = new ArrayList<>(videos.values());
        sorted.sort((a, b) -> Long.compare(b.get("viewCount").getAsLong(), a.get("viewCount").getAsLong()));
        JsonArray chart = new JsonArray();
        for (JsonObject v : sorted.subList(0, Math.min(100, sorted.size()))) {
            JsonObject entry = new JsonObject();
            entry.add("videoId", v.get("id"));
            entry.add("title", v.get("title"));
            entry.add("description", v.get("description"));
            entry.addProperty("thumbnails1", baseUrl() + "img/" + str(v, "id") + ".png");
            entry.addProperty("channelTitle", channelTitles.get(str(v, "channelId")));
            entry.add("publishedAt", v.get("publishedAt"));
            chart.add(entry);
        }
        return chart;
    }

    /** A solid 480x360 thumbnail whose colour comes from the id. */
    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(480, 360, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f));
        g.fillRect(0, 0, 480, 360);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String str(JsonElement e, String name) {
        return e.getAsJsonObject().get(name).getAsString();
    }
}
