/*
 * Stand-in for the tracking platform's server, its recharge orders: CreateOrder, GetOrderList and
 * GetOrderStatus on the "orders" list of TrackingServer's state. Orders start unpaid (status 0);
 * only a change through TrackingServer.data() marks one paid.
 */
package com.fw.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Orders {
    private Orders() {
    }

    /** UserID, DeviceID, Amount, PayType, Phone, Remark; replies orderID and the Alipay order text. */
    static JSONObject create(JSONObject data, JSONObject device, Map<String, String> p) throws JSONException {
        if (device == null) return new JSONObject().put("state", 2002);
        JSONArray orders = data.getJSONArray("orders");
        String id = "ORD" + (1001 + orders.length());
        String amount = String.format(Locale.ROOT, "%.2f", Double.parseDouble(p.getOrDefault("Amount", "0")));
        orders.put(new JSONObject().put("orderID", id).put("userId", TrackingServer.num(p, "UserID", 0))
                .put("deviceId", device.getInt("id")).put("amount", amount).put("payType", p.get("PayType"))
                .put("phone", p.get("Phone")).put("remark", p.get("Remark")).put("time", TrackingServer.now())
                .put("status", 0));
        String info = "out_trade_no=\"" + id + "\"&subject=\"Recharge " + device.getString("name")
                + "\"&total_fee=\"" + amount + "\"";
        return TrackingServer.ok().put("orderID", id).put("orderInfo", info);
    }

    /** ID with TypeID 0 (a user) or 1 (a device); newest first, paged by PageNo and PageCount. */
    static JSONObject list(JSONObject data, Map<String, String> p) throws JSONException {
        String owner = TrackingServer.num(p, "TypeID", 0) == 0 ? "userId" : "deviceId";
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject order : TrackingServer.list(data.getJSONArray("orders"))) {
            if (order.optInt(owner) == TrackingServer.num(p, "ID", -1)) {
                list.add(0, TrackingServer.copy(order, "orderID", "amount", "time", "status"));
            }
        }
        return TrackingServer.page(list, p, "arr");
    }

    static JSONObject status(JSONObject data, String orderId) throws JSONException {
        for (JSONObject order : TrackingServer.list(data.getJSONArray("orders"))) {
            if (order.getString("orderID").equals(orderId)) {
                return TrackingServer.copy(order, "orderID", "amount", "time", "status").put("state", 0);
            }
        }
        return new JSONObject().put("state", 2002);
    }
}
