/*
 * Cancel button of the delete dialog: dismisses it without sending any request, so the message
 * stays and pendingPosition keeps its value.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

/**
 * 取消删除，关闭对话框
 */

  class MessageDeleteDismissListener implements DialogInterface.OnClickListener {

  final MessageItemLongClickListener listener;

  MessageDeleteDismissListener(MessageItemLongClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
