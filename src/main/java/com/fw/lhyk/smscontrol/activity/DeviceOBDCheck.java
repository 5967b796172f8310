/*
 * Shows one group of detailed vehicle readings chosen by the "viewtype" extra. onCreate sends a
 * single "GetCarNewOBDDetail" request for the session's device. onCommandResult calls addItem once
 * per known field in a fixed order, and addItem keeps only the keys listed in the array for the
 * current viewType. Each kept field becomes an ObdDetailItem with a label and a value plus its
 * unit, is appended to items, and is drawn by CheckAdapter.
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
import android.widget.Toast;

import com.fw.gps.model.ObdDetailItem;
import com.fw.gps.util.AppSession;
import com.fw.gps.util.CommandRequestTask;
import com.fw.lhyk.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceOBDCheck extends Activity implements CommandRequestTask.CommandResultListener{ 
	private ListView listView;
	private CheckAdapter adapter;
	private List<ObdDetailItem> items;  
	/**
	 * Each array lists the response keys shown for one viewType: 0 engine, 1 fuel, 2 mileage, 3
	 * trip times. The order here does not affect display order, which follows the addItem calls.
	 */
	private String[] engineKeys = {"dpdy", "sw", "zs", "gzdjl", "dy", "yjjgz", "wjjgz", "ryyw"};
	private String[] fuelKeys = {"dshyl", "pjyh", "zhyl", "dchyl", "bglyh"};
	private String[] mileageKeys = {"zlc", "dclc", "xslc"};
	private String[] tripKeys = {"rqdsj", "dcjssj", "dcdssj", "cs", "zdcs", "jscs", "fdjqd"};
	
	/**
	 * A viewType outside 0–3 matches no case in addItem, so every field, including isNormal and
	 * pidInfo, is listed.
	 */
	int viewType;
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) 
	{ 
		super.onCreate(savedInstanceState); 
		requestWindowFeature(Window.FEATURE_NO_TITLE);   
		setContentView(R.layout.obd_check); 
		
		if (!isTaskRoot())
		{
	        final Intent intent = getIntent();
	        final String intentAction = intent.getAction();
	        if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
	                intentAction.equals(Intent.ACTION_MAIN)) {
	            finish();
	            return;
	        }
		}
		
		findViewById(R.id.button_back).setOnClickListener(new BackClickListener(this));
		// A missing extra gives 0, so the engine group is shown by default.
		viewType = getIntent().getIntExtra("viewtype", 0);
		
		items = new LinkedList<ObdDetailItem>();
        listView = (ListView) findViewById(R.id.listView);  
        adapter = new CheckAdapter(this);
     
        //数据列表
        listView.setAdapter(adapter);
        //准备画布
        listView.setCacheColorHint(Color.TRANSPARENT); 
        //设置菜单过滤
        listView.setTextFilterEnabled(true);
        
        // Only one request is made, and the list is filled once, when its answer arrives.
        CommandRequestTask task = new CommandRequestTask(this, 1, (String) this.getResources().getText(R.string.loading),
					 "GetCarNewOBDDetail");
		
		HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("DeviceID",AppSession.getInstance(this).getDeviceId());
		
		task.setResultListener(this);
		task.request(data);
	}

	/* 客户端解析消息的类型是JSON类型 */
	@Override
	public void onCommandResult(String tag, int typeCode, String result) {
		try {
			JSONObject json = new JSONObject(result);
			if (json.getInt("state") == 0) {
				// Rows appear in the order of these calls, filtered by viewType. isNormal and
				// pidInfo are in none of the key arrays, so they show only for a viewType outside
				// 0–3.
				addItem(json, "isNormal", R.string.obd_isnormal, "");
				addItem(json, "pidInfo", R.string.obd_fault_information, "");
				addItem(json, "dpdy", R.string.obd_battery_voltage, "V");
				
				addItem(json, "sw", R.string.obd_water, "\ufffd\ufffdC");
				addItem(json, "zs", R.string.obd_engine_speed, "");
				addItem(json, "cs", R.string.obd_speed, "km/h");
				addItem(json, "zdcs", R.string.obd_max_speed, "km/h");
				addItem(json, "jscs", R.string.obd_hard_acceleration_times, "");
				addItem(json, "fdjqd", R.string.obd_engine_running_time, "s");
				addItem(json, "gzdjl", R.string.obd_driving_distance_after_fault_lights, "");
				addItem(json, "ryyw", R.string.obd_fuel_level, "%");
				addItem(json, "dy", R.string.obd_control_module_voltage, "V");
				addItem(json, "dshyl", R.string.obd_single_idle_fuel_consumption, "ML");
				addItem(json, "pjyh", R.string.obd_average_fuel_consumption, "L"); 
				addItem(json, "zhyl", R.string.obd_total_fuel_consumption, "L");
				addItem(json, "dchyl", R.string.obd_one_way_fuel_consumption, "ML");
				addItem(json, "zlc", R.string.obd_total_mileage, "km");
				addItem(json, "dclc", R.string.obd_single_mileage, "km");
				addItem(json, "xslc", R.string.obd_mileage_after_install, "km");
				addItem(json, "rqdsj", R.string.obd_hot_start_time, "s");
				addItem(json, "bglyh", R.string.obd_hunderd_fuel_under_the_current_speed, "(l/100km)");
				addItem(json, "dcjssj", R.string.obd_singel_driving_time, "s");
				addItem(json, "dcdssj", R.string.obd_singel_idle_time, "s");
				addItem(json, "yjjgz", R.string.obd_resolved_failure_code, "");
				addItem(json, "wjjgz", R.string.obd_Unresolved_failure_code, "");
				
				// If any requested key is missing, getString throws before this line. Rows added
				// before that point stay in items, but the adapter is not told about them here.
				adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(this, R.string.getdataerror, 3000).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/* 判断是否有此Key值 */
	private boolean containsKey(String[] keys, String key) {
		for (int i = 0; i < keys.length; ++i) {
			if (keys[i].equals(key))
				return true;
		}
		
		return false;
	}

	/* 根据viewType来添加相应的项 */
	private void addItem(JSONObject json, String key, int capID, String unit) throws JSONException {
		// A case that does not find the key returns before anything is built. A viewType with no
		// matching case skips the filter entirely.
		switch(viewType) {
		case 0: 				//engine
			if (!containsKey(engineKeys, key))
				return;
			break;
			
		case 1: 				//fuel
			if (!containsKey(fuelKeys, key))
				return;
			break;
			
		case 2: 				//mileage
			if (!containsKey(mileageKeys, key))
				return;
			break;
			
		case 3:					//driving and idle times
			if (!containsKey(tripKeys, key))
				return;
			break;
		}
		
		ObdDetailItem item = new ObdDetailItem();
		item.key = key;
		item.name = getResources().getString(capID);
		// isNormal is turned into a localized word: "1" gives the normal text and any other value
		// the abnormal text. Every other key shows the raw string with the unit appended, for
		// example "12.5" for dpdy becomes "12.5V".
		if (key.equals("isNormal")) {
			if (json.getString(key).equals("1"))
				item.value = getResources().getString(R.string.obd_normal);
			else
				item.value = getResources().getString(R.string.obd_abnormal);
		}
		else item.value = json.getString(key) + unit;
		// The item is appended with no duplicate check, so the list reflects the order of the
		// addItem calls.
		items.add(item);
	}
	
	/* OBD视图列表适配器 */
	private class CheckAdapter extends BaseAdapter { 
		
		private Context context; 
		
		public CheckAdapter(Context context) { 
			this.context = context;
		}  
		
		@Override 
		public int getCount() { 
			// The row count is the number of items kept by the viewType filter. It is 0 until the
			// answer arrives or when the state is non-zero.
			return items.size(); 
		}
		
		@Override
		public Object getItem(int position) { 
			// This returns the position, not the ObdDetailItem.
			return position; 
		}
		
		@Override
		public long getItemId(int position) { 
			return position; 
		}

		@Override 
		public View getView(int position, View convertView, ViewGroup parent) {  
          // A reused row has both its label and value overwritten, so nothing carries over from
          // the row it showed before.
          RelativeLayout view = (RelativeLayout) ((convertView == null) ? LayoutInflater.from(this.context).inflate(R.layout.obd_check_list_item, parent, false) : convertView);
          
          TextView textViewName = (TextView) view.findViewById(R.id.list_item_textView_Name);
          textViewName.setText(items.get(position).name);
          
          TextView textViewValue = (TextView) view.findViewById(R.id.list_item_textView_Value);
          textViewValue.setText(items.get(position).value);
          
          return view; 
       }
	} //class CheckAdapter
}
