/*
 * Shows the SMS commands recorded for one device, each with its stored status. onCreate builds a
 * table from SMS command strings to localized display names and attaches an adapter to an empty
 * list. onResume then loads the records for the device's IMEI from CommandRecordStore and
 * refreshes the list, so the list is reloaded each time the screen returns to the foreground. The
 * adapter reads the activity's records and commandNames fields directly, so replacing records and
 * notifying the adapter is enough to redraw.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fw.gps.data.CommandRecordStore;
import com.fw.gps.model.CommandRecord;
import com.fw.gps.model.DeviceInfo;
import com.fw.lhyk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SMSDeviceRecords extends Activity {
    /**
     * Created in onCreate and queried on every onResume for the device's records.
     */
    CommandRecordStore recordManager;
    private ListView listView;
    private RecordAdapter adapter;
    private List<CommandRecord> records;
    /**
     * Keyed by the exact, case-sensitive command text stored in a record, so "SOS", "sos," and
     * "sos,," are three separate entries.
     */
    private HashMap<String, String> commandNames;
    private DeviceInfo device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.smsdevicerecords);
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        this.recordManager = new CommandRecordStore(this);
        findViewById(R.id.button_back).setOnClickListener(new DeviceRecordsBackListener(this));
        commandNames = new HashMap<>();
        // Each key must match a record's command string exactly; a record whose command has no
        // entry gets a null name, which the TextView shows as empty.
        addCommandName(R.string.Set_Master_number, "adm");
        addCommandName(R.string.Delete_Master_number, "adm%@,");
        addCommandName(R.string.Set_SOS_number, "sos,");
        addCommandName(R.string.Delete_SOS_number, "sos,,");
        addCommandName(R.string.Search_SOS_number, "SOS");
        addCommandName(R.string.Revise_password, "pwd");
        addCommandName(R.string.ARM, "111");
        addCommandName(R.string.DimARM, "000");
        addCommandName(R.string.Oil_on, "666");
        addCommandName(R.string.Oil_off, "555");
        addCommandName(R.string.Set_APN, "apn");
        addCommandName(R.string.Set_Auto_ARM_after_open_and_rest_10_mins, "auto1");
        addCommandName(R.string.Auto_DisARM_after_closed_and_rest_10_mins, "auto0");
        addCommandName(R.string.Start_engine_cut_ARM_by_external_power, "pwr1");
        addCommandName(R.string.Close_engine_cut_ARM_by_external_power, "pwr0");
        addCommandName(R.string.Shake_alarm_timespan, "tim");
        addCommandName(R.string.Shake_alarm, "vib");
        addCommandName(R.string.SOS_alarm, "sos%@");
        addCommandName(R.string.Set_Move_Alarm, "move");
        addCommandName(R.string.Disable_Move_Alarm, "move0");
        addCommandName(R.string.Set_OverSpeed_alarm, "spd");
        addCommandName(R.string.Disable_OverSpeed_alarm, "spd0");
        addCommandName(R.string.SMS_GPRS_mode, "gprs");
        addCommandName(R.string.Real_time_location_query, "123");
        addCommandName(R.string.Lat_lon_positioning_and_web_links, "where");
        addCommandName(R.string.Set_auto_continuous_positioningSMS_mode, "t");
        addCommandName(R.string.Disable_auto_continuous_positioningSMS_mode, "notn");
        addCommandName(R.string.Set_GEO_Fence, "stockade");
        addCommandName(R.string.Delete_GEO_Fence, "nostockade");
        addCommandName(R.string.Listen_and_talk, "222");
        addCommandName(R.string.Server_setting, "DOMAIN");
        addCommandName(R.string.Restart, "RST");
        addCommandName(R.string.Restore_factory_settings, "format");
        addCommandName(R.string.Language, "LAG");
        addCommandName(R.string.Timezone, "time");
        addCommandName(R.string.Set_Sleep_mode, "SLP");
        addCommandName(R.string.Disable_sleep, "SLP,");
        addCommandName(R.string.Set_shake_alarm_times, "almcall");
        addCommandName(R.string.Set_monitor_mode, "201");
        addCommandName(R.string.Set_positioning_mode, "301");
        addCommandName(R.string.Check_Current_Status, "STATUS");
        addCommandName(R.string.Check_network_parameter, "PARAM1");
        addCommandName(R.string.Check_other_parameter, "PARAM2");
        addCommandName(R.string.Auto_ARM_time, "acclt");
        addCommandName(R.string.Auto_DisARM_time, "accrt");
        addCommandName(R.string.Move_upload_frequency, "run");
        addCommandName(R.string.Rest_upload_frequency, "stop");
        addCommandName(R.string.ACC_ON, "accon");
        addCommandName(R.string.ACC_OFF, "accoff");
        // The "device" extra is required here, because onResume reads its imei on every resume.
        device = (DeviceInfo) getIntent().getSerializableExtra("device");
        listView = ((ListView) findViewById(R.id.listView));
        // Starts empty, so the adapter reports zero rows until onResume loads the real records.
        records = new ArrayList<>();
        adapter = new RecordAdapter(this);
        listView.setAdapter(adapter);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setTextFilterEnabled(true);
    }

    // Maps an SMS command to its display name
    private void addCommandName(int res, String command) {
        // Resolves the string resource now, so names follow the locale active when the screen was
        // created; adding the same command twice keeps the later name.
        commandNames.put(command, getResources().getString(res));
    }

    /**
     * Row count and row content come from the outer records list, so the adapter holds no copy and
     * sees whichever list the activity assigns.
     */
    private class RecordAdapter extends BaseAdapter {
        private Context context;

        public RecordAdapter(Context context) {
            this.context = context;
        }

        public int getCount() {
            return records.size();
        }

        public Object getItem(int position) {
            // Returns the position itself rather than the record; callers that need the record
            // must index records.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            RelativeLayout layout;
            // Inflates only when there is no row to recycle; both texts are set below, so a
            // recycled row is fully overwritten.
            if (convertView == null) {
                layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.message_list_item, parent, false);
            } else {
                layout = (RelativeLayout) convertView;
            }
            ((TextView) layout.findViewById(R.id.list_item_textView_Name)).setText(commandNames.get(records.get(position).command));
            ((TextView) layout.findViewById(R.id.list_item_textView_Status)).setText(records.get(position).status);
            return layout;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replaces the whole list each time, so records from an earlier resume are dropped rather
        // than merged.
        records = this.recordManager.getRecords(this.device.imei);
        // Needed because the list reference changed; the adapter reads the new field on its next
        // getCount and getView.
        this.adapter.notifyDataSetChanged();
    }
}
