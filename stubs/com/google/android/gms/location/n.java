// Stand-in for Google Play services' LocationServices under the short name the app uses (n).
package com.google.android.gms.location;

public class n extends LocationServices {
}
