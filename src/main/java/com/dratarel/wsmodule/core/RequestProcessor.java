package com.dratarel.wsmodule.core;

import com.a.a.c.a_2;

/**
 * The interface class has abstract methods that will be implemented in every
 * service request.
 * 
 * @param <A> A SOAP request type
 * @param <T> A java object response
 */
public interface RequestProcessor<A extends a_2,T> {

	/**
	 * Return a Response for the particular request.
	 * 
	 * @return A Response for the particular request.
	 */
	Response<T> getCallback();
	
	/**
	 * Returns a the specific soap object/envelope for this
	 * processor request. 
	 * 
	 * @return the specific soap object/envelope for this
	 * 				request
	 */
	A getSoapEnvelope();
	
	/**
	 * Process the resulting soap object/envelope. Processes it into 
	 * java object type to be sent to the callback.
	 * 
	 * @param resultObject the web service response
	 * @param requestObj the corresponding request
	 */
	Object processResult(A requestObj, Object resultObject);
	
}
