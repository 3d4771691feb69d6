/*
 * Client for a remote payment SOAP service. For each of its seven operations there is a factory
 * that builds an anonymous RequestProcessor, and a private method that passes that processor, with
 * the operation name, to the inherited executeAsyncRequest. The processor keeps the call's
 * arguments and callback. It builds an envelope through createEnvelope whose body names the
 * operation in one shared namespace, and it turns the reply into the callback's type. Most
 * operations convert the reply through the inherited getResult; the activation-code and capture
 * operations parse it themselves, and the cancellation execution drops it. The class has no fields
 * of its own, so it keeps no state between calls beyond what ServiceManager holds.
 */
package com.dratarel.wsmodule.models.symbolpaymentservice;

import android.content.Context;

import c.b.a.PropertyDescriptor;
import c.b.a.SoapRecord;
import c.b.a.SoapText;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.core.RequestProcessor;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceManager;
import com.dratarel.wsmodule.core.ServicesConstant;

import java.math.BigDecimal;

public class SymbolPaymentService extends ServiceManager {

	/**
	 * Binds this client to its service by passing the Android context and the payment service
	 * constant from ServicesConstant to ServiceManager.
	 */
	public SymbolPaymentService(Context context) {
		super(context, ServicesConstant.SYMBOL_PAYMENT_SERVICE);
	}

