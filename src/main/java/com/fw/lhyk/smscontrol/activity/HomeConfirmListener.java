/*
 * Dialog button handler on Home; a click calls Home.updateWarnType and does nothing else.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

/**
 * 确认按钮 的监听，更新报警状态
 */
  class HomeConfirmListener implements DialogInterface.OnClickListener {
  final Home home;

  HomeConfirmListener(Home home) {
    this.home = home;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    home.updateWarnType();
  }
}
