/*
 * Fetches the session device's details with a GetDeviceDetail request keyed by device id and time
 * zone, then fills the name, IMEI, phone and model text views from the JSON reply. onCreate builds
 * and sends the request with this activity as listener, and onCommandResult handles the reply
 * string.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.Activity;
import android.os.Bundle;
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
 * Shows the selected device's name, IMEI, phone and model, fetched with GetDeviceDetail.
 */
public class DeviceInfo extends Activity implements CommandRequestTask.CommandResultListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.deviceinfo);
        findViewById(R.id.button_back).setOnClickListener(new DeviceInfoFinishListener(this));
        // Request id 100 is never checked in onCommandResult, which treats every reply the same
        // way.
        CommandRequestTask task = new CommandRequestTask(this, 100, (String) getResources().getText(R.string.loading), "GetDeviceDetail");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("DeviceID", AppSession.getInstance(this).getDeviceId());
        params.put("TimeZones", AppSession.getInstance(this).getTimeZone());
        // Registers this activity so the reply arrives in onCommandResult.
        task.setResultListener(this);
        task.request(params);
    }

    @Override
    public void onCommandResult(String method, int id, String result) {
        try {
            JSONObject object = new JSONObject(result);
            // A state of 0 fills the fields; any other value shows getdataerror and leaves the
            // views as laid out.
            if (object.getInt("state") == 0) {
                ((TextView) findViewById(R.id.textView_name)).setText(object.getString("name"));
                ((TextView) findViewById(R.id.textView_imei)).setText(object.getString("sn"));
                ((TextView) findViewById(R.id.textView_phone)).setText(object.getString("phone"));
                ((TextView) findViewById(R.id.textView_model)).setText(object.getString("model"));
            } else {
                Toast.makeText(this, R.string.getdataerror, 3000).show();
            }
        } catch (JSONException e) {
            // A reply that is not JSON, or that lacks state or a field, ends here; views set
            // before the missing key keep their new text.
            e.printStackTrace();
        }
    }
}
