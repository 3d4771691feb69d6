// Stand-in for Google Play services' Result (short name m): what a PendingResult yields.
package com.google.android.gms.common.api;

public interface m {
}
