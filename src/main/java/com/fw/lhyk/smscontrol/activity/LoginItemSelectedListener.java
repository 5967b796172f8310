/*
 * Saves the map type chosen in the Login spinner into the session as soon as an item is selected.
 */
package com.fw.lhyk.smscontrol.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fw.gps.util.AppSession;

/**
 * 界面上地图类型下拉框中选中的某一项的监听
 */

  class LoginItemSelectedListener implements AdapterView.OnItemSelectedListener {

  final Login login;

  LoginItemSelectedListener(Login login) {
    this.login = login;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    // Spinner positions start at 0 but stored map types start at 1: the first item stores 1, the
    // second stores 2.
    AppSession.getInstance(login).setMapType(position + 1);
  }

  public void onNothingSelected(AdapterView<?> adapterview) {
    // Do nothing
  }
}
