package com.fw.lhyk.smscontrol.activity;

import android.view.View;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;

/**
 * Drives one city's offline download from its current state, then refreshes the local list.
 */
class OfflineDownloadClickListener implements View.OnClickListener {
    final OfflineMap.OfflineCityAdapter adapter;
    private final MKOLUpdateElement element;

    OfflineDownloadClickListener(OfflineMap.OfflineCityAdapter adapter, MKOLUpdateElement mkOLUpdateElement) {
        this.adapter = adapter;
        this.element = mkOLUpdateElement;
    }

    @Override 
    public void onClick(View view) {
        // Status 3 starts and status 1 pauses. Otherwise an unfinished ratio resumes, and a
        // finished city with an update is removed and downloaded again.
        if (this.element.status == 3) {
            this.adapter.offlineMap.offlineManager.start(this.element.cityID);
        } else if (this.element.status == 1) {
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
