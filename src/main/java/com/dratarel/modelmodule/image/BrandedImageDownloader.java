package com.dratarel.modelmodule.image;

import android.content.Context;
import android.util.Base64;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads images over HTTP with the app's brand as user agent. An image URL that carries
 * user:password@ (the image service adds it for user images) is sent with Basic authorization.
 */
class BrandedImageDownloader extends BaseImageDownloader {

    private final String brand;

    public BrandedImageDownloader(Context context, int connectTimeout, int readTimeout, String brand) {
        super(context, connectTimeout, readTimeout);
        this.brand = brand;
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        HttpURLConnection connection = super.createConnection(url, extra);
        connection.setRequestProperty("User-Agent", brand);
        String userInfo = new URL(url).getUserInfo();
        if (userInfo != null) {
            connection.setRequestProperty("Authorization",
                    "Basic " + Base64.encodeToString(userInfo.getBytes("UTF-8"), Base64.NO_WRAP));
        }
        return connection;
    }
}
