/*
 * Manages one geofence for the session device through requests that all report to this activity
 * and are told apart by id. Opening the screen sends GetGeofence (id 0) to show the current fence.
 * Set parses the radius, then sends GetTracking (id 1), and that reply's lat and lng become the
 * centre of a SaveGeofence request (id 2). Remove sends DelGeofence, also with id 2, and a
 * successful id 2 reply reads the fence again so the text stays current. The radius field carries
 * the parsed value from the click to the GetTracking reply.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fw.gps.util.AppSession;
import com.fw.gps.util.CommandRequestTask;
import com.fw.lhyk.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The selected device's fence: shows the one the server holds, sets one around the device's last
 * position (GetTracking) with the typed radius, and removes it.
 */
public class DeviceZone extends Activity implements View.OnClickListener, CommandRequestTask.CommandResultListener {
    TextView fenceText;
    EditText radiusInput;
    /**
     * Set in onClick and read when the GetTracking reply arrives; it holds the last value that
     * parsed.
     */
    private int radius;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.devicezone);
        fenceText = (TextView) findViewById(R.id.textView_fence);
        radiusInput = (EditText) findViewById(R.id.editText_radius);
        findViewById(R.id.button_back).setOnClickListener(this);
        findViewById(R.id.button_setfence).setOnClickListener(this);
        findViewById(R.id.button_removefence).setOnClickListener(this);
        request(0, "GetGeofence");
    }

    /**
     * Sends method with only DeviceID; id is the value onCommandResult dispatches on.
     */
    private void request(int id, String method) {
        CommandRequestTask task = new CommandRequestTask(this, id, true, method);
        HashMap<String, Object> values = new HashMap<String, Object>();
        values.put("DeviceID", AppSession.getInstance(this).getDeviceId());
        task.setResultListener(this);
        task.request(values);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_back) {
            finish();
        } else if (view.getId() == R.id.button_removefence) {
            request(2, "DelGeofence");
        } else {
            // Any view other than back and remove counts as set fence. Input is trimmed, so " 150
            // " gives 150; empty or non-numeric input shows a toast, sends nothing and leaves
            // radius unchanged.
            try {
                radius = Integer.parseInt(radiusInput.getText().toString().trim());
            } catch (NumberFormatException e) {
                Toast.makeText(this, R.string.fence_radius_error, 3000).show();
                return;
            }
            request(1, "GetTracking");
        }
    }

    @Override
    public void onCommandResult(String method, int id, String result) {
        try {
            JSONObject obj = new JSONObject(result);
            // For id 0, a non-zero state is shown as the no_fence text, not as an error.
            if (id == 0) {
                fenceText.setText(obj.getInt("state") == 0
                        ? getString(R.string.fence_info, obj.getString("lat"), obj.getString("lng"), obj.getString("radius"))
                        : getString(R.string.no_fence));
            } else if (obj.getInt("state") != 0) {
                Toast.makeText(this, R.string.getdataerror, 3000).show();
            } else if (id == 1) {
                // The device's last position is the centre of the new fence.
                CommandRequestTask task = new CommandRequestTask(this, 2, true, "SaveGeofence");
                HashMap<String, Object> values = new HashMap<String, Object>();
                values.put("DeviceID", AppSession.getInstance(this).getDeviceId());
                values.put("Lat", obj.getString("lat"));
                values.put("Lng", obj.getString("lng"));
                values.put("Radius", radius);
                task.setResultListener(this);
                task.request(values);
            } else {
                // Id 2 covers both save and delete, so after either one succeeds the fence is
                // fetched again and the text shows the server's copy.
                request(0, "GetGeofence");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
