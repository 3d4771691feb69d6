// Stand-in for Google Maps' UiSettings: which map controls are shown.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean myLocationButtonEnabled = true;
    private boolean mapToolbarEnabled = true;

    /** setMyLocationButtonEnabled */
    public void c(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    /** setMapToolbarEnabled */
    public void e(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
