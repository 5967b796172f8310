/*
 * Shows the logged-in user's profile. onCreate sends a GetUserInfo request for the session's user
 * id and time zone, with this activity as the result listener. onCommandResult then fills six text
 * views from the JSON reply or shows an error toast. Only this one request is sent, so the
 * callback ignores its tag and action.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.Activity;
import android.content.Intent;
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

public class UserInfo extends Activity implements CommandRequestTask.CommandResultListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.userinfo);
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        findViewById(R.id.button_back).setOnClickListener(new FinishUserInfoClickListener(this));
        // The loading text goes to the task along with request code 1, which onCommandResult does
        // not check.
        CommandRequestTask crt = new CommandRequestTask(this, 1, (String) getResources().getText(R.string.loading), "GetUserInfo");
        HashMap<String, Object> postData = new HashMap<>();
        postData.put("UserID", AppSession.getInstance(this).getUserId());
        postData.put("TimeZones", AppSession.getInstance(this).getTimeZone());
        crt.setResultListener(this);
        crt.request(postData);
    }

    @Override
    public void onCommandResult(String tag, int action, String data) {
        try {
            JSONObject obj = new JSONObject(data);
            // Any state other than 0 shows the error toast. All six keys must be present; a
            // missing one throws partway, leaves the earlier fields filled and shows the toast.
            if (obj.getInt("state") == 0) {
                TextView field = (TextView) findViewById(R.id.textView_customername);
                field.setText(obj.getString("name"));
                field = (TextView) findViewById(R.id.textView_username);
                field.setText(obj.getString("loginName"));
                field = (TextView) findViewById(R.id.textView_contact);
                field.setText(obj.getString("contact"));
                field = (TextView) findViewById(R.id.textView_contactphone);
                field.setText(obj.getString("phone"));
                field = (TextView) findViewById(R.id.textView_email);
                field.setText(obj.getString("email"));
                field = (TextView) findViewById(R.id.textView_address);
                field.setText(obj.getString("address"));
                // Returning here skips the error toast that follows for the non-zero case.
                return;
            }
            Toast.makeText(this, R.string.getdataerror, 3000).show();
        } catch (JSONException e) {
            // Also reached when data is not JSON at all, so an unparseable reply and a non-zero
            // state look the same to the user.
            e.printStackTrace();
            Toast.makeText(this, R.string.getdataerror, 3000).show();
        }
    }
}
