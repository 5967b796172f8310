// Stand-in for Google's marker: keeps its position, icon, rotation and flatness.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    private BitmapDescriptor icon;
    private float rotation;
    private final boolean flat;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        icon = options.getIcon();
        rotation = options.getRotation();
        flat = options.isFlat();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        position = latLng;
    }

    // Stand-in only (the real marker has no such getter).
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor bitmapDescriptor) {
        icon = bitmapDescriptor;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float degrees) {
        rotation = degrees;
    }

    public boolean isFlat() {
        return flat;
    }
}
