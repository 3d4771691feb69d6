/*
 * Declares the points-card operations: fetching the response headers for a card login, and
 * fetching booking history for a card between two ISO date strings.
 */
package com.dratarel.modelmodule.points;

import com.dratarel.modelmodule.interactor.ApiService;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.modelmodule.session.retailer.model.RetailerCountryList;

import java.util.List;
import java.util.Map;

public interface PointsApi extends ApiService {

	/**
	 * Members URL used when no points endpoint is configured; the card number is appended directly
	 * to it.
	 */
	String BASE_URL = "https://ws.loyalty-card.example/integration/v1/members/";

	String X_API_TOKEN = "YOUR_X_API_TOKEN";

	void getXAuthToken(Priority priority, String cardNumber, String username, String password, ResponseCallback<Map<String, List<String>>> callback);
	void getHistory(Priority priority, String xAuthToken, String cookies, String cardNumber, String isoFrom, String isoTill, ResponseCallback<RetailerCountryList> callback);

}
