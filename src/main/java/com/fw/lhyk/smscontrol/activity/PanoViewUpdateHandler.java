package com.fw.lhyk.smscontrol.activity;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.fw.gps.util.MarkerIcon;

/**
 * Redraws the panorama, the map marker and the camera for the latest position, course and status
 * on each message.
 */
class PanoViewUpdateHandler extends Handler {
    final PanoView activity;

    PanoViewUpdateHandler(PanoView panoView) {
        this.activity = panoView;
    }

    @Override
    public void handleMessage(android.os.Message message) {
        float f;
        this.activity.panoramaView.setPanorama(this.activity.position.longitude, this.activity.position.latitude);
        // course must be a decimal integer string. Anything else throws NumberFormatException,
        // which this handler does not catch.
        int parseInt = Integer.parseInt(this.activity.course);
        // Snap the course to one of eight compass headings
        if ((parseInt < 0 || parseInt > 22.5d) && parseInt <= 337.5d) {
            // Each band is 45 degrees wide around its heading. For example, 30 gives 45, 200 gives
            // 180, and 22 or 340 gives 0.
            if (parseInt > 22.5d && parseInt <= 67.5d) {
                f = 45.0f;
            } else if (parseInt > 67.5d && parseInt <= 112.5d) {
                f = 90.0f;
            } else if (parseInt > 112.5d && parseInt <= 157.5d) {
                f = 135.0f;
            } else if (parseInt > 157.5d && parseInt <= 202.5d) {
                f = 180.0f;
            } else if (parseInt > 202.5d && parseInt <= 247.5d) {
                f = 225.0f;
            } else if (parseInt > 247.5d && parseInt <= 292.5d) {
                f = 270.0f;
            } else {
                f = 315.0f;
            }
        } else {
            f = 0.0f;
        }
        this.activity.panoramaView.setPanoramaHeading(f);
        // The icon is picked from the unrounded course and the status, not from the snapped
        // heading.
        Drawable drawable = this.activity.getResources().getDrawable(MarkerIcon.getResId(Integer.parseInt(this.activity.course), this.activity.status));
        MapViewLayoutParams.Builder builder = new MapViewLayoutParams.Builder();
        builder.position(this.activity.position);
        builder.align(4, 32);
        builder.layoutMode(MapViewLayoutParams.ELayoutMode.mapMode);
        // The marker view is created and added only once. Later messages swap its image and move
        // it, so it is never added twice.
        if (this.activity.markerImage == null) {
            this.activity.markerImage = new ImageView(this.activity);
            this.activity.markerImage.setImageDrawable(drawable);
            this.activity.mapView.addView(this.activity.markerImage, builder.build());
        } else {
            this.activity.markerImage.setImageDrawable(drawable);
            this.activity.mapView.updateViewLayout(this.activity.markerImage, builder.build());
        }
        // Recentres on the position at zoom 18 on every update, replacing any pan or zoom made by
        // the user.
        MapStatus.Builder builder2 = new MapStatus.Builder();
        builder2.target(this.activity.position).zoom(18.0f);
        this.activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder2.build()));
        this.activity.panoramaView.setVisibility(View.VISIBLE);
    }
}
