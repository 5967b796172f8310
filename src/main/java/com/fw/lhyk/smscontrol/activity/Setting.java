/*
 * Presents the list of commands for the current tracked device and sends the chosen command to the
 * server. onCreate works out the device model, fills the list from the session's permission string
 * and that model, and asks the server for the device details. showItemDialog builds a confirmation
 * or input dialog for a list position, and each dialog's button listeners receive this activity.
 * Every CommandRequestTask created here reports back to onCommandResult, which branches on the
 * message id: 100 fills the device record, 10 only shows a toast, 1 turns an accepted command id
 * into a progress dialog, a 50-second timeout and result polling, and 2 reads a result reply and
 * decides whether to poll again. The polling state is held in commandId, retryCount and
 * timeoutTimer, and onDestroy drops a pending poll and cancels the timer.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fw.gps.util.AppSession;
import com.fw.gps.util.Application;
import com.fw.gps.util.CommandRequestTask;
import com.fw.lhyk.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing CommandResultListener lets every CommandRequestTask built here pass its reply back
 * to onCommandResult, with the message id given at construction telling the branches apart.
 */
public class Setting extends Activity implements CommandRequestTask.CommandResultListener {

    /**
     * Display texts of the list rows, in row order. The same text is the key into iconMap and is
     * what showItemDialog compares against the string resources, so a row's text decides both its
     * icon and its dialog.
     */
    private List<String> items;
    private ListView listView;
    /**
     * Reads items and iconMap directly, so both must be filled before the list is first drawn.
     */
    private ItemAdapter adapter;
    /**
     * Maps a row's localized text to its drawable id. Every text put into items needs an entry
     * here: getView unboxes the looked-up Integer, so a missing key throws NullPointerException.
     */
    private Map<String, Integer> iconMap;
    /**
     * Number of result polls made for the current command. Set to 1 when a command is accepted
     * and raised with each further poll.
     */
    private int retryCount;
    /**
     * Type of the most recent command passed to sendCommand. Each send overwrites it, so only the
     * last one is kept.
     */
    private String command;
    /**
     * Stays 0 until onCreate resolves it. It selects which rows are listed and, in showItemDialog,
     * which form some dialogs take.
     */
    int deviceModel = 0;
    /**
     * Comma-separated text. When it is longer than one character, its first two parts prefill the
     * start and end fields of the sentinel tracking dialog.
     */
    String sentinelParams;
    /**
     * At most one timer is live per accepted command. It is replaced when a new command id arrives
     * and cancelled on an error state, on state 2002 and in onDestroy.
     */
    Timer timeoutTimer;
    /**
     * Parsed from the numeric reply to a message-id-1 command, so it can be negative, for example
     * -7.
     */
    int commandId;
    /**
     * Fully qualified because the simple name DeviceInfo in this package is the activity started
     * from showItemDialog. It stays null until a device-detail reply with state 0 arrives.
     */
    com.fw.gps.model.DeviceInfo device;
    Calendar calendar = Calendar.getInstance();
    /**
     * Formats as 24-hour hours and minutes, so 7:05 pm becomes "19:05".
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Model parsed from the GetDeviceDetail reply. It is kept apart from deviceModel, which was
     * fixed earlier in onCreate and is what the list and dialogs use.
     */
    private int responseModel;
    ProgressDialog progressDialog;
    /*
     *
     * command handler when start the event
     *
     * */
    private Handler startHandler = new SettingProgressHandler(this);
    //when command is completed handler
    Handler finishHandler = new SettingClearProgressHandler(this);
    //handles the final result of a command
    private Handler resultHandler = new SettingResultHandler(this);
    //polls the server for the device's reply to the command
    private Handler retryHandler = new SettingResponseHandler(this);

