package com.dratarel.wsmodule.remote;

import android.content.Context;

import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.models.ImagePoolType;

/**
 * Holds access to the image module of the web services.
 */
public class Images
{
    /**
     * Every call is forwarded unchanged to this service.
     */
    private ImageDownloaderService imageDownloaderService;

    public Images(final Context context)
    {
        this.imageDownloaderService = new ImageDownloaderService(context);
    }

    /**
     * <p>
     * Returns a picture url suitable for the given parameters.
     * </p>
     * @param id id of the picture
     * @param type the image pool of the picture
     * @param width desired width
     * @param height desired height
     * @param quality desired image quality (0.0f - 1.0f), or null for the default
     * @param withUserInfo true to put the user credentials into the URL
     * @param callback called when finished
     */
    public void getImageUrl(final int id, final ImagePoolType type, final int width, final int height, final Float quality, final boolean withUserInfo, final Response<String> callback)
    {
        // The quality is boxed and passed on as given, so null reaches the service unchanged.
        imageDownloaderService.getImageUrl(id, type, width, height, quality, withUserInfo, callback);
    }
}
