package com.dratarel.wsmodule.core;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;

import c.b.c_2;
import c.c.b.b_2;

import com.dratarel.wsmodule.R;
import com.dratarel.wsmodule.models.simpletags.TagException;
import com.dratarel.wsmodule.models.simpletags.TagExceptions;
import com.dratarel.wsmodule.models.simpletags.TagMessage;
import com.dratarel.wsmodule.models.simpletags.TagMessages;
import com.dratarel.wsmodule.models.simpletags.TagService;
import com.dratarel.wsmodule.models.simpletags.TagStatus;
import com.dratarel.wsmodule.models.simpletags.TagValuphoneExceptions;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * This class maps the SOAP faults and exceptions to user messages. The right error message
 * is taken from the XML resource file valuephone_exceptions.xml, in which the messages are
 * mapped to exception ids, services and HTTP status codes.
 */
class ErrorHandlerLayer {

    private Context context;
    /**
     * This is parsed from the raw XML on first use and then cached. It stays null if parsing
     * fails, so each later call tries to parse again.
     */
    private TagValuphoneExceptions exceptions = null;

    private static final String LOG_TAG = "ErrorHandlerLayer";

    private static final String ILLEGAL_STATE_EXCEPTION = "IllegalStateException";
    private static final String SERVICE_EXCEPTION = "ServiceException";
    private static final String UNKNOWN_HOST_EXCEPTION = "UnknownHostException";
    private static final String SOCKET_TIMEOUT_EXCEPTION = "SocketTimeoutException";

    private String deviceLanguage;

    ErrorHandlerLayer(Context context) {
        super();
        this.context = context;
        // The language is read once here; a locale change after construction does not affect which
        // message language is chosen.
        this.deviceLanguage = Locale.getDefault().getLanguage();
    }

    /**
     * Handles all SOAP faults.
     * 
     * The function takes the following steps:
     *  - Parse the XML of the resources.
     *  - Find the user message for the exception id, service and type pattern of the fault.
     *  - Build the serviceError.
     * @param soapFault the fault that is received from the SOAP WS
     * @param methodName Name of the called method
     * @param serviceName Name of the called service
     * @param httpStatus The HTTP status from the response
     * @return a ServiceError with all details of the fault.
     */
    ServiceError forSoapFault(c_2 soapFault,
                                     String methodName, String serviceName, int httpStatus) {
        String exceptionId = getExceptionId(soapFault);
        String typePattern = getTypePattern(soapFault);
        // This must exactly match a service id in the XML, in the form "serviceName.methodName".
        String serviceId = serviceName + '.' + methodName;
        if (exceptions == null)
            exceptions = getValuephoneExceptionsFromXML(this.context);
        String userMessage = getUserMessage(exceptions, exceptionId, serviceId, typePattern, httpStatus);
        ServiceError s = new ServiceError();
        // soapFault may be null. Both lookups above then return null, and only the status and
        // message are set.
        if (soapFault != null) {
            s.setSoapFault(soapFault.b);
        }
        s.setHttpStatus(httpStatus);
        s.setUserMessage(userMessage);
        return s;
    }

    /**
     * Handles all none-SOAP faults.
     * 
     * The function takes the following steps:
     *  - Parse the XML of the resources.
     *  - Find the default user message for the kind of exception.
     *  - Build the serviceError.
     * @param exception the exception that occurred
     * @return a ServiceError with all details of the exception.
     */
    ServiceError forException(Exception exception) {
        if (exceptions == null)
            exceptions = getValuephoneExceptionsFromXML(this.context);
        String userMessage;
        ServiceError s = new ServiceError();
        // A null exception leaves the returned ServiceError without fault text, message or status
        // set here.
        if (exception != null) {
            s.setSoapFault(exception.getMessage());
            userMessage = getUserMessageForException(exception);
            s.setUserMessage(userMessage);
            // The status is always 0 here, unlike forServiceUpdater, which keeps the status it was
            // given.
            s.setHttpStatus(0);
        }
        return s;
    }

