/*
 * Refreshes PanoViewG for the device's latest position. Street View is moved there and turned to
 * the course rounded to a 45-degree step. The Google map is then cleared and given a single
 * marker, built from an inflated layout that shows the course-and-status icon and the session's
 * device name, and the camera flies to it. Street View steps are skipped while streetView is still
 * null, so map updates still work before the panorama is ready.
 */
package com.fw.lhyk.smscontrol.activity;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fw.gps.util.AppSession;
import com.fw.gps.util.MarkerIcon;
import com.fw.lhyk.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

class PanoViewGUpdateHandler extends Handler {
    final PanoViewG activity;

    PanoViewGUpdateHandler(PanoViewG panoViewG) {
        this.activity = panoViewG;
    }

    @Override
    public void handleMessage(android.os.Message message) {
        float heading;
        if (this.activity.streetView != null) {
            this.activity.streetView.setPosition(this.activity.position);
        }
        // course must be an integer string; otherwise parseInt throws NumberFormatException, which
        // is not caught here.
        int course = Integer.parseInt(this.activity.course);
        // Snap the course to one of eight compass headings
        if ((course < 0 || course > 22.5d) && course <= 337.5d) {
            if (course > 22.5d && course <= 67.5d) {
                heading = 45.0f;
            } else if (course > 67.5d && course <= 112.5d) {
                heading = 90.0f;
            } else if (course > 112.5d && course <= 157.5d) {
                heading = 135.0f;
            } else if (course > 157.5d && course <= 202.5d) {
                heading = 180.0f;
            } else if (course > 202.5d && course <= 247.5d) {
                heading = 225.0f;
            } else if (course > 247.5d && course <= 292.5d) {
                heading = 270.0f;
            } else {
                heading = 315.0f;
            }
        } else {
            heading = 0.0f;
        }
        if (this.activity.streetView != null) {
            // Keeps the panorama's current zoom, sets the bearing to the snapped heading and
            // levels the tilt, animating over 500 ms.
            this.activity.streetView.animateTo(new StreetViewPanoramaCamera.Builder().zoom(this.activity.streetView.getPanoramaCamera().zoom).bearing(heading).tilt(0.0f).build(), 500L);
        }
        // clear() removes all markers and other shapes from the map, so the marker added below is
        // the only one left.
        this.activity.map.clear();
        Drawable drawable = this.activity.getResources().getDrawable(MarkerIcon.getResId(Integer.parseInt(this.activity.course), this.activity.status));
        // Inflated with no parent, then drawn to a bitmap by PanoViewG.viewToBitmap below to serve
        // as the marker icon.
        View markerView = this.activity.getLayoutInflater().inflate(R.layout.fmapview_google_marker, null);
        TextView textView = (TextView) markerView.findViewById(R.id.textView_map_item);
        ((ImageView) markerView.findViewById(R.id.imageView_map_item)).setImageDrawable(drawable);
        textView.setText(AppSession.getInstance(this.activity).getDeviceName());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(this.activity.position);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(PanoViewG.viewToBitmap(markerView)));
        // A flat marker lies on the map surface and rotates with the map instead of always facing
        // the camera.
        markerOptions.flat(true);
        // Kept on the activity as the current marker; the previous one was already removed by
        // clear().
        this.activity.marker = this.activity.map.addMarker(markerOptions);
        // The camera targets the position at zoom 18, tilt 0 and bearing 30, animating over 1000
        // ms with no completion callback.
        this.activity.map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(this.activity.position, 18.0f, 0.0f, 30.0f)), 1000, null);
    }
}
