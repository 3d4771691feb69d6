package com.dratarel.modelmodule.image;

import android.content.Context;

import com.b.a.a.a.a.c_2;
import com.b.a.b.a.g;
import com.b.a.b.d.a_2;
import com.b.a.b.d_2;
import com.b.a.b.e_2;

import java.io.File;
import java.io.InputStream;

/**
 * Holds three singleton loaders. Each gets the same cache directory, downloader type and timeouts,
 * differing only in the first builder value: 1, 5 or 10.
 */
class ImageLoaderManager {

    /**
     * The instances exist from class load on, but they receive their configuration only in
     * initImageLoaders.
     */
    private static LowPriorityImageLoader imageLoaderLowPriority = LowPriorityImageLoader.getInstance();
    private static MediumPriorityImageLoader imageLoaderMediumPriority = MediumPriorityImageLoader.getInstance();
    private static HighPriorityImageLoader imageLoaderHighPriority = HighPriorityImageLoader.getInstance();
    private static String brand = "ACME";

    private static final String LOCAL_URL_PART_ONE = "/storage/emulated/0/Android/data/";
    private static final String LOCAL_URL_PART_TWO = "/cache/";

    // Serves "stream://" URIs straight from the InputStream passed as extra
    private static class ContentStreamLoader extends a_2 {

        private static final String SCHEME_CONTENT = "content";
        private static final String CONTENT_URI_PREFIX = SCHEME_CONTENT + "://";

        private static final String SCHEME_STREAM = "stream";
        private static final String STREAM_URI_PREFIX = SCHEME_STREAM + "://";

        public ContentStreamLoader(Context context) {
            super(context);
        }

        @Override
        protected InputStream h(String imageUri, Object extra) {
            if (imageUri.startsWith(STREAM_URI_PREFIX)) {
                return (InputStream) extra;
            }

            return super.h(imageUri, extra);
        }
    }

    /**
     * Each configuration gets its own BrandedImageDownloader instance, all sharing the directory
     * from getCachePath.
     */
    public static void initImageLoaders(Context context) {
        e_2 configLow = new e_2.a_2(context)
                .b(1)
                .a(4).a()
                .b(new c_2(new File(getCachePath(context))))
                .a(new BrandedImageDownloader(context, DEFAULT_HTTP_CONNECT_TIMEOUT, DEFAULT_HTTP_READ_TIMEOUT,brand))
                .a((g.FIFO))
                .c();

        imageLoaderLowPriority.a(configLow);

        e_2 configMedium = new e_2.a_2(context)
                .b(5)
                .a(4).a()
                .b(new c_2(new File(getCachePath(context))))
                .a(new BrandedImageDownloader(context, DEFAULT_HTTP_CONNECT_TIMEOUT, DEFAULT_HTTP_READ_TIMEOUT,brand))
                .a((g.FIFO))
                .c();

        imageLoaderMediumPriority.a(configMedium);

        e_2 configHigh = new e_2.a_2(context)
                .b(10)
                .a(4).a()
                .b(new c_2(new File(getCachePath(context))))
                .a(new BrandedImageDownloader(context, DEFAULT_HTTP_CONNECT_TIMEOUT, DEFAULT_HTTP_READ_TIMEOUT,brand))
                .a((g.FIFO))
                .c();
        imageLoaderHighPriority.a(configHigh);

        // Sets no disk cache and no BrandedImageDownloader. It is applied to the same loader as
        // configHigh, after it.
        e_2 configContentStream = new e_2.a_2(context)
                .b(10)
                .a(2).a()
                .a(new ContentStreamLoader(context))
                .a((g.FIFO))
                .c();
        imageLoaderHighPriority.a(configContentStream);
    }

    /**
     * Milliseconds: a 5 s connect timeout and a 20 s read timeout. As compile-time constants, they
     * can be used above their declaration.
     */
    public static final int DEFAULT_HTTP_CONNECT_TIMEOUT = 5 * 1000;
    public static final int DEFAULT_HTTP_READ_TIMEOUT = 20 * 1000;

    /**
     * No separator is added, so a files directory ".../files" gives ".../filesuil", a sibling of
     * the files directory rather than a child. The path is returned whether or not mkdirs
     * succeeded.
     */
    public static String getCachePath(Context context) {
        String filesDirectory = context.getFilesDir().getPath();
        File parentDirectory = new File(filesDirectory+ "uil");
        if (!parentDirectory.exists())
            parentDirectory.mkdirs();
        return parentDirectory.getAbsolutePath();
    }

    public static LowPriorityImageLoader getLowPriorityLoader() {
        return imageLoaderLowPriority;
    }

    public static MediumPriorityImageLoader getMediumPriorityLoader() {
        return imageLoaderMediumPriority;
    }

    public static HighPriorityImageLoader getHighPriorityLoader() {
        return imageLoaderHighPriority;
    }

    public static class LowPriorityImageLoader extends d_2 {
        private static LowPriorityImageLoader lowInstance;

        public static LowPriorityImageLoader getInstance() {
            // All three getInstance methods lock on d_2.class, so their lazy creation is
            // serialized together. The return reads the field outside the lock.
            synchronized (d_2.class) {
                if (lowInstance == null) {
                    lowInstance = new LowPriorityImageLoader();
                }
            }
            return lowInstance;
        }
    }

    public static class MediumPriorityImageLoader extends d_2 {
        private static MediumPriorityImageLoader mediumInstance;

        public static MediumPriorityImageLoader getInstance() {
            synchronized (d_2.class) {
                if (mediumInstance == null) {
                    mediumInstance = new MediumPriorityImageLoader();
                }
            }
            return mediumInstance;
        }
    }

    public static class HighPriorityImageLoader extends d_2 {
        private static HighPriorityImageLoader highInstance;

        public static HighPriorityImageLoader getInstance() {
            synchronized (d_2.class) {
                if (highInstance == null) {
                    highInstance = new HighPriorityImageLoader();
                }
            }
            return highInstance;
        }
    }
}