    /**
     * Handles the faults of the service updater.
     * 
     * The function takes the following steps:
     *  - Parse the XML of the resources.
     *  - For HTTP status 503 or 401, take the user message for that status from the XML.
     *  - If there is an exception, take the user message for the exception.
     *  - Build the serviceError.
     * @param soapFault the fault that is received from the SOAP WS
     * @param exception the exception that occurred, if any
     * @param httpStatus The HTTP status from the response
     * @return a ServiceError with all details of the fault.
     */
    ServiceError forServiceUpdater(String soapFault, Exception exception, int httpStatus) {
        ServiceError s = new ServiceError();
        if (exceptions == null)
            exceptions = getValuephoneExceptionsFromXML(this.context);
        String userMessage;
        if (httpStatus == HttpURLConnection.HTTP_UNAVAILABLE || httpStatus == HttpURLConnection.HTTP_UNAUTHORIZED) { // if it is a 503 or 401 from the updater. In this case we want the message from xml instead of the soapFault
            TagStatus status;
            TagMessages messages;
            // The loop does not stop at the first match, so if the XML lists a status twice, the
            // last entry wins. If no entry matches, the soapFault is not stored at all for these
            // two statuses.
            List<TagStatus> statusesXML = exceptions.getDefaults().getHttpStatus().getStatusList();
            Iterator<TagStatus> iterator = statusesXML.iterator();
            while (iterator.hasNext()) {
                status = iterator.next();
                if (status.getId() == httpStatus) {
                    messages = status.getMessages();
                    s.setSoapFault(soapFault);
                    userMessage = getMessageByLanguage(messages.getMessagesList());
                    s.setUserMessage(userMessage);
                }
            }
        } else { // any other status keeps the soapFault
            if (soapFault != null) {
                s.setSoapFault(soapFault);
            }
        }

        // This runs after the status branch, so an exception overrides both the fault text and the
        // XML message chosen above.
        if (exception != null) {
            s.setSoapFault(exception.getMessage());
            userMessage = getUserMessageForException(exception);
            s.setUserMessage(userMessage);
        }
        s.setHttpStatus(httpStatus);
        return s;
    }

    /**
     * Only socket timeout and unknown host have their own default entries. Every other exception
     * type falls back to the ServiceException entry.
     */
    private String getUserMessageForException(Exception exception) {
        String userMessage;
        if (exception instanceof SocketTimeoutException) {
            userMessage = getUserMessageFromDefaultExceptions(exceptions, SOCKET_TIMEOUT_EXCEPTION);
        } else if (exception instanceof UnknownHostException) {
            userMessage = getUserMessageFromDefaultExceptions(exceptions, UNKNOWN_HOST_EXCEPTION);
        } else {
            userMessage = getUserMessageFromDefaultExceptions(exceptions, SERVICE_EXCEPTION);
        }
        return userMessage;
    }

    /**
     * Precedence is as follows. 401 and 503 always map by status, even when the fault carries an
     * exception id. Next, the two generic ids use the defaults. Only other ids are looked up per
     * service. Any branch may return null when nothing matches.
     */
    private String getUserMessage(TagValuphoneExceptions valuephoneExceptions, String exceptionId, String serviceId, String typePattern, int httpStatus) {
        String userMessage;
        if (httpStatus == HttpURLConnection.HTTP_UNAUTHORIZED || httpStatus == HttpURLConnection.HTTP_UNAVAILABLE) { // When 503 or 401 then get user message always based on the received httpStatus
            userMessage = getUserMessageFromDefaults(valuephoneExceptions, httpStatus);
        } else {
            if (exceptionId != null && (exceptionId.equals(ILLEGAL_STATE_EXCEPTION) || exceptionId.equals(SERVICE_EXCEPTION))) { // Exception from the SOAP WS
                userMessage = getUserMessageFromDefaultExceptions(valuephoneExceptions, exceptionId);
            } else { // tries to get the right message from the static XML
                userMessage = getUserMessageFromExceptions(valuephoneExceptions, exceptionId, serviceId, typePattern);
            }
        }
        return userMessage;
    }

    /**
     * Gets the user message from exceptions, based on the exception ID and the service ID.
     * @param exceptions The exceptions as the XML is parsed to POJO's.
     * @param exceptionId The exceptionId, that you get from a SOAP fault.
     * @param serviceId The serviceId, that you get from the serviceName + methodName.
	 * @param typePattern The type pattern required to identify the exact text
     * @return The message (faultstring) in the right language.
     */
    private String getUserMessageFromExceptions(TagValuphoneExceptions exceptions, String exceptionId, String serviceId, String typePattern) {
        String userMessage = null;
        if (exceptions != null && serviceId != null) {
            TagService valuePhoneService = getServiceById(exceptions, serviceId);
            if (valuePhoneService != null) {
                TagExceptions valupphoneExceptions = valuePhoneService.getExceptions();
                if (valupphoneExceptions != null) {
	                List<TagException> exceptionList = valupphoneExceptions.getExceptionsList();
	                // With a type pattern, only entries carrying a matching pattern count; there
	                // is no fallback to the entry without a pattern.
	                if (typePattern != null) {
	                    userMessage = getUserMessageFromExceptionsWithPattern(exceptionList, exceptionId, typePattern);
	                } else {
	                    userMessage = getUserMessageFromExceptionsWithoutPattern(exceptionList, exceptionId);
	                }
                }
            }
        }
        return userMessage;
    }

