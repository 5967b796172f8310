/*
 * Handler for PanoViewG that shows the no-panorama text whenever any message arrives. It ignores
 * the message contents, and it prints any exception instead of throwing it.
 */
package com.fw.lhyk.smscontrol.activity;

import android.os.Handler;
import android.view.View;

class PanoViewGShowHandler extends Handler {
    final PanoViewG activity;

    PanoViewGShowHandler(PanoViewG panoViewG) {
        this.activity = panoViewG;
    }

    @Override
    public void handleMessage(android.os.Message message) {
        try {
            super.handleMessage(message);
            this.activity.noPanoramaText.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
