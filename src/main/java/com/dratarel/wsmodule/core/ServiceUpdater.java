/*
 * Resolves a service id to its endpoint URL from a service-updater XML document, which Simple's
 * Persister parses into an UpdateResult. getEndpoint answers from the in-memory result when one is
 * held. Otherwise getRequestUrl builds the updater URL for the stored portal, tries the XML cached
 * through WSCache, and on a miss fetches it over HTTP, caching and keeping any non-critical
 * response. Each lookup picks the portal prefix, the system servlets or the web services list, and
 * a CRITICAL update level yields no endpoint. WSCache must be initialised first, since its cache
 * read throws otherwise.
 */
package com.dratarel.wsmodule.core;

import android.content.Context;

import com.dratarel.wsmodule.R;
import com.dratarel.wsmodule.models.MobileApplicationWebService;
import com.dratarel.wsmodule.models.Portal;
import com.dratarel.wsmodule.models.SystemServlet;
import com.dratarel.wsmodule.models.UpdateLevel;
import com.dratarel.wsmodule.models.UpdateResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;

import org.simpleframework.xml.core.Persister;

public class ServiceUpdater {

	private static final String LOG_TAG = "ServiceUpdater";
	/**
	 * Each bracketed placeholder is swapped for a device or app value in getUrl, so the portal's
	 * base URL gets these five query parameters.
	 */
	private static final String SERVICE_UPDATER_SUFFIX = "?aid=[MOBILEAPPLICATION_TYPE]&v=[APPLICATION_VERSION]" +
			"&p=[MOBILE_PLATFORM_TYPE]&pv=[PLATFORM_VERSION]&b=[BRAND_TYPE]";

	/**
	 * Lazily created singleton: the first Context passed to getInstance is kept until reset clears
	 * this field.
	 */
	private static ServiceUpdater instance = null;
	private final ErrorHandlerLayer mErrorHandlerLayer;
	private final Context mContext;
	private final Persister mSerializer;
	/**
	 * Assigned only by a network fetch and set back to null when that result is CRITICAL, so a
	 * non-null value is never critical. A cache hit leaves it null, so the next getEndpoint reads
	 * the cache again.
	 */
	private UpdateResult mUpdateResult;
	/**
	 * Level of the last fetched response; it stays CRITICAL even after the result itself has been
	 * cleared.
	 */
	private UpdateLevel mUpdateLevel;

	private ServiceUpdater(Context context) {
		mContext = context;
		mErrorHandlerLayer = new ErrorHandlerLayer(context);
		mSerializer = new Persister();
	}

	public static ServiceUpdater getInstance(Context context) {
		if (instance == null) {
			instance = new ServiceUpdater(context);
		}
		return instance;
	}

	/**
	 * Returns a String endpoint, the error object built by ErrorHandlerLayer, or null. The network
	 * is tried whenever the cache gives null: no cached entry, a CRITICAL cached level, an unknown
	 * id, or a parse failure.
	 */
	Object getRequestUrl(Portal portal, String serviceId) {
		String serviceUpdaterURL = getUrl(portal);
		Object result = getEndpointsFromCache(serviceId, serviceUpdaterURL);
		if (result == null) {
			result = getEndpoints(serviceId, serviceUpdaterURL);
		}
		return result;
	}

