/*
 * Handler driven by repeated messages; each one moves DeviceHistoryView's progress bar one step
 * while the play checkbox is ticked.
 */
package com.fw.lhyk.smscontrol.activity;

import android.os.Handler;
import android.os.Message;

class ProgressTickHandler extends Handler
{

    ProgressTickHandler(DeviceHistoryView view)
    {
        this.view = view;
    }

    @Override
    public void handleMessage(Message message)
    {
        try
        {
            // Advance playback by one step; stop at the end
            if(view.playCheckBox.isChecked())
            {
				// With max 10, progress 9 becomes 10 on one message, and the next message finds 10
				// not below 10 and unticks the box, so progress never passes max.
				if (this.view.progressBar
						.getProgress() < this.view.progressBar.getMax()) {
					this.view.progressBar
							.setProgress(this.view.progressBar.getProgress() + 1);
                } else
				{
                    view.playCheckBox.setChecked(false);
                }
            }
        }
        catch(Exception exception)
        {
            // Any exception is printed and dropped, so one failed tick does not stop later
            // messages being handled.
            exception.printStackTrace();
        }
    }

    final DeviceHistoryView view;
}
