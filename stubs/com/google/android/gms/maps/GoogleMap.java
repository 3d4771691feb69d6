// Stand-in for Google Maps' GoogleMap: keeps markers, camera and my-location in memory and shows info windows in its fragment's view.
package com.google.android.gms.maps;

import android.location.Location;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap implements Marker.Host {
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f);
    private InfoWindowAdapter infoWindowAdapter;
    private f infoWindowClickListener;
    private d locationSource;
    private boolean myLocationEnabled;
    private Location myLocation;
    private ViewGroup container;
    private View infoWindow;

    private final d.a_2 myLocationListener = new d.a_2() {
        @Override
        public void a(Location location) {
            myLocation = location;
        }
    };

    GoogleMap() {
    }

    void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /** The markers on the map, oldest first. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** setLocationSource: an enabled my-location layer switches to the new source. */
    public void a(d source) {
        if (myLocationEnabled && locationSource != null)
            locationSource.a();
        locationSource = source;
        if (myLocationEnabled && locationSource != null)
            locationSource.a(myLocationListener);
    }

    /** setMyLocationEnabled: activates the location source while enabled. */
    public void d(boolean enabled) {
        if (enabled == myLocationEnabled)
            return;
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled)
                locationSource.a(myLocationListener);
            else
                locationSource.a();
        }
    }

    /** The last location the location source reported, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    /** getUiSettings */
    public UiSettings n() {
        return uiSettings;
    }

    /** setOnInfoWindowClickListener */
    public void a(f listener) {
        infoWindowClickListener = listener;
    }

    /** moveCamera */
    public void a(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);
    }

    /** animateCamera: the stand-in moves at once. */
    public void b(CameraUpdate update) {
        a(update);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** clear: removes every marker and the open info window. */
    public void f() {
        markers.clear();
        hideInfoWindow();
    }

    /** Shows the adapter's view for the marker in the map's view; clicking it reports an info window click. */
    @Override
    public void showInfoWindow(final Marker marker) {
        hideInfoWindow();
        if (infoWindowAdapter == null || container == null)
            return;
        View view = infoWindowAdapter.a(marker);
        if (view == null)
            view = infoWindowAdapter.b(marker);
        if (view == null)
            return;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoWindowClickListener != null)
                    infoWindowClickListener.a(marker);
            }
        });
        infoWindow = view;
        container.addView(view);
    }

    private void hideInfoWindow() {
        if (infoWindow != null && container != null)
            container.removeView(infoWindow);
        infoWindow = null;
    }

    public interface InfoWindowAdapter {
        /** getInfoWindow */
        View a(Marker marker);

        /** getInfoContents */
        View b(Marker marker);
    }

    /** OnInfoWindowClickListener */
    public interface f {
        /** onInfoWindowClick */
        void a(Marker marker);
    }
}
