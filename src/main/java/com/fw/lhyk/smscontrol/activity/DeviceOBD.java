/*
 * Shows the selected device's vehicle figures: running totals, today's mileage and fuel, a score,
 * and the list of trips for one chosen day. onCreate wires the views and then sends two requests,
 * one for today's figures (code 1) and one for the trips (code 2). onCommandResult sends each
 * answer by typeCode to fill the indicator TextViews or to replace the records list shown by
 * TripAdapter. A score answer also starts a background RefreshRunnable, which is interrupted when
 * a new one starts and when the screen pauses.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fw.gps.util.CommandRequestTask;
import com.fw.gps.util.AppSession;
import com.fw.lhyk.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceOBD extends Activity implements CommandRequestTask.CommandResultListener {
	private TextView totalMileage;
	private TextView todayMileage;
	private TextView totalOil;
	private TextView todayFuel;
	private TextView hundredFuel;
	private TextView currentFault;
	private ListView listView;
	TextView dataDateView;
	
	/**
	 * This holds the thread most recently started for the score, so it can be interrupted before a
	 * new one starts and in onPause.
	 */
	private Thread refreshThread = null;
	
	List<JSONObject> records;
	private TripAdapter adapter;
	Date selectedDate;
	Calendar calendar = Calendar.getInstance();
	/**
	 * dayFormat is only for the date label shown to the user. minuteFormat builds the Time value
	 * sent with the trip request.
	 */
	SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy/MM/dd");
	private SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	
	
	TextView scoreText;
	/**
	 * Both are reset in onCommandResult before a new RefreshRunnable starts. score is parsed from
	 * the server's "score" field, and progress starts at 0.
	 */
	int score;
	int progress;
	
	Handler handler = new UpdateHandler(this);
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) 
	{ 
		super.onCreate(savedInstanceState); 
		requestWindowFeature(Window.FEATURE_NO_TITLE);   
		setContentView(R.layout.obd);
		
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
		
		// This list holds the raw trip JSON objects. TripAdapter reads startTime and endTime from
		// them.
		records = new LinkedList<JSONObject>();
        listView = (ListView) findViewById(R.id.listView_OBD);  
        adapter = new TripAdapter(this);
        listView.setAdapter(adapter);
        listView.setCacheColorHint(Color.TRANSPARENT); 
        listView.setTextFilterEnabled(true);
     
        findViewById(R.id.button_back).setOnClickListener(new BackClickListener(this));
        
        //Indicator Text Views
        totalMileage = (TextView) findViewById(R.id.textView_total_mileage);
        todayMileage = (TextView) findViewById(R.id.textView_today_mileage);
        totalOil = (TextView) findViewById(R.id.textView_total_oil);
        todayFuel = (TextView) findViewById(R.id.textView_today_fuel);
        hundredFuel = (TextView) findViewById(R.id.textView_hunderd_fuel);
        currentFault = (TextView) findViewById(R.id.textView_current_fault);
        scoreText = (TextView) findViewById(R.id.textView_Fraction);
        // The fault line stays hidden until a result with a non-empty pid arrives.
        currentFault.setVisibility(View.GONE);
        
        dataDateView = (TextView) findViewById(R.id.textView_data);
        // The selected day starts as today at 00:00:00. The calendar and the date label are set
        // from that same value.
        selectedDate = new Date();
        selectedDate.setHours(0);
        selectedDate.setMinutes(0);
        selectedDate.setSeconds(0);
        calendar.setTime(selectedDate);
        dataDateView.setText(dayFormat.format(selectedDate));
        dataDateView.setOnClickListener(new DateClickListener(this));
        
        findViewById(R.id.relativeLayout_data).setOnClickListener(new DataLayoutClickListener(this)); 
        
        findViewById(R.id.button_Fraction).setOnClickListener(new FractionClickListener(this));
        findViewById(R.id.button_oil).setOnClickListener(new OilClickListener(this));
        findViewById(R.id.button_mileage).setOnClickListener(new MileageClickListener(this));
        findViewById(R.id.button_driving).setOnClickListener(new DrivingClickListener(this));
        
        // Both requests are sent right away. Their answers may come back in either order, because
        // each fills its own views.
        loadTodayOBD();
        loadTrips();
        listView.setOnItemClickListener(new ItemClickListener(this));
	}
	
	/* load today's OBD data */
	final void loadTodayOBD()
	{
		// Code 1 matches the typeCode 1 branch of onCommandResult, which fills the indicators and
		// starts the score thread.
		CommandRequestTask task = new CommandRequestTask(this, 1, (String) this.getResources().getText(R.string.loading),
					 "GetCarTodayOBD");
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("DeviceID",AppSession.getInstance(this).getDeviceId());
		task.setResultListener(this);
		task.request(data);
	}
	
	/* load trips of the selected day */
	final void loadTrips() {
		CommandRequestTask task = new CommandRequestTask(this, 2, (String) this.getResources().getText(R.string.loading),
				 "GetTrip");
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("DeviceID",AppSession.getInstance(this).getDeviceId());
		// The selected day's date is kept, but the current hour and minute are written into it,
		// and the seconds stay 0. For example, at 14:05 it is formatted as that day's date
		// followed by "14:05". selectedDate itself is changed by this call.
		selectedDate.setHours((new Date()).getHours());
		selectedDate.setMinutes((new Date()).getMinutes());
		data.put("Time", minuteFormat.format(selectedDate));
		data.put("TimeZones",AppSession.getInstance(this).getTimeZone());
		task.setResultListener(this);
		task.request(data);
	}

	@Override
	public void onCommandResult(String tag, int typeCode, String result) {
		try {
			JSONObject json = new JSONObject(result);
			
			// The state is checked before typeCode, so a non-zero state from any request falls
			// through to the toast branch below.
			if (json.getInt("state") == 0) {
				// No request is sent with code 0 here. When such a result has a non-empty
				// "devices" array, it opens DeviceHistoryView.
				if (typeCode == 0) {
					JSONArray deviceInfo = json.getJSONArray("devices");
					if (deviceInfo.length() == 0) {
						Toast.makeText(this, R.string.no_result, 3000).show();
					} else {
						Intent deviceHisIntent = new Intent();
						deviceHisIntent.setClass(this, 
								com.fw.lhyk.smscontrol.activity.DeviceHistoryView.class);
						// The whole raw answer is handed to the next screen through a static field
						// on AppSession, not through the Intent.
						AppSession.historyData = result;
						startActivity(deviceHisIntent);
					}
				}
				
				// All indicator values are shown exactly as the server's strings. The score text
				// starts at "0" and is left for the thread to move.
				if (typeCode == 1) {
					totalMileage.setText(json.getString("allDistance"));
					todayMileage.setText(json.getString("todayDistance"));
					totalOil.setText(json.getString("allOIL"));
					todayFuel.setText(json.getString("todayOil"));
					hundredFuel.setText(json.getString("Oil100"));
					scoreText.setText("0");
					progress = 0;
					// Integer.parseInt throws NumberFormatException on a non-numeric score, and
					// the JSONException handler below does not catch it.
					score = Integer.parseInt(json.getString("score"));
					// Any earlier thread is interrupted before a new one is made, so repeated
					// answers restart the score display from 0.
					if (refreshThread != null)
						refreshThread.interrupt();
					refreshThread = new Thread(new RefreshRunnable(this));
					refreshThread.start();
					
					//check current error code
					if (json.getString("pid").length() > 0) {
						currentFault.setText(json.getString("pid"));
						currentFault.setVisibility(View.VISIBLE);
					}
					
				} else if (typeCode == 2) {
					JSONArray jsonArray =  json.getJSONArray("arr");
					// Each trip answer replaces the whole list instead of adding to it.
					records.clear();
					for (int i = 0; i < jsonArray.length(); ++i) {
						records.add(jsonArray.getJSONObject(i));
					}
					adapter.notifyDataSetChanged();
					
				}
			} else {
				// For state 2002, the code 1 request only shows a toast. Any other code clears the
				// trips, so the adapter falls back to its single "no result" row.
				if (json.getInt("state") == 2002) {
					if (typeCode == 1)
						Toast.makeText(this, R.string.no_result, 3000).show(); 
					else {
						records.clear();
						adapter.notifyDataSetChanged();
					}
				}
				else
					Toast.makeText(this, R.string.getdataerror, 3000).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private class TripAdapter extends BaseAdapter { 
		
		private Context context;
		
		public TripAdapter(Context context) { 
			this.context = context;
		}  
		
		@Override 
		public int getCount() { 
			// An empty list still reports one row, so the placeholder can be drawn. getView tells
			// the two cases apart by records.size().
			return records.size() > 0 ? records.size() : 1; 
		}
		
		@Override
		public Object getItem(int position) 
		{ 
			return position; 
		}
		
		@Override
		public long getItemId(int position) { 
			return position; 
		}

		@Override 
		public View getView(int position, View convertView, ViewGroup parent) {  
          RelativeLayout view = (RelativeLayout) ((convertView == null) ? LayoutInflater.from(this.context).inflate(R.layout.obd_list_item, parent, false) : convertView);
          
          TextView start = (TextView) view.findViewById(R.id.list_item_textView_StartTime);
          TextView end = (TextView) view.findViewById(R.id.list_item_textView_EndTime);
          // end is made visible again here because a reused row may have hidden it while drawing
          // the placeholder.
          if (records.size() > 0) {
        	  end.setVisibility(View.VISIBLE);
        	  try {
				  start.setText(records.get(position).getString("startTime"));
				  end.setText(records.get(position).getString("endTime"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
          } else {
        	  // The placeholder row shows "no result" in the start field and hides the end field.
        	  start.setText(R.string.no_result);
        	  end.setVisibility(View.GONE);
          }
          return view; 
       } 
	} //class TripAdapter

	/*停止线程*/
	@Override
	protected void onPause() {
		// The thread is interrupted when the screen leaves the foreground. It is not restarted on
		// resume, only by the next score answer.
		if (refreshThread != null)
			refreshThread.interrupt();
		super.onPause();
	}
}
