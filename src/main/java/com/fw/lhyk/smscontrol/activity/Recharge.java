/*
 * Runs a top-up as two server requests followed by a payment step. onCreate sends GetDeviceDetail
 * with request id 0. requestPayment sends CreateOrder with id 1. onCommandResult tells the two
 * replies apart by that id, after first rejecting any reply whose state isn't 0. For an order
 * reply it keeps the order id and the orderInfo string, then starts AlipayAccountCheckRunnable on
 * a new thread. startAlipayPay later hands orderInfo to AlipayPayRunnable.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.fw.gps.util.AppSession;
import com.fw.gps.util.CommandRequestTask;
import com.fw.lhyk.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tops up the selected device: shows its phone (GetDeviceDetail), creates an order on the server
 * (CreateOrder) and pays it with Alipay.
 */
public class Recharge extends Activity implements CommandRequestTask.CommandResultListener {
    /** The order id of the last created order; PayStatus opens with it after a paid result. */
    String pendingResponse;
    /**
     * Set only by a CreateOrder reply; until then startAlipayPay would pass null.
     */
    private String orderInfo;
    final Handler handler = new RechargeResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.recharge);
        findViewById(R.id.button_back).setOnClickListener(new RechargeFinishListener(this));
        findViewById(R.id.button_records).setOnClickListener(new RechargeRecordOpenListener(this));
        findViewById(R.id.button_submit).setOnClickListener(new RechargeSubmitListener(this));
        CommandRequestTask crt = new CommandRequestTask(this, 0, true, "GetDeviceDetail");
        HashMap<String, Object> postData = new HashMap<String, Object>();
        postData.put("DeviceID", AppSession.getInstance(this).getDeviceId());
        crt.setResultListener(this);
        crt.request(postData);
    }

    final void requestPayment(int userId, int deviceId, double amount, String payType, String phone, String remark) {
        // Request id 1 is what sends this reply to the order branch of onCommandResult, not to the
        // phone branch.
        CommandRequestTask crt = new CommandRequestTask(this, 1, true, "CreateOrder");
        HashMap<String, Object> postData = new HashMap<String, Object>();
        postData.put("UserID", userId);
        postData.put("DeviceID", deviceId);
        // The amount is boxed as a Double, for example 50.0, before it goes into the map.
        postData.put("Amount", amount);
        postData.put("PayType", payType);
        postData.put("Phone", phone);
        postData.put("Remark", remark);
        crt.setResultListener(this);
        crt.request(postData);
    }

    /** Pays the created order on a worker thread; the result comes to handler as what 1. */
    final void startAlipayPay() {
        new Thread(new AlipayPayRunnable(this, orderInfo)).start();
    }

    @Override
    public void onCommandResult(String tag, int action, String data) {
        try {
            JSONObject obj = new JSONObject(data);
            // The state check comes before the id check, so a failed device lookup and a failed
            // order both end in the same toast.
            if (obj.getInt("state") != 0) {
                Toast.makeText(this, R.string.getdataerror, 3000).show();
            } else if (action == 0) {
                ((TextView) findViewById(R.id.tv_devicephone)).setText(obj.getString("phone"));
            } else {
                // Each new order overwrites both fields, so only the most recent order can be paid
                // or shown.
                pendingResponse = obj.getString("orderID");
                orderInfo = obj.getString("orderInfo");
                new Thread(new AlipayAccountCheckRunnable(this)).start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
