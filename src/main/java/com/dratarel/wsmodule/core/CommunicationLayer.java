/*
 * Runs SOAP operations and turns their outcome into ServiceResult wrappers. executeSync first asks
 * WSCache for a stored response; otherwise it builds a transport with createTransport, sends the
 * envelope through call and maps thrown exceptions or non-200 replies to ServiceError objects via
 * ErrorHandlerLayer. executeAsync runs executeSync on an AsyncTask and hands the outcome to
 * sendResultBackViaCallback when the task completes, while sendResultBack does the same wrapping
 * synchronously. Successful registration operations pass the returned credentials back through
 * ICommunicationLayer.updateAuthAndMd5.
 */
package com.dratarel.wsmodule.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import c.b.a.n;
import c.b.c_2;
import c.c.b.b_2;

import com.dratarel.wsmodule.models.ServiceFault;
import com.dratarel.wsmodule.models.mobiledeviceregistrationservice.MobileApplicationRegistration;
import com.dratarel.wsmodule.models.registrationservice.MobileRegistration;
import com.dratarel.wsmodule.models.registrationservice.RegistrationResponse;

import java.io.IOException;
import java.net.HttpURLConnection;

/* Class that handles the communication with the server*/
class CommunicationLayer {
	private static final String LOG_TAG = "CommunicationLayer";
	
	/**
	 * Passed as both timeout arguments of every transport built by createTransport.
	 */
	private static final int TIMEOUT = 15000;

	private Context context;
	/**
	 * Receives the username, password, user id and registration id returned by successful
	 * registration operations.
	 */
	private ICommunicationLayer communicationLayerImpl;
	private String serviceName;

	/**
	 * Builds the ServiceError objects that executeSync returns for thrown exceptions and non-200
	 * responses.
	 */
	private ErrorHandlerLayer errorHandlerLayer;


	CommunicationLayer(ICommunicationLayer communicationLayerImpl, 
			Context context, String serviceName) {
		this.context = context;
		this.communicationLayerImpl = communicationLayerImpl;
		this.serviceName = serviceName;
		this.errorHandlerLayer = new ErrorHandlerLayer(context);
	}
	

	/**
	 * executeSync passes its serviceName as the soapAction argument, and passes null username and
	 * password when it has no registration. debug is switched on for every transport built here,
	 * and executeSync reads requestDump and responseDump after each call.
	 */
	AndroidHttpTransportBasicAuth createTransport(String serviceEndPoint, 
			String operationName, String soapAction,
			String username, String password) {

		AndroidHttpTransportBasicAuth androidHttpTransport = new AndroidHttpTransportBasicAuth(
				context, serviceEndPoint, operationName, soapAction,
				username, password, TIMEOUT, TIMEOUT);
		androidHttpTransport.debug = true;
		
		return androidHttpTransport;
	}

	/**
	 * When the fault's d field is non-null and d.i() is positive, d.g(0) is cast to b_2 and handed
	 * to envelope.getExceptionDetail. If that detail's a() equals "serviceFault", a ServiceFault
	 * is built from it. Every other path falls back to a plain Exception carrying the fault's b
	 * field, including an exception thrown while the detail is read.
	 */
	static Exception convertToException(c_2 soapFault, ExtendedSoapSerializationEnvelope envelope) {
		Exception exception;
		if (soapFault.d != null && soapFault.d.i() > 0) {
			b_2 soapObject = (b_2) soapFault.d
					.g(0);
			try {
				n exceptionInfo = envelope.getExceptionDetail(soapObject);
				if (exceptionInfo.a().equals("serviceFault")) {
					exception = new ServiceFault(exceptionInfo, envelope);
				} else {
					exception = new Exception(soapFault.b);
				}
			} catch (Exception ex) {
				exception = new Exception(soapFault.b);
			}
		} else {
			exception = new Exception(soapFault.b);
		}
		return exception;
	}

