/*
 * Cancel listener for the delete dialog, called when the dialog is cancelled, as with the back
 * key; it dismisses it and deletes nothing.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

/**
 * 取消删除
 */

  class MessageDeleteCancelListener implements DialogInterface.OnCancelListener {

  final MessageItemLongClickListener listener;

  MessageDeleteCancelListener(MessageItemLongClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    dialog.dismiss();
  }
}
