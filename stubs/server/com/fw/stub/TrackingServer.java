/*
 * Stand-in for the tracking platform's server: a plain HTTP server (com.sun.net.httpserver) that
 * answers the app's web service calls from one in-memory state. GET /getapp.aspx names the service
 * path; POST /openapiv3.asmx/<Method> takes UTF-8 form data and answers with the method's reply
 * text (JSON, except SendCommandByAPP's bare code). The users, devices, positions, track points,
 * trips, OBD values and warnings come from a data file read at start; what the app sends
 * (commands, deletions, password changes, fences, orders) changes only the state in memory.
 */
package com.fw.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackingServer {
    static final String SERVICE_PATH = "/openapiv3.asmx";

    private final HttpServer server;
    private final JSONObject data;

    private TrackingServer(HttpServer server, JSONObject data) {
        this.server = server;
        this.data = data;
    }

    /** Starts on the port (0 = any free one) with the state read from dataFile. */
    public static TrackingServer start(int port, String dataFile) throws IOException, JSONException {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        for (String key : new String[] {"warnings", "commands", "orders"}) {
            if (!data.has(key)) {
                data.put(key, new JSONArray());
            }
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        TrackingServer tracking = new TrackingServer(http, data);
        http.createContext("/getapp.aspx", exchange -> send(exchange, 200, SERVICE_PATH));
        http.createContext(SERVICE_PATH + "/", tracking::handle);
        http.start();
        return tracking;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The live state every answer is made from; synchronize on it while requests may run. */
    public JSONObject data() {
        return data;
    }

    public static void main(String[] args) throws Exception {
        TrackingServer tracking = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/server/tracker-data.json");
        System.out.println(tracking.port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestURI().getPath().substring(SERVICE_PATH.length() + 1);
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String reply;
        try {
            synchronized (data) {
                reply = call(method, params);
            }
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e));
            return;
        }
        if (reply == null) {
            send(exchange, 404, "");
        } else {
            send(exchange, 200, reply);
        }
    }

    private static void send(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            exchange.getResponseBody().write(bytes);
        }
        exchange.close();
    }

    /** The reply text for one web service method, or null when there is no such method. */
    private String call(String method, Map<String, String> p) throws Exception {
        JSONObject d = device(num(p, "DeviceID", -1));
        switch (method) {
            case "Login":
                return login(p).toString();
            case "GetDeviceList": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject dev : all("devices")) {
                    if (dev.optInt("userId") == num(p, "ID", -1)) {
                        list.add(copy(dev, "id", "name", "model", "sn", "phone", "sendCommand", "status"));
                    }
                }
                return list.isEmpty() ? state(2002) : page(list, p, "arr").toString();
            }
            case "GetDeviceStatus": {
                if (d == null) return state(2002);
                JSONObject warning = currentWarning(d);
                return ok().put("status", d.getString("status"))
                        .put("warnTxt", warning == null ? "" : warning.getString("warn"))
                        .put("warnTime", warning == null ? "" : warning.getString("createDate")).toString();
            }
            case "GetDeviceStatus2ByDDC":
                if (d == null) return state(2002);
                return copy(d, "dianya", "gsm", "gps", "scf", "acc").put("state", 0)
                        .put("warnType", currentWarning(d) == null ? 0 : 1).toString();
            case "UpdateWarnTypeByDDC":
                if (d == null) return state(2002);
                for (JSONObject warning : all("warnings")) {
                    if (warning.getInt("deviceId") == d.getInt("id")) warning.put("cleared", true);
                }
                return state(0);
            case "SendCommandByAPP":
                return sendCommand(d, p.getOrDefault("CommandType", ""), p.getOrDefault("Paramter", ""));
            case "GetResponse": {
                int id = num(p, "CommandID", 0);
                JSONArray commands = data.getJSONArray("commands");
                if (id < 1 || id > commands.length()) return state(2002);
                JSONObject c = commands.getJSONObject(id - 1);
                c.put("polls", c.optInt("polls") + 1);
                return ok().put("isResponse", c.getInt("isResponse")).put("responseMsg", c.getString("responseText"))
                        .put("responseDate", c.getString("responseDate")).toString();
            }
            case "GetCommandList": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject c : all("commands")) {
                    if (d != null && c.getInt("deviceId") == d.getInt("id")) list.add(0, c);
                }
                return list.isEmpty() ? state(2002) : page(list, p, "commandArr").toString();
            }
            case "GetDeviceDetail":
                if (d == null) return state(2002);
                return copy(d, "name", "phone", "sn").put("state", 0).put("id", String.valueOf(d.getInt("id")))
                        .put("model", String.valueOf(d.getInt("model"))).toString();
            case "GetWarnList": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject w : all("warnings")) {
                    if (inScope(w, num(p, "TypeID", 1), num(p, "ID", -1))) {
                        list.add(copy(w, "id", "warn", "createDate", "deviceDate")
                                .put("name", device(w.getInt("deviceId")).getString("name")));
                    }
                }
                list.sort((a, b) -> b.optString("createDate").compareTo(a.optString("createDate")));
                return list.isEmpty() ? state(2002) : page(list, p, "arr").toString();
            }
            case "ClearExceptionMessageByID": {
                JSONArray warnings = data.getJSONArray("warnings");
                for (int i = 0; i < warnings.length(); i++) {
                    JSONObject w = warnings.getJSONObject(i);
                    if (w.getInt("id") == num(p, "ExceptionID", -1) && inScope(w, num(p, "TypeID", 1), num(p, "ID", -1))) {
                        warnings.remove(i);
                        return state(0);
                    }
                }
                return state(2002);
            }
            case "GetUserInfo": {
                JSONObject u = find("users", num(p, "UserID", -1));
                if (u == null) return state(2002);
                return copy(u, "name", "loginName", "contact", "phone", "email", "address", "timeZone").put("state", 0).toString();
            }
            case "UpdateUserPass":
                return changePassword(find("users", num(p, "UserID", -1)), p);
            case "UpdateDevicePass":
                return changePassword(d, p);
            case "GetDevicesHistory": {
                if (d == null) return state(2002);
                JSONArray points = new JSONArray();
                String from = time(p.getOrDefault("StartTime", "")), to = time(p.getOrDefault("EndTime", ""));
                for (JSONObject point : list(d.getJSONArray("track"))) {
                    String t = point.getString("time");
                    if (t.compareTo(from) >= 0 && t.compareTo(to) <= 0) points.put(point);
                }
                return ok().put("devices", points).toString();
            }
            case "GetCarTodayOBD":
            case "GetCarNewOBDDetail": {
                JSONObject obd = d == null ? null : d.optJSONObject("obd");
                if (obd == null) return state(2002);
                JSONObject values = obd.getJSONObject(method.equals("GetCarTodayOBD") ? "today" : "detail");
                return copy(values, names(values)).put("state", 0).toString();
            }
            case "GetTrip": {
                if (d == null) return state(2002);
                String day = time(p.getOrDefault("Time", "")).substring(0, 10);
                JSONArray trips = new JSONArray();
                for (JSONObject trip : list(d.getJSONArray("trips"))) {
                    if (trip.getString("startTime").startsWith(day)) trips.put(trip);
                }
                return trips.length() == 0 ? state(2002) : ok().put("arr", trips).toString();
            }
            case "GetTracking": {
                if (d == null) return state(2002);
                JSONArray track = d.getJSONArray("track");
                // The stored track is replayed in a loop, one point per call: the saved index
                // moves on after each call and wraps back to the first point after the last one. A
                // real tracking server answers with the position its device last reported, not a
                // point taken from a recorded path.
                int index = d.optInt("trackIndex") % track.length();
                JSONObject point = track.getJSONObject(index);
                d.put("trackIndex", (index + 1) % track.length());
                return copy(point, "lat", "lng", "course", "speed").put("state", 0)
                        .put("status", d.getString("status").split("-")[0])
                        .put("deviceName", d.getString("name")).put("positionTime", point.getString("time")).toString();
            }
            case "GetGeofence": {
                JSONObject fence = d == null ? null : d.optJSONObject("fence");
                return fence == null ? state(2002) : copy(fence, "lat", "lng", "radius").put("state", 0).toString();
            }
            case "SaveGeofence":
                if (d == null) return state(2002);
                d.put("fence", new JSONObject().put("lat", p.get("Lat")).put("lng", p.get("Lng")).put("radius", p.get("Radius")));
                return state(0);
            case "DelGeofence":
                if (d == null) return state(2002);
                d.remove("fence");
                return state(0);
            case "CreateOrder":
                return Orders.create(data, d, p).toString();
            case "GetOrderList":
                return Orders.list(data, p).toString();
            case "GetOrderStatus":
                return Orders.status(data, p.getOrDefault("OrderID", "")).toString();
            default:
                return null;
        }
    }

    /** LoginType 0: account by login name; otherwise plate: device name or IMEI. */
    private JSONObject login(Map<String, String> p) throws JSONException {
        String name = p.getOrDefault("Name", ""), pass = p.getOrDefault("Pass", "");
        if ("0".equals(p.get("LoginType"))) {
            for (JSONObject u : all("users")) {
                if (u.getString("loginName").equals(name) && u.getString("password").equals(pass)) {
                    JSONObject info = copy(u, "timeZone", "warnStr", "changePass").put("userID", u.getInt("id"));
                    return ok().put("userInfo", info.toString());
                }
            }
        } else {
            for (JSONObject dev : all("devices")) {
                if ((dev.getString("name").equals(name) || dev.getString("sn").equals(name)) && dev.getString("password").equals(pass)) {
                    JSONObject owner = find("users", dev.optInt("userId"));
                    JSONObject info = copy(dev, "model", "sendCommand").put("deviceID", dev.getInt("id"))
                            .put("deviceName", dev.getString("name")).put("changePass", 1)
                            .put("timeZone", owner == null ? "8:00" : owner.getString("timeZone"))
                            .put("warnStr", owner == null ? "" : owner.getString("warnStr"));
                    return ok().put("deviceInfo", info.toString());
                }
            }
        }
        return new JSONObject().put("state", 1);
    }

    /**
     * Bare code: -1 no such device, -2 offline (status 3), -3 not enabled (status 0), -4 empty
     * command or one the device's permission flags forbid, -5 device asleep (saved, not sent);
     * else the new command's id. A device answers at once unless marked neverAnswers.
     */
    private String sendCommand(JSONObject d, String type, String param) throws JSONException {
        if (d == null) return "-1";
        int status = Integer.parseInt(d.getString("status").split("-")[0]);
        if (status == 3) return "-2";
        if (status == 0) return "-3";
        if (type.isEmpty()) return "-4";
        JSONArray flagCommands = data.getJSONArray("flagCommands");
        String[] flags = d.getString("sendCommand").split("-");
        for (int i = 0; i < flagCommands.length() && i < flags.length; i++) {
            if (flagCommands.getString(i).equals(type) && flags[i].equals("0")) return "-4";
        }
        JSONArray commands = data.getJSONArray("commands");
        String name = data.getJSONObject("commandNames").optString(type, type) + (param.isEmpty() ? "" : " " + param);
        boolean asleep = d.optBoolean("sleep");
        JSONObject c = new JSONObject().put("id", commands.length() + 1).put("deviceId", d.getInt("id"))
                .put("commandType", type).put("commandName", name).put("sendDate", now())
                .put("isSend", asleep ? 0 : 1).put("isResponse", 0).put("responseDate", "").put("responseText", "");
        commands.put(c);
        if (asleep) return "-5";
        // In this stub the reply is written within the same request, and the command type's
        // commandEffects entry is copied onto the device's fields. With a real server, a reply and
        // any change in the device's state come only after the device itself has received the
        // command and acted on it.
        if (!d.optBoolean("neverAnswers")) {
            c.put("isResponse", 1).put("responseDate", now()).put("responseText", "OK: " + name);
            JSONObject effect = data.getJSONObject("commandEffects").optJSONObject(type);
            if (effect != null) {
                for (String key : names(effect)) d.put(key, effect.get(key));
            }
        }
        return String.valueOf(c.getInt("id"));
    }

    private static String changePassword(JSONObject owner, Map<String, String> p) throws JSONException {
        if (owner == null) return state(2002);
        if (!owner.getString("password").equals(p.get("OldPass"))) return state(1);
        owner.put("password", p.get("NewPass"));
        return state(0);
    }

    /** The device's newest warning not yet cleared, or null. */
    private JSONObject currentWarning(JSONObject d) throws JSONException {
        JSONObject newest = null;
        for (JSONObject w : all("warnings")) {
            if (w.getInt("deviceId") == d.getInt("id") && !w.optBoolean("cleared")
                    && (newest == null || w.getString("createDate").compareTo(newest.getString("createDate")) > 0)) {
                newest = w;
            }
        }
        return newest;
    }

    /** TypeID 0: id is a user, so all of that user's devices; otherwise id is a device. */
    private boolean inScope(JSONObject w, int typeId, int id) throws JSONException {
        JSONObject dev = device(w.getInt("deviceId"));
        return typeId == 0 ? dev != null && dev.optInt("userId") == id : w.getInt("deviceId") == id;
    }

    private JSONObject device(int id) throws JSONException {
        return find("devices", id);
    }

    private JSONObject find(String key, int id) throws JSONException {
        for (JSONObject o : all(key)) {
            if (o.optInt("id") == id) return o;
        }
        return null;
    }

    private List<JSONObject> all(String key) throws JSONException {
        return list(data.getJSONArray(key));
    }

    static List<JSONObject> list(JSONArray array) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(array.getJSONObject(i));
        return list;
    }

    /** Page PageNo (from 1) of PageCount items, with the total as resSize. */
    static JSONObject page(List<JSONObject> list, Map<String, String> p, String key) throws JSONException {
        int size = Math.max(1, num(p, "PageCount", 30)), from = Math.max(0, num(p, "PageNo", 1) - 1) * size;
        JSONArray items = new JSONArray();
        for (int i = from; i < Math.min(list.size(), from + size); i++) items.put(list.get(i));
        return ok().put("resSize", list.size()).put(key, items);
    }

    static JSONObject copy(JSONObject from, String... keys) throws JSONException {
        JSONObject to = new JSONObject();
        for (String key : keys) to.put(key, from.opt(key));
        return to;
    }

    private static String[] names(JSONObject o) {
        List<String> names = new ArrayList<>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) names.add(it.next());
        return names.toArray(new String[0]);
    }

    static int num(Map<String, String> p, String key, int fallback) {
        try {
            return Integer.parseInt(p.get(key).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** A client time ("yyyy-MM-dd HH:mm[:ss]", '/' allowed) in the data's form. */
    private static String time(String text) {
        String t = text.trim().replace('/', '-');
        return t.length() == 16 ? t + ":00" : t;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JSONObject ok() throws JSONException {
        return new JSONObject().put("state", 0);
    }

    static String state(int state) throws JSONException {
        return new JSONObject().put("state", state).toString();
    }
}