    /**
     * The first service with an equal id wins. A missing services section gives null.
     */
    private TagService getServiceById (TagValuphoneExceptions exceptions, String serviceId){
        TagService service;
        if(exceptions.getServices() != null) {
	       	Iterator<TagService> iterator = exceptions.getServices().getServicesList().iterator();
	        while (iterator.hasNext()) {
	            service = iterator.next();
	            if (service.getId().equals(serviceId)) {
	                return service;
	            }
	        }
        }
        return null;
    }

    /**
     * Gets the user message from exceptions, based on the exception ID.
     * @param exceptions The exceptions as the XML is parsed to POJO's.
     * @param exceptionId The exceptionId, that you get from a SOAP fault or an real exception.
     * @return The message (faultstring) in the right language.
     */
    private String getUserMessageFromDefaultExceptions(TagValuphoneExceptions exceptions, String exceptionId) {
        return getUserMessageFromExceptionsWithoutPattern(exceptions.getDefaults().getExceptions().getExceptionsList(), exceptionId);
    }

    /**
     * Gets the user message from exceptions, based on the exception ID.
     * @param exceptionsList A list of exceptions.
     * @param exceptionId The exceptionId, that you get from a SOAP fault or an real exception.
     * @return The message (faultstring) in the right language.
     */
    private String getUserMessageFromExceptionsWithoutPattern(List<TagException> exceptionsList, String exceptionId) {
        String userMessage = null;
        // The first entry with the id ends the search even when it has no messages, giving null
        // rather than trying later entries.
        for (TagException e : exceptionsList) {
            if (e.getId().equals(exceptionId)) {
                if(e != null && e.getMessages() != null) {
                	userMessage = getMessageByLanguage(e.getMessages().getMessagesList());
                }
                break;
            }
        }
        return userMessage;
    }

    /**
     * Gets the user message from exceptions, based on the exception ID and the typePattern.
     * @param exceptionsList A list of exceptions.
     * @param exceptionId The exceptionId, that you get from a SOAP fault or an real exception.
     * @param typePattern The typePattern from the SOAP fault that identifies the exact text.
     * @return The message (faultstring) in the right language.
     */
    private String getUserMessageFromExceptionsWithPattern(List<TagException> exceptionsList, String exceptionId, String typePattern) {
        String userMessage = null;
        for (TagException e : exceptionsList) {
            if (e.getId().equals(exceptionId) && e.getTypePattern() != null) {
                // Patterns in the XML are HTML-unescaped before being compared with the fault's
                // pattern as received. Entries without a pattern are skipped.
                String parsedTypePattern = parseTypePattern(e.getTypePattern());
                if (parsedTypePattern.equals(typePattern)) { // if typePattern Equals the typePattern from the fault
                    userMessage = getMessageByLanguage(e.getMessages().getMessagesList());
                    break;
                }
            }
        }
        return userMessage;
    }

    /**
     * Gets the user message for the right language.
     * @param messages A list of messages with the right language.
     * @return The message in the correct device language.
     */
    private String getMessageByLanguage(List<TagMessage> messages) {
        // This holds the device-language match when there is one; English is
        // only the fallback. Matching is exact, against the language code from
        // Locale.getLanguage(), such as "de".
        TagMessage message = null;
        if (messages != null) {
            for (TagMessage m : messages) {
                if (m.getLanguage().equals(deviceLanguage)) { // Device Language found
                    message = m;
                    break;
                }
            }

            if (message == null) { // no Device Language found
                Iterator<TagMessage> iterator = messages.iterator();
                while (iterator.hasNext()) {
                    TagMessage m = iterator.next();
                    if (m.getLanguage().equals("en")) { // English found
                        message = m;
                        break;
                    }
                }
                return message.getText(); // Return English
            } else {
                return message.getText(); // Return Device Language
            }
        }
        // This returns null only when the list itself is null.
        return null;
    }

    /**
     * Gets the user message from defaults, based on the HTTP status.
     * @param exceptions The exceptions as the XML is parsed to POJO's.
     * @param httpStatus The HTTP status from the response
     * @return The message (faultstring) in the right language.
     */
    private String getUserMessageFromDefaults(TagValuphoneExceptions exceptions, int httpStatus) {
        // This returns null when the XML could not be parsed or when the status is not listed.
        if (exceptions != null) {
            String userMessage;
            List<TagStatus> statusesXML = exceptions.getDefaults().getHttpStatus().getStatusList();
            TagStatus s = getStatusById(statusesXML, httpStatus);
            userMessage = getMessageByStatus(s, deviceLanguage);
            return userMessage;
        }
        return null;
    }

