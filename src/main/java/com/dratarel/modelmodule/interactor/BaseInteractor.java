/*
 * Base for interactors that submit Request objects to the shared PriorityTaskExecutor and turn the
 * resulting ServiceResult into a ResponseCallback call. dispatchResultWithMessage first stores the
 * result's update level in RetailerCountrySession, then maps the HTTP status, and for some
 * statuses the fault text, to either onSuccess or an ErrorResponse carrying an ErrorCode.
 * Callbacks are never called directly: each is wrapped in a Runnable and handed to poster, which
 * by default runs it on the main thread. Only a 200 result or a null result removes the request's
 * record from the executor, so failed requests stay available to retryPending.
 */
package com.dratarel.modelmodule.interactor;

import android.content.Context;

import com.dratarel.modelmodule.executor.HandlerPoster;
import com.dratarel.modelmodule.executor.PriorityTaskExecutor;
import com.dratarel.modelmodule.executor.Poster;
import com.dratarel.modelmodule.response.ErrorResponse;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.modelmodule.session.retailer.RetailerCountrySession;
import com.dratarel.wsmodule.core.Log;
import com.dratarel.wsmodule.core.ServiceResult;

import java.net.HttpURLConnection;

public abstract class BaseInteractor<T> {

    private static final String LOG_TAG = "BaseInteractorImpl";

    protected final Context context;

    /**
     * Starts as a HandlerPoster; protected and non-final, so a subclass can swap it.
     */
    protected Poster poster;

    protected BaseInteractor(Context context) {
        this.context = context;
        poster = new HandlerPoster();
    }

    /**
     * Records and queues the request in one step; a prior failure flag makes this clear older
     * records first.
     */
    protected void submitRequest(Request request) {
        PriorityTaskExecutor.getInstance().submitTask(request);
    }

    /**
     * Only exactly 200 counts; a null result or any other status, other 2xx codes included, is
     * unsuccessful.
     */
    protected <T> boolean isSuccessful(ServiceResult<T> result) {
        return result != null && result.getHttpStatus() == HttpURLConnection.HTTP_OK;
    }

    protected <T> void dispatchResult(final String requestId, final ServiceResult<T> result,
                                      final ResponseCallback callback) {
        // A null result gives a null message; the next method then only clears the pending record.
        final String message = result != null ? result.getUserMessage() : null;
        dispatchResultWithMessage(requestId, message, result, callback);
    }

