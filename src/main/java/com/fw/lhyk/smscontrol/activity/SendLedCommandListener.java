/*
 * Dialog confirm listener that sends the command S71LED with the spinner's selected position as
 * its parameter.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.Spinner;

class SendLedCommandListener implements DialogInterface.OnClickListener
{
  final Setting setting;
  private final Spinner spinner;

  SendLedCommandListener(Setting setting, Spinner spinner)
  {
    this.setting = setting;
    this.spinner = spinner;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i)
  {
    // The zero-based position goes as text: the third item sends "2", and with no selection
    // INVALID_POSITION sends "-1".
    setting.sendCommand("S71LED", 
      String.valueOf(spinner.getSelectedItemPosition()), 1);
  }
}