    /**
     * Builds the screen in a fixed order: window feature, layout, launcher guard, device model,
     * list contents, icons, adapter, button listeners, and finally the device-detail request. The
     * list rows depend on deviceModel, so the model must be resolved before any item is added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects a window feature request once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setting);
        // The launcher check runs only when this activity is not the root of its task. It returns
        // before any list is built or request is sent.
        if(!isTaskRoot()){
            //prevent to activate again when click the icon of app when the app is hang on background
            Intent intent = getIntent();
            String action  = intent.getAction();
            if(intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)){
                finish();
                return;
            }
        }
        // get the device type
        if (AppSession.getInstance(Setting.this).getLoginType()==0) {
            for (int i = 0; i < Application.getDeviceList().length(); i++) {
                try {
                    // An entry that fails to parse is skipped and the search goes on. If no entry
                    // matches, deviceModel stays 0 and only the permitted command items are listed.
                    JSONObject object = Application.getDeviceList().getJSONObject(i);
                    // Ids are compared as ints, so the JSON "id" must hold a number; a non-numeric
                    // id throws JSONException and that entry is skipped.
                    if (AppSession.getInstance(Setting.this).getDeviceId() == object.getInt("id")) {
                        deviceModel=object.getInt("model");
                        break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }else {
            deviceModel=AppSession.getInstance(Setting.this).getDeviceModel();
        }

        // Back and record-list buttons get listener objects that are handed this activity.
        findViewById(R.id.button_back).setOnClickListener(
                new FinishSettingClickListener(
                        Setting.this));
        findViewById(R.id.button_list).setOnClickListener(
                new OpenRecordListener(Setting.this));
        // Rows appear in insertion order: the permission-driven items first, then the model-driven
        // ones. For example, permissions "1-1-0-0" with model 104 give eight rows, oiloff and
        // oilon followed by the six tracking items.
        items = new LinkedList<String>();
        // The command permissions are four dash-separated integers that switch on, in order: oil
        // off, oil on, set fence, remove fence. For example, "1-0-1-0" adds oiloff and setfence.
        // With fewer than four parts none are added, and extra parts are ignored.
        if(AppSession.getInstance(Setting.this).getPermissions().length()>0)
        {
            // Each of the first four parts must be an integer string; Integer.parseInt throws
            // NumberFormatException on anything else, and nothing here catches it.
            String[] permissions = AppSession.getInstance(Setting.this).getPermissions().split("-");
            if(permissions.length>=4){
                //1-1-1-1 order oiloff oilon setfence removefence
                if(Integer.parseInt(permissions[0])==1){
                    items.add(getResources().getString(R.string.oiloff));
                }
                if(Integer.parseInt(permissions[1])==1){
                    items.add(getResources().getString(R.string.oilon));
                }
                if(Integer.parseInt(permissions[2])==1){
                    items.add(getResources().getString(R.string.setfence));
                }
                if(Integer.parseInt(permissions[3])==1){
                    items.add(getResources().getString(R.string.removefence));
                }
            }
        }

        // Model 104 adds six fixed items and switches off the SMS command button by both disabling
        // it and swapping its background.
        if (deviceModel == 104) {
            //real time tracking
            items.add(getResources().getString(R.string.real_time_tracking));

            items.add(getResources().getString(R.string.timing_tracking));

            items.add(getResources().getString(R.string.tracking_once));
            items.add(getResources().getString(R.string.gps_close));
            items.add(getResources().getString(R.string.led));
            items.add(getResources().getString(R.string.shutdown));


            //disable the other command button
            findViewById(R.id.button_other_command_sms).setEnabled(false);
            findViewById(R.id.button_other_command_sms).setBackgroundResource(R.drawable.command_send_by_sms_disable);
        } else if (deviceModel == 123 ||deviceModel==126||deviceModel == 127) {
            items.add(getResources().getString(R.string.Set_Master_number));
            items.add(getResources().getString(R.string.GPS_work_hours));
            items.add(getResources().getString(R.string.upload_interval));
            items.add(getResources().getString(R.string.GPS_on));
            items.add(getResources().getString(R.string.GPS_off));
            items.add(getResources().getString(R.string.sentinel_tracking));
            items.add(getResources().getString(R.string.sentinel_tracking_close));
            items.add(getResources().getString(R.string.timing_tracking));
            items.add(getResources().getString(R.string.timing_GPS_on));
            items.add(getResources().getString(R.string.timing_GPS_off));
            items.add(getResources().getString(R.string.Restore_factory_settings));
            findViewById(R.id.linearLayout).setVisibility(View.GONE);
        }  else if(deviceModel==370){
            findViewById(R.id.linearLayout).setVisibility(View.GONE);
        }

        // iconMap has to exist before the adapter draws any row, because getView reads it for
        // every position.
        initIcons();

        listView = (ListView) findViewById(R.id.listView);// list of setting information layout
        adapter = new ItemAdapter(this);
        listView.setAdapter(adapter);//adapter for setting item configuration
        listView.setCacheColorHint(Color.TRANSPARENT);
        // Turns on text filtering for the list.
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener(new SettingItemClickListener(Setting.this));
        findViewById(R.id.button_other_command_http).setOnClickListener(
                new SettingOpenSmsListener(this));
        findViewById(R.id.button_other_command_sms).setOnClickListener(
                new SettingOpenSmsCheckedListener(this));
        // Message id 100 routes the reply to the device-detail branch of onCommandResult, which
        // fills device and responseModel.
        CommandRequestTask task = new CommandRequestTask(this, 100, (String) getResources().getText(R.string.loading), "GetDeviceDetail");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("DeviceID", AppSession.getInstance(Setting.this).getDeviceId());
        params.put("TimeZones", AppSession.getInstance(Setting.this).getTimeZone());
        task.setResultListener(this);
        task.request(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any delayed poll still queued, so no poll fires after the activity is gone. It
        // only removes message 0 from retryHandler.
        retryHandler.removeMessages(0);
        // The timer exists only after a command id has been accepted, hence the null check.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
    }

    //send a command to the device through the server
    void sendCommand( String type, String param,int messageID) {
        // Stored before the request goes out, so the reply handling and later polls can see which
        // command type was last sent.
        command = type;
        // messageID is chosen by the caller and decides the branch in onCommandResult: 1 follows
        // the command's result with polling, and 10 just reports the send outcome.
        CommandRequestTask task = new CommandRequestTask(Setting.this,
                messageID, true, "SendCommandByAPP");
        HashMap<String, Object> params = new HashMap<String, Object>();
        // SN is sent empty and Model as 0 on every call. Only the device id, the type and the
        // parameter vary between commands.
        params.put("SN", "");
        params.put("DeviceID", AppSession.getInstance(Setting.this).getDeviceId());
        params.put("CommandType", type);
        params.put("Model", 0);
        params.put("Paramter", param);
        task.setResultListener(Setting.this);
        task.request(params);
    }

    /**
     * Binds each string in items to a setting_item row, showing its icon from iconMap and its
     * text.
     */
    private class ItemAdapter extends BaseAdapter {

