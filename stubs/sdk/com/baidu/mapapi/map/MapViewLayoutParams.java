// Stand-in for Baidu's layout params of a view placed on the map: keeps the position, alignment and mode.
package com.baidu.mapapi.map;

import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

public final class MapViewLayoutParams extends ViewGroup.LayoutParams {
    public enum ELayoutMode { mapMode, absoluteMode }

    public final LatLng position;
    public final ELayoutMode layoutMode;
    public final int alignX;
    public final int alignY;

    MapViewLayoutParams(LatLng position, ELayoutMode layoutMode, int alignX, int alignY) {
        super(WRAP_CONTENT, WRAP_CONTENT);
        this.position = position;
        this.layoutMode = layoutMode;
        this.alignX = alignX;
        this.alignY = alignY;
    }

    public static final class Builder {
        private LatLng position;
        private ELayoutMode layoutMode = ELayoutMode.absoluteMode;
        private int alignX;
        private int alignY;

        public Builder position(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder align(int alignX, int alignY) {
            this.alignX = alignX;
            this.alignY = alignY;
            return this;
        }

        public Builder layoutMode(ELayoutMode layoutMode) {
            this.layoutMode = layoutMode;
            return this;
        }

        public MapViewLayoutParams build() {
            return new MapViewLayoutParams(position, layoutMode, alignX, alignY);
        }
    }
}