	/**
	 * Forwards to the transport. An IOException or a runtime failure propagates to the catch block
	 * in executeSync.
	 */
	static void call(String operationName,
			ExtendedSoapSerializationEnvelope envelope,
			AndroidHttpTransportBasicAuth httpTransport) throws IOException {
		httpTransport.call(operationName, envelope);
	}

	@SuppressWarnings("unchecked")
	<T> Object executeSync(String serviceName, String methodName,
			String endpointUrl, RequestProcessor<ExtendedSoapSerializationEnvelope, T> requestProcessor) {
		// Same as the five-argument form with no registration, so the transport gets null
		// credentials.
		return executeSync(serviceName, methodName, endpointUrl, requestProcessor, null);
	}

	/**
	 * Returns, in order of checking: the processed cached response; a ServiceError for a thrown
	 * exception or a non-200 status; the processed body of a 200 reply; or null when a 200 reply's
	 * bodyIn is not an n. Callers therefore get either a T or a ServiceError typed as Object.
	 */
	@SuppressWarnings("unchecked")
	<T> Object executeSync(String serviceName, String methodName,
			String endpointUrl, RequestProcessor<ExtendedSoapSerializationEnvelope, T> requestProcessor, 
			final MobileApplicationRegistration registration) {
		Object serviceResult = null;
		ExtendedSoapSerializationEnvelope envelope = requestProcessor.getSoapEnvelope();

		// The envelope is part of the lookup. A non-null cached n skips the network entirely and
		// goes straight to processResult.
		n cacheResponse = WSCache.getResponseFromCache(serviceName, methodName, endpointUrl, envelope );

		if (cacheResponse != null){

			serviceResult = requestProcessor.processResult(envelope, cacheResponse);

		} else {

			AndroidHttpTransportBasicAuth androidHttpTransport=null;
			// Credentials come from the registration when one is given; otherwise the transport is
			// built with null username and password.
			if(registration != null) {

				androidHttpTransport = this.createTransport(endpointUrl,
						methodName, serviceName, registration.getUsername(),
						registration.getPassword());
			}else{
				androidHttpTransport = this.createTransport(endpointUrl,
						methodName, serviceName,null, null);
			}

			try {

				this.call(methodName, envelope,
						androidHttpTransport);
			} catch (Exception exception) {
				// any exception, e.g. IOException, is turned into a service error
				return errorHandlerLayer.forException(exception);
			} finally {
				// This finally block also runs when the catch returns early, so the status code
				// and the dump lengths are logged for failed calls too.
				Log.i("responseCode", Integer.toString(androidHttpTransport
						.getResponseCode()));
				if (androidHttpTransport.requestDump != null)
					Log.i("requestDump", Integer.toString(androidHttpTransport.requestDump.length()));
				if (androidHttpTransport.responseDump != null)
					Log.i("responseDump", Integer.toString(androidHttpTransport.responseDump.length()));
			}

			int responseCode = androidHttpTransport.getResponseCode();

			// Any status other than 200 becomes a ServiceError. A c_2 found in bodyIn is used as
			// the fault; otherwise an empty c_2 is created so that forSoapFault still gets a fault
			// object. The cast relies on forSoapFault returning a ServiceError, and the raw
			// responseDump is kept as the complete fault string.
			if (responseCode != HttpURLConnection.HTTP_OK) {
				if (envelope.bodyIn instanceof c_2) {
					serviceResult = errorHandlerLayer.forSoapFault((c_2) envelope.bodyIn,
							methodName, serviceName, responseCode);
					((ServiceError)serviceResult).setCompleteServerFaultString(androidHttpTransport.responseDump);
				} else {
					c_2 soapFault = new c_2();
					serviceResult = errorHandlerLayer.forSoapFault(soapFault,
							methodName, serviceName, responseCode);
					((ServiceError)serviceResult).setCompleteServerFaultString(androidHttpTransport.responseDump);
				}

			} else {
				// Only an n body is cached and processed. Any other body leaves serviceResult
				// null, which the wrappers turn into a ServiceResult with only the update level
				// set.
				if (envelope.bodyIn instanceof n) {

					// Caching happens before processResult, so the raw body is stored even if
					// processing then throws.
					WSCache.setResponseToCache(serviceName, methodName, endpointUrl, envelope, (n) envelope.bodyIn);

					serviceResult = requestProcessor.processResult(envelope, envelope.bodyIn);
				}  
			}
		}
		return serviceResult;
	}

