/*
 * Lists the devices stored on the phone by name through an anonymous BaseAdapter that reads the
 * devices field. DeviceManager provides the list in onCreate and again in every onResume, after
 * which the adapter is notified. A tap opens SMSDevice with the chosen DeviceInfo as the "device"
 * extra. Long presses go to DeviceListLongClickListener, and the back and add buttons to their own
 * listeners, each of which gets the activity.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fw.gps.data.DeviceManager;
import com.fw.gps.model.DeviceInfo;
import com.fw.lhyk.R;

import java.util.List;

/**
 * The devices kept on the phone; a tap opens one, a long press deletes it.
 */
public class SMSDeviceList extends Activity implements AdapterView.OnItemClickListener {
    DeviceManager deviceManager;
    /**
     * Replaced as a whole on every reload rather than changed in place, which is why the adapter
     * reads the field on every call.
     */
    List<DeviceInfo> devices;
    int selectedIndex;
    BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.smsdevices);
        deviceManager = new DeviceManager(this);
        findViewById(R.id.button_back).setOnClickListener(new DeviceListBackListener(this));
        findViewById(R.id.button_add).setOnClickListener(new DeviceListAddListener(this));
        ListView listView = (ListView) findViewById(R.id.listView);
        // The adapter reads the devices field on each call, so replacing the list and notifying is enough.
        adapter = new BaseAdapter() {
            public int getCount() {
                return devices.size();
            }

            public Object getItem(int position) {
                return devices.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // A new row is inflated only when there is no view to recycle, and it is not
                    // attached to parent.
                    convertView = LayoutInflater.from(SMSDeviceList.this).inflate(R.layout.smsdevicecommand_list_item, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.list_item_textView_Name)).setText(devices.get(position).name);
                return convertView;
            }
        };
        // The list must be assigned before setAdapter below, because the ListView asks the adapter
        // for getCount, and a null list would throw there.
        devices = deviceManager.getDevices();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(new DeviceListLongClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Devices added or edited on other screens show when the list comes back.
        devices = deviceManager.getDevices();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(this, SMSDevice.class);
        // The DeviceInfo at the tapped position goes into the intent as a Serializable, which
        // SMSDevice reads back under the same "device" key.
        intent.putExtra("device", devices.get(position));
        startActivity(intent);
    }
}
