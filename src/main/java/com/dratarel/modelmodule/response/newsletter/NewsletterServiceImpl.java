/*
 * Runs the newsletter operations by wrapping each CustomerInformation remote call in a named
 * Request and queuing it through the base interactor's submitRequest. Each request copies priority
 * and urgency from the Priority and holds the callback. On completion it passes the ServiceResult
 * to dispatchResult under the same name it was created with. The overloads without a typeId
 * delegate to the full methods with 0.
 */
package com.dratarel.modelmodule.response.newsletter;

import android.content.Context;

import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.interactor.Request;
import com.dratarel.modelmodule.interactor.BaseInteractor;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.modelmodule.session.retailer.RetailerCountrySession;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceResult;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.commonservice.LinkStructure;
import com.dratarel.wsmodule.models.commonservice.Newsletter;
import com.dratarel.wsmodule.models.commonservice.Newsletters;
import com.dratarel.wsmodule.remote.CustomerInformation;

public class NewsletterServiceImpl extends BaseInteractor implements NewsletterService {

	public static final String NETTO_APP = "Examplemart App";
	public static final String NETTO_TV_INFO = "Examplemart TV Rechtliches";
	public static final String NETTO_TV_NEWS = "Examplemart TV Content";
		
	/**
	 * Request names; each is used both as the Request name and as the key given to dispatchResult,
	 * so the two agree for one operation.
	 */
	private static final String GET_NEWSLETTERS = "getNewsletters";
	private static final String GET_NEWSLETTER_URL = "getNewsletterUrl";
	private static final String GET_LINK_STRUKTURE = "getLinkStructure";
	/**
	 * Used as the name of the single-newsletter request and of its dispatch.
	 */
	private static final String GET_NEWSLETTER = "getReceipt";
	
	/**
	 * One CustomerInformation client built from the context serves all requests.
	 */
	private CustomerInformation customerInformation;
	
	public NewsletterServiceImpl(Context context) {
		super(context);
		customerInformation = new CustomerInformation(context);
	}
		
	@Override
	public void getLinkStructure(Priority priority, final Integer newsletterId, final RetailerShopIds retailerShopIds, final Integer paging, final Integer typeId, final ResponseCallback responseCallback) {
		Request request = new Request(GET_LINK_STRUKTURE) {
			@Override
			public void run() {
				// Unlike the other calls, this one also passes the current country, which is read
				// from RetailerCountrySession when the request runs.
				customerInformation.getLinkStructure(newsletterId, retailerShopIds, paging, typeId, RetailerCountrySession.getInstance().getCountry(), new Response<LinkStructure>() {
					@Override
					public void onFinished(ServiceResult<LinkStructure> result) {
						if (isSuccessful(result)) {
						}
						dispatchResult(GET_LINK_STRUKTURE, result, responseCallback);
					}
				});
			}
		};
		request.setPriority(priority.getPriority());
		request.setCancelled(priority.isUrgent());
		request.setCallback(responseCallback);
		submitRequest(request);
		
	}
	
	@Override
	public void getLinkStructure(Priority priority, Integer newsletterId, RetailerShopIds retailerShopIds, Integer paging, ResponseCallback responseCallback) {
		// Delegates with typeId 0; for example, paging 2 becomes getLinkStructure(priority, id,
		// shops, 2, 0, callback).
		getLinkStructure(priority, newsletterId, retailerShopIds, paging, 0, responseCallback);
	}

	@Override
	public void getNewsletters(Priority priority, RetailerShopIds retailerShopIds, Integer paging, Integer typeId, ResponseCallback responseCallback) {
		Request request = new Request(GET_NEWSLETTERS) {
			@Override
			public void run() {
				// retailerShopIds, paging and typeId are captured by the anonymous class, which
				// compiles because they are never reassigned (effectively final).
				customerInformation.getNewsletters(retailerShopIds, paging, typeId, new Response<Newsletters>() {
					@Override
					public void onFinished(ServiceResult<Newsletters> result) {
						if (isSuccessful(result)) {

						}
						dispatchResult(GET_NEWSLETTERS, result, responseCallback);
					}
				});
			}
		};
		request.setPriority(priority.getPriority());
		request.setCancelled(priority.isUrgent());
		request.setCallback(responseCallback);
		submitRequest(request);
	}

	@Override
	public void getNewsletters(Priority priority, RetailerShopIds retailerShopIds, Integer paging, ResponseCallback responseCallback) {
		// Same delegation as the link-structure overload: typeId 0, with every other argument
		// unchanged.
		getNewsletters(priority, retailerShopIds, paging, 0, responseCallback);
	}

	@Override
	public void getNewsletter(Priority priority, final Integer newsletterId, final Boolean indexer, final ResponseCallback responseCallback) {
		Request request = new Request(GET_NEWSLETTER) {
			@Override
			public void run() {
				// indexer is a Boolean and is forwarded as is, so null reaches the remote call
				// unchanged.
				customerInformation.getNewsletter(newsletterId, indexer, new Response<Newsletter>() {
					@Override
					public void onFinished(ServiceResult<Newsletter> result) {
						if (isSuccessful(result)) {
							
						}
						dispatchResult(GET_NEWSLETTER, result, responseCallback);						
					}
				});
			}
		};
		request.setPriority(priority.getPriority());
		request.setCancelled(priority.isUrgent());
		request.setCallback(responseCallback);
		submitRequest(request);
	}
	
	@Override
	public void getNewsletterUrl(Priority priority, final Integer newsletterId, final int newsletterVersion, final ResponseCallback responseCallback) {
		Request request = new Request(GET_NEWSLETTER_URL) {
			@Override
			public void run() {
				// newsletterVersion is a primitive int, so unlike the Integer id it can never be
				// null here.
				customerInformation.getNewsletterUrl(newsletterId, newsletterVersion, new Response<String>() {
					@Override
					public void onFinished(ServiceResult<String> result) {
						dispatchResult(GET_NEWSLETTER_URL, result, responseCallback);
					}	
				});
			}			
		};
		request.setPriority(priority.getPriority());
		request.setCancelled(priority.isUrgent());
		request.setCallback(responseCallback);
		submitRequest(request);
	}

}
