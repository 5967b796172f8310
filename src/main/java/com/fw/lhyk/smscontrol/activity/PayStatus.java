/*
 * Asks the server for one order's status as soon as the screen opens and writes the reply into
 * four text views. The request is sent after setContentView, so the views exist when
 * onCommandResult fills them. The order id is the "orderID" string extra of the launching intent.
 * Any reply with state other than 0 shows an error toast instead.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.fw.gps.util.CommandRequestTask;
import com.fw.lhyk.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the amount, time and status of the order named by the "orderID" extra (GetOrderStatus).
 */
public class PayStatus extends Activity implements CommandRequestTask.CommandResultListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.paystatus);
        findViewById(R.id.button_back).setOnClickListener(new PayStatusFinishListener(this));
        CommandRequestTask crt = new CommandRequestTask(this, 0, true, "GetOrderStatus");
        HashMap<String, Object> postData = new HashMap<String, Object>();
        // If the intent has no "orderID" extra, getStringExtra returns null and null is what goes
        // into the request.
        postData.put("OrderID", getIntent().getStringExtra("orderID"));
        crt.setResultListener(this);
        crt.request(postData);
    }

    @Override
    public void onCommandResult(String tag, int action, String data) {
        try {
            JSONObject obj = new JSONObject(data);
            // On state 0 the views are filled. Status 1 shows paid, and every other value,
            // including 0, shows unpaid.
            if (obj.getInt("state") == 0) {
                ((TextView) findViewById(R.id.textView_orderid)).setText(getString(R.string.pay_order, obj.getString("orderID")));
                ((TextView) findViewById(R.id.textView_amount)).setText(getString(R.string.pay_amount, obj.getString("amount")));
                ((TextView) findViewById(R.id.textView_time)).setText(getString(R.string.pay_time, obj.getString("time")));
                ((TextView) findViewById(R.id.textView_status)).setText(obj.getInt("status") == 1 ? R.string.paid : R.string.unpaid);
                // Returning here skips the error toast below, so that toast only appears when
                // state isn't 0.
                return;
            }
            Toast.makeText(this, R.string.getdataerror, 3000).show();
        } catch (JSONException e) {
            // A parse failure is only logged; the views keep their layout defaults.
            e.printStackTrace();
        }
    }
}
