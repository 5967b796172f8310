/*
 * Confirm button of the delete dialog: sends ClearExceptionMessageByID for the item at
 * DeviceMessage.pendingPosition, with DeviceMessage receiving the result, then closes the dialog.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

import com.fw.gps.util.AppSession;
import com.fw.gps.util.CommandRequestTask;

import java.util.HashMap;

/**
 * the Delete Confirm Listener
 * 在web中执行ClearExceptionMessageByID
 */

  class MessageDeleteConfirmListener implements DialogInterface.OnClickListener {

  final MessageItemLongClickListener listener;

  MessageDeleteConfirmListener(MessageItemLongClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
      //创建webtask，并设置参数
    CommandRequestTask commandRequestTask =
        new CommandRequestTask(listener.message, 2, true, "ClearExceptionMessageByID");
    HashMap<String, Object> params = new HashMap<String, Object>();
    // Login type 0 sends the user id as ID, any other type sends the device id; TypeID carries the
    // login type itself.
    if (AppSession.getInstance(listener.message).getLoginType() == 0) {
      params.put("ID", AppSession.getInstance(listener.message).getUserId());
    } else {
      params.put("ID", AppSession.getInstance(listener.message).getDeviceId());
    }
    params.put("TypeID", AppSession.getInstance(listener.message).getLoginType());
    // Relies on pendingPosition, set at the long press, still pointing at a valid entry of items.
    params.put("ExceptionID", listener.message.items.get(listener.message.pendingPosition).id);
    commandRequestTask.setResultListener(listener.message);
    commandRequestTask.request(params);
    dialogInterface.dismiss();
  }
}
