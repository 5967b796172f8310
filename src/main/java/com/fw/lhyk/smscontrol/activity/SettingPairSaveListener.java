/*
 * Dialog confirm listener that joins two fields with a comma, keeps the result on Setting and
 * sends it with the command 330S7133.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class SettingPairSaveListener implements DialogInterface.OnClickListener
{
  final Setting setting;
  private final EditText firstField;
  private final EditText secondField;

  SettingPairSaveListener(Setting setting, EditText firstField, EditText secondField)
  {
    this.setting = setting;
    this.firstField = firstField;
    this.secondField = secondField;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i)
  {
    // Stored on Setting before sending, so the joined value such as "12,34" stays available there
    // after the dialog closes.
    setting.sentinelParams = firstField.getText().toString() + "," + 
      secondField.getText().toString();
    setting.sendCommand("330S7133", setting.sentinelParams, 1);
  }
}
