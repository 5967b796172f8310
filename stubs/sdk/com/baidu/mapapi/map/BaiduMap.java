// Stand-in for Baidu's map controller: keeps the map status and the overlays added; renders nothing.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    final List<Overlay> overlays = new ArrayList<Overlay>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12.0f);

    BaiduMap() {
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.apply(status);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        overlays.clear();
    }

    // Stand-in only (the real map has no such getter): the overlays now on the map, in the order added.
    public List<Overlay> getOverlays() {
        return new ArrayList<Overlay>(overlays);
    }
}
