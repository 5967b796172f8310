/*
 * On a long press, remembers the pressed row in DeviceMessage.pendingPosition and shows a confirm
 * dialog whose buttons and cancel listener act on that row.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.fw.lhyk.R;

/**
 * the listener of message long click to delete
 * 长按后弹出对话框，确认是否删除该条消息
 */

  class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener {

  final DeviceMessage message;

  MessageItemLongClickListener(DeviceMessage message) {
    this.message = message;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
    // Must be stored before the dialog shows, because the confirm listener reads it later to pick
    // the item to delete.
    message.pendingPosition = i;
    AlertDialog dialog = new AlertDialog.Builder(message)
        .setTitle(R.string.notice)
        .setMessage(R.string.sure_to_delete)
        .setOnCancelListener(new MessageDeleteCancelListener(this))
        .create();
    dialog.setButton(message.getResources().getString(R.string.confirm),
        new MessageDeleteConfirmListener(this));
    dialog.setButton2(message.getResources().getString(R.string.cancel),
        new MessageDeleteDismissListener(this));
    dialog.show();
    // Returning false tells the list the long press was not consumed.
    return false;
  }
}
