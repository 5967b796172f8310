/*
 * Exit button handler for Main: dismisses the dialog, then kills this app's process, ending all of
 * its activities at once.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

/**
 * 退出
 */

  class MainExitListener implements DialogInterface.OnClickListener {

  final Main main;

  MainExitListener(Main main) {
    this.main = main;
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    android.os.Process.killProcess(android.os.Process.myPid());
  }
}
