/*
 * List item click handler that records the tapped position in currentIndex, then opens the
 * parameter dialog for that same position.
 */
package com.fw.lhyk.smscontrol.activity;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener implements AdapterView.OnItemClickListener {
	final SMSDeviceCommand command;

	ItemSelectListener(SMSDeviceCommand a) {
		super();
		command = a;
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		command.currentIndex = position;

		command.showParamDialog(position);
	}

}
