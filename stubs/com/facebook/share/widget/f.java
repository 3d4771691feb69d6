// Stand-in for the Facebook SDK's ShareDialog (short name f): with no Facebook app on the host, shares the link through Android's ACTION_SEND.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareLinkContent;

public class f {
    private final Activity activity;

    public f(Activity activity) {
        this.activity = activity;
    }

    /** show */
    public void b(ShareLinkContent content) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        if (content.getContentTitle() != null)
            send.putExtra(Intent.EXTRA_SUBJECT, content.getContentTitle());
        StringBuilder text = new StringBuilder();
        if (content.getContentDescription() != null)
            text.append(content.getContentDescription()).append('\n');
        if (content.getContentUrl() != null)
            text.append(content.getContentUrl());
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(send);
    }
}