	/**
	 * 
	 * @param serviceName -
	 *            human readable service name
	 * @param methodName -
	 *            operation / method name
	 * @param endpointUrl -
	 *            endpoint of the service
	 * @param requestProcessor
	 */
	@SuppressWarnings("unchecked")
	@SuppressLint("NewApi") 
	protected <T> AsyncTask<Void, Void, OperationResult<T>> executeAsync(
			final String serviceName, final String methodName, final String endpointUrl,
			final RequestProcessor<ExtendedSoapSerializationEnvelope, T> requestProcessor, 
			final MobileApplicationRegistration mobileApplicationRegistration) {
		
		// doInBackground calls executeSync off the main thread. onPostExecute, which AsyncTask
		// runs on the main thread, delivers the result through the processor's callback.
		AsyncTask<Void, Void, OperationResult<T>> asyncTask = 
				new AsyncTask<Void, Void, OperationResult<T>>() {

					@Override
					protected OperationResult<T> doInBackground(Void... params) {
						OperationResult<T> operationResult = new OperationResult<T>();

						// A cast to a type parameter does no runtime check, so Result may actually
						// hold a ServiceError; sendResultBackViaCallback tells the two apart with
						// instanceof.
						operationResult.Result = (T) executeSync(serviceName, methodName, endpointUrl, 
								requestProcessor, mobileApplicationRegistration);

						return operationResult;
					}

					@Override
					protected void onPostExecute(OperationResult<T> operationResult) {

						sendResultBackViaCallback(operationResult.Result,
								requestProcessor.getCallback(), methodName);

					}

				};

				// Up to Honeycomb the task is started with execute(). Later versions pass
				// THREAD_POOL_EXECUTOR explicitly so that the task runs on the shared pool.
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB){
					return asyncTask.execute();
				} else {
					return asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
	}

	<T> void sendResultBackViaCallback(T serviceResult, Response<T> callback,
			String operationName) {
		// Nothing happens when callback is null. Otherwise the wrapper gets the current update
		// level in every branch. A null result carries only that level. A ServiceError adds its
		// HTTP status, fault, full fault string and user message. Any other value becomes the
		// result, with status 200.
		ServiceResult<T> serviceResultWrapper = new ServiceResult<T>();

		if (callback != null) {
			if (serviceResult == null) {
				serviceResultWrapper.setUpdateLevel((ServiceUpdater.getInstance(context)).getUpdateLevel());

			} else if (serviceResult instanceof ServiceError) {
				ServiceError error = (ServiceError) serviceResult;

				serviceResultWrapper.setHttpStatus(error.getHttpStatus());
				serviceResultWrapper.setSoapFault(error.getSoapFault());
				serviceResultWrapper.setCompleteServerFaultString(error.getCompleteServerFaultString());
				serviceResultWrapper.setUserMessage(error.getUserMessage());
				serviceResultWrapper.setUpdateLevel((ServiceUpdater.getInstance(context)).getUpdateLevel());

			} else {
				serviceResultWrapper.setUpdateLevel((ServiceUpdater.getInstance(context)).getUpdateLevel());
				serviceResultWrapper.setResult(serviceResult);
				serviceResultWrapper
				.setHttpStatus(HttpURLConnection.HTTP_OK);

				// For the two application-registration operations the result must be a
				// MobileApplicationRegistration, or the cast throws ClassCastException. Its
				// username, password, user id and registration id go to updateAuthAndMd5.
				if (operationName
						.equals("registerMobileApplicationForAnonymousUser")
						|| operationName
						.equals("registerMobileApplicationForRegisteredUser")) {
					MobileApplicationRegistration mobileApplicationRegistration = (MobileApplicationRegistration) serviceResult;
					if(mobileApplicationRegistration != null){
						String username = mobileApplicationRegistration.getUsername();
						String password = mobileApplicationRegistration.getPassword();
						Integer userId = mobileApplicationRegistration.getUserId();
						Integer registrationId = mobileApplicationRegistration.getRegistrationId();
						communicationLayerImpl.updateAuthAndMd5(username, password, userId, registrationId);
					}
				}else if(operationName.equals("registerUser")){
					RegistrationResponse registrationResponse = (RegistrationResponse) serviceResult;
					if(registrationResponse != null){
						MobileRegistration mobileRegistration = 	registrationResponse.getMobileRegistration();
						if(mobileRegistration != null){
							String username = mobileRegistration.getUsername();
							String password = mobileRegistration.getPassword();
							Integer userId = mobileRegistration.getUserId();
							Integer registrationId = mobileRegistration.getId();
							communicationLayerImpl.updateAuthAndMd5(username, password, userId, registrationId);
						}
					}
				}
			}
			// The callback runs on whichever thread called this method; from executeAsync that is
			// the thread running onPostExecute.
			callback.onFinished(serviceResultWrapper);
		}
	}

