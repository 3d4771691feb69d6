/*
 * Talks to a points-card REST service over HttpURLConnection, inside Requests submitted to
 * BaseInteractor. getXAuthToken sends Basic credentials for the card and returns the whole
 * response header map. getHistory takes an auth token and cookies as strings, sends them with the
 * API token, and parses the JSON bookings into a RetailerCountryList. Both resolve the URL through
 * baseUrl() and report status 200 when no exception occurs, or 500 with the exception text.
 */
package com.dratarel.modelmodule.points;

import android.content.Context;
import android.util.Base64;

import com.dratarel.modelmodule.interactor.BaseInteractor;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.interactor.Request;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.modelmodule.session.retailer.model.RetailerCountryInfo;
import com.dratarel.modelmodule.session.retailer.model.RetailerCountryList;
import com.dratarel.wsmodule.core.ServiceResult;
import com.dratarel.wsmodule.core.ServiceUpdater;
import com.dratarel.wsmodule.core.ServicesConstant;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PointsApiImpl extends BaseInteractor implements PointsApi {

	public PointsApiImpl(Context context) {
		super(context);
	}

	/**
	 * Opens a default GET connection to baseUrl plus the card number, carrying Basic credentials,
	 * the API token and a fixed ROUTEID cookie; the response header map becomes the result.
	 */
	@Override
	public void getXAuthToken(Priority priority, final String cardNumber, final String username, final String password, final ResponseCallback callback) {


		Request request = new Request("getXAuthToken") {
			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				ServiceResult<Map<String, List<String>>> result = new ServiceResult<Map<String, List<String>>>();
				try {
					URL url = new URL(baseUrl() + cardNumber);
					HttpURLConnection connection = (HttpURLConnection)url.openConnection();
					String credentials = buildBasicAuth(cardNumber, username, password);

					connection.setRequestProperty("Authorization", credentials);
					connection.setRequestProperty("x-api-token", X_API_TOKEN);

					connection.setRequestProperty("Cookie", "ROUTEID=.1");
					// getHeaderFields connects and sends the request, so every header must be set
					// before it. The stored status is 200 whenever no exception occurs, whatever
					// code the server returned.
					Map<String, List<String>> headers = connection.getHeaderFields();
					result.setResult(connection.getHeaderFields());
					connection.disconnect();
					result.setHttpStatus(HttpURLConnection.HTTP_OK);
				} catch (Exception e) {
					result.setHttpStatus(HttpURLConnection.HTTP_INTERNAL_ERROR);
					// Any failure, such as a malformed URL or a network error, yields status 500
					// and the text of the exception's cause, or of the exception itself when it
					// has no cause.
					result.setCompleteServerFaultString((e.getCause() != null ? e.getCause() : e).toString());
				}

				// Return the result
				dispatchResult("getXAuthToken", result, callback);
			}
		};
		request.setPriority(priority.getPriority());
		request.setCancelled(priority.isUrgent());
		request.setCallback(callback);
		submitRequest(request);
	}

	/**
	 * Fetches the card's points history between two ISO date strings and maps each booking to a
	 * RetailerCountryInfo.
	 */
	@Override
	public void getHistory(Priority priority, String xAuthToken, String cookies, String cardNumber, final String fromDateISO, final String tillDateISO, final ResponseCallback callback) {
		Request request = new Request("getHistory") {
			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				ServiceResult<RetailerCountryList> result = new ServiceResult<RetailerCountryList>();

				// Fills the path template by plain text replacement, without URL encoding: card
				// 123, from F and till T give 123/points?from=F&to=T.
				String place = "[POINTS_CARD_NUMBER]/points?from=[FROMDATE]&to=[TILLDATE]";
				place = place.replace("[POINTS_CARD_NUMBER]", cardNumber);
				place = place.replace("[FROMDATE]", fromDateISO);
				place = place.replace("[TILLDATE]", tillDateISO);

				HttpURLConnection connection = null;
				try {
					URL url = new URL(baseUrl() + place);
					connection = (HttpURLConnection)url.openConnection();
					connection.setRequestProperty("x-api-token", X_API_TOKEN);
					connection.setRequestProperty("x-auth-token", xAuthToken);
					connection.setRequestProperty("Cookie", cookies);

					// getInputStream throws on HTTP error responses, which ends in the catch below
					// as a 500 result.
					InputStream in = new BufferedInputStream(connection.getInputStream());
					String responseBody = readStream(in);

					JSONObject jsonObject = new JSONObject(responseBody);
					// getJSONArray throws when bookings is absent or not an array, so a missing
					// key ends as a 500 result rather than an empty list.
					JSONArray jsonArray = jsonObject.getJSONArray("bookings");

					RetailerCountryList history = new RetailerCountryList();

					ArrayList<RetailerCountryInfo> tempList = new ArrayList<RetailerCountryInfo>();

					if (jsonArray != null) {
						for (int i = 0; i < jsonArray.length(); i++) {
							RetailerCountryInfo temp = new RetailerCountryInfo();
							JSONObject object = jsonArray.getJSONObject(i);

							// Each booking field goes into the setter named here, with amount read
							// through getLong into the timestamp; any missing key throws and
							// discards the whole list.
							temp.setName(object.getString("bookingType"));
							temp.setFax(object.getString("bookingSubType"));
							temp.setTimestamp(object.getLong("amount"));
							temp.setStreet(object.getString("typeKey"));
							temp.setCity(object.getString("dueDate"));
							temp.setZipCode(object.getString("bookingDate"));
							temp.setPhone(object.getString("transactionDate"));
							temp.setEmail(object.getString("partner"));
							temp.setWebsite(object.getString("outlet"));
							temp.setMobile(object.getString("transactionId"));
							temp.setNotes(object.getString("bookingText"));

							tempList.add(temp);
						}
					}

					history.setCountries(tempList);

					result.setResult(history);
					result.setHttpStatus(HttpURLConnection.HTTP_OK);
				} catch (Exception readExp) {
					result.setHttpStatus(HttpURLConnection.HTTP_INTERNAL_ERROR);
					// Because the cause is preferred, a RuntimeException from readStream that
					// wraps an IOException reports the IOException's text.
					result.setCompleteServerFaultString((readExp.getCause() != null ? readExp.getCause() : readExp).toString());
				} finally {
					// Runs on both success and failure, so the connection is released before the
					// callback is dispatched.
					if (connection != null) {
						connection.disconnect();
					}
				}

				// Return the result
				dispatchResult("getHistory", result, callback);
			}
		};
		request.setPriority(priority.getPriority());
		request.setCancelled(priority.isUrgent());
		request.setCallback(callback);
		submitRequest(request);
	}


	/**
	 * The members URL: the points service endpoint of the service updater (the app's server
	 * setting), else BASE_URL.
	 */
	private String baseUrl() {
		String endpoint = ServiceUpdater.getInstance(context).getEndpoint(ServicesConstant.POINTS_SERVICE.serviceUpdaterId);
		return endpoint != null ? endpoint + "/" : BASE_URL;
	}

	/**
	 * Produces "Basic " plus the Base64 of "card:username|password". For example, card "123",
	 * username "a" and password "b" give "123:a|b", which encodes to MTIzOmF8Yg==.
	 */
	private String buildBasicAuth(String cardNumber, String username, String password) {
		String concat = username + "|" + password;
		String userpass = cardNumber + ":" + concat;
		// getBytes uses the platform default charset, which is UTF-8 on Android, so non-ASCII
		// credentials are encoded as UTF-8 before Base64.
		byte[] data = userpass.getBytes();
		String base64 = Base64.encodeToString(data, Base64.NO_WRAP);
		return "Basic " + base64;
	}

	/**
	 * Joins lines with their line breaks dropped. On an IOException it throws a RuntimeException
	 * wrapping it, and the stream is closed only when reading finishes.
	 */
	private static String readStream(InputStream is) {
		BufferedReader bR = new BufferedReader(new InputStreamReader(is));
		String line;
		String response = "";

		try {
			while ((line = bR.readLine()) != null) {
				response += line;
			}

			is.close();
		} catch (IOException exc) {
			throw new RuntimeException(exc);
		}

		return response;
	}
}
