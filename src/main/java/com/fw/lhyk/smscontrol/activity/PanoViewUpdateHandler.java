/*
 * Updates PanoView to the device's newest position. The Baidu panorama is loaded there and turned
 * to the course snapped to a 45-degree step. A marker showing course and status is placed or
 * moved, the map is centred on it at zoom 18, and the panorama is then shown. position, course and
 * status come from the activity, and markerImage is created once and reused.
 */
package com.fw.lhyk.smscontrol.activity;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.fw.gps.util.MarkerIcon;

class PanoViewUpdateHandler extends Handler {
    final PanoView activity;

    PanoViewUpdateHandler(PanoView panoView) {
        this.activity = panoView;
    }

    @Override
    public void handleMessage(android.os.Message message) {
        float heading;
        this.activity.panoramaView.setPanorama(this.activity.position.longitude, this.activity.position.latitude);
        // parseInt accepts only an integer string; a decimal or empty course throws
        // NumberFormatException, which nothing here catches.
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
        this.activity.panoramaView.setPanoramaHeading(heading);
        // The icon is chosen from both course and status, so it changes when the device turns or
        // changes state.
        Drawable drawable = this.activity.getResources().getDrawable(MarkerIcon.getResId(Integer.parseInt(this.activity.course), this.activity.status));
        MapViewLayoutParams.Builder builder = new MapViewLayoutParams.Builder();
        builder.position(this.activity.position);
        builder.align(4, 32);
        // In mapMode the view sits at a map position, not at screen coordinates, and follows the
        // map as it moves.
        builder.layoutMode(MapViewLayoutParams.ELayoutMode.mapMode);
        // The marker view is added once and afterwards only gets a new drawable and layout, so
        // updates move a single view instead of adding more.
        if (this.activity.markerImage == null) {
            this.activity.markerImage = new ImageView(this.activity);
            this.activity.markerImage.setImageDrawable(drawable);
            this.activity.mapView.addView(this.activity.markerImage, builder.build());
        } else {
            this.activity.markerImage.setImageDrawable(drawable);
            this.activity.mapView.updateViewLayout(this.activity.markerImage, builder.build());
        }
        MapStatus.Builder statusBuilder = new MapStatus.Builder();
        statusBuilder.target(this.activity.position).zoom(18.0f);
        // Each update recentres the map on the device at zoom 18, replacing any pan or zoom the
        // user made.
        this.activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(statusBuilder.build()));
        // The panorama becomes visible only after all steps above have run.
        this.activity.panoramaView.setVisibility(View.VISIBLE);
    }
}
