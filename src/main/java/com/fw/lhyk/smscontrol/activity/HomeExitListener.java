/*
 * Exit button handler for Home: it closes the dialog, stops the Alert service in this app's
 * package, then ends the whole app process.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.fw.lhyk.service.Alert;

/**
 * 自定义Dialog的  “退出”按钮监听
 */

  class HomeExitListener implements DialogInterface.OnClickListener {

  final Home home;

  HomeExitListener(Home home) {
    this.home = home;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
    //退出时候关闭服务
    Intent alertService = new Intent(home, Alert.class);
    alertService.setPackage(home.getPackageName());
    // The service is stopped first because nothing in this app runs after its process is killed.
    home.stopService(alertService);
    //先杀进程，虚拟机再退出。
    android.os.Process.killProcess(android.os.Process.myPid());
    System.exit(0);
  }
}
