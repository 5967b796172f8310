// Stand-in for Baidu's panorama view: keeps the position and heading set; draws a plain background, no imagery.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanoramaView extends FrameLayout {
    private static boolean available;

    private PanoramaViewListener listener;
    private double longitude;
    private double latitude;
    private float heading;

    public PanoramaView(Context context) {
        this(context, null);
    }

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF8C9AA8);
    }

    // For tests: whether a panorama exists at the positions asked for (none by default).
    public static void setAvailable(boolean isAvailable) {
        available = isAvailable;
    }

    public void setPanoramaViewListener(PanoramaViewListener panoramaViewListener) {
        listener = panoramaViewListener;
    }

    // Loads at once: the listener hears the begin, then the end, or the error when no panorama is available.
    public void setPanorama(double lon, double lat) {
        longitude = lon;
        latitude = lat;
        if (listener == null) {
            return;
        }
        listener.onLoadPanoramaBegin();
        if (available) {
            listener.onLoadPanoramaEnd("{\"x\":" + lon + ",\"y\":" + lat + "}");
        } else {
            listener.onLoadPanoramaError("no panorama at " + lon + "," + lat);
        }
    }

    public void setPanoramaHeading(float panoramaHeading) {
        heading = panoramaHeading;
    }

    public float getPanoramaHeading() {
        return heading;
    }

    // Stand-in only (the real view has no such getters): the position last asked for.
    public double getPanoramaLatitude() {
        return latitude;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void destroy() {
    }
}
