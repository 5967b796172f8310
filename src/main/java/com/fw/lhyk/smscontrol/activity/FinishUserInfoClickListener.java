/*
 * Click listener that finishes the UserInfo activity when its view is tapped.
 */
package com.fw.lhyk.smscontrol.activity;

import android.view.View;

class FinishUserInfoClickListener implements View.OnClickListener
{
  final UserInfo info;

  FinishUserInfoClickListener(UserInfo info)
  {
    this.info = info;
  }

  @Override
  public void onClick(View view)
  {
    info.finish();
  }
}
