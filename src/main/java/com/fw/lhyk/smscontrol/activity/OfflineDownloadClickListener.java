package com.fw.lhyk.smscontrol.activity;

import android.view.View;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;

/**
 * Drives one city's offline download from its current state, then refreshes the local list.
 */
class OfflineDownloadClickListener implements View.OnClickListener {
    final OfflineMap.OfflineCityAdapter adapter;
    private final MKOLUpdateElement element;

    OfflineDownloadClickListener(OfflineMap.OfflineCityAdapter adapter, MKOLUpdateElement element) {
        this.adapter = adapter;
        this.element = element;
    }

    @Override 
    public void onClick(View view) {
        // A suspended city starts and a downloading one pauses. Otherwise an unfinished ratio
        // resumes, and a finished city with an update is removed and downloaded again.
        if (this.element.status == MKOLUpdateElement.SUSPENDED) {
            this.adapter.offlineMap.offlineManager.start(this.element.cityID);
        } else if (this.element.status == MKOLUpdateElement.DOWNLOADING) {
            this.adapter.offlineMap.offlineManager.pause(this.element.cityID);
        } else if (this.element.ratio < 100) {
            this.adapter.offlineMap.offlineManager.start(this.element.cityID);
        } else if (this.element.update) {
            this.adapter.offlineMap.offlineManager.remove(this.element.cityID);
            this.adapter.offlineMap.offlineManager.start(this.element.cityID);
        }
        // Runs after every branch, including when none applied.
        this.adapter.offlineMap.localMapAdapter.notifyDataSetChanged();
    }
}
