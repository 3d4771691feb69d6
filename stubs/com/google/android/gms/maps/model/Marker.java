// Stand-in for Google Maps' Marker: a point placed on a map; showInfoWindow() opens its info window there.
package com.google.android.gms.maps.model;

public final class Marker {
    /** What a marker needs of the map it stands on. */
    public interface Host {
        void showInfoWindow(Marker marker);
    }

    private final Host host;
    private final LatLng position;
    private final BitmapDescriptor icon;

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        this.position = options.position;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }

    @Override
    public String toString() {
        return "Marker{" + position + "}";
    }
}
