/*
 * Redraws the Home dashboard from values already stored on Home: voltage, scfState, gsmSignal,
 * gpsSignal, accState and warnType. It only reads these fields and fetches nothing, so they must
 * be set before a message is sent to it.
 */
package com.fw.lhyk.smscontrol.activity;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.Log;

import com.fw.lhyk.R;

/**
 * 用于更新页面状态的Handler，主要是用于UI的更新
 */

  class HomeStatusUpdateHandler extends Handler {

  final Home home;

  HomeStatusUpdateHandler(Home home) {
    this.home = home;
  }

  @Override
  public void handleMessage(android.os.Message msg) {
    super.handleMessage(msg);
    //设置电压值
    if (Double.parseDouble(home.voltage) > 9) {
      home.voltageIcon.setImageResource(R.drawable.ic_v_pressed);
      home.voltageText.setText(home.voltage + "V");
      home.voltageText.setTextColor(Color.parseColor("#53D669"));
    } else {
      home.voltageIcon.setImageResource(R.drawable.ic_v_normal);
      home.voltageText.setText(home.voltage + "V");
      home.voltageText.setTextColor(Color.parseColor("#AAB2C0"));
    }

    //上锁按钮的状态和解锁按钮的状态
    home.lockButton.setBackgroundResource(home.scfState == 1 ? R.drawable.ic_lock_pressed : R.drawable.ic_lock_normal);
    home.unlockButton.setBackgroundResource(home.scfState == 0 ? R.drawable.ic_unlock_pressed : R.drawable.ic_unlock_normal);

    //GPS 、GSM信号的状态
    home.gsmIcon.setImageResource(home.gsmSignal == 0 ? R.drawable.ic_gsm_normal : R.drawable.ic_gsm_pressed);
    home.gpsText.setTextColor(home.gpsSignal == 0 ? Color.parseColor("#AAB2C0") : Color.parseColor("#53D669"));
    home.gsmText.setTextColor(home.gsmSignal == 0 ? Color.parseColor("#AAB2C0") : Color.parseColor("#53D669"));
    home.gpsIcon.setImageResource(home.gpsSignal == 0 ? R.drawable.ic_gps_normal : R.drawable.ic_gps_pressed);
    //启动按钮的状态
    home.startButton.setBackgroundResource(home.accState == 1 ? R.drawable.btn_red_start : R.drawable.btn_blue_start);

    //报警处理状态
    Log.e("print", "--------------warnType=" + home.warnType);
    // warnType 1 makes the background clickable and plays the bg_anim frames; any other value
    // restores the still picture and turns clicks off.
    if (home.warnType == 1) {
      home.backgroundIcon.setClickable(true);
      home.backgroundIcon.setImageResource(R.drawable.bg_anim);
      // The cast works only while bg_anim is an animation-list drawable.
      AnimationDrawable anim = (AnimationDrawable) home.backgroundIcon.getDrawable();
      anim.start();
    } else {
      home.backgroundIcon.setClickable(false);
      home.backgroundIcon.setImageResource(R.drawable.pic_lk);
    }
  }
}
