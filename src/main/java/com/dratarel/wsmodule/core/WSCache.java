/*
 * Static facade over CacheLayer for web service responses and service-updater XML. The first init
 * call stores the Context in a static field, and later init calls never replace it.
 */
package com.dratarel.wsmodule.core;

import android.content.Context;

import c.b.a.n;
import c.b.RequestParams;

import java.io.InputStream;

class WSCache {

	private static WSCache instance = null;
	private static Context context;

	static void init (Context context){
		if (instance == null){
			instance = new WSCache(context);
		}
	}
	
	/**
	 * Unlike the single-argument init, this one applies the caching flag on every call, even when
	 * already initialised.
	 */
	static void init(Context context, boolean isCachingEnabled){
		if (instance == null){
			instance = new WSCache(context);
		}
		setCaching(isCachingEnabled);
	}
	

	WSCache(Context context){
		WSCache.context = context;
		CacheLayer.get(context);
	}

	/**
	 * Every static accessor below throws NullPointerException until some init has run, because the
	 * Context is only set in the constructor.
	 */
	static n getResponseFromCache(String serviceName, String methodName, String cacheId,
			RequestParams requestParams) {
		if (context == null){
			throw new NullPointerException("WSCache not initialized !!");
		}
		return CacheLayer.get(context).getResponseFromCache(
				serviceName, methodName, cacheId, requestParams);
	}

	static InputStream getServiceUpdaterResponseFromCache(String cacheId) {
		if (context == null){
			throw new NullPointerException("WSCache not initialized !!");
		}
		return CacheLayer.get(context).getServiceUpdaterResponseFromCache(cacheId);
	}

	static void setResponseToCache(String serviceName, String methodName, String cacheId,
			RequestParams requestParams, n response) {
		if (context == null){
			throw new NullPointerException("WSCache not initialized !!");
		}
		CacheLayer.get(context).setResponseToCache(
				serviceName, methodName, cacheId, requestParams, response);
	}

	static void setServiceUpdaterToCache(InputStream rawInputStream, String cacheId) {
		if (context == null){
			throw new NullPointerException("WSCache not initialized !!");
		}
		CacheLayer.get(context).setServiceUpdaterToCache(rawInputStream, cacheId);
	}

	
	/**
	 * Calls CacheLayer.get before writing the static flag, as the constructor does, and the flag
	 * is shared by all callers.
	 */
	static void setCaching(boolean cachingActive){
		if (context == null){
			throw new NullPointerException("WSCache not initialized !!");
		}
		CacheLayer.get(context);
		CacheLayer.CACHING_ACTIVE = cachingActive;
	}
	
	static void clearCache(){
		if (context == null){
			throw new NullPointerException("WSCache not initialized !!");
		}
		CacheLayer.clearAllCacheFiles(context);
	}

	static void clearCacheAtAppStart(){
		if (context == null){
			throw new NullPointerException("WSCache not initialized !!");
		}
		CacheLayer.clearCacheAtAppStart(context);
	}

}
