/*
 * Receives the ready Google map and stores it on PanoViewG. It then asks the activity to configure
 * the map UI and to request tracking data, in that order.
 */
package com.fw.lhyk.smscontrol.activity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

class MapReadyCallback implements OnMapReadyCallback {
    final PanoViewG activity;

    MapReadyCallback(PanoViewG panoViewG) {
        this.activity = panoViewG;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.activity.map = googleMap;
        this.activity.configureMapUi();
        this.activity.requestTracking();
    }
}