	<T> Object sendResultBack(T serviceResult,
			String operationName) {
		// Synchronous counterpart of sendResultBackViaCallback that returns the wrapper instead of
		// invoking a callback. It differs in two ways: a ServiceError result gets no update level,
		// and only registerMobileApplicationForRegisteredUser updates credentials, not the
		// anonymous variant.
		ServiceResult<T> serviceResultWrapper = new ServiceResult<T>();
		if (serviceResult == null) {

			serviceResultWrapper.setUpdateLevel((ServiceUpdater.getInstance(context)).getUpdateLevel());

		} else if (serviceResult instanceof ServiceError) {
			ServiceError error = (ServiceError) serviceResult;

			serviceResultWrapper.setHttpStatus(error.getHttpStatus());
			serviceResultWrapper.setSoapFault(error.getSoapFault());
			serviceResultWrapper.setCompleteServerFaultString(error.getCompleteServerFaultString());
			serviceResultWrapper.setUserMessage(error.getUserMessage());
			
		} else {
			serviceResultWrapper.setUpdateLevel((ServiceUpdater.getInstance(context)).getUpdateLevel());
			serviceResultWrapper.setResult(serviceResult);
			serviceResultWrapper
			.setHttpStatus(HttpURLConnection.HTTP_OK);

			if ((operationName.equals("registerMobileApplicationForRegisteredUser"))) {
				MobileApplicationRegistration mobileApplicationRegistration = (MobileApplicationRegistration) serviceResult;
				if (mobileApplicationRegistration != null) {
					String username = mobileApplicationRegistration
							.getUsername();
					String password = mobileApplicationRegistration
							.getPassword();
					Integer userId = mobileApplicationRegistration.getUserId();
					// getRegistrationId() is unboxed into an int here, so a null id throws
					// NullPointerException before updateAuthAndMd5 is reached.
					int registrationId = mobileApplicationRegistration
							.getRegistrationId();
					communicationLayerImpl.updateAuthAndMd5(username, password,
							userId, registrationId);

				}
			} else if ((operationName.equals("registerUser"))) {
				RegistrationResponse registrationResponse = (RegistrationResponse) serviceResult;
				if(registrationResponse != null){	
				MobileRegistration mobileRegistration = 		registrationResponse.getMobileRegistration();
				if(mobileRegistration != null){
					String username = mobileRegistration.getUsername();
					String password = mobileRegistration.getPassword();
					Integer userId = mobileRegistration.getUserId();
					Integer registrationId = mobileRegistration.getId();
					communicationLayerImpl.updateAuthAndMd5(username, password,userId, registrationId);
				}
				}

			}
		}
		// Declared as Object, but this method only ever returns this ServiceResult.
		return serviceResultWrapper;
	}

	
}
