/*
 * Positive button handler of a confirm dialog on Home; a click sends the fixed command string
 * S71CHEFANG through Home.sendCommand.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

/**
 * 确认后发送指令的监听
 */

class HomeActionListener implements DialogInterface.OnClickListener {

    final Home home;

    HomeActionListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        home.sendCommand("S71CHEFANG");
    }
}