	/**
	 * Processor for associatePos: it sends three string parameters and reads a ShopInfo from the
	 * shopInfo element of the reply.
	 */
	private RequestProcessor<ExtendedSoapSerializationEnvelope, ShopInfo> associatePosProcessor(
			final String sessionId, final String posUser, final String posPassword, final Response<ShopInfo> callback) {

		return new RequestProcessor<ExtendedSoapSerializationEnvelope, ShopInfo>() {

			@Override
			public ExtendedSoapSerializationEnvelope getSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope soapEnvelope = createEnvelope();

				SoapRecord request = new SoapRecord("http://payment.merchant.mobile.server.dratarel.com/", "associatePos");
				soapEnvelope.setOutputSoapObject(request);

				// Parameters are added in the order sessionId, posUser, posPassword, each with an
				// empty namespace. A null argument is sent as SoapText.NullSkip rather than as a
				// null value, and every string parameter in this class follows that pattern.
				PropertyDescriptor pi = new PropertyDescriptor();

				pi.namespace= ""; 
				pi.name = "sessionId";
				pi.type = PropertyDescriptor.STRING_CLASS;
				pi.setValue(sessionId != null ? sessionId : SoapText.NullSkip);
				request.addProperty(pi);

				pi = new PropertyDescriptor();

				pi.namespace= ""; 
				pi.name = "posUser";
				pi.type = PropertyDescriptor.STRING_CLASS;
				pi.setValue(posUser != null ? posUser : SoapText.NullSkip);
				request.addProperty(pi);

				pi = new PropertyDescriptor();

				pi.namespace= ""; 
				pi.name = "posPassword";
				pi.type = PropertyDescriptor.STRING_CLASS;
				pi.setValue(posPassword != null ? posPassword : SoapText.NullSkip);
				request.addProperty(pi);

				soapEnvelope.bodyOut = request;

				return soapEnvelope;
			} 

			@Override
			public Object processResult(ExtendedSoapSerializationEnvelope soapEnvelope, Object soapResult) {
				// Hands conversion to the inherited getResult, naming the ShopInfo class and the
				// shopInfo element to read.
				return SymbolPaymentService.this.getResult(ShopInfo.class, soapResult, "shopInfo", soapEnvelope);
			}

			@Override
			public Response<ShopInfo> getCallback() {
				return callback;
			}
		};
	}

	/**
	 * Starts associatePos asynchronously; the outcome reaches the caller only through the
	 * callback.
	 */
	private void associatePos(String sessionId, String posUser, String posPassword, Response<ShopInfo> callback)
	{
		executeAsyncRequest(associatePosProcessor(sessionId, posUser, posPassword, callback), "associatePos");
	}

	/**
	 * Processor for cancelPayment: it sends a session id and an integer transaction id, and reads
	 * a CancelInfo from the cancelInfo element.
	 */
	private RequestProcessor<ExtendedSoapSerializationEnvelope, CancelInfo> cancelPaymentProcessor(
			final String sessionId, final Integer transactionId, final Response<CancelInfo> callback) {

		return new RequestProcessor<ExtendedSoapSerializationEnvelope, CancelInfo>() {

			@Override
			public ExtendedSoapSerializationEnvelope getSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope soapEnvelope = createEnvelope();

				SoapRecord request = new SoapRecord("http://payment.merchant.mobile.server.dratarel.com/", "cancelPayment");
				soapEnvelope.setOutputSoapObject(request);

				PropertyDescriptor pi = new PropertyDescriptor();

				pi.namespace= ""; 
				pi.name = "sessionId";
				pi.type = PropertyDescriptor.STRING_CLASS;
				pi.setValue(sessionId != null ? sessionId : SoapText.NullSkip);
				request.addProperty(pi);

				pi = new PropertyDescriptor();

				pi.namespace= ""; 
				pi.name = "transactionId";
				pi.type = PropertyDescriptor.INTEGER_CLASS;
				// Unlike the string parameters, transactionId goes to setValue as it is, so a null
				// is not replaced by NullSkip.
				pi.setValue(transactionId);
				request.addProperty(pi);

				soapEnvelope.bodyOut = request;

				return soapEnvelope;
			} 

			@Override
			public Object processResult(ExtendedSoapSerializationEnvelope soapEnvelope, Object soapResult) {
				return SymbolPaymentService.this.getResult(CancelInfo.class, soapResult, "cancelInfo", soapEnvelope);
			}

			@Override
			public Response<CancelInfo> getCallback() {
				return callback;
			}
		};
	}

	private void cancelPayment(String sessionId, Integer transactionId, Response<CancelInfo> callback)
	{
		executeAsyncRequest(cancelPaymentProcessor(sessionId, transactionId, callback), "cancelPayment");
	}

	/**
	 * Processor for executeCancellation: the caller's ExecuteCancellation object is itself the
	 * request body, so its own property list decides what is sent.
	 */
	private RequestProcessor<ExtendedSoapSerializationEnvelope, Void> executeCancellationProcessor(
			final ExecuteCancellation executeCancellation, final Response<Void> callback) {

		return new RequestProcessor<ExtendedSoapSerializationEnvelope, Void>() {

			@Override
			public ExtendedSoapSerializationEnvelope getSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope soapEnvelope = createEnvelope();

				// Registers ExecuteCancellation under the service namespace and the
				// executeCancellation element, so the envelope can map that class to the element
				// when it writes the body.
				soapEnvelope.addMapping("http://payment.merchant.mobile.server.dratarel.com/", "executeCancellation", ExecuteCancellation.class);

				soapEnvelope.setOutputSoapObject(executeCancellation);
				soapEnvelope.bodyOut = executeCancellation;

				return soapEnvelope;
			} 

			@Override
			public Object processResult(ExtendedSoapSerializationEnvelope soapEnvelope, Object soapResult) {
				// The callback is typed Void, so any reply content is dropped and null is
				// returned.
				return null;
			}

			@Override
			public Response<Void> getCallback() {
				return callback;
			}
		};
	}

	private void executeCancellation(ExecuteCancellation executeCancellation, Response<Void> callback)
	{
		executeAsyncRequest(executeCancellationProcessor(executeCancellation, callback), "executeCancellation");
	}

	/**
	 * Processor for findMatchingVouchers: it sends a session id, an amount, a tip and an index,
	 * and reads a VouchersInfo from the vouchersInfo element.
	 */
	private RequestProcessor<ExtendedSoapSerializationEnvelope, VouchersInfo> findMatchingVouchersProcessor(
			final String sessionId, final BigDecimal amount, final BigDecimal tip, final Integer index, final Response<VouchersInfo> callback) {

		return new RequestProcessor<ExtendedSoapSerializationEnvelope, VouchersInfo>() {

			@Override
			public ExtendedSoapSerializationEnvelope getSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope soapEnvelope = createEnvelope();

				SoapRecord request = new SoapRecord("http://payment.merchant.mobile.server.dratarel.com/", "findMatchingVouchers");
				soapEnvelope.setOutputSoapObject(request);

				PropertyDescriptor pi = new PropertyDescriptor();

				pi.namespace= ""; 
				pi.name = "sessionId";
				pi.type = PropertyDescriptor.STRING_CLASS;
				pi.setValue(sessionId != null ? sessionId : SoapText.NullSkip);
				request.addProperty(pi);

				pi = new PropertyDescriptor();

				pi.namespace= ""; 
				pi.name = "amount";
				pi.type = PropertyDescriptor.STRING_CLASS;
				// Decimals are sent as strings through BigDecimal.toString, which keeps the scale,
				// so an amount of 12.50 goes out as "12.50" and not as 12.5.
				pi.setValue(amount != null ? amount.toString() : SoapText.NullSkip);
				request.addProperty(pi);

				pi = new PropertyDescriptor();

				pi.namespace= ""; 
				pi.name = "tip";
				pi.type = PropertyDescriptor.STRING_CLASS;
				pi.setValue(tip != null ? tip.toString() : SoapText.NullSkip);
				request.addProperty(pi);

				pi = new PropertyDescriptor();

				pi.namespace= ""; 
				pi.name = "index";
				pi.type = PropertyDescriptor.INTEGER_CLASS;
				// As with transactionId, a null index is set directly, without NullSkip.
				pi.setValue(index);
				request.addProperty(pi);

				soapEnvelope.bodyOut = request;

				return soapEnvelope;
			} 

			@Override
			public Object processResult(ExtendedSoapSerializationEnvelope soapEnvelope, Object soapResult) {
				return SymbolPaymentService.this.getResult(VouchersInfo.class, soapResult, "vouchersInfo", soapEnvelope);
			}

			@Override
			public Response<VouchersInfo> getCallback() {
				return callback;
			}
		};
	}

	private void findMatchingVouchers(String sessionId, BigDecimal amount, BigDecimal tip, Integer index, Response<VouchersInfo> callback)
	{
		executeAsyncRequest(findMatchingVouchersProcessor(sessionId, amount, tip, index, callback), "findMatchingVouchers");
	}

	/**
	 * Processor for validatePin: it sends only pinHash, exactly as the caller supplies it, and
	 * reads a SessionInfo from the sessionInfo element.
	 */
	private RequestProcessor<ExtendedSoapSerializationEnvelope, SessionInfo> validatePinProcessor(
			final String pinHash, final Response<SessionInfo> callback) {

		return new RequestProcessor<ExtendedSoapSerializationEnvelope, SessionInfo>() {

			@Override
			public ExtendedSoapSerializationEnvelope getSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope soapEnvelope = createEnvelope();

				SoapRecord request = new SoapRecord("http://payment.merchant.mobile.server.dratarel.com/", "validatePin");
				soapEnvelope.setOutputSoapObject(request);

				PropertyDescriptor pi = new PropertyDescriptor();

				pi.namespace= ""; 
				pi.name = "pinHash";
				pi.type = PropertyDescriptor.STRING_CLASS;
				pi.setValue(pinHash != null ? pinHash : SoapText.NullSkip);
				request.addProperty(pi);

				soapEnvelope.bodyOut = request;

				return soapEnvelope;
			} 

			@Override
			public Object processResult(ExtendedSoapSerializationEnvelope soapEnvelope, Object soapResult) {
				return SymbolPaymentService.this.getResult(SessionInfo.class, soapResult, "sessionInfo", soapEnvelope);
			}

			@Override
			public Response<SessionInfo> getCallback() {
				return callback;
			}
		};
	}

	private void validatePin(String pinHash, Response<SessionInfo> callback)
	{
		executeAsyncRequest(validatePinProcessor(pinHash, callback), "validatePin");
	}

	/**
	 * Processor for authorizePayment: it sends the session id and reads a CheckList from the
	 * checkList element.
	 */
	private RequestProcessor<ExtendedSoapSerializationEnvelope, CheckList> authorizePaymentProcessor(
			final String sessionId, final Response<CheckList> callback) {

		return new RequestProcessor<ExtendedSoapSerializationEnvelope, CheckList>() {

			@Override
			public ExtendedSoapSerializationEnvelope getSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope soapEnvelope = createEnvelope();

				SoapRecord request = new SoapRecord("http://payment.merchant.mobile.server.dratarel.com/", "authorizePayment");
				soapEnvelope.setOutputSoapObject(request);

				PropertyDescriptor pi = new PropertyDescriptor();

				pi.namespace= ""; 
				pi.name = "sessionId";
				pi.type = PropertyDescriptor.STRING_CLASS;
				pi.setValue(sessionId != null ? sessionId : SoapText.NullSkip);
				request.addProperty(pi);

				soapEnvelope.bodyOut = request;

				return soapEnvelope;
			} 

			@Override
			public Object processResult(ExtendedSoapSerializationEnvelope soapEnvelope, Object soapResult) {
				return SymbolPaymentService.this.getResult(CheckList.class, soapResult, "checkList", soapEnvelope);
			}

			@Override
			public Response<CheckList> getCallback() {
				return callback;
			}
		};
	}

	private void authorizePayment(String sessionId, Response<CheckList> callback)
	{
		executeAsyncRequest(authorizePaymentProcessor(sessionId, callback), "authorizePayment");
	}

	/**
	 * Processor for the activation-code operation: its request has no parameters, and its reply is
	 * read by hand from the activationKobilInfo element.
	 */
	private RequestProcessor<ExtendedSoapSerializationEnvelope, String> addKobilActivationCodeProcessor(
			final Response<String> callback) {

		return new RequestProcessor<ExtendedSoapSerializationEnvelope, String>() {

			@Override
			public ExtendedSoapSerializationEnvelope getSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope soapEnvelope = createEnvelope();

				// The request is an empty record, so only the operation name identifies the call.
				SoapRecord request = new SoapRecord("http://payment.merchant.mobile.server.dratarel.com/", "addKobilActivationCode");
				soapEnvelope.setOutputSoapObject(request);

				soapEnvelope.bodyOut = request;

				return soapEnvelope;
			} 

			@Override
			public Object processResult(ExtendedSoapSerializationEnvelope soapEnvelope, Object soapResult) {
				// The cast expects the reply to be a SoapRecord; any other reply type throws
				// ClassCastException here.
				SoapRecord result = (SoapRecord)soapResult;
				String result1 = null;
				Object property1 = result.getProperty("activationKobilInfo");
				// The code may come back as SoapText or as a String. A null property or any other
				// type leaves the result null.
				if (property1!=null && property1 instanceof SoapText) {
					SoapText text = (SoapText)property1;
					if (text.toString() != null) {
						result1 = text.toString();
					}
				}else if (property1!=null && property1 instanceof String) {
					result1 = (String)property1;
				}

				return result1;
			}

			@Override
			public Response<String> getCallback() {
				return callback;
			}
		};
	}

	private void addKobilActivationCode(Response<String> callback)
	{
		executeAsyncRequest(addKobilActivationCodeProcessor(callback), "addKobilActivationCode");
	}

	/**
	 * Processor for capturePayment: it sends the session id and returns the receipt id from the
	 * receiptId element as an Integer.
	 */
	private RequestProcessor<ExtendedSoapSerializationEnvelope, Integer> capturePaymentProcessor(
			final String sessionId, final Response<Integer> callback) {

		return new RequestProcessor<ExtendedSoapSerializationEnvelope, Integer>() {

			@Override
			public ExtendedSoapSerializationEnvelope getSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope soapEnvelope = createEnvelope();

				SoapRecord request = new SoapRecord("http://payment.merchant.mobile.server.dratarel.com/", "capturePayment");
				soapEnvelope.setOutputSoapObject(request);

				PropertyDescriptor pi = new PropertyDescriptor();

				pi.namespace= ""; 
				pi.name = "sessionId";
				pi.type = PropertyDescriptor.STRING_CLASS;
				pi.setValue(sessionId != null ? sessionId : SoapText.NullSkip);
				request.addProperty(pi);

				soapEnvelope.bodyOut = request;

				return soapEnvelope;
			} 

			@Override
			public Object processResult(ExtendedSoapSerializationEnvelope soapEnvelope, Object soapResult) {
				SoapRecord result = (SoapRecord)soapResult;
				Integer result1 = null;
				Object property1 = result.getProperty("receiptId");
				// Text is parsed with Integer.parseInt, so "4711" gives 4711, while text that is
				// not a decimal int throws NumberFormatException. An Integer is used directly, and
				// a missing property or any other type gives null.
				if (property1!=null && property1 instanceof SoapText) {
					SoapText text = (SoapText)property1;
					if (text.toString() != null) {
						result1 = Integer.parseInt(text.toString());
					}
				}else if (property1!=null && property1 instanceof Integer) {
					result1 = (Integer)property1;
				}

				return result1;
			}

			@Override
			public Response<Integer> getCallback() {
				return callback;
			}
		};
	}

	/**
	 * Starts capturePayment asynchronously; the receipt id, or null, arrives through the callback.
	 */
	private void capturePayment(String sessionId, Response<Integer> callback)
	{
		executeAsyncRequest(capturePaymentProcessor(sessionId, callback), "capturePayment");
	}

}
