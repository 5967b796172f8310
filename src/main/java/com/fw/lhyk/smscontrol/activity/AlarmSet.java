/*
 * Shows the three alarm switches with their saved state and writes each change straight to
 * AppSession. Alert reads the same keys when a warning arrives, so a change here applies to its
 * next notification with no other step.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.fw.gps.util.AppSession;
import com.fw.lhyk.R;

/**
 * Alarm settings: the three switches Login fills from warnStr. Alert notifies only while the first
 * is on, with sound while the second is on and vibration while the third is on.
 */
public class AlarmSet extends Activity implements CompoundButton.OnCheckedChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alarmset);
        findViewById(R.id.button_back).setOnClickListener(new AlarmSetFinishListener(this));
        AppSession session = AppSession.getInstance(this);
        // Each switch is set to its saved state before its listener is attached, so restoring the
        // state does not write it back.
        setUp(R.id.switch_notify, session.isNotifyEnabled());
        setUp(R.id.switch_sound, session.isSoundEnabled());
        setUp(R.id.switch_vibrate, session.isVibrateEnabled());
    }

    private void setUp(int id, boolean checked) {
        Switch view = (Switch) findViewById(id);
        view.setChecked(checked);
        view.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // All three switches share this one listener, and a change is told apart by the view's id.
        switch (button.getId()) {
            case R.id.switch_notify:
                AppSession.getInstance(this).setNotifyEnabled(checked);
                break;
            case R.id.switch_sound:
                AppSession.getInstance(this).setSoundEnabled(checked);
                break;
            case R.id.switch_vibrate:
                AppSession.getInstance(this).setVibrateEnabled(checked);
                break;
        }
    }
}
