/*
 * Wraps the SOAP operations of a device and application registration endpoint as processors for
 * the ServiceManager base class. For each operation, a private factory returns a RequestProcessor
 * that builds the outgoing envelope, maps the reply through getResult and hands back the caller's
 * callback. A short method then passes that processor and the operation name to
 * executeAsyncRequest. Device and application facts are read from the Context when a processor is
 * created, not when its envelope is built. loginUser runs three of these processors one after
 * another on an AsyncTask: list the user's devices, register this device if its serial number is
 * absent, then register the application on that device id.
 */
package com.dratarel.wsmodule.remote;

import android.content.Context;
import android.os.AsyncTask;

import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ApplicationInfo;
import com.dratarel.wsmodule.core.DeviceInfo;
import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.core.RequestProcessor;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceManager;
import com.dratarel.wsmodule.core.ServiceResult;
import com.dratarel.wsmodule.core.ServicesConstant;
import com.dratarel.wsmodule.models.mobiledeviceregistrationservice.LoginResponse;
import com.dratarel.wsmodule.models.mobiledeviceregistrationservice.MobileApplicationDeregistration;
import com.dratarel.wsmodule.models.mobiledeviceregistrationservice.MobileApplicationDeregistrationResponse;
import com.dratarel.wsmodule.models.mobiledeviceregistrationservice.MobileApplicationRegistration;
import com.dratarel.wsmodule.models.mobiledeviceregistrationservice.MobileDevice;
import com.dratarel.wsmodule.models.mobiledeviceregistrationservice.MobileDeviceDeregistration;
import com.dratarel.wsmodule.models.mobiledeviceregistrationservice.MobileDeviceDeregistrationResponse;
import com.dratarel.wsmodule.models.mobiledeviceregistrationservice.MobileDeviceRegistrationResponse;
import com.dratarel.wsmodule.models.mobiledeviceregistrationservice.MobileDevices;
import com.dratarel.wsmodule.models.mobiledeviceregistrationservice.RegistrationRequest;

import java.net.HttpURLConnection;

public class MobileDeviceRegistrationService extends ServiceManager
{
	public MobileDeviceRegistrationService(Context context)
	{
		// Ties this service to ServicesConstant.MOBILE_DEVICE_REGISTRATION_SERVICE; the context
		// field used by every method below comes from the base class.
		super(context, ServicesConstant.MOBILE_DEVICE_REGISTRATION_SERVICE);
	}
	
	/**
	 * Builds the processor that registers this application on a device the portal user already
	 * owns. The RegistrationRequest is filled once here, so every envelope this processor produces
	 * carries the same snapshot of version, brand, locale and device data taken at creation.
	 */
	private RequestProcessor<ExtendedSoapSerializationEnvelope, MobileApplicationRegistration> registerMobileApplicationForRegisteredUserProcessor(
			final String portalUsername, final String portalPassword, final Integer mobileDeviceId,
			final Response<MobileApplicationRegistration> callback)
	{
		final RegistrationRequest registrationRequest = createMobileApplicationRegistrationRequest();
		
		return new RequestProcessor<ExtendedSoapSerializationEnvelope, MobileApplicationRegistration>()
		{

			@Override
			public ExtendedSoapSerializationEnvelope getSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope envelope = createEnvelope();
				// Maps the element name registrationRequest, with an empty namespace, to
				// RegistrationRequest, the class of the complex argument added as arg4.
				envelope.addMapping("", "registrationRequest", RegistrationRequest.class);
				// Arguments are attached one block each, in the order portalUsername,
				// portalPassword, mobileDeviceId, registrationRequest.
				n soapFullRequest = new n("http://registration.open.mobile.server.example/",
						"registerMobileApplicationForRegisteredUser");
				envelope.bodyOut = soapFullRequest;
				envelope.setOutputSoapObject(soapFullRequest);
				

				m arg1 = new m();
				{
					arg1.b = "";
					arg1.a = "portalUsername";
					arg1.e = m.STRING_CLASS;
					arg1.b(portalUsername);
				}
				soapFullRequest.a(arg1);
				
				m arg2 = new m();
				{
					arg2.b = "";
					arg2.a = "portalPassword";
					arg2.e = m.STRING_CLASS;
					arg2.b(portalPassword);
				}
				soapFullRequest.a(arg2);
				
				m arg3 = new m();
				{
					arg3.b = "";
					arg3.a = "mobileDeviceId";
					// When called from loginUserRegisterApplication, this Integer is the boxed int
					// device id found or created by loginUser.
					arg3.e = m.INTEGER_CLASS;					
					arg3.b(mobileDeviceId);
				}
				soapFullRequest.a(arg3);
				
				m arg4 = new m();
				{
					arg4.b = "";
					arg4.a = "registrationRequest";
					arg4.e = RegistrationRequest.class;
					arg4.b(registrationRequest);
				}
				soapFullRequest.a(arg4);
				
				envelope.bodyOut = soapFullRequest;

				return envelope;
			}

			@Override
			public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result)
			{
				// Reads the reply as MobileApplicationRegistration under the element name
				// registrationResponse; the anonymous flow below reads the same name and type.
				return getResult(MobileApplicationRegistration.class, result, "registrationResponse", envelope);
			}

