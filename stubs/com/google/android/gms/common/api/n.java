// Stand-in for Google Play services' ResultCallback (short name n): receives a PendingResult's result.
package com.google.android.gms.common.api;

public interface n {
    /** onResult */
    void b(m result);
}
