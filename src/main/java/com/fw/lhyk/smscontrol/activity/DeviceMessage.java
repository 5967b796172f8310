/*
 * Shows the selected device's alarm messages as a list, one page of 30 at a time, and lets rows be
 * removed. onCreate builds the list and its listeners and then calls loadWarnList, which sends a
 * "GetWarnList" request. The answer arrives in onCommandResult, which appends the parsed messages
 * to the shared items list and refreshes WarnAdapter. WarnAdapter draws each row straight from
 * that same list. A typeCode 2 answer removes the row at pendingPosition.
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

import com.fw.gps.model.ExceptionMessage;
import com.fw.gps.util.ActivityMonitor;
import com.fw.gps.util.CommandRequestTask;
import com.fw.gps.util.AppSession;
import com.fw.lhyk.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceMessage extends Activity implements CommandRequestTask.CommandResultListener  {
	List<ExceptionMessage> items;
	private ListView listView;
	WarnAdapter adapter;
	
	/**
	 * pageNo is the 1-based page sent with the next request, and pageCount is the total number of
	 * pages the server reports. The page size of 30 is hard-coded both here and in the request.
	 */
	int pageNo = 1;
	/**
	 * This is the index of the row to drop when a typeCode 2 result arrives, and -1 when no
	 * removal is waiting.
	 */
	int pendingPosition = -1;
	int pageCount;
	int lastItemIndex;
	boolean loading = false;  		//装载数据时，不再请求数据
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) 
	{ 
		super.onCreate(savedInstanceState); 
		requestWindowFeature(Window.FEATURE_NO_TITLE);   
		setContentView(R.layout.devicemessage);
		
		// Only when this screen is not the root of its task and was started by the launcher's MAIN
		// intent does it close itself. The existing task is then shown instead of a second copy of
		// this screen.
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
		
		// This list is shared with WarnAdapter. Pages are appended to it in order and never
		// cleared here, so later pages add rows below earlier ones.
		items = new LinkedList<ExceptionMessage>();
        listView = (ListView) findViewById(R.id.listView);  
        adapter = new WarnAdapter(this);
     
        findViewById(R.id.button_back).setOnClickListener(new BackClickListener(this));
        //数据列表
        listView.setAdapter(adapter);
        //准备画布
        listView.setCacheColorHint(Color.TRANSPARENT); 
        //设置菜单过滤
        listView.setTextFilterEnabled(true);
        
        //滚动条监听
        listView.setOnScrollListener(new MessageScrollListener(this));
        
        findViewById(R.id.button_refresh).setOnClickListener(new MessageRefreshListener(this));
        //长单击监听
        listView.setOnItemLongClickListener(new MessageItemLongClickListener(this));
		// The first page is requested as soon as the views and listeners are in place.
		loadWarnList();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityMonitor.getInstance(this).notifyResumed();
	}
	
	/* 加载报警消息列表 */
	final void loadWarnList()
	{
		// The flag stays true until onCommandResult runs, whether that answer succeeds or fails.
		loading = true;
		// The 0 passed here matches the typeCode 0 branch of onCommandResult, which parses the
		// message list.
		CommandRequestTask task = new CommandRequestTask(this, 0,true,"GetWarnList");
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		map.put("ID", AppSession.getInstance(this).getDeviceId());
		map.put("PageNo", pageNo);
		map.put("PageCount", 30);
		// The request sends the current pageNo and a fixed page size of 30. TypeID is always 1.
		map.put("TypeID", 1);
        map.put("TimeZones",AppSession.getInstance(this).getTimeZone());
        map.put("Language",Locale.getDefault().toString());
		task.setResultListener(this);
		task.request(map);
	}
	
	/* 请求结果回调 */
	@Override
	public void onCommandResult(String tag, int typeCode, String result) {
		
		// The flag is cleared before the answer is parsed, so a JSON error still lets the next
		// request go out.
		loading = false;
		if (typeCode == 0)
		{
			try {
				JSONObject json = new JSONObject(result);
				if (json.getInt("state") == 0) {
					JSONArray jsonArray =  json.getJSONArray("arr");
					// The page count is rounded up from the total. For example, a resSize of 61
					// gives (61+29)/30 = 3 pages, and a resSize of 0 gives 0.
					this.pageCount = (json.getInt("resSize") + 29) / 30;
					int length = jsonArray.length();
					for (int i = 0; i < length; ++i) {
						JSONObject messageJSON = jsonArray.getJSONObject(i);
						
						ExceptionMessage message = new ExceptionMessage();
						message.id = messageJSON.getInt("id");
						message.createDate = messageJSON.getString("createDate");
						message.deviceDate = messageJSON.getString("deviceDate");
						message.name = messageJSON.getString("name");
						message.warn = messageJSON.getString("warn");
						
						// Messages are appended, so earlier pages stay in the list. The read field
						// is not set here and keeps whatever default ExceptionMessage gives it.
						items.add(message);
					}
					adapter.notifyDataSetChanged();
					
				} else {
					// State 2002 shows the "no result" toast. Any other non-zero state shows the
					// generic data error toast.
					if (json.getInt("state") == 2002)
						Toast.makeText(this, R.string.no_result, 3000).show();
					else
						Toast.makeText(this, R.string.getdataerror, 3000).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (typeCode == 2) { //delete message item
			// This removes the row whose index pendingPosition holds, then resets it to -1 so no
			// removal is left waiting.
			items.remove(pendingPosition);
			pendingPosition = -1;
			adapter.notifyDataSetChanged();
		}
	}
	
	/* 报警消息列表Adapter */
	class WarnAdapter extends BaseAdapter { 
		
		private Context context;
		
		public WarnAdapter(Context context) { 
			this.context = context;
		}  
		
		@Override 
		public int getCount() { 
			return items.size(); 
		}
		
		@Override
		public Object getItem(int position) {
			// This returns the position, not the message. Callers must read items themselves.
			return position;
		}

		@Override
		public long getItemId(int position) { 
			return position; 
		}

		@Override 
		public View getView(int position, View convertView, ViewGroup parent) {  
          // Rows are reused through convertView, so every field and colour below is set on both
          // branches. Otherwise a reused row would keep an earlier message's look.
          RelativeLayout view = (RelativeLayout) ((convertView == null) ? LayoutInflater.from(this.context).inflate(R.layout.message_list_item, parent, false) : convertView);
          
          TextView textViewName = (TextView) view.findViewById(R.id.list_item_textView_Name);
          textViewName.setText(items.get(position).name);
          // Messages marked read are drawn in grey (0x60 in each channel) and unread ones in
          // black. The same rule is applied to all three text fields.
          if (items.get(position).read)
        	  textViewName.setTextColor(Color.rgb(0x60, 0x60, 0x60));
          else
        	  textViewName.setTextColor(Color.rgb(0, 0, 0));
          
          TextView textViewState = (TextView) view.findViewById(R.id.list_item_textView_Status);
          textViewState.setText(items.get(position).warn);
          if (items.get(position).read)
        	  textViewState.setTextColor(Color.rgb(0x60, 0x60, 0x60));
          else
        	  textViewState.setTextColor(Color.rgb(0, 0, 0));
          
          TextView textViewTime = (TextView) view.findViewById(R.id.list_item_textView_SendTime);
          textViewTime.setText(items.get(position).createDate);
          if (items.get(position).read)
        	  textViewTime.setTextColor(Color.rgb(0x60, 0x60, 0x60));
          else
        	  textViewTime.setTextColor(Color.rgb(0, 0, 0));
          
          return view; 
       } 
	} //class WarnAdapter
}
