/*
 * Exposes the inherited image URL lookup for the image downloader service: getImageUrl hands the
 * picture id, pool type, size, quality and user-info flag unchanged to getImageDownloaderEndpoint,
 * which reports the URL through response.
 */
package com.dratarel.wsmodule.remote;

import android.content.Context;

import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceManager;
import com.dratarel.wsmodule.core.ServicesConstant;
import com.dratarel.wsmodule.models.ImagePoolType;

/**
 * Builds image URLs on the image download servlet that the service updater names.
 */
class ImageDownloaderService extends ServiceManager {

	ImageDownloaderService(Context context) {
		super(context, ServicesConstant.IMAGE_DOWNLOADER_SERVICE);
	}

	void getImageUrl(int pictureId, ImagePoolType poolType, int width, int height, Float imgQuality,
			boolean withUserInfo, Response<String> response) {
		// No argument is checked here, and imgQuality, being a Float, may arrive as null.
		getImageDownloaderEndpoint(pictureId, poolType, width, height, imgQuality, withUserInfo, response);
	}
}
