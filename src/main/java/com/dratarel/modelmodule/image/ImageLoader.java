/*
 * Puts backend images into ImageViews in two asynchronous steps. display asks the Images facade
 * for a URL at the wanted size; then, on the main thread, show hands that URL to one of three
 * Universal Image Loader instances, chosen by priority. Every public load, loadImage and
 * loadScaledImage overload only fills in defaults (no placeholder, no callback, size taken from
 * the view) and ends in display. init configures the priority loaders that show uses, and the
 * singleton keeps only the application context.
 */
package com.dratarel.modelmodule.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceResult;
import com.dratarel.wsmodule.models.ImagePoolType;
import com.dratarel.wsmodule.remote.Images;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.net.HttpURLConnection;

/**
 * Shows backend images by id and pool: the image URL comes from the Images facade, the download
 * and caching from the priority loaders of ImageLoaderManager (0 low, 1 medium, higher high).
 * Without an explicit size the image is asked for at the view's size, or the screen width.
 */
public class ImageLoader {

    /**
     * Created lazily by getInstance and shared by every caller in the process.
     */
    private static ImageLoader instance;

    private final Context context;
    private final Images images;
    /**
     * The URL response is posted through this handler because show touches the ImageView, which
     * Android allows only on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Told of the outcome of one load. Override one of the success and one of the failure methods.
     */
    public abstract static class ImageLoadCallback {

        /**
         * Each default method forwards to the next one, so overriding any level of the chain
         * onSuccess, onLoaded, onImageLoaded (or onError, onFailed, onImageLoadFailed) receives
         * the call; the last level does nothing.
         */
        public void onSuccess(Bitmap bitmap) {
            onLoaded(bitmap);
        }

        public void onLoaded(Bitmap bitmap) {
            onImageLoaded(bitmap);
        }

        public void onImageLoaded(Bitmap bitmap) {
        }

        public void onError() {
            onFailed();
        }

        public void onFailed() {
            onImageLoadFailed();
        }

        public void onImageLoadFailed() {
        }
    }

    private ImageLoader(Context context) {
        this.context = context;
        this.images = new Images(context);
    }

    /**
     * Configures the priority loaders; called once at application start.
     */
    public static void init(Context context) {
        ImageLoaderManager.initImageLoaders(context.getApplicationContext());
        getInstance(context);
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the singleton never holds on to the caller's
            // activity.
            instance = new ImageLoader(context.getApplicationContext());
        }
        return instance;
    }

    public static ImageLoader with(Context context) {
        return getInstance(context);
    }

    /**
     * Drops the images held in memory and on disk by all priority loaders.
     */
    public static void clearCache() {
        // Loaders that are not initialised yet are skipped, so calling this before init does
        // nothing.
        for (com.nostra13.universalimageloader.core.ImageLoader loader : new com.nostra13.universalimageloader.core.ImageLoader[]{
                ImageLoaderManager.getLowPriorityLoader(), ImageLoaderManager.getMediumPriorityLoader(),
                ImageLoaderManager.getHighPriorityLoader()}) {
            if (loader.isInited()) {
                loader.clearMemoryCache();
                loader.clearDiskCache();
            }
        }
    }

    public void load(int priority, ImageView imageView, Integer imageId, ImagePoolType poolType, ImageLoadCallback callback) {
        load(priority, imageView, imageId, poolType, null, callback);
    }

    public void load(int priority, ImageView imageView, Integer imageId, ImagePoolType poolType, Drawable placeholder,
                     ImageLoadCallback callback) {
        // The size is read when the call is made. A view that has not been laid out reports 0, and
        // the screen size is used instead.
        display(priority, imageView, imageId, poolType, width(imageView), height(imageView), placeholder, callback);
    }

    public void load(int priority, ImageView imageView, Integer imageId, ImagePoolType poolType, int width, int height,
                     ImageLoadCallback callback) {
        display(priority, imageView, imageId, poolType, width, height, null, callback);
    }

    public void loadImage(int priority, ImageView imageView, Integer imageId, ImagePoolType poolType) {
        load(priority, imageView, imageId, poolType, null, null);
    }

    public void loadImage(int priority, ImageView imageView, Integer imageId, ImagePoolType poolType, Drawable placeholder) {
        load(priority, imageView, imageId, poolType, placeholder, null);
    }

    public void loadScaledImage(int priority, ImageView imageView, Integer imageId, ImagePoolType poolType, int width, int height,
                                Drawable placeholder) {
        display(priority, imageView, imageId, poolType, width, height, placeholder, null);
    }

    private void display(final int priority, final ImageView imageView, Integer imageId, ImagePoolType poolType, int width,
                         int height, final Drawable placeholder, final ImageLoadCallback callback) {
        // The placeholder appears immediately, before the URL lookup, and show reuses it as the
        // loading and failure image.
        if (placeholder != null) {
            imageView.setImageDrawable(placeholder);
        }
        // Without an id or pool type no request is made; the callback fails at once and the
        // placeholder stays.
        if (imageId == null || poolType == null) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        images.getImageUrl(imageId, poolType, width, height, null, false, new Response<String>() {
            @Override
            public void onFinished(final ServiceResult<String> result) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only HTTP 200 with a non-empty URL goes on to the download. A null
                        // result, any other status or an empty string reports onError.
                        if (result != null && result.getHttpStatus() == HttpURLConnection.HTTP_OK && result.getResult() != null
                                && result.getResult().length() > 0) {
                            show(priority, imageView, result.getResult(), placeholder, callback);
                        } else if (callback != null) {
                            callback.onError();
                        }
                    }
                });
            }
        });
    }

    private void show(int priority, ImageView imageView, String url, Drawable placeholder, final ImageLoadCallback callback) {
        // Both caches are enabled, so a later load of the same URL can be served without
        // downloading again.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        loader(priority).displayImage(url, imageView, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (callback != null) {
                    callback.onSuccess(loadedImage);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    private static com.nostra13.universalimageloader.core.ImageLoader loader(int priority) {
        // For example, priorities -1 and 0 map to the low loader, 1 to the medium loader, and 2 or
        // 5 to the high loader.
        if (priority <= 0) {
            return ImageLoaderManager.getLowPriorityLoader();
        } else if (priority == 1) {
            return ImageLoaderManager.getMediumPriorityLoader();
        }
        return ImageLoaderManager.getHighPriorityLoader();
    }

    private int width(ImageView imageView) {
        // Falls back to the screen width when the view has no width yet.
        return imageView.getWidth() > 0 ? imageView.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
    }

    private int height(ImageView imageView) {
        return imageView.getHeight() > 0 ? imageView.getHeight() : context.getResources().getDisplayMetrics().widthPixels;
    }
}
