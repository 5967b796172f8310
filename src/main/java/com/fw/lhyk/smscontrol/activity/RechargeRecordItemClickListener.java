package com.fw.lhyk.smscontrol.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RechargeRecordItemClickListener implements AdapterView.OnItemClickListener {
    final RechargeRecord activity;

    RechargeRecordItemClickListener(RechargeRecord rechargeRecord) {
        this.activity = rechargeRecord;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.activity, PayStatus.class);
        // Assumes list position is the same index in records, so the adapter rows must follow
        // records order.
        intent.putExtra("orderID", this.activity.records.get(position).getOrderId());
        this.activity.startActivity(intent);
    }
}