    protected <T> void dispatchResultWithMessage(final String requestId, final String message,
                                                 final ServiceResult<T> result, final ResponseCallback callback) {

        // Runs before the status switch, so error responses also overwrite the session's update
        // level.
        if (result != null) {
            RetailerCountrySession.getInstance().setUpdateLevel(result.getUpdateLevel());
        }
        Log.i(LOG_TAG, "Request: id " + requestId + " serviceResult == null :  " + (result == null));
        if (result != null) {
            switch (result.getHttpStatus()) {
                // Status 0 is classified from soapFault text: unresolved host names give
                // NETWORK_ERROR, a read timeout gives SERVER_MAINTAINANCE, anything else,
                // including a null fault, RESPONSE_500.
                case 0:
                    // With a null callback nothing is posted for any status, although a 200 still
                    // clears the pending record.
                    if (callback != null) {
                        if (result.getSoapFault() != null && (result.getSoapFault().contains("Unable to resolve host") ||
                                result.getSoapFault().contains("No address associated with hostname"))) {
                            // The ErrorResponse is built inside the posted Runnable, on the
                            // poster's thread; result, message and callback are final so the
                            // anonymous class can capture them.
                            poster.post(new Runnable() {
                                @Override
                                public void run() {
                                    ErrorResponse response = new ErrorResponse();
                                    response.setUpdateLevel(result.getUpdateLevel());
                                    response.setMessage(message);
                                    response.setErrorCode(ErrorResponse.ErrorCode.NETWORK_ERROR);
                                    callback.onError(response);
                                }
                            });

                        } else if (result.getSoapFault() != null && result.getSoapFault().contains("Read timed out")) {
                            poster.post(new Runnable() {
                                @Override
                                public void run() {
                                    ErrorResponse response = new ErrorResponse();
                                    response.setUpdateLevel(result.getUpdateLevel());
                                    response.setMessage(message);
                                    response.setErrorCode(ErrorResponse.ErrorCode.SERVER_MAINTAINANCE);
                                    callback.onError(response);
                                }
                            });
                        } else {
                            poster.post(new Runnable() {
                                @Override
                                public void run() {
                                    ErrorResponse response = new ErrorResponse();
                                    response.setUpdateLevel(result.getUpdateLevel());
                                    response.setMessage(message);
                                    response.setErrorCode(ErrorResponse.ErrorCode.RESPONSE_500);
                                    callback.onError(response);
                                }
                            });
                        }
                    }
                    break;
                case HttpURLConnection.HTTP_OK:
                    // Clears the pending record before the success callback is queued, so
                    // retryPending will not resend a completed request.
                    PriorityTaskExecutor.getInstance().cancelTask(requestId);
                    if (callback != null) {
                        poster.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(result.getResult());
                            }
                        });
                    }
                    break;
                // A 500 takes the first matching fault check in order; later checks search
                // completeServerFaultString instead of soapFault, and if none match the code is
                // RESPONSE_500 with the user message.
                case HttpURLConnection.HTTP_INTERNAL_ERROR:
                    if (callback != null) {
                        poster.post(new Runnable() {
                            @Override
                            public void run() {
                                ErrorResponse response = new ErrorResponse();
                                response.setUpdateLevel(result.getUpdateLevel());
                                if (result.getSoapFault() != null &&
                                        result.getSoapFault().contains("Retailer shop with identifier") &&
                                        result.getSoapFault().contains("was not found")) {
                                    // For a missing shop the raw soapFault text becomes the
                                    // message instead of the user message.
                                    response.setMessage(result.getSoapFault());
                                    response.setErrorCode(ErrorResponse.ErrorCode.RETAILER_SHOP_NOT_FOUND);
                                } else if (result.getSoapFault() != null &&
                                        result.getSoapFault().contains("Invalid payment PIN")) {
                                    String paymentCounter;
                                    if (result.getCompleteServerFaultString() != null &&
                                            result.getCompleteServerFaultString().contains("<paymentAuthenticationFailuresCount>")) {
                                        // Example: for
                                        // "...<paymentAuthenticationFailuresCount>2</..."
                                        // startIndex lands on '2' and endIndex is one past it, so
                                        // the message is "2"; exactly one character after the tag
                                        // is taken.
                                        int startIndex = result.getCompleteServerFaultString().indexOf("<paymentAuthenticationFailuresCount>")
                                                + "<paymentAuthenticationFailuresCount>".length();

                                        int endIndex = startIndex + 1;
                                        paymentCounter = result.getCompleteServerFaultString().substring(startIndex, endIndex);
                                    } else {
                                        // Without the count tag the whole soapFault text is passed
                                        // as the message.
                                        paymentCounter = result.getSoapFault();
                                    }
                                    response.setMessage(paymentCounter);
                                    response.setErrorCode(ErrorResponse.ErrorCode.INVALID_PAYMENT_PIN);
                                } else if (result.getCompleteServerFaultString() != null &&
                                        result.getCompleteServerFaultString().contains("PaymentPINResetException")) {
                                    response.setMessage(result.getSoapFault());
                                    response.setErrorCode(ErrorResponse.ErrorCode.PAYMENT_PIN_RESET);
                                } else if (result.getCompleteServerFaultString() != null &&
                                        result.getCompleteServerFaultString().contains("InvalidPaymentProviderTenderRegistrationException")) {
                                    response.setMessage(result.getSoapFault());
                                    response.setErrorCode(ErrorResponse.ErrorCode.INVALID_PAYMENT_PROVIDER_TENDER_REGISTRATION);
                                } else if (result.getCompleteServerFaultString() != null &&
                                        result.getCompleteServerFaultString().contains("MaxPaymentRegistrationsCountExceededException")) {
                                    response.setMessage(result.getSoapFault());
                                    response.setErrorCode(ErrorResponse.ErrorCode.MAX_PAYMENT_REGISTRATION_COUNT);
                                } else {
                                    response.setMessage(message);
                                    response.setErrorCode(ErrorResponse.ErrorCode.RESPONSE_500);
                                }
                                callback.onError(response);
                            }
                        });
                    }
                    break;
                // 401 maps to AUTHORIZATION_ERROR and, below, 503 to SERVER_MAINTAINANCE, both
                // carrying the user message.
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    if (callback != null) {
                        poster.post(new Runnable() {
                            @Override
                            public void run() {
                                ErrorResponse response = new ErrorResponse();
                                response.setUpdateLevel(result.getUpdateLevel());
                                response.setMessage(message);
                                response.setErrorCode(ErrorResponse.ErrorCode.AUTHORIZATION_ERROR);
                                callback.onError(response);
                            }
                        });
                    }
                    break;
                case HttpURLConnection.HTTP_UNAVAILABLE:
                    if (callback != null) {
                        poster.post(new Runnable() {
                            @Override
                            public void run() {
                                ErrorResponse response = new ErrorResponse();
                                response.setUpdateLevel(result.getUpdateLevel());
                                response.setMessage(message);
                                response.setErrorCode(ErrorResponse.ErrorCode.SERVER_MAINTAINANCE);
                                callback.onError(response);
                            }
                        });
                    }
                    break;
                // Any other status, including other 2xx and 4xx codes, is reported as
                // RESPONSE_500.
                default:
                    if (callback != null) {
                        poster.post(new Runnable() {
                            @Override
                            public void run() {
                                ErrorResponse response = new ErrorResponse();
                                response.setUpdateLevel(result.getUpdateLevel());
                                response.setMessage(message);
                                response.setErrorCode(ErrorResponse.ErrorCode.RESPONSE_500);
                                callback.onError(response);
                            }
                        });
                    }
                    break;
            }
        } else {
            // With no result no callback runs at all; the request is only dropped from the pending
            // record.
            PriorityTaskExecutor.getInstance().cancelTask(requestId);
        }

    }
}
