/*
 * Listens to Baidu panorama view events for PanoView. A load error is the only event handled: it
 * posts an empty message to the activity's errorHandler. The remaining callbacks are left empty.
 */
package com.fw.lhyk.smscontrol.activity;

import com.baidu.lbsapi.panoramaview.PanoramaViewListener;

class PanoViewListener implements PanoramaViewListener {
    final PanoView activity;

    PanoViewListener(PanoView panoView) {
        this.activity = panoView;
    }

    @Override
    public void onLoadPanoramaBegin() {
    }

    @Override
    public void onLoadPanoramaEnd(String str) {
    }

    @Override
    public void onLoadPanoramaError(String str) {
        // No data travels with the Message; the activity learns of the failure only from its
        // arrival.
        this.activity.errorHandler.sendMessage(new android.os.Message());
    }

    @Override
    public void onDescriptionLoadEnd(String str) {
    }

    @Override
    public void onCustomMarkerClick(String str) {
    }

    @Override
    public void onMessage(String str, int i) {
    }

    @Override
    public void onMoveStart() {
    }

    @Override
    public void onMoveEnd() {
    }
}
