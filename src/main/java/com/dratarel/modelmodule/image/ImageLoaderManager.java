package com.dratarel.modelmodule.image;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * All members are static, so the loaders are process-wide and shared by every caller of the
 * getters.
 */
class ImageLoaderManager {

    /**
     * Filled when this class loads, so the getters return these same objects whether or not
     * initImageLoaders has run; Universal Image Loader rejects display calls on an ImageLoader
     * that has not been initialized.
     */
    private static LowPriorityImageLoader imageLoaderLowPriority = LowPriorityImageLoader.getInstance();
    private static MediumPriorityImageLoader imageLoaderMediumPriority = MediumPriorityImageLoader.getInstance();
    private static HighPriorityImageLoader imageLoaderHighPriority = HighPriorityImageLoader.getInstance();
    /**
     * Passed with both timeouts to every BrandedImageDownloader built in initImageLoaders.
     */
    private static String brand = "ACME";

    private static final String LOCAL_URL_PART_ONE = "/storage/emulated/0/Android/data/";
    private static final String LOCAL_URL_PART_TWO = "/cache/";

    // Serves "stream://" URIs straight from the InputStream passed as extra
    private static class ContentStreamLoader extends BaseImageDownloader {

        private static final String SCHEME_CONTENT = "content";
        private static final String CONTENT_URI_PREFIX = SCHEME_CONTENT + "://";

        private static final String SCHEME_STREAM = "stream";
        private static final String STREAM_URI_PREFIX = SCHEME_STREAM + "://";

        public ContentStreamLoader(Context context) {
            super(context);
        }

        @Override
        protected InputStream getStreamFromOtherSource(String imageUri, Object extra) throws IOException {
            if (imageUri.startsWith(STREAM_URI_PREFIX)) {
                return (InputStream) extra;
            }

            return super.getStreamFromOtherSource(imageUri, extra);
        }
    }

    /**
     * Builds and installs the configurations, so call it before the loaders from the getters are
     * used. All loaders write to the same disk cache directory, each through its own
     * UnlimitedDiskCache object.
     */
    public static void initImageLoaders(Context context) {
        // Low priority workers run at Thread.MIN_PRIORITY, so the scheduler may favor the other
        // loaders' threads when they compete.
        ImageLoaderConfiguration configLow = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.MIN_PRIORITY)
                .threadPoolSize(4).denyCacheImageMultipleSizesInMemory()
                .diskCache(new UnlimitedDiskCache(new File(getCachePath(context))))
                .imageDownloader(new BrandedImageDownloader(context, DEFAULT_HTTP_CONNECT_TIMEOUT, DEFAULT_HTTP_READ_TIMEOUT,brand))
                .tasksProcessingOrder((QueueProcessingType.FIFO))
                .build();

        imageLoaderLowPriority.init(configLow);

        ImageLoaderConfiguration configMedium = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY)
                .threadPoolSize(4).denyCacheImageMultipleSizesInMemory()
                .diskCache(new UnlimitedDiskCache(new File(getCachePath(context))))
                .imageDownloader(new BrandedImageDownloader(context, DEFAULT_HTTP_CONNECT_TIMEOUT, DEFAULT_HTTP_READ_TIMEOUT,brand))
                .tasksProcessingOrder((QueueProcessingType.FIFO))
                .build();

        imageLoaderMediumPriority.init(configMedium);

        // Built once and captured by the anonymous downloader below, which picks one of them per
        // request.
        final ImageDownloader brandedHigh = new BrandedImageDownloader(context, DEFAULT_HTTP_CONNECT_TIMEOUT, DEFAULT_HTTP_READ_TIMEOUT,brand);
        final ImageDownloader contentStream = new ContentStreamLoader(context);
        ImageLoaderConfiguration configHigh = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.MAX_PRIORITY)
                .threadPoolSize(4).denyCacheImageMultipleSizesInMemory()
                .diskCache(new UnlimitedDiskCache(new File(getCachePath(context))))
                .imageDownloader(new ImageDownloader() {
                    @Override
                    public InputStream getStream(String imageUri, Object extra) throws IOException {
                        if (imageUri.startsWith(ContentStreamLoader.STREAM_URI_PREFIX)) {
                            return contentStream.getStream(imageUri, extra);
                        }
                        return brandedHigh.getStream(imageUri, extra);
                    }
                })
                .tasksProcessingOrder((QueueProcessingType.FIFO))
                .build();
        imageLoaderHighPriority.init(configHigh);

        ImageLoaderConfiguration configContentStream = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.MAX_PRIORITY)
                .threadPoolSize(2).denyCacheImageMultipleSizesInMemory()
                .imageDownloader(new ContentStreamLoader(context))
                .tasksProcessingOrder((QueueProcessingType.FIFO))
                .build();
        imageLoaderHighPriority.init(configContentStream);
    }

    /**
     * Timeouts of 5 000 and 20 000, given to each BrandedImageDownloader as its connect and read
     * timeouts.
     */
    public static final int DEFAULT_HTTP_CONNECT_TIMEOUT = 5 * 1000;
    public static final int DEFAULT_HTTP_READ_TIMEOUT = 20 * 1000;

    /**
     * Appends "uil" to the files directory path string, creates that directory and any missing
     * parents if it is absent, and returns its absolute path. It is called once per configuration,
     * so the existence check runs each time.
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

    /**
     * Subclassing gives each priority its own instance, separate from the one
     * ImageLoader.getInstance returns, so each can hold its own configuration.
     */
    public static class LowPriorityImageLoader extends ImageLoader {
        private static LowPriorityImageLoader lowInstance;

        public static LowPriorityImageLoader getInstance() {
            // All three getInstance methods lock on ImageLoader.class, so their lazy creation is
            // serialized together. The return reads the field outside the lock.
            synchronized (ImageLoader.class) {
                if (lowInstance == null) {
                    lowInstance = new LowPriorityImageLoader();
                }
            }
            return lowInstance;
        }
    }

    public static class MediumPriorityImageLoader extends ImageLoader {
        private static MediumPriorityImageLoader mediumInstance;

        public static MediumPriorityImageLoader getInstance() {
            synchronized (ImageLoader.class) {
                if (mediumInstance == null) {
                    mediumInstance = new MediumPriorityImageLoader();
                }
            }
            return mediumInstance;
        }
    }

    public static class HighPriorityImageLoader extends ImageLoader {
        private static HighPriorityImageLoader highInstance;

        public static HighPriorityImageLoader getInstance() {
            synchronized (ImageLoader.class) {
                if (highInstance == null) {
                    highInstance = new HighPriorityImageLoader();
                }
            }
            return highInstance;
        }
    }
}
