// Stand-in for Google Play services' maps LocationSource (short name d): gives a map its device location.
package com.google.android.gms.maps;

import android.location.Location;

public interface d {
    /** activate */
    void a(a_2 listener);

    /** deactivate */
    void a();

    /** OnLocationChangedListener */
    interface a_2 {
        /** onLocationChanged */
        void a(Location location);
    }
}
