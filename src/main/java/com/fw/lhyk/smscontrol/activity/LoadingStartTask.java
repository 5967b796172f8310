/*
 * Runnable that sends a message with what set to 0 to the Loading activity's handler field.
 */
package com.fw.lhyk.smscontrol.activity;

/**
 * 向Loading的handler发送消息
 */
class LoadingStartTask implements Runnable {

  final Loading loading;

  LoadingStartTask(Loading loading) {
    this.loading = loading;
  }

  public void run() {
    android.os.Message message = android.os.Message.obtain();
    message.what = 0;
    loading.handler.sendMessage(message);
  }
}
