/*
 * When the Street View panorama is ready, stores it on PanoViewG and enables panning, navigation,
 * zoom gestures and street names. It then registers the activity for panorama change events and
 * requests tracking.
 */
package com.fw.lhyk.smscontrol.activity;

import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;

class StreetViewReadyCallback implements OnStreetViewPanoramaReadyCallback {
    final PanoViewG activity;

    StreetViewReadyCallback(PanoViewG panoViewG) {
        this.activity = panoViewG;
    }

    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama streetViewPanorama) {
        // Set first; the update handler skips Street View steps while this field is still null.
        this.activity.streetView = streetViewPanorama;
        streetViewPanorama.setPanningGesturesEnabled(true);
        streetViewPanorama.setUserNavigationEnabled(true);
        streetViewPanorama.setZoomGesturesEnabled(true);
        streetViewPanorama.setStreetNamesEnabled(true);
        streetViewPanorama.setOnStreetViewPanoramaChangeListener(this.activity);
        this.activity.requestTracking();
    }
}
