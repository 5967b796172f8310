/*
 * Tests recharge: amount validation, the order created on the server, the records list with paging
 * and refresh, and how a payment result status decides the outcome. submit types an amount, clicks
 * submit and waits for the given toast. openRecharge waits until the device phone has arrived. The
 * pay test queues each result through PayTask's static setters before the submit that uses it.
 */
package com.fw.lhyk.smscontrol.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fw.lhyk.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RechargeTest extends ServerTestBase {

	private Recharge openRecharge() {
		Recharge recharge = open(Recharge.class, new Intent(RuntimeEnvironment.getApplication(), Recharge.class));
		// The phone number appearing shows that the device's data has loaded from the server.
		await(() -> ((TextView) recharge.findViewById(R.id.tv_devicephone)).getText().toString().equals("13800000370"));
		return recharge;
	}

	private static void submit(Recharge recharge, String amount, int toast) {
		((EditText) recharge.findViewById(R.id.et_rechargeamount)).setText(amount);
		ShadowToast.reset();
		click(recharge, R.id.button_submit);
		// String.valueOf turns a missing toast into "null", so equals can be checked while
		// waiting.
		await(() -> recharge.getString(toast).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void rechargeMakesAnUnpaidOrderListedWithItsStatus() throws Exception {
		login(1, "MOTO370", "370370");
		Recharge recharge = openRecharge();
		// Empty text and a lone dot are both refused as amounts with inputamount.
		submit(recharge, "", R.string.inputamount);
		submit(recharge, ".", R.string.inputamount);
		// An amount of 50 passes validation and creates an order, then shows the noalipay toast.
		submit(recharge, "50", R.string.noalipay);
		JSONObject order;
		synchronized (server.data()) {
			order = server.data().getJSONArray("orders").getJSONObject(0);
		}
		// The stored order has the amount with two decimals, status 0 and the device phone.
		assertEquals("50.00 0 13800000370", order.getString("amount") + " " + order.getInt("status") + " " + order.getString("phone"));

		click(recharge, R.id.button_records);
		RechargeRecord records = open(RechargeRecord.class, shadowOf(recharge).getNextStartedActivity());
		await(() -> records.adapter.getCount() == 1);
		ListView list = records.findViewById(R.id.listView);
		list.performItemClick(null, 0, 0);
		Intent status = shadowOf(records).getNextStartedActivity();
		// Clicking a record passes its orderID to PayStatus.
		assertEquals(order.getString("orderID"), status.getStringExtra("orderID"));
		PayStatus payStatus = open(PayStatus.class, status);
		await(() -> text(payStatus, R.id.textView_amount).contains("50.00"));
		// An order with status 0 is shown as Unpaid.
		assertEquals("Unpaid", text(payStatus, R.id.textView_status));
	}

	@Test
	public void recordsLoadMoreAtTheEndAndRefresh() throws Exception {
		synchronized (server.data()) {
			JSONArray orders = server.data().getJSONArray("orders");
			// 31 orders with alternating status 0 and 1 are one more than the 30 rows of the first
			// page.
			for (int i = 0; i < 31; i++) {
				orders.put(new JSONObject().put("orderID", "T" + i).put("userId", 1001).put("deviceId", 101)
						.put("amount", "1.00").put("time", "2024-01-01 10:00:00").put("status", i % 2));
			}
		}
		login(0, "demo", "123456");
		RechargeRecord records = open(RechargeRecord.class, new Intent());
		await(() -> records.adapter.getCount() == 30);
		ListView list = records.findViewById(R.id.listView);
		AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
		// First visible 20 plus 10 visible equals the total of 30, so the last row is on screen.
		// Going idle then loads the next page, which holds the one remaining order.
		scroll.onScroll(list, 20, 10, 30);
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		await(() -> records.adapter.getCount() == 31);
		// T0, the first order put, is the row the second page brought in.
		assertEquals("T0", records.records.get(30).getOrderId());
		click(records, R.id.button_refresh);
		// Refresh reloads only the first page, so the list is back to 30 rows with page 1 and
		// loading cleared.
		await(() -> records.adapter.getCount() == 30 && !records.loading);
		assertEquals(1, records.page);
	}

	@Test
	public void payResultStatusDecidesTheOutcome() {
		login(0, "demo", "123456");
		Recharge recharge = openRecharge();
		// Result statuses are paired with outcomes: 8000 gives paying, 4000 gives failure_pay, and
		// 9000 opens PayStatus.
		PayTask.setNextAccountExists(true);
		PayTask.setNextPayResult("resultStatus={8000};memo={};result={}");
		submit(recharge, "20", R.string.paying);
		PayTask.setNextAccountExists(true);
		PayTask.setNextPayResult("resultStatus={4000};memo={};result={}");
		submit(recharge, "20", R.string.failure_pay);
		PayTask.setNextAccountExists(true);
		PayTask.setNextPayResult("resultStatus={9000};memo={};result={paid}");
		((EditText) recharge.findViewById(R.id.et_rechargeamount)).setText("30");
		click(recharge, R.id.button_submit);
		await(() -> shadowOf(recharge).peekNextStartedActivity() != null);
		Intent next = shadowOf(recharge).getNextStartedActivity();
		assertEquals(PayStatus.class.getName(), next.getComponent().getClassName());
		// PayStatus receives the order id the server returned for this submit.
		assertEquals("ORD1003", next.getStringExtra("orderID"));
	}
}
