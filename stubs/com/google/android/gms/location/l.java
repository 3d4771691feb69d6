// Stand-in for Google Play services' location LocationListener (short name l).
package com.google.android.gms.location;

import android.location.Location;

public interface l {
    /** onLocationChanged */
    void a(Location location);
}