    /**
     * Get the message from the status object
     * @param status Status object
     * @param language Language of which the message should be taken
     * @return the message
     */
    private String getMessageByStatus(TagStatus status, String language) {
        if (status != null)
            return getMessageByLanguage(status.getMessages().getMessagesList());
        else
            return null;
    }

    /**
     * @return the status with the given HTTP status id, or null if there is none
     */
    private TagStatus getStatusById(List<TagStatus> statusesXML, int httpStatus) {
        TagStatus status;
        if (statusesXML != null) {
            Iterator<TagStatus> statusIterator = statusesXML.iterator();
            while (statusIterator.hasNext()) {
                status = statusIterator.next();
                if (status.getId() == httpStatus) {
                    return status;
                }
            }
        }
        return null;
    }

    /**
     * On the detail elements of the SOAPFAULT, the type pattern is given
     * to identifiy the exact fault. The typePattern is transformed into 
     * one string.
     * @param soapFault the SOAP fault that is received
     * @return a string with type pattern
     */
    private static String getTypePattern(c_2 soapFault) {
        if (soapFault != null && soapFault.d != null) {
            String typePattern = null;
            b_2 fault = null;
            b_2 details = null;
            b_2 identifiers = null;

            // Every pass that finds identifiers overwrites typePattern, so the last one found is
            // returned. The exception is an element with exactly one child, which ends the search
            // first with null.
            for (int i = 0; i < soapFault.d.i(); i++) {
                fault = soapFault.d.h(i);
                if (fault != null) {
                   for (int j = 0; j < fault.i(); j++) {
                       details = fault.h(j);
                       if (details != null) {
                            if (details.i() == 1){ // a single child gives no type pattern
                                return null;
                            }
	                        try {
                                identifiers = details.d("", "identifiers");
                                if (identifiers != null && identifiers.i() > 0) {
                                    typePattern = (String) identifiers.h(0).h(0).g(0);
                                }
                            } catch (Exception e) {
                                // Errors while reading the identifiers are logged and leave
                                // typePattern as it was.
                                Log.e(LOG_TAG, "Error parsing type pattern!!" + e);
                            }
                        }
                    }
                }
            }
            return typePattern;
        } else {
            return null;
        }
    }

    /**
     * Gets the exception id from the names of the detail elements of the SOAPFAULT.
     * @param soapFault the SOAP fault that is received
     * @return an exception id, used as a key to index the resource.
     */
    private static String getExceptionId(c_2 soapFault) {
        String exceptionId = null;
        if (soapFault != null && soapFault.d != null) {
            b_2 faultTop = null;
            b_2 fault = null;
            // exceptionId is overwritten on every non-null element, so the value from the last one
            // read is returned.
            for (int i = 0; i < soapFault.d.i(); i++) {
                faultTop = soapFault.d.h(i);
                if (faultTop != null) {
                    for (int j = 0; j < faultTop.i(); j++) {
                        fault = faultTop.h(j);
                        if (fault != null) { // Name of the exception
                            exceptionId = fault.e();
                        }
                    }
                }
            }
        }
        return exceptionId;
    }

    /**
     * Get the valuephone_exceptions.xml as a POJO. This is used to map the error messages in the XML.
     * @param baseContext The application context.
     * @return The POJO from the XML resource.
     */
    private static TagValuphoneExceptions getValuephoneExceptionsFromXML(Context baseContext){
        // Persister (Simple XML) maps the raw resource onto the annotated Tag classes. Any read
        // error is logged, and null is returned.
        InputStream inputStream = getInputStreamFromXml(baseContext);
        Serializer serializer = new Persister();
        TagValuphoneExceptions valuphoneExceptions = null;
        try {
            valuphoneExceptions= serializer.read(TagValuphoneExceptions.class, inputStream);
        } catch(Exception e) {
            Log.e(LOG_TAG, "Parsing error for Error handling XML : " + e.getMessage());
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                Log.e(LOG_TAG, "Error closing error handling XML : " + e.getMessage());
            }
        }
        return valuphoneExceptions;
    }

    private static InputStream getInputStreamFromXml(Context baseContext){
    	Resources resources = baseContext.getResources();
    	return resources.openRawResource(R.raw.valuephone_exceptions);
    }

    /**
     * Parse the typePatterns so that they can be used.
     * @param typePattern the typePattern from the SOAP fault.
     * @return The parsed typePattern so that it can be used.
     */
    private static String parseTypePattern(String typePattern){
        if (typePattern != null) {
            // Html.fromHtml decodes entities such as &lt;, so an escaped pattern in the XML
            // compares equal to the plain text from the fault.
            return Html.fromHtml(typePattern).toString();
        } else {
            return "";
        }
    }

}
