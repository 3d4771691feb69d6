package com.dratarel.wsmodule.remote;

import android.content.Context;

import com.dratarel.wsmodule.core.MigrationHelper;

/**
 * Functions to read what an earlier installation of the app left behind: its preferences, push
 * setting, favourite shops and version code (see {@link MigrationHelper}).
 */
public class Migration extends MigrationHelper {

    /**
     * @param context the Android Context
     */
    public Migration(Context context) {
        super(context);
    }
}
