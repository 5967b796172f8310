/*
 * Loads payment orders page by page into a ListView. Each GetOrderList reply is appended to
 * records and shown through RecordAdapter. onCreate makes the first request by calling the refresh
 * listener directly. loadRecords sets loading to true and onCommandResult clears it. pageCount is
 * worked out from the reply's total count. The scroll, click and refresh listeners receive the
 * activity and use these fields.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fw.gps.util.AppSession;
import com.fw.gps.util.CommandRequestTask;
import com.fw.lhyk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the recharge orders of the account (account logins) or of the device (plate logins),
 * 30 per page (GetOrderList); a row opens its PayStatus.
 */
public class RechargeRecord extends Activity implements CommandRequestTask.CommandResultListener {
    /**
     * Pages are appended here and never cleared in this class; RecordAdapter reads this same list.
     */
    final List<Order> records = new ArrayList<Order>();
    RecordAdapter adapter;
    /**
     * PageNo starts at 1 and is sent as it stands.
     */
    int page = 1;
    int pageCount;
    int lastItemIndex;
    /**
     * True from the moment a request goes out until any reply arrives.
     */
    boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rechargerecord);
        ListView listView = (ListView) findViewById(R.id.listView);
        adapter = new RecordAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new RechargeRecordScrollListener(this));
        listView.setOnItemClickListener(new RechargeRecordItemClickListener(this));
        findViewById(R.id.button_back).setOnClickListener(new RechargeRecordFinishListener(this));
        RechargeRecordRefreshListener refresh = new RechargeRecordRefreshListener(this);
        findViewById(R.id.button_refresh).setOnClickListener(refresh);
        // Calling the listener with a null view makes the first load go through the same path as
        // the refresh button.
        refresh.onClick(null);
    }

    final void loadRecords(int id, int type) {
        // The flag is set before the request is sent, so it already covers the time until the
        // reply.
        loading = true;
        CommandRequestTask crt = new CommandRequestTask(this, 0, true, "GetOrderList");
        HashMap<String, Object> postData = new HashMap<String, Object>();
        postData.put("ID", id);
        postData.put("TypeID", type);
        postData.put("PageNo", page);
        // The page size of 30 must match the 30 used in the pageCount formula.
        postData.put("PageCount", 30);
        crt.setResultListener(this);
        crt.request(postData);
    }

    @Override
    public void onCommandResult(String tag, int action, String data) {
        // The flag is cleared before parsing, so an error reply or a parse failure still allows
        // another load.
        loading = false;
        try {
            JSONObject obj = new JSONObject(data);
            if (obj.getInt("state") != 0) {
                Toast.makeText(this, R.string.getdataerror, 3000).show();
                return;
            }
            // Ceiling division: a resSize of 61 gives (61+29)/30 = 3 pages, 60 gives 89/30 = 2,
            // and 0 gives 0.
            pageCount = (obj.getInt("resSize") + 29) / 30;
            JSONArray arr = obj.getJSONArray("arr");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                // Rows are added in the order the server sends them, after any rows already held.
                records.add(new Order(o.getString("orderID"), o.getString("amount"), o.getString("time"), o.getInt("status")));
            }
            // One notify after the whole page is added redraws the list once.
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds one row of the order list. Status 1 means paid, and any other value shows as unpaid.
     */
    static class Order {
        private final String orderId;
        final String amount;
        final String time;
        final int status;

        Order(String orderId, String amount, String time, int status) {
            this.orderId = orderId;
            this.amount = amount;
            this.time = time;
            this.status = status;
        }

        String getOrderId() {
            return orderId;
        }
    }

    /**
     * Serves rows straight from the activity's records list, so it always shows the list as it is
     * now.
     */
    class RecordAdapter extends BaseAdapter {
        private final Context context;

        RecordAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as the id, because orders have no numeric key here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused when there is one; otherwise a new row is inflated
            // without attaching it to parent.
            View view = convertView == null ? LayoutInflater.from(context).inflate(R.layout.rechargerecord_list_item, parent, false) : convertView;
            Order order = records.get(position);
            ((TextView) view.findViewById(R.id.textView_amount)).setText(order.amount);
            ((TextView) view.findViewById(R.id.textView_time)).setText(order.time);
            ((TextView) view.findViewById(R.id.textView_status)).setText(order.status == 1 ? R.string.paid : R.string.unpaid);
            return view;
        }
    }
}
