// Stand-in for Google Cloud Messaging's GcmReceiver: hands a received message to the app's service that handles RECEIVE.
package com.google.android.gms.gcm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class GcmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(intent).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(service, 0);
        if (services == null || services.isEmpty())
            return;
        service.setComponent(new ComponentName(context.getPackageName(), services.get(0).serviceInfo.name));
        context.startService(service);
    }
}