	/**
	 * Falls back to getRequestUrl only while no fetched result is held, and returns null when that
	 * yields an error object instead of a String.
	 */
	public String getEndpoint(String serviceName) {
		if (mUpdateResult == null) {
			Object obj = getRequestUrl(Portal.fromString(SDKPreferences.getPortal(mContext)), serviceName);
			if (obj instanceof String) {
				return (String) obj;
			}

		} else {
			if (ServicesConstant.PORTAL_URL_PREFIX.serviceUpdaterId.equals(serviceName)) {
				return mUpdateResult.getPortalURLPrefix();
			}

			if (isSystemServlet(serviceName)) {
				List<SystemServlet> systemServletsList = mUpdateResult.getSystemServlets().getList();
				if (systemServletsList != null && systemServletsList.size() > 0) {
					for (SystemServlet servlet : systemServletsList) {
						if (serviceName.equals(servlet.getId())) {
							return servlet.getUrl();
						}
					}
				}
			} else {
				List<MobileApplicationWebService> mobileAppServiceList = mUpdateResult.getMobileApplicationWebServices().getList();
				if (mobileAppServiceList != null && mobileAppServiceList.size() > 0) {
					for (MobileApplicationWebService webService : mobileAppServiceList) {
						if (serviceName.equals(webService.getId())) {
							return webService.getWsEndpoint();
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * The portal prefix id is matched first, then the three system servlet ids, then the web
	 * services by id. Null is returned when nothing matches or when the level is CRITICAL.
	 */
	private String getRequestUrl(UpdateResult updateResult, String serviceId) {
		String result = null;
		if (updateResult.getUpdateLevel() != UpdateLevel.CRITICAL) {
			if (ServicesConstant.PORTAL_URL_PREFIX.serviceUpdaterId.equals(serviceId)) {
				return updateResult.getPortalURLPrefix();
			} else if (isSystemServlet(serviceId)) {
				List<SystemServlet> systemServletsList = updateResult.getSystemServlets().getList();
				if (systemServletsList != null && systemServletsList.size() > 0) {
					for (SystemServlet servlet : systemServletsList) {
						if (serviceId.equals(servlet.getId())) {
							return servlet.getUrl();
						}
					}
				}
			} else {
				List<MobileApplicationWebService> mobileAppServiceList = updateResult.getMobileApplicationWebServices().getList();
				if (mobileAppServiceList != null && mobileAppServiceList.size() > 0) {
					for (MobileApplicationWebService webService : mobileAppServiceList) {
						if (serviceId.equals(webService.getId())) {
							return webService.getWsEndpoint();
						}
					}
				}
			}
		} else {
			mUpdateResult = null;
		}

		return result;
	}

	/**
	 * Parse errors are printed and swallowed, so a corrupt cache entry leads to a network fetch.
	 */
	private Object getEndpointsFromCache(String serviceId, String sUrl) {
		Object result = null;
		InputStream cachedStream = WSCache.getServiceUpdaterResponseFromCache(sUrl);
		if (cachedStream != null) {
			try {
				UpdateResult cachedUpdateResult = mSerializer.read(UpdateResult.class, cachedStream);
				result = getRequestUrl(cachedUpdateResult, serviceId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Reads the whole body into memory before parsing. HTTP and network failures become
	 * ErrorHandlerLayer results, while other exceptions are printed and leave null.
	 */
	private Object getEndpoints(String serviceName, String serviceURL) {
		Object result = null;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(serviceURL);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestProperty("User-Agent", "kSOAP/2.0; " + SDKPreferences.getPlatformVersion(mContext) + "; "
					+ SDKPreferences.getBrandType(mContext) + "; " + SDKPreferences.getAppVersion(mContext));
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int read;
			try {
				while ((read = in.read(buffer)) > -1) {
					bos.write(buffer, 0, read);
				}
				bos.flush();
			} catch (IOException e) {
				Log.i(LOG_TAG, "Error reading Service Updater input stream : " + e.getMessage());
				throw e;
			}

			// Two streams over the same bytes, because parsing consumes one and the cache needs
			// its own unread copy.
			InputStream readStream = new ByteArrayInputStream(bos.toByteArray());
			InputStream writeStream = new ByteArrayInputStream(bos.toByteArray());

			mUpdateResult = mSerializer.read(UpdateResult.class, readStream);
			mUpdateLevel = mUpdateResult.getUpdateLevel();

			// A CRITICAL response is never cached, so the next lookup hits the network again.
			if (mUpdateLevel != UpdateLevel.CRITICAL) {
				WSCache.setServiceUpdaterToCache(writeStream, serviceURL);
			}

			if (readStream != null) {
				try {
					readStream.close();
				} catch (IOException e) {
				}
			}

			if (writeStream != null) {
				try {
					writeStream.close();
				} catch (IOException e) {
				}
			}

			// For a CRITICAL result this call also nulls mUpdateResult.
			result = getRequestUrl(mUpdateResult, serviceName);
		} catch (UnknownHostException e) {
			result = mErrorHandlerLayer.forServiceUpdater(null, e, 0);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			try {
				byte[] data = new byte[4096];
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				int responseCode = conn.getResponseCode();
				InputStream errorStream = conn.getErrorStream();
				int bytesRead;
				if (errorStream != null) {
					while ((bytesRead = errorStream.read(data)) > 0) {
						bos.write(data, 0, bytesRead);
					}
					errorStream.close();
				}
				String response = new String(bos.toByteArray());
				// Only 401 and 503 are passed on as they are. Any other status, say 404 or 500, is
				// reported as 400 together with the error body.
				switch (responseCode) {
					case HttpURLConnection.HTTP_UNAUTHORIZED:
					case HttpURLConnection.HTTP_UNAVAILABLE:
						result = mErrorHandlerLayer.forServiceUpdater(response, null, responseCode);
						break;
					default:
						result = mErrorHandlerLayer.forServiceUpdater(response, null,
								HttpURLConnection.HTTP_BAD_REQUEST);
						break;
				}
			} catch (IOException e1) {
				// No HTTP status could be read, so zero is passed as the code.
				result = mErrorHandlerLayer.forServiceUpdater(null, e, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return result;
	}

	/**
	 * Unknown portals throw IllegalArgumentException, so a bad stored portal fails here before any
	 * cache or network access.
	 */
	private String getUrl(Portal portal) {
		String url = null;
		String applicationType = SDKPreferences.getApplicationType(mContext).name();
		String appVersion = ApplicationInfo.getAppVersion(mContext);
		String platform = ApplicationInfo.getPlatform(mContext);
		String platformVersion = String.valueOf(ApplicationInfo.getPlatformVersion(mContext));
		String brandType = SDKPreferences.getBrandType(mContext);

		switch (portal) {
			case LIVE:
				// One brand type selects separate external resource URLs on live and staging. The
				// other portals use a single URL for every brand.
				if (BrandType.fromString(SDKPreferences.getBrandType(mContext)) == BrandType.LIDL) {
					url = mContext.getResources().getString(R.string.checkver_url_external_1_golive) + SERVICE_UPDATER_SUFFIX;
				} else {
					url = mContext.getResources().getString(R.string.checkver_url_golive) + SERVICE_UPDATER_SUFFIX;
				}
				break;
			case STAGING:
				if (BrandType.fromString(SDKPreferences.getBrandType(mContext)) == BrandType.LIDL) {
					url = mContext.getResources().getString(R.string.checkver_url_external_1_staging) + SERVICE_UPDATER_SUFFIX;
				} else {
					url = mContext.getResources().getString(R.string.checkver_url_staging) + SERVICE_UPDATER_SUFFIX;
				}
				break;
			case TEST:
				url = mContext.getResources().getString(R.string.checkver_url_testing) + SERVICE_UPDATER_SUFFIX;
				break;
			case BETA:
				url = mContext.getResources().getString(R.string.checkver_url_beta) + SERVICE_UPDATER_SUFFIX;
				break;
			case INTERNAL:
				url = mContext.getResources().getString(R.string.checkver_url_internal) + SERVICE_UPDATER_SUFFIX;
				break;
			default:
				throw new IllegalArgumentException("Unknown portal name.");
		}

		// Values are inserted verbatim, without URL encoding.
		return url.replace("[MOBILEAPPLICATION_TYPE]", applicationType).replace("[APPLICATION_VERSION]", appVersion).
				replace("[MOBILE_PLATFORM_TYPE]", platform).replace("[PLATFORM_VERSION]", platformVersion).
				replace("[BRAND_TYPE]", brandType);
	}

	public UpdateLevel getUpdateLevel() {
		return mUpdateLevel;
	}

	/**
	 * Only the singleton reference is dropped: the next getInstance builds a fresh updater with no
	 * held result or level.
	 */
	public void reset() {
		instance = null;
	}

	/**
	 * Exactly these three ids are looked up among the system servlets. Every other id except the
	 * portal prefix is searched in the web services list.
	 */
	private static boolean isSystemServlet(String serviceId) {
		return serviceId.equals(ServicesConstant.IMAGE_UPLOADER.serviceUpdaterId)
				|| serviceId.equals(ServicesConstant.IMAGE_DOWNLOADER_SERVICE.serviceUpdaterId)
				|| serviceId.equals(ServicesConstant.DATA_LOGGER.serviceUpdaterId);
	}
}
