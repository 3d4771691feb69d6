/*
 * Declares the asynchronous newsletter operations: paged newsletter lists for a set of retailer
 * shops, a newsletter's URL for a given version, its link structure, and a single newsletter. Each
 * is scheduled with a Priority and answered through a ResponseCallback.
 */
package com.dratarel.modelmodule.response.newsletter;

import com.dratarel.modelmodule.service.ModelService;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.commonservice.LinkStructure;
import com.dratarel.wsmodule.models.commonservice.Newsletter;
import com.dratarel.wsmodule.models.commonservice.Newsletters;

public interface NewsletterService extends ModelService {
	
	public void getNewsletters(Priority priority, RetailerShopIds retailerShopIds, Integer paging, Integer typeId, ResponseCallback<Newsletters> responseCallback);
	
	/**
	 * Variant without a type filter; the implementation passes typeId 0 to the full form.
	 */
	public void getNewsletters(Priority priority, RetailerShopIds retailerShopIds, Integer paging, ResponseCallback<Newsletters> responseCallback);
	
	public void getNewsletterUrl(Priority priority, Integer newsletterId, int newsletterVersion, ResponseCallback<String> responseCallback);
	
	public void getLinkStructure(Priority priority, Integer newsletterId, RetailerShopIds retailerShopIds, Integer paging, Integer typeId, ResponseCallback<LinkStructure> responseCallback);
	
	/**
	 * Same as the form above, with typeId left out.
	 */
	public void getLinkStructure(Priority priority, Integer newsletterId, RetailerShopIds retailerShopIds, Integer paging, ResponseCallback<LinkStructure> responseCallback);
	
	public void getNewsletter(Priority priority, Integer newsletterId, Boolean indexer, ResponseCallback<Newsletter> responseCallback);
}
