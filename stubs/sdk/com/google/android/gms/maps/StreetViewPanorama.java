// Stand-in for Google's street-view controller: keeps the position, camera and gesture switches set.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public final class StreetViewPanorama {
    public interface OnStreetViewPanoramaChangeListener {
        void onStreetViewPanoramaChange(StreetViewPanoramaLocation location);
    }

    private static boolean available = true;

    private OnStreetViewPanoramaChangeListener changeListener;
    private LatLng position;
    private StreetViewPanoramaCamera camera = new StreetViewPanoramaCamera(0.0f, 0.0f, 0.0f);
    private boolean panningGesturesEnabled;
    private boolean userNavigationEnabled;
    private boolean zoomGesturesEnabled;
    private boolean streetNamesEnabled;

    StreetViewPanorama() {
    }

    // For tests: whether a panorama exists at the positions asked for (one does by default).
    public static void setAvailable(boolean isAvailable) {
        available = isAvailable;
    }

    public void setOnStreetViewPanoramaChangeListener(OnStreetViewPanoramaChangeListener listener) {
        changeListener = listener;
    }

    // Loads at once: the change listener hears the new location, null where there is no panorama.
    public void setPosition(LatLng latLng) {
        position = latLng;
        if (changeListener != null) {
            changeListener.onStreetViewPanoramaChange(getLocation());
        }
    }

    // Null until a position is set, as the real one is where it has no panorama.
    public StreetViewPanoramaLocation getLocation() {
        return position == null || !available ? null : new StreetViewPanoramaLocation(position);
    }

    public StreetViewPanoramaCamera getPanoramaCamera() {
        return camera;
    }

    // Turns at once.
    public void animateTo(StreetViewPanoramaCamera panoramaCamera, long durationMs) {
        camera = panoramaCamera;
    }

    public void setPanningGesturesEnabled(boolean enabled) {
        panningGesturesEnabled = enabled;
    }

    public void setUserNavigationEnabled(boolean enabled) {
        userNavigationEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public void setStreetNamesEnabled(boolean enabled) {
        streetNamesEnabled = enabled;
    }
}
