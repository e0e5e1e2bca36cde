// Stand-in of the game's REST server: answers gamealive/RestHelper's requests on 127.0.0.1, keeping its state in memory, and serves the pictures of the Facebook stand-in's players.
package com.garlevel.standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Plain HTTP/1.1 on a server socket, one request per connection, handled one at a time. The JDK's
 * com.sun.net.httpserver is not used because it sends "Set-cookie", and the game looks for
 * "Set-Cookie" in the response headers.
 */
public class RestServerStandIn {
    private final Map<Integer, JSONObject> users = new HashMap<>();
    // leaderboardId (and "/filter") -> userId -> best value, in order of first entry
    private final Map<String, Map<Integer, Integer>> boards = new HashMap<>();
    private int nextUserId = 1;
    private ServerSocket socket;

    /** Starts answering on 127.0.0.1 at port (0 = a free port) and returns the port. */
    public int start(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (!socket.isClosed()) {
                try (Socket s = socket.accept()) {
                    serve(s);
                } catch (IOException e) {
                    // closed by stop(), or a broken connection
                }
            }
        }, "RestServerStandIn");
        t.setDaemon(true);
        t.start();
        return socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
    }

    private void serve(Socket s) throws IOException {
        InputStream in = s.getInputStream();
        String path = readLine(in).split(" ")[1];
        int length = 0;
        for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
            if (h.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(h.substring(15).trim());
        }
        byte[] body = in.readNBytes(length);
        String status = "200 OK", cookie = null, type = "application/json; charset=UTF-8";
        JSONObject answer = null;
        byte[] out = null;
        try {
            JSONObject req = new JSONObject(length == 0 ? "{}" : new String(body, StandardCharsets.UTF_8));
            String api = path.substring(path.lastIndexOf('/') + 1);
            if (path.startsWith("/picture/")) {
                out = picture(path);
                type = "image/png";
            } else if (api.equals("WelcomeAPI.php")) {
                answer = welcome(req);
                cookie = "PHPSESSID=" + UUID.randomUUID().toString().replace("-", "") + "; path=/";
            } else if (api.equals("UpdateProfile.php")) {
                answer = updateProfile(req);
            } else if (api.equals("StoreData.php")) {
                answer = storeData(req);
            } else if (api.equals("UpdateAndGetLeaderboard.php") || api.equals("UpdateAndGetLeaderboardWithFilter.php")) {
                answer = leaderboard(req);
            } else {
                status = "404 Not Found";
                answer = error(404, "No such request: " + path);
            }
        } catch (JSONException e) {
            status = "400 Bad Request";
            answer = error(400, e.getMessage());
        }
        if (out == null) out = answer.toString().getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: "
                + out.length + "\r\n" + (cookie == null ? "" : "Set-Cookie: " + cookie + "\r\n") + "Connection: close\r\n\r\n";
        OutputStream os = s.getOutputStream();
        os.write(head.getBytes(StandardCharsets.ISO_8859_1));
        os.write(out);
        os.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) throw new IOException("connection closed");
            if (c != '\r') line.write(c);
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private static JSONObject error(int code, String message) {
        try {
            return new JSONObject().put("Result", "Error").put("Code", code).put("Message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject user(int id) {
        nextUserId = Math.max(nextUserId, id + 1);
        return users.computeIfAbsent(id, k -> new JSONObject());
    }

    /** Copies the keys that from holds to to; strings only when not blank. */
    private static void copy(JSONObject from, JSONObject to, String... keys) throws JSONException {
        for (String k : keys) {
            Object v = from.opt(k);
            if (v != null && !(v instanceof String && ((String) v).trim().isEmpty())) to.put(k, v);
        }
    }

    /**
     * GET /picture/USERID?type=T, the Facebook picture that the SDK stand-in's "me" request points
     * at: a PNG square in the player's colour, as wide as the Graph API's picture of that type.
     */
    private static byte[] picture(String path) throws IOException {
        String userId = path.substring(9).split("\\?")[0];
        String type = path.contains("type=") ? path.substring(path.indexOf("type=") + 5) : "normal";
        int size = type.equals("large") ? 200 : type.equals("normal") ? 100 : 50;
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        int colour = Color.HSBtoRGB((userId.hashCode() & 0xff) / 256f, 0.7f, 0.9f);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) image.setRGB(x, y, colour);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private JSONObject welcome(JSONObject req) throws JSONException {
        int id = req.getInt("userId");
        if (id < 0) id = nextUserId;
        JSONObject u = user(id);
        copy(req.getJSONObject("data"), u, "name", "fb_id", "g_id", "picture_url", "country", "accessToken");
        JSONObject profile = new JSONObject().put("userId", id).put("fb_id", u.optString("fb_id"))
                .put("name", u.optString("name")).put("picture_url", u.optString("picture_url"))
                .put("accessToken", u.optString("accessToken"));
        JSONObject data = new JSONObject()
                .put("Profile", new JSONObject().put("Result", "ok").put("Data", profile))
                .put("Config", new JSONObject().put("Result", "ok").put("Data", new JSONObject()));
        return new JSONObject().put("Result", "ok").put("Data", data);
    }

    private JSONObject updateProfile(JSONObject req) throws JSONException {
        int id = req.getInt("userId");
        String fbId = req.optString("fb_id");
        for (Map.Entry<Integer, JSONObject> e : users.entrySet()) {
            if (!fbId.isEmpty() && e.getKey() != id && fbId.equals(e.getValue().optString("fb_id"))) {
                return error(208, "Facebook id already used").put("User Id Found", e.getKey());
            }
        }
        JSONObject u = user(id);
        copy(req, u, "name", "fb_id", "g_id", "picture_url", "country", "accessToken");
        if (req.has("Avatar_ID")) u.put("avatar_id", req.getInt("Avatar_ID"));
        return new JSONObject().put("Result", "ok");
    }

    private JSONObject storeData(JSONObject req) throws JSONException {
        JSONObject u = user(req.getInt("userId"));
        JSONObject storage = u.optJSONObject("storage");
        if (storage == null) u.put("storage", storage = new JSONObject());
        JSONArray data = req.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) storage.put(data.getJSONObject(i).getString("key"), data.get(i));
        return new JSONObject().put("Result", "ok");
    }

    /** Keeps the player's best value (the highest) and ranks the board from the highest value down. */
    private JSONObject leaderboard(JSONObject req) throws JSONException {
        int me = req.getInt("userId");
        copy(req, user(me), "name", "picture_url", "avatar_id");
        String key = req.getInt("leaderboardId") + (req.has("filter") ? "/" + req.getInt("filter") : "");
        Map<Integer, Integer> board = boards.computeIfAbsent(key, k -> new LinkedHashMap<>());
        int value = req.getInt("value");
        Integer old = board.get(me);
        if (old == null || value > old || !req.getString("saveOrdering").equals("replace-best-higher")) {
            board.put(me, value);
        }
        List<Integer> ranked = new ArrayList<>(board.keySet());
        ranked.sort((a, b) -> board.get(b) - board.get(a));
        int mine = ranked.indexOf(me);
        List<JSONObject> higher = new ArrayList<>();
        for (int i = Math.max(0, mine - req.getInt("higher")); i < mine; i++) higher.add(row(ranked, i, board));
        if (req.getString("ordering").startsWith("desc")) Collections.reverse(higher);
        return new JSONObject().put("Result", "OK").put("mine", row(ranked, mine, board)).put("higher", new JSONArray(higher));
    }

    private JSONObject row(List<Integer> ranked, int index, Map<Integer, Integer> board) throws JSONException {
        int id = ranked.get(index);
        JSONObject u = users.get(id);
        return new JSONObject().put("rank", index + 1).put("userId", id).put("value", board.get(id))
                .put("name", u.optString("name")).put("picture_url", u.optString("picture_url"))
                .put("avatar_id", u.optInt("avatar_id"));
    }
}
