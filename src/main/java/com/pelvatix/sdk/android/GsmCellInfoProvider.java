/*
 * Reports the current GSM cell id as a one-entry extras map under the key gsmCid. It first asks
 * TelephonyManager for all cell info and, if that gives no id, falls back to the older
 * cell-location call. Integer.MAX_VALUE marks an unknown id throughout, and an id still unknown
 * after both attempts becomes the string NA.
 */
package com.pelvatix.sdk.android;

import android.annotation.TargetApi;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GsmCellInfoProvider implements ExtrasProvider {

    private final TelephonyManager telephonyManager;

    GsmCellInfoProvider(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Map<String, String> getExtras() {
        Map<String, String> extras = new HashMap<String, String>(1);
        extras.put("gsmCid", getGsmCid());
        return extras;
    }

    private String getGsmCid() {
        int cid = getCidFromCellInfo();
        if (cid == Integer.MAX_VALUE){
            cid = getCidFromCellLocation();
        }
        return cid == Integer.MAX_VALUE ? "NA" : String.valueOf(cid);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getCidFromCellInfo() {
        // The all-cell-info call is used only on API 17 and later. Earlier versions go straight to
        // the cell-location fallback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Integer.MAX_VALUE;
        }
        List<CellInfo> cellInfos = telephonyManager.getAllCellInfo();
        int cid = Integer.MAX_VALUE;
        if (cellInfos != null) {
            CellInfoGsm cellInfoGsm = null;
            // When the list holds several GSM entries, the last one wins. A list with none leaves
            // the id unknown.
            for (CellInfo cellInfo : cellInfos) {
                cellInfoGsm = cellInfo instanceof CellInfoGsm ? (CellInfoGsm) cellInfo : cellInfoGsm;
            }
            if (cellInfoGsm != null) {
                cid = cellInfoGsm.getCellIdentity().getCid();
                cid = cid != Integer.MAX_VALUE ? cid : Integer.MAX_VALUE;
            }
        }
        return cid;
    }

    private int getCidFromCellLocation() {
        CellLocation cellLocation = telephonyManager.getCellLocation();
        int cid;
        if (cellLocation == null) {
            cid = Integer.MAX_VALUE;
        } else if (cellLocation instanceof GsmCellLocation) {
            int cidResult = ((GsmCellLocation)cellLocation).getCid();
            // A GSM location reports -1 when the id is unknown, and this is mapped to the shared
            // MAX_VALUE marker.
            cid = cidResult == -1 ? Integer.MAX_VALUE :  cidResult;
        } else {
            cid = Integer.MAX_VALUE;
        }
        return cid;
    }
}
