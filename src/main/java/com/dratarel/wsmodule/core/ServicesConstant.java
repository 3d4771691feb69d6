/*
 * Lists the web services with a service name and the id that ServiceUpdater matches against the
 * service-updater document. The portal prefix, image upload and download, and data logger ids are
 * resolved outside the web services list.
 */
package com.dratarel.wsmodule.core;

public enum ServicesConstant {

	OFFER_FINDER_SERVICE("MobileOfferFinderManager", "OFFER_FINDER_SERVICE"),
	USER_SERVICE("MobileUserManager", "USER_SERVICE"),
	LOYALTY_SERVICE("MobileLoyaltyManager", "LOYALTY_SERVICE"),
	RETAILER_SERVICE("MobileRetailerServiceManager", "RETAILER_SERVICE"),
	PROVISIONING_SERVICE("MobileProvisioningManager", "PROVISIONING_SERVICE"),
	COMMON_SERVICE("MobileCommonServiceManager", "COMMON_SERVICE"),
	CONTACT_LIST_SERVICE("ContactListService", "CONTACT_LIST_SERVICE"),
	MOBILE_DEVICE_REGISTRATION_SERVICE("OpenMobileDeviceRegistrationManager", "MOBILE_DEVICE_REGISTRATION_SERVICE"),
	REGISTRATION_SERVICE("MobileRegistrationManager", "REGISTRATION_SERVICE"),
	FRIEND_SERVICE("MobileFriendManager", "VP_FRIENDS_SERVICE"),
	RECIPE_SERVICE("AuthorizedMobileRecipeManager", "RECIPE_SERVICE"),
	SHOPPING_LIST_SERVICE("MobileShoppingListManager_v2", "SHOPPING_LIST_SERVICE"),
	PAYMENT_SERVICE("MobilePaymentManager", "PAYMENT_SERVICE"),
	/**
	 * Shares its updater id with PAYMENT_SERVICE, so both constants resolve to the same endpoint.
	 */
	MOBILE_PAYMENT_SERVICE("MobilePaymentServiceManager", "PAYMENT_SERVICE"),
	SYMBOL_PAYMENT_SERVICE("SymbolPaymentService", "SYMBOL_PAYMENT_SERVICE"),
	STAMP_CARD_SERVICE("MobileStampCardServiceManager", "STAMP_CARD_SERVICE"),
	INFO_SAFE_SERVICE("InfoSafeService", "INFO_SAFE_SERVICE"),
	CAMPAIGN_SERVICE("MobileCampaignManager", "CAMPAIGN_SERVICE"),
	IMAGE_DOWNLOADER_SERVICE("ImageDownloader", "IMAGE_DOWNLOAD"),
	PORTAL_URL_PREFIX("PortalUrlPrefix", "portalURLPrefix"),
	DATA_LOGGER("DataLogger","MOBILE_APPLICATION_LOG_UPLOAD"),
	IMAGE_UPLOADER("ImageUploader","IMAGE_UPLOAD"),
	MOBILE_SHOPPING_SERVICE("MobileShoppingServiceManager", "SHOPPING_SERVICE"),
	MOBILE_RECEIPT_SERVICE("MobileReceiptServiceManager", "RECEIPT_SERVICE"),
	/**
	 * The loyalty card members REST API of PointsApiImpl (its base URL).
	 */
	POINTS_SERVICE("LoyaltyCardMembers", "POINTS_SERVICE"),
	MERCHANT_PAYMENT_SERVICE("", "MERCHANT_PAYMENT_SERVICE");
	
	/**
	 * Name the service is known by. It is not used in endpoint lookup.
	 */
	public String serviceName;
	/**
	 * Compared by exact, case-sensitive equality with the portal prefix, servlet and web service
	 * ids in the parsed UpdateResult.
	 */
	public String serviceUpdaterId;

	private ServicesConstant(String serviceName, String serviceUpdaterId){
		this.serviceName = serviceName;
		this.serviceUpdaterId = serviceUpdaterId;
	}
	
}