			@Override
			public Response<MobileApplicationRegistration> getCallback()
			{
				// Null when this processor comes from loginUserRegisterApplication, which reads
				// the outcome from executeSyncRequest's return value instead.
				return callback;
			}
		};
	}
	
	/**
	 * Package-private asynchronous entry point; the operation name given to executeAsyncRequest
	 * matches the one used to build the request.
	 */
	void registerMobileApplicationForRegisteredUser(
			final String portalUsername, final String portalPassword, final Integer mobileDeviceId,
			final Response<MobileApplicationRegistration> callback)
	{
		executeAsyncRequest(registerMobileApplicationForRegisteredUserProcessor(
				portalUsername, portalPassword, mobileDeviceId, callback), "registerMobileApplicationForRegisteredUser");
	}
	
	/**
	 * Builds the processor that removes a device from a portal user's account; unlike the
	 * registration flows, the request body is supplied by the caller rather than built from the
	 * Context.
	 */
	private RequestProcessor<ExtendedSoapSerializationEnvelope, MobileDeviceDeregistrationResponse> deregisterMobileDeviceForRegisteredUserProcessor(
			final String portalUsername, final String portalPassword, final MobileDeviceDeregistration mobileDeviceDeregistrationRequest,
			final Response<MobileDeviceDeregistrationResponse> callback)
	{
		return new RequestProcessor<ExtendedSoapSerializationEnvelope, MobileDeviceDeregistrationResponse>()
		{

			@Override
			public ExtendedSoapSerializationEnvelope getSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope envelope = createEnvelope();
				// Maps the caller's deregistration object to its element name so it can be sent as
				// the third argument.
				envelope.addMapping("", "mobileDeviceDeregistrationRequest", MobileDeviceDeregistration.class);
				
				n soapFullRequest = new n("http://registration.open.mobile.server.example/",
						"deregisterMobileDeviceForRegisteredUser");
				envelope.setOutputSoapObject(soapFullRequest);
				
				m arg1 = new m();
				{
					arg1.b = "";
					arg1.a = "portalUsername";
					arg1.b(portalUsername);
				}
				soapFullRequest.a(arg1);
				
				m arg2 = new m();
				{
					arg2.b = "";
					arg2.a = "portalPassword";
					arg2.e = m.STRING_CLASS;
					arg2.b(portalPassword);
				}
				soapFullRequest.a(arg2);
				
				m arg3 = new m();
				{
					arg3.b = "";
					arg3.a = "mobileDeviceDeregistrationRequest";
					arg3.e = MobileDeviceDeregistration.class;
					arg3.b(mobileDeviceDeregistrationRequest);
				}
				soapFullRequest.a(arg3);
				
				envelope.bodyOut = soapFullRequest;

				return envelope;
			}

			@Override
			public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result)
			{
				// The reply is read as MobileDeviceDeregistrationResponse under the element
				// mobileDeviceDeregistrationResponse.
				return getResult(MobileDeviceDeregistrationResponse.class, result, "mobileDeviceDeregistrationResponse", envelope);
			}

			@Override
			public Response<MobileDeviceDeregistrationResponse> getCallback()
			{
				return callback;
			}
		};
	}
	
	/**
	 * Private asynchronous wrapper that pairs the deregistration processor with its operation
	 * name.
	 */
	private void deregisterMobileDeviceForRegisteredUser(
			final String portalUsername, final String portalPassword, final MobileDeviceDeregistration mobileDeviceDeregistration,
			final Response<MobileDeviceDeregistrationResponse> callback)
	{
		executeAsyncRequest(deregisterMobileDeviceForRegisteredUserProcessor(
				portalUsername, portalPassword, mobileDeviceDeregistration, callback), "deregisterMobileDeviceForRegisteredUser");
	}
	
	/**
	 * Builds the processor that checks the application's own registration login. The two
	 * credentials come from ApplicationInfo.getWsUsername and getWsPassword, not from the portal
	 * user, and are read once when the processor is built.
	 */
	private RequestProcessor<ExtendedSoapSerializationEnvelope, Void> checkMobileApplicationRegistrationLoginProcessor(
			final Response<Void> callback)
	{
		final String registrationUsername = ApplicationInfo.getWsUsername(context);
		final String registrationPassword = ApplicationInfo.getWsPassword(context);
		
		return new RequestProcessor<ExtendedSoapSerializationEnvelope, Void>()
		{

			@Override
			public ExtendedSoapSerializationEnvelope getSoapEnvelope()
			{
				// No addMapping call is made here because both arguments are plain strings.
				ExtendedSoapSerializationEnvelope envelope = createEnvelope();
				
				n soapFullRequest = new n("http://registration.open.mobile.server.example/",
						"checkMobileApplicationRegistrationLogin");
				envelope.setOutputSoapObject(soapFullRequest);
				
				m arg1 = new m();
				{
					arg1.b = "";
					arg1.a = "registrationUsername";
					arg1.e = m.STRING_CLASS;
					arg1.b(registrationUsername);
				}
				soapFullRequest.a(arg1);
				
				m arg2 = new m();
				{
					arg2.b = "";
					arg2.a = "registrationPassword";
					arg2.e = m.STRING_CLASS;
					arg2.b(registrationPassword);
				}
				soapFullRequest.a(arg2);
				
				envelope.bodyOut = soapFullRequest;

				return envelope;
			}

			@Override
			public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result)
			{
				// Returns a new Object without reading result, since the callback is typed Void
				// and carries no data from the reply.
				return new Object();
			}

			@Override
			public Response<Void> getCallback()
			{
				return callback;
			}
		};
	}
	
	void checkMobileApplicationRegistrationLogin(
			final Response<Void> callback)
	{
		// Package-private asynchronous entry point for the registration login check.
		executeAsyncRequest(checkMobileApplicationRegistrationLoginProcessor(callback), "checkMobileApplicationRegistrationLogin");
	}
	
	/**
	 * Builds the processor that removes this application from a device. It sends portal
	 * credentials, the device id and a caller-supplied deregistration object, in that order.
	 */
	private RequestProcessor<ExtendedSoapSerializationEnvelope, MobileApplicationDeregistrationResponse> deregisterMobileApplicationForRegisteredUserProcessor(
			final String portalUsername, final String portalPassword, final Integer mobileDeviceId, 
			final MobileApplicationDeregistration mobileApplicationDeregistrationRequest,
			final Response<MobileApplicationDeregistrationResponse> callback)
	{
		return new RequestProcessor<ExtendedSoapSerializationEnvelope, MobileApplicationDeregistrationResponse>()
		{

			@Override
			public ExtendedSoapSerializationEnvelope getSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope envelope = createEnvelope();
				
				// Maps the deregistration object sent as arg4 to its element name.
				envelope.addMapping("", "mobileApplicationDeregistrationRequest", MobileApplicationDeregistration.class);
				n soapFullRequest = new n("http://registration.open.mobile.server.example/",
						"deregisterMobileApplicationForRegisteredUser");
				envelope.setOutputSoapObject(soapFullRequest);
				
				m arg1 = new m();
				{
					arg1.b = "";
					arg1.a = "portalUsername";
					arg1.e = m.STRING_CLASS;
					arg1.b(portalUsername);
				}
				soapFullRequest.a(arg1);
				
				m arg2 = new m();
				{
					arg2.b = "";
					arg2.a = "portalPassword";
					arg2.e = m.STRING_CLASS;
					arg2.b(portalPassword);
				}
				soapFullRequest.a(arg2);
				
				m arg3 = new m();
				{
					arg3.b = "";
					arg3.a = "mobileDeviceId";
					arg3.e = m.INTEGER_CLASS;					
					arg3.b(mobileDeviceId);
				}
				soapFullRequest.a(arg3);
				
				m arg4 = new m();
				{
					arg4.b = "";
					arg4.a = "mobileApplicationDeregistrationRequest";
					arg4.e = MobileApplicationDeregistration.class;
					arg4.b(mobileApplicationDeregistrationRequest);
				}
				soapFullRequest.a(arg4);
				
				envelope.bodyOut = soapFullRequest;

				return envelope;
			}

			@Override
			public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result)
			{
				// The reply is read as MobileApplicationDeregistrationResponse under the element
				// of the same name with a lowercase first letter.
				return getResult(MobileApplicationDeregistrationResponse.class, result, "mobileApplicationDeregistrationResponse", envelope);
			}

			@Override
			public Response<MobileApplicationDeregistrationResponse> getCallback()
			{
				return callback;
			}
		};
	}
	
	private void deregisterMobileApplicationForRegisteredUser(
			final String portalUsername, final String portalPassword, final Integer mobileDeviceId, 
			final MobileApplicationDeregistration mobileApplicationDeregistration,
			final Response<MobileApplicationDeregistrationResponse> callback)
	{
		// Private asynchronous wrapper that pairs the application deregistration processor with
		// its operation name.
		executeAsyncRequest(deregisterMobileApplicationForRegisteredUserProcessor(
				portalUsername, portalPassword, mobileDeviceId, mobileApplicationDeregistration, callback),
				"deregisterMobileApplicationForRegisteredUser");
	}
	
	/**
	 * Builds the processor that lists the portal user's devices. The brand from getBrandType is
	 * read once here and sent as a third string argument, so the list the server returns is
	 * requested for that brand.
	 */
	private RequestProcessor<ExtendedSoapSerializationEnvelope, MobileDevices> getMobileDevicesForRegisteredUserProcessor(
			final String portalUsername, final String portalPassword,
			final Response<MobileDevices> callback)
	{
		final String brand = getBrandType(context);
		
		return new RequestProcessor<ExtendedSoapSerializationEnvelope, MobileDevices>()
		{
			@Override
			public ExtendedSoapSerializationEnvelope getSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope envelope = createEnvelope();
				
				n soapFullRequest = new n("http://registration.open.mobile.server.example/", "getMobileDevicesForRegisteredUser");
				envelope.setOutputSoapObject(soapFullRequest);
				
				m arg1 = new m();
				{
					arg1.b = "";
					arg1.a = "portalUsername";
					arg1.e = m.STRING_CLASS;
					arg1.b(portalUsername);
				}
				soapFullRequest.a(arg1);
				
				m arg2 = new m();
				{
					arg2.b = "";
					arg2.a = "portalPassword";
					arg2.e = m.STRING_CLASS;
					arg2.b(portalPassword);
				}
				soapFullRequest.a(arg2);
				
				m arg3 = new m();
				{
					arg3.b = "";
					arg3.a = "brand";
					arg3.e = m.STRING_CLASS;
					arg3.b(brand);
				}
				soapFullRequest.a(arg3);
				
				envelope.bodyOut = soapFullRequest;

				return envelope;
			}

			@Override
			public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result)
			{
				// loginUser casts this result to MobileDevices and iterates it with a for-each
				// loop, so the mapped type must stay iterable over MobileDevice.
				return getResult(MobileDevices.class, result, "getMobileDevicesForRegisteredUserResponse", envelope);
			}

			@Override
			public Response<MobileDevices> getCallback()
			{
				return callback;
			}
		};
	}
	
	void getMobileDevicesForRegisteredUser(
			final String portalUsername, final String portalPassword,
			final Response<MobileDevices> callback)
	{
		// Package-private asynchronous entry point for listing devices.
		executeAsyncRequest(getMobileDevicesForRegisteredUserProcessor(
				portalUsername, portalPassword, callback), "getMobileDevicesForRegisteredUser");
	}
	
	/**
	 * Builds the processor that registers this application without portal credentials; its only
	 * argument is a RegistrationRequest filled at creation time.
	 */
	private RequestProcessor<ExtendedSoapSerializationEnvelope, MobileApplicationRegistration> registerMobileApplicationForAnonymousUserProcessor(
			final Response<MobileApplicationRegistration> callback)
	{
		final RegistrationRequest registrationRequest = createMobileApplicationRegistrationRequest();
		
		return new RequestProcessor<ExtendedSoapSerializationEnvelope, MobileApplicationRegistration>()
		{

			@Override
			public ExtendedSoapSerializationEnvelope getSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope envelope = createEnvelope();
				envelope.addMapping("", "registrationRequest", RegistrationRequest.class);
				n soapFullRequest = new n("http://registration.open.mobile.server.example/",
						"registerMobileApplicationForAnonymousUser");
				envelope.bodyOut = soapFullRequest;
				envelope.setOutputSoapObject(soapFullRequest);

				m arg1 = new m();
				{
					arg1.b = "";
					arg1.a = "registrationRequest";
					arg1.e = RegistrationRequest.class;
					arg1.b(registrationRequest);
				}
				soapFullRequest.a(arg1);
				
				envelope.bodyOut = soapFullRequest;

				return envelope;
			}

			@Override
			public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object resultMobileApplicationRegistration)
			{
				// Reads the reply the same way as the registered-user flow:
				// MobileApplicationRegistration under registrationResponse.
				return getResult(MobileApplicationRegistration.class, resultMobileApplicationRegistration, "registrationResponse", envelope);
			}

			@Override
			public Response<MobileApplicationRegistration> getCallback()
			{
				return callback;
			}
		};
	}
	
	private void registerMobileApplicationForAnonymousUser(final Response<MobileApplicationRegistration> callback)
	{
		// Private asynchronous wrapper for anonymous registration.
		executeAsyncRequest(registerMobileApplicationForAnonymousUserProcessor(callback),
				"registerMobileApplicationForAnonymousUser");
	}
	
	public <T> Object registerMobileApplicationForAnonymousUserSync()
	{
		// The processor gets no callback; the outcome is whatever executeBasicAuthRequestSync
		// returns, handed straight back to the caller.
		return executeBasicAuthRequestSync(registerMobileApplicationForAnonymousUserProcessor(null), "registerMobileApplicationForAnonymousUser");
	}
	
	/**
	 * Gathers what the server receives for an application registration. Application type and brand
	 * come from base class helpers, version and platform from ApplicationInfo, and country,
	 * language, serial number, manufacturer and model from DeviceInfo. Used by both the registered
	 * and the anonymous registration processors.
	 */
	private RegistrationRequest createMobileApplicationRegistrationRequest()
	{
		RegistrationRequest registrationRequest = new RegistrationRequest();

		registrationRequest.setMobileApplication(getApplicationType(context));
		registrationRequest.setApplicationVersion(ApplicationInfo.getAppVersion(context));		
		registrationRequest.setBrand(getBrandType(context));
		registrationRequest.setCountryAlpha(DeviceInfo.getCountryAlpha2(context));
		registrationRequest.setSerialNumber(DeviceInfo.getSerialNumber(context));
		registrationRequest.setLanguageAlpha(DeviceInfo.getLanguageAlpha2(context));
		registrationRequest.setManufacturer(DeviceInfo.getManufacturer(context));
		registrationRequest.setModel(DeviceInfo.getModel(context));
		// String.valueOf turns the platform version into text; for example, an int 30 becomes
		// "30".
		registrationRequest.setPlatformVersion(String.valueOf(ApplicationInfo.getPlatformVersion(context)));
		registrationRequest.setPlatform(ApplicationInfo.getPlatform(context));
		
		return registrationRequest;
	}
	
	/**
	 * Builds the processor that adds this device to a portal user's account. Brand, country, phone
	 * name and serial number are taken from the Context once here, before the anonymous processor
	 * is created.
	 */
	private RequestProcessor<ExtendedSoapSerializationEnvelope, MobileDeviceRegistrationResponse> registerMobileDeviceForRegisteredUserProcessor(
			final String portalUsername, final String portalPassword,
			final Response<MobileDeviceRegistrationResponse> callback)
	{
		final MobileDeviceRegistrationRequest mobileDeviceRegistrationRequest = new MobileDeviceRegistrationRequest();
		mobileDeviceRegistrationRequest.setBrand(getBrandType(context));
		mobileDeviceRegistrationRequest.setCountryAlpha2(DeviceInfo.getCountryAlpha2(context));
		mobileDeviceRegistrationRequest.setPhoneName(DeviceInfo.getPhoneName(context));		
		// Phone number is sent as null; no value for it is read from the device.
		mobileDeviceRegistrationRequest.setPhoneNumber(null);
		mobileDeviceRegistrationRequest.setSerialNumber(DeviceInfo.getSerialNumber(context));

		return new RequestProcessor<ExtendedSoapSerializationEnvelope, MobileDeviceRegistrationResponse>()
		{

			@Override
			public ExtendedSoapSerializationEnvelope getSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope envelope = createEnvelope();
				// Maps the device request class to its element name so it can travel as arg3
				// alongside the two credential strings.
				envelope.addMapping("", "mobileDeviceRegistrationRequest", MobileDeviceRegistrationRequest.class);
				n soapFullRequest = new n("http://registration.open.mobile.server.example/",
						"registerMobileDeviceForRegisteredUser");
				envelope.setOutputSoapObject(soapFullRequest);
				
				m arg1 = new m();
				{
					arg1.b = "";
					arg1.a = "portalUsername";
					arg1.e = m.STRING_CLASS;
					arg1.b(portalUsername);
				}
				soapFullRequest.a(arg1);
				
				m arg2 = new m();
				{
					arg2.b = "";
					arg2.a = "portalPassword";
					arg2.e = m.STRING_CLASS;
					arg2.b(portalPassword);
				}
				soapFullRequest.a(arg2);
				
				m arg3 = new m();
				{
					arg3.b = "";
					arg3.a = "mobileDeviceRegistrationRequest";
					arg3.e = MobileDeviceRegistrationRequest.class;					
					arg3.b(mobileDeviceRegistrationRequest);
				}
				soapFullRequest.a(arg3);

				envelope.bodyOut = soapFullRequest;

				return envelope;
			}

			@Override
			public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result)
			{
				// The reply is read as MobileDeviceRegistrationResponse; loginUser takes the new
				// device id from it.
				return getResult(MobileDeviceRegistrationResponse.class, result, "mobileDeviceRegistrationResponse", envelope);
			}

			@Override
			public Response<MobileDeviceRegistrationResponse> getCallback()
			{
				return callback;
			}
		};
	}
	
	void registerMobileDeviceForRegisteredUser(
			final String portalUsername, final String portalPassword,
			final Response<MobileDeviceRegistrationResponse> callback)
	{
		// Package-private asynchronous entry point for device registration.
		executeAsyncRequest(registerMobileDeviceForRegisteredUserProcessor(
				portalUsername, portalPassword, callback), "registerMobileDeviceForRegisteredUser");
	}

	/**
	 * Logs the portal user in by making sure this device and this application are both registered.
	 * The callback is called once, with a ServiceResult<LoginResponse>, an error result or null.
	 */
	void loginUser(final String portalUsername, final String portalPassword,
				   final Response<LoginResponse> callback)
	{
		// AsyncTask runs doInBackground off the main thread, so the synchronous requests below
		// don't block the UI, and hands its return value to onPostExecute on the main thread.
		new AsyncTask<Void, Void, ServiceResult<LoginResponse>>()
		{
			@Override
			protected ServiceResult<LoginResponse> doInBackground(Void... aVoid)
			{
				// Read once and used only to match this device against the server's list.
				String deviceSerialNumber = DeviceInfo.getSerialNumber(context);

				// Each step here runs through executeSyncRequest with a null callback, because the
				// next step needs the previous result before it can start.
				ServiceResult serviceResult = (ServiceResult) executeSyncRequest(
						getMobileDevicesForRegisteredUserProcessor(portalUsername, portalPassword, null), "getMobileDevicesForRegisteredUser");

				// A null result ends the chain, and the callback then receives null.
				if (serviceResult == null)
				{
					return null;
				}
				else if (serviceResult.getHttpStatus() == HttpURLConnection.HTTP_OK)
				{

					MobileDevices mobileDevices = (MobileDevices) serviceResult.getResult();

					// reuse an already registered device with the same serial number
					if (mobileDevices != null)
					{
						// The first device whose serial matches wins. For example, if this serial
						// is S2 and the list holds id 4 with S1 and id 9 with S2, the application
						// is registered on id 9 and no device registration is sent.
						for (MobileDevice mobileDeviceModel : mobileDevices)
						{
							String mobileDeviceSerialNumber = mobileDeviceModel.getSerialNumber();

							// A null local serial never matches, so the flow falls through to
							// registering a new device.
							if (deviceSerialNumber != null
									&& deviceSerialNumber.equals(mobileDeviceSerialNumber))
							{
								return loginUserRegisterApplication(portalUsername, portalPassword,
										mobileDeviceModel.getId(), callback);
							}
						}
					}

					// Reached when the list is null or holds no matching serial: this device is
					// registered, then the application is registered on the returned id.
					ServiceResult serviceResultMobileDevice = (ServiceResult) executeSyncRequest(
							registerMobileDeviceForRegisteredUserProcessor(
									portalUsername, portalPassword, null), "registerMobileDeviceForRegisteredUser");

					if (serviceResultMobileDevice == null)
					{
						return null;
					}
					else if (serviceResultMobileDevice.getHttpStatus() == HttpURLConnection.HTTP_OK)
					{
						MobileDeviceRegistrationResponse mobileDeviceRegistrationResponse = (MobileDeviceRegistrationResponse) serviceResultMobileDevice
								.getResult();

						// If the status is OK but the reply maps to null, control falls to the
						// final return null below.
						if (mobileDeviceRegistrationResponse != null)
						{
							return loginUserRegisterApplication(portalUsername, portalPassword,
									mobileDeviceRegistrationResponse.getMobileDeviceId(), callback);
						}
					}
					else
					{
						// A non-OK device registration status is turned into an error result, so
						// the callback still sees the status, fault, message and update level.
						return getErrorResult(serviceResultMobileDevice);
					}
				}
				else
				{
					// A non-OK status from the device list is turned into an error result the same
					// way.
					return getErrorResult(serviceResult);
				}

				return null;
			}

			@Override
			protected void onPostExecute(ServiceResult<LoginResponse> serviceResult)
			{
				// With no callback, the result of the whole chain is discarded.
				if (callback != null)
				{
					callback.onFinished(serviceResult);
				}
			}
		}.execute();
	}

	/**
	 * Retypes a failed step's result as a ServiceResult<LoginResponse>: it keeps status, SOAP
	 * fault, user message and update level and sets the result to null, so the callback gets one
	 * type whichever step failed.
	 */
	private static ServiceResult getErrorResult(ServiceResult serviceResult)
	{
		ServiceResult<LoginResponse> serviceResultFinal = new ServiceResult<LoginResponse>();
		serviceResultFinal.setHttpStatus(serviceResult.getHttpStatus());
		serviceResultFinal.setResult(null);
		serviceResultFinal.setSoapFault(serviceResult.getSoapFault());
		serviceResultFinal.setUserMessage(serviceResult.getUserMessage());
		serviceResultFinal.setUpdateLevel(serviceResult.getUpdateLevel());

		return serviceResultFinal;
	}

	/**
	 * Last step of loginUser, run on the AsyncTask's background thread. It registers the
	 * application on mobileDeviceId and wraps the outcome as a ServiceResult<LoginResponse>.
	 */
	private ServiceResult<LoginResponse> loginUserRegisterApplication(String portalUsername, String portalPassword,
			int mobileDeviceId, final Response<LoginResponse> callback)
	{
		// The processor gets a null callback because this method returns the outcome to
		// doInBackground, which hands it to onPostExecute.
		ServiceResult serviceResult = (ServiceResult) executeSyncRequest(
				registerMobileApplicationForRegisteredUserProcessor(
						portalUsername, portalPassword, mobileDeviceId, null), "registerMobileApplicationForRegisteredUser");

		if (serviceResult == null)
		{
			return null;
		}
		else if (serviceResult.getHttpStatus() == HttpURLConnection.HTTP_OK)
		{
			// On success the reply is expected to be the MobileApplicationRegistration produced by
			// the processor's processResult.
			MobileApplicationRegistration mobileApplicationRegistrationModel = (MobileApplicationRegistration) serviceResult.getResult();

			ServiceResult<LoginResponse> serviceResultFinal = new ServiceResult<LoginResponse>();

			LoginResponse loginResponse = new LoginResponse();

			loginResponse.setMobileApplicationRegistration(mobileApplicationRegistrationModel);
			// Only the registration is filled in; the device list stays null. On this path the
			// fault and user message are not copied.
			loginResponse.setMobileDevices(null);
			serviceResultFinal.setResult(loginResponse);
			serviceResultFinal.setHttpStatus(serviceResult.getHttpStatus());
			serviceResultFinal.setUpdateLevel(serviceResult.getUpdateLevel());

			return serviceResultFinal;
		}
		else
		{
			// The failure path copies the same fields as getErrorResult and leaves the result
			// unset.
			ServiceResult<LoginResponse> serviceResultFinal = new ServiceResult<LoginResponse>();
			serviceResultFinal.setHttpStatus(serviceResult.getHttpStatus());
			serviceResultFinal.setSoapFault(serviceResult.getSoapFault());
			serviceResultFinal.setUserMessage(serviceResult.getUserMessage());
			serviceResultFinal.setUpdateLevel(serviceResult.getUpdateLevel());

			return serviceResultFinal;
		}
	}
}
