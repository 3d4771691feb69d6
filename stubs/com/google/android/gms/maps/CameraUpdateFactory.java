// Stand-in for Google Maps' CameraUpdateFactory: camera moves to a point, to fit bounds, or to a zoom level.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, null);
    }

    /** Centres on the bounds at the zoom that fits them into width x height less the padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(bounds.getCenter(), zoomToFit(bounds, width - 2 * padding, height - 2 * padding));
    }

    /** Centres on the bounds; the zoom stays as it is, since the map view's size is not known here. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds.getCenter(), null);
    }

    /** zoomTo */
    public static CameraUpdate a(float zoom) {
        return new CameraUpdate(null, zoom);
    }

    /** Web Mercator: 256 px show 360 degrees of longitude at zoom 0. */
    private static Float zoomToFit(LatLngBounds bounds, int width, int height) {
        double lngSpan = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-9);
        double latSpan = Math.max(mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude), 1e-9);
        double zoomX = Math.log(Math.max(width, 1) * 360.0 / (256.0 * lngSpan)) / Math.log(2);
        double zoomY = Math.log(Math.max(height, 1) * 2 * Math.PI / (256.0 * latSpan)) / Math.log(2);
        return (float) Math.max(0, Math.min(21, Math.min(zoomX, zoomY)));
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 * Math.log((1 + sin) / (1 - sin));
    }
}
