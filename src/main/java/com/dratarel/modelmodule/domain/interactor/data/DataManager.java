package com.dratarel.modelmodule.domain.interactor.data;

import android.content.Context;

import com.dratarel.modelmodule.executor.PriorityTaskExecutor;
import com.dratarel.modelmodule.image.ImageLoader;

/**
 * The data the module keeps between screens: requests waiting to be sent again and the image
 * caches. An app reset clears it.
 */
public class DataManager {

    private static DataManager instance;

    private DataManager() {
    }

    public static synchronized DataManager getInstance(Context context) {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public void clearCache() {
        PriorityTaskExecutor.getInstance().clearPending();
        ImageLoader.clearCache();
    }
}