        private Context context;

        public ItemAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the row's text; callers needing the text
            // must read items.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses a recycled row when the list offers one, and inflates a fresh setting_item
            // otherwise.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.setting_item, parent, false);
            }

            // The setting_item root must be a RelativeLayout, or this cast throws
            // ClassCastException.
            RelativeLayout layout = (RelativeLayout) convertView;
            ImageView imageview = (ImageView) layout.findViewById(R.id.iv1);
            // Prints the row's text and icon id to standard output each time a row is bound.
            System.out.println(items.get(position) + "     "
                    + iconMap.get(items.get(position)));
            imageview.setImageResource(iconMap.get(items.get(position)));
            TextView text = (TextView) layout
                    .findViewById(R.id.textView_name);
            text.setText(items.get(position));

            return layout;
        }
    }

    /**
     * Keys are the localized strings themselves, so a lookup matches only because items is filled
     * from the same resources. Several texts share a drawable: for example, GPS_off,
     * timing_GPS_off and gps_close all use gps_close_icon. If two resources ever resolved to the
     * same text, the later put would replace the earlier one. The deviceinfo key has an icon here,
     * though onCreate never adds that text to items.
     */
    private void initIcons() {
        iconMap = new HashMap<String, Integer>();
        iconMap.put(getResources().getString(R.string.real_time_tracking),
                R.drawable.alarmvibration_icon);
        iconMap.put(getResources().getString(R.string.timing_tracking),
                R.drawable.boot_time_icon);
        iconMap.put(getResources().getString(R.string.sentinel_tracking),
                R.drawable.boot_time_icon);
        iconMap.put(getResources().getString(R.string.sentinel_tracking_close),
                R.drawable.boot_time_icon);
        iconMap.put(getResources().getString(R.string.tracking_once),
                R.drawable.center_number_icon);
        iconMap.put(getResources().getString(R.string.gps_close),
                R.drawable.gps_close_icon);
        iconMap.put(getResources().getString(R.string.shutdown),
                R.drawable.shutdown_icon);
        iconMap.put(getResources().getString(R.string.led),
                R.drawable.alarmdisplacement_icon);
        iconMap.put(getResources().getString(R.string.oiloff),
                R.drawable.oiloff_icon);
        iconMap.put(getResources().getString(R.string.oilon),
                R.drawable.oilon_icon);
        iconMap.put(getResources().getString(R.string.setfence),
                R.drawable.setfence_icon);
        iconMap.put(getResources().getString(R.string.removefence),
                R.drawable.removefence_icon);
        iconMap.put(getResources().getString(R.string.deviceinfo),
                R.drawable.deviceinfo_icon);
        iconMap.put(getResources().getString(R.string.GPS_work_hours),
                R.drawable.languageandtimezone_icon);
        iconMap.put(getResources().getString(R.string.GPS_on),
                R.drawable.gps_on_icon);
        iconMap.put(getResources().getString(R.string.GPS_off),
                R.drawable.gps_close_icon);
        iconMap.put(getResources().getString(R.string.timing_GPS_on),
                R.drawable.gps_on_icon);
        iconMap.put(getResources().getString(R.string.timing_GPS_off),
                R.drawable.gps_close_icon);
        iconMap.put(getResources().getString(R.string.Set_Master_number),
                R.drawable.centernumber_icon);
        iconMap.put(getResources().getString(R.string.upload_interval),
                R.drawable.work_pattern_icon);
        iconMap.put(getResources().getString(R.string.Restore_factory_settings),
                R.drawable.shutdown_icon);

    }

    /**
     * Chooses a dialog by comparing the row's text with each string resource in turn, so the first
     * match wins and a text that matches none does nothing. Each branch builds a vertical
     * LinearLayout as the dialog body. Plain confirmations leave it empty, while the input
     * branches add EditText or Spinner views that are handed to the confirm listener. The
     * deviceinfo branch opens an activity instead of a dialog.
     */
    final void showItemDialog(int position) {
        if (items.get(position).equals( getResources().getString(R.string.oiloff))) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(items.get(position))
                    .setView(layout)
                    .setNegativeButton(getString(R.string.cancel),
                            new SettingOilOffDismissListener(this))
                    .setPositiveButton(getString(R.string.confirm),
                            new SettingOilOffCommandListener(this));

            builder.create();
            builder.show();
        }else if (items.get(position).equals( getResources().getString(R.string.oilon))) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(items.get(position))
                    .setView(layout)
                    .setNegativeButton(getString(R.string.cancel),
                            new SettingOilOnDismissListener(this))
                    .setPositiveButton(getString(R.string.confirm),
                            new SettingOilOnCommandListener(this));

            builder.create();
            builder.show();
        }
        else if (items.get(position).equals( getResources().getString(R.string.setfence))) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(items.get(position))
                    .setView(layout)
                    .setNegativeButton(getString(R.string.cancel),
                            new SettingSetFenceDismissListener(this))
                    .setPositiveButton(getString(R.string.confirm),
                            new SettingSetFenceCommandListener(this));

            builder.create();
            builder.show();
        }
        else if (items.get(position).equals( getResources().getString(R.string.removefence))) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(items.get(position))
                    .setView(layout)
                    .setNegativeButton(getString(R.string.cancel),
                            new SettingRemoveFenceDismissListener(this))
                    .setPositiveButton(getString(R.string.confirm),
                            new SettingRemoveFenceCommandListener(this));

            builder.create();
            builder.show();
        }
        else if (items.get(position).equals( getResources().getString(R.string.real_time_tracking))) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(items.get(position))
                    .setView(layout)
                    .setNegativeButton(getString(R.string.cancel),
                            new SettingRealTimeTrackingDismissListener(this))
                    .setPositiveButton(getString(R.string.confirm),
                            new SettingRealTimeTrackingCommandListener(this));

            builder.create();
            builder.show();
        }
        else if (items.get(position).equals( getResources().getString(R.string.GPS_work_hours))) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            // Input is limited to the number keyboard, and the value itself is not range-checked
            // here. The field and the row position are handed to SettingIntervalListener.
            EditText interval = new EditText(this);
            interval.setHint(R.string.time_5_4320_minute);
            interval.setFocusable(true);
            interval.setInputType(InputType.TYPE_CLASS_NUMBER);
            layout.addView(interval);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(items.get(position))
                    .setView(layout)
                    .setNegativeButton(getString(R.string.cancel),
                            new SettingGpsWorkHoursDismissListener(this))
                    .setPositiveButton(getString(R.string.confirm),
                            new SettingIntervalListener(this, interval, position));

            builder.create();
            builder.show();
        }
        else if (items.get(position).equals( getResources().getString(R.string.upload_interval))) {
            //time interval of uploading
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            EditText interval = new EditText(this);
            // Model 127 gets a different hint from models 123 and 126, the other models that list
            // upload_interval.
            if (deviceModel == 127){
                interval.setHint(R.string.time_1_240_hour);
            }
            else{
                interval.setHint(R.string.time_2_48_hour);
            }
            interval.setFocusable(true);
            interval.setInputType(InputType.TYPE_CLASS_NUMBER);
            layout.addView(interval);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(items.get(position))
                    .setView(layout)
                    .setNegativeButton(getString(R.string.cancel),
                            new SettingUploadIntervalDismissListener(this))
                    .setPositiveButton(getString(R.string.confirm),
                            new SettingRangeListener(this, interval, position));

            builder.create();
            builder.show();
        }
        else if (items.get(position).equals( getResources().getString(R.string.Set_Master_number))) {
            //set master phone number
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            EditText phone = new EditText(this);
            phone.setHint(R.string.Phone_Number);
            phone.setFocusable(true);
            // The phone input type brings up the dial-pad keyboard. The entered text goes to
            // SettingTextCommandListener as the field.
            phone.setInputType(InputType.TYPE_CLASS_PHONE);
            layout.addView(phone);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(items.get(position))
                    .setView(layout)
                    .setNegativeButton(getString(R.string.cancel),
                            new SettingMasterNumberDismissListener(this))
                    .setPositiveButton(getString(R.string.confirm),
                            new SettingTextCommandListener(this, phone));

            builder.create();
            builder.show();
        }
        else if (items.get(position).equals( getResources().getString(R.string.Restore_factory_settings))) {
            //factory reset, asks for the login password
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            // The password field is passed with the row position to SettingPasswordCheckListener,
            // which receives it when confirm is pressed.
            EditText pass = new EditText(this);
            pass.setHint( R.string.Login_Password);
            pass.setFocusable(true);
            layout.addView(pass);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(items.get(position))
                    .setView(layout)
                    .setNegativeButton(getString(R.string.cancel),
                            new SettingFactoryResetDismissListener(this))
                    .setPositiveButton(getString(R.string.confirm),
                            new SettingPasswordCheckListener(this, pass, position));

            builder.create();
            builder.show();
        }
        else if (items.get(position).equals(getResources().getString(R.string.GPS_on))) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(items.get(position))
                    .setView(layout)
                    .setNegativeButton(getString(R.string.cancel),
                            new SettingGpsOnDismissListener(this))
                    .setPositiveButton(getString(R.string.confirm),
                            new SettingGpsOnCommandListener(this));

            builder.create();
            builder.show();
        }
        else if (items.get(position).equals(getResources().getString(R.string.GPS_off))) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(items.get(position))
                    .setView(layout)
                    .setNegativeButton(getString(R.string.cancel),
                            new SettingGpsOffDismissListener(this))
                    .setPositiveButton(getString(R.string.confirm),
                            new SettingGpsOffCommandListener(this));

            builder.create();
            builder.show();
        }
        else if (items.get(position).equals(getResources().getString(R.string.timing_GPS_on))) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(items.get(position))
                    .setView(layout)
                    .setNegativeButton(getString(R.string.cancel),
                            new SettingTimingGpsOnDismissListener(this))
                    .setPositiveButton(getString(R.string.confirm),
                            new SettingTimingGpsOnCommandListener(this));

            builder.create();
            builder.show();
        }
        else if (items.get(position).equals(getResources().getString(R.string.timing_GPS_off))) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(items.get(position))
                    .setView(layout)
                    .setNegativeButton(getString(R.string.cancel),
                            new SettingTimingGpsOffDismissListener(this))
                    .setPositiveButton(getString(R.string.confirm),
                            new SettingTimingGpsOffCommandListener(this));

            builder.create();
            builder.show();
        }
        else if (items.get(position).equals(getResources().getString(R.string.timing_tracking))) {
            // Model 104 gets a plain confirmation. Every other model gets an interval field plus a
            // time field.
            if (deviceModel == 104) {
                LinearLayout layout = new LinearLayout(this);
                layout.setOrientation(LinearLayout.VERTICAL);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(items.get(position))
                        .setView(layout)
                        .setNegativeButton(getString(R.string.cancel),
                                new SettingTimingTrackingDismissListener(this))
                        .setPositiveButton(getString(R.string.confirm),
                                new SettingTimingTrackingCommandListener(this));

                builder.create();
                builder.show();
            } else {
                // One listener instance serves the time field.
                TimingTrackingTimeClickListener timeListener = new TimingTrackingTimeClickListener(this);

                LinearLayout layout = new LinearLayout(this);
                layout.setOrientation(LinearLayout.VERTICAL);
                EditText interval=new EditText(this);
                interval.setHint(R.string.time_2_24_hour);
                interval.setFocusable(true);
                interval.setInputType(InputType.TYPE_CLASS_NUMBER);
                layout.addView(interval);
                // The time field cannot take focus, so no keyboard opens, and a tap is handled
                // only by timeListener.
                EditText times=new EditText(this);
                times.setHint(R.string.timing_tracking);
                times.setCursorVisible(false);
                times.setFocusable(false);
                times.setFocusableInTouchMode(false);
                layout.addView(times);
                times.setOnClickListener(timeListener);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(items.get(position))
                        .setView(layout)
                        .setNegativeButton(getString(R.string.cancel),
                                new SettingTrackingPairDismissListener(this))
                        .setPositiveButton(getString(R.string.confirm),
                                new SettingPairConfirmListener(this, interval, times));

                builder.create();
                builder.show();
            }
        }
        else if (items.get(position).equals(getResources().getString(R.string.sentinel_tracking))) {
            // These seven models get editable start and end time fields. Any other model that
            // lists sentinel_tracking gets a plain confirmation instead.
            if (deviceModel == 63 || deviceModel == 123 || deviceModel==124 || deviceModel ==125 || deviceModel ==126 || deviceModel ==127 || deviceModel == 114) {
                String[] parts = null;
                // The length check skips null and one-character values. For example, "08:00,18:00"
                // fills both fields, "08:00" fills only the start field, and a null value leaves
                // both empty.
                if (sentinelParams != null && sentinelParams.length() > 1) {
                    parts = sentinelParams.split(",");
                }
                SettingTimeClickListener timeListener = new SettingTimeClickListener(this);

                LinearLayout layout = new LinearLayout(this);
                layout.setOrientation(LinearLayout.VERTICAL);
                EditText start_t = new EditText(this);
                // The start and end fields are read-only for the keyboard; their text changes only
                // through the shared time listener set on both below.
                start_t.setCursorVisible(false);
                start_t.setFocusable(false);
                start_t.setFocusableInTouchMode(false);
                if (parts != null && parts.length >= 1) {
                    start_t.setText(parts[0]);
                }
                layout.addView(start_t);
                EditText end_t = new EditText(this);
                end_t.setCursorVisible(false);
                end_t.setFocusable(false);
                end_t.setFocusableInTouchMode(false);
                if (parts != null && parts.length >= 2) {
                    end_t.setText(parts[1]);
                }
                layout.addView(end_t);

                // The same SettingTimeClickListener instance is attached to both fields, so it
                // receives the clicked view to tell them apart.
                start_t.setOnClickListener(timeListener);
                end_t.setOnClickListener(timeListener);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(items.get(position))
                        .setView(layout)
                        .setNegativeButton(getString(R.string.cancel),
                                new CancelDialogListener(this))
                        .setPositiveButton(getString(R.string.confirm),
                                new SettingPairSaveListener(this, start_t, end_t));

                builder.create();
                builder.show();
            } else {
                LinearLayout layout = new LinearLayout(this);
                layout.setOrientation(LinearLayout.VERTICAL);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(items.get(position))
                        .setView(layout)
                        .setNegativeButton(getString(R.string.cancel),
                                new SettingSentinelDismissListener(this))
                        .setPositiveButton(getString(R.string.confirm),
                                new SendSentinelCommandListener(this));

                builder.create();
                builder.show();
            }
        }
        else if (items.get(position).equals(getResources().getString(R.string.sentinel_tracking_close))) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(items.get(position))
                    .setView(layout)
                    .setNegativeButton(getString(R.string.cancel),
                            new CloseDialogListener(this))
                    .setPositiveButton(getString(R.string.confirm),
                            new SendSentinelCloseCommandListener(this));

            builder.create();
            builder.show();
        }
        else if (items.get(position).equals(getResources().getString(R.string.tracking_once))) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(items.get(position))
                    .setView(layout)
                    .setNegativeButton(getString(R.string.cancel),
                            new HideDialogListener(this))
                    .setPositiveButton(getString(R.string.confirm),
                            new SendTrackOnceCommandListener(this));

            builder.create();
            builder.show();
        }
        else if (items.get(position).equals(getResources().getString(R.string.gps_close))) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(items.get(position))
                    .setView(layout)
                    .setNegativeButton(getString(R.string.cancel),
                            new ExitDialogListener(this))
                    .setPositiveButton(getString(R.string.confirm),
                            new SendGpsCommandListener(this));

            builder.create();
            builder.show();
        }else if (items.get(position).equals(getResources().getString(R.string.shutdown))) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(items.get(position))
                    .setView(layout)
                    .setNegativeButton(getString(R.string.cancel),
                            new NoDialogListener(this))
                    .setPositiveButton(getString(R.string.confirm),
                            new SendShutdownCommandListener(this));

            builder.create();
            builder.show();
        }else if (items.get(position)
                .equals(getResources().getString(R.string.led))) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            //led Spinner
            String[] modes = {getResources().getString(R.string.led_close), getResources().getString(R.string.led_open), getResources().getString(R.string.led_flicker)};
            // This local adapter shadows the list adapter field within this branch only.
            ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
                    this, android.R.layout.simple_spinner_item, modes);
            Spinner sp = new Spinner(this);
            sp.setAdapter(adapter);
            layout.addView(sp);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(items.get(position))
                    .setView(layout)
                    .setNegativeButton(getString(R.string.cancel),
                            new AbortDialogListener(this))
                    .setPositiveButton(getString(R.string.confirm),
                            new SendLedCommandListener(this, sp));

            builder.create();
            builder.show();
        } else if (items.get(position)
                .equals(getResources().getString(R.string.deviceinfo))) {

            // DeviceInfo here is the activity class in this package, not the model class held in
            // the device field.
            Intent intent = new Intent();
            intent.setClass(Setting.this, DeviceInfo.class);
            startActivity(intent);
        }

    }

    //send command response result
    @Override
    public void onCommandResult(String method, int messageId, String content) {
        // Message id 1 is a command whose result is followed up. The codes -1 to -5 and non-numeric
        // replies end it with a toast; a command id starts the progress dialog, the timeout and
        // polling.
        if (messageId == 1) {
            // Each negative code from -1 to -5 maps to its own toast, and nothing else follows: no
            // dialog, timer or polling.
            if (content.equals("-1")) {
                Toast.makeText(this, R.string.device_notexist, 3000).show();
            } else if (content.equals("-2")) {
                Toast.makeText(this, R.string.device_offline, 3000).show();
            } else if (content.equals("-3")) {
                Toast.makeText(this, R.string.command_send_failed, 3000).show();
            } else if (content.equals("-4")) {
                Toast.makeText(this, R.string.command_invalid, 3000).show();
            } else if (content.equals("-5")) {
                Toast.makeText(this, R.string.command_save, 3000).show();
            } else if (!content.matches("-?\\d+")) {
                Toast.makeText(this, R.string.getdataerror, 3000).show();
            } else {
                // Any other numeric reply is taken as the id of the queued command. It is kept in
                // commandId for the polls that follow.
                startHandler.sendEmptyMessage(0);//show the command loading dialog
                // Cancelling and purging the previous timer first ensures only one timeout is
                // pending, so an earlier command's timeout cannot fire against this one.
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                    timeoutTimer.purge();
                }
                timeoutTimer = new Timer();
                // CommandTimeoutTask is given this activity and runs after 50000 ms on the Timer's
                // own background thread, not the UI thread.
                timeoutTimer.schedule(
                        new CommandTimeoutTask(this), 50000);
                retryCount = 1;//record the times of executing the task of retry
                // A digit string beyond the int range, such as "99999999999", matches the pattern
                // above but makes parseInt throw NumberFormatException. By then the progress
                // dialog message and the timer have already been queued.
                commandId = Integer.parseInt(content);
                retryHandler.sendEmptyMessage(0);//check the command result
            }
        }
        else if(messageId == 10){
            if (content.equals("-1")) {
                Toast.makeText(this, R.string.device_notexist, 3000).show();
            } else if (content.equals("-2")) {
                Toast.makeText(this, R.string.device_offline, 3000).show();
            } else if (content.equals("-3")) {
                Toast.makeText(this, R.string.command_send_failed, 3000).show();
            } else if (content.equals("-4")) {
                Toast.makeText(this, R.string.command_invalid, 3000).show();
            } else if (content.equals("-5")) {
                Toast.makeText(this, R.string.command_save, 3000).show();
            } else {
                Toast.makeText(this, R.string.commandsending, 3000).show();
            }
        }else if (messageId == 2) {
            try {
                JSONObject object = new JSONObject(content);
                int state = object.getInt("state");
                if (state == 0) {
                    int isResponse = object.getInt("isResponse");
                    if (isResponse == 0) {
                        // A poll that finds no device reply yet is repeated while retryCount is
                        // below 3, 5000 ms later. Once the limit is reached, resultHandler gets
                        // message 0.
                        if(retryCount<3){
                            retryCount++;
                            retryHandler.sendEmptyMessageDelayed(0, 5000);
                        }else{
                            resultHandler.sendEmptyMessage(0);
                        }
                    } else {
                        // A nonzero isResponse means the device has answered, so resultHandler gets
                        // message 1 and there is no further polling.
                        resultHandler.sendEmptyMessage(1);
                    }
                }else if(state==2002){
                    if (timeoutTimer != null) {
                        timeoutTimer.cancel();
                        timeoutTimer.purge();
                    }
                    finishHandler.sendEmptyMessage(0);
                    Toast.makeText(this, R.string.no_result, 3000).show();
                } else {
                    if (timeoutTimer != null) {
                        timeoutTimer.cancel();
                        timeoutTimer.purge();
                    }
                    finishHandler.sendEmptyMessage(0);
                    Toast.makeText(this, R.string.getdataerror, 3000).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (messageId  == 100) {
            try {
                JSONObject object = new JSONObject(content);
                int state = object.getInt("state");
                if (state == 0) {
                    // The model is read as a string and then parsed. A non-numeric model throws
                    // NumberFormatException, which the JSONException catch below does not handle.
                    responseModel = Integer.parseInt(object.getString("model"));
                    device = new com.fw.gps.model.DeviceInfo();

                    // Sets devicetype from the model: 71 gives 2, 72 gives 3, 123 gives 4, and
                    // every other model gives 1. For example, model "72" becomes devicetype 3.
                    if (responseModel == 71) {
                        device.devicetype = 2;
                    }
                    else if (responseModel == 72) {
                        device.devicetype = 3;
                    } else if (responseModel == 123) {
                        device.devicetype = 4;
                    } else {
                        device.devicetype = 1;
                    }

                    // Any missing key among name, model, phone, sn and id throws JSONException
                    // here. The new device is then left with only devicetype set.
                    device.name = object.getString("name");
                    device.model = object.getString("model");
                    device.mobile = object.getString("phone");
                    device.imei = object.getString("sn");
                    // The id arrives as a string and is parsed to int, so non-numeric text throws
                    // NumberFormatException.
                    device.deviceId = Integer.parseInt(object.getString("id"));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

}
