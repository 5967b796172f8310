/*
 * Handles the confirm button of a two-field parameter dialog. If either field is empty, it reopens
 * the parameter dialog for the same command index. Otherwise it appends both values to that
 * index's command key and sends the result through the owning command screen.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class CommandInputListener implements DialogInterface.OnClickListener {
    private final EditText inputOne;
    private final EditText inputTwo;
    private final int index;
    final SMSDeviceCommand command;

    CommandInputListener(SMSDeviceCommand command, EditText inputOne, EditText inputTwo, int index) {
        this.command = command;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        String valueOne = inputOne.getText().toString();
        String valueTwo = inputTwo.getText().toString();

        if ( valueOne.length() == 0 ) {
            command.showParamDialog(index);
        } else if ( valueTwo.length() == 0 ) {
            command.showParamDialog(index);
        } else {
            String commandKey = command.commandKeys.get(index);
            // A key K with inputs 5 and 10 becomes K5,10.
            commandKey += valueOne + "," + valueTwo;

            command.sendCommand(null, commandKey);
        }
    }
}
