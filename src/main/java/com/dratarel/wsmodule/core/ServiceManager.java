package com.dratarel.wsmodule.core;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import c.b.a.m;
import c.b.a.n;
import c.b.a.o;
import c.b.a.SoapElement;
import c.b.a.SoapProperty;
import c.b.a.SoapValue;

import com.dratarel.wsmodule.R;
import com.dratarel.wsmodule.models.ApplicationType;
import com.dratarel.wsmodule.models.ImagePoolType;
import com.dratarel.wsmodule.models.MobileContext;
import com.dratarel.wsmodule.models.RetailerCountries;
import com.dratarel.wsmodule.models.UpdateLevel;
import com.dratarel.wsmodule.models.mobiledeviceregistrationservice.MobileApplicationRegistration;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;
import com.dratarel.wsmodule.models.userservice.MetaDataElement;
import com.dratarel.wsmodule.models.userservice.MetaDataElements;
import com.dratarel.wsmodule.models.userservice.UserInformation;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.xml.security.utils.Base64;

/**
 * Base class for the service managers which communicate with the server over SOAP.
 * Results of the asynchronous calls are delivered through the Response callbacks.
 */
abstract public class ServiceManager implements ICommunicationLayer {

    private static final String LOG_TAG = ServiceManager.class.getSimpleName();

    protected static final String EMPTY = "";
    private CommunicationLayer communicationLayer;
    private static final float IMAGE_QUALITY = 0.85f;

    private String serviceUpdaterIds;

    private RequestProcessor<ExtendedSoapSerializationEnvelope, UserInformation> getUserInformationProcessor =
            new RequestProcessor<ExtendedSoapSerializationEnvelope, UserInformation>() {
                @Override
                public ExtendedSoapSerializationEnvelope getSoapEnvelope() {

                    ExtendedSoapSerializationEnvelope envelope =
                            createEnvelope();
                    n request = new n(
                            "http://user.server.dratarel.com/", "getUserInformation");
                    envelope.setOutputSoapObject(request);

                    MobileContext mobileContext = new MobileContext();
                    mobileContext.setCountryAlpha2(DeviceInfo.getCountryAlpha2(context));
                    mobileContext.setLanguageAlpha2(DeviceInfo.getLanguageAlpha2(context));

                    m mobileContextProperty = new m();
                    mobileContextProperty.b = EMPTY;
                    mobileContextProperty.a = "mobileContext";
                    mobileContextProperty.e =
                            MobileContext.class;
                    mobileContextProperty.b(mobileContext);
                    request.a(mobileContextProperty);

                    envelope.bodyOut = request;

                    return envelope;
                }

                @Override
                public Response<UserInformation> getCallback() {
                    return null;
                }

                @Override
                public Object processResult(ExtendedSoapSerializationEnvelope soapEnvelope, Object result) {
                    return getResult(UserInformation.class, result
                            , "userInformation", soapEnvelope);
                }
            };

    protected ServiceResult missingTagsServiceResult;
    protected Context context;
    protected ServicesConstant servicesConstant;

    public ServiceManager(Context context, ServicesConstant servicesConstants) {
        this.context = context;
        this.servicesConstant = servicesConstants;

        communicationLayer = new CommunicationLayer(this, context, servicesConstant.serviceName);

        // Without a context the missing tags result can't be built, so it stays uninitialized.
        if (context != null) {
            missingTagsServiceResult = new ServiceResult();
            missingTagsServiceResult.setSoapFault(context.getString(R.string.missing_tags));
            missingTagsServiceResult.setUserMessage(context.getString(R.string.missing_tags));
        }
    }

    /**
     * Method to prevent duplication of code when creating an envelope.
     */
    protected ExtendedSoapSerializationEnvelope createEnvelope() {
        ExtendedSoapSerializationEnvelope envelope = new ExtendedSoapSerializationEnvelope(
                ExtendedSoapSerializationEnvelope.VER11);
        envelope.mtomMode = ExtendedSoapSerializationEnvelope.MTOM_None;
        envelope.setAddAdornments(false);
        envelope.implicitTypes = true;
        envelope.dotNet = false;
        return envelope;
    }

    /**
     * Adds an unqualified child; a null value is left out of the request.
     */
    protected static void addProperty(SoapElement request, String name, Object type, Object value) {
        SoapProperty prop = new SoapProperty();
        prop.namespace = "";
        prop.name = name;
        prop.type = type;
        prop.setValue(value == null ? SoapValue.NullSkip : value);
        request.addProperty(prop);
    }

    /**
     * Validate if shop has any tags
     *
     * @param shop retrieved shop which might have no id or an invalid id
     * @param listener use to notify that this shop is invalid
     * @param <T> the type of object returned by the service request
     * @return true if shop has any id, false otherwise
     */
    protected <T> boolean isValidShop(RetailerShop shop, Response<T> listener) {
        boolean tagsAvailable = true;
        if (shop == null || shop.getId() == null || shop.getId() == -1) {
            tagsAvailable = false;
            if (listener != null && missingTagsServiceResult != null) {
                listener.onFinished(missingTagsServiceResult);
            }
        }
        return tagsAvailable;
    }

    /**
     * Validate if shop or reseller has any tags
     *
     * @param id id of the reseller or shop which might be missing or invalid
     * @param listener use to notify that this entity is invalid
     * @param <T> the type of object returned by the service request
     * @return true if entity has any id, false otherwise
     */
    protected <T> boolean isValidId(Integer id, Response<T> listener) {
        boolean tagsAvailable = true;
        if (id == null || id == -1) {
            tagsAvailable = false;
            if (listener != null && missingTagsServiceResult != null) {
                listener.onFinished(missingTagsServiceResult);
            }
        }
        return tagsAvailable;
    }

    /**
     * Validates Retailer Countries list.
     * If list is empty, the request is stopped. Valid retailer countries are needed
     * to complete the request.
     */
    protected <T> boolean retailerCountriesAreValid(RetailerCountries retailerCountries
            , Response<T> listener) {
        boolean validCountries = true;
        if (retailerCountries == null || retailerCountries.size() == 0) {
            validCountries = false;
            if (listener != null && missingTagsServiceResult != null) {
                listener.onFinished(missingTagsServiceResult);
            }
        }
        return validCountries;
    }

    /**
     * Validate if phone number has a valid format
     */
    protected <T> boolean isValidPhoneNumber(String phoneNumber, Response<T> listener) {
        if (!CoreUtils.isPhoneNumberValid(phoneNumber)) {
            if (listener != null && missingTagsServiceResult != null) {
                listener.onFinished(missingTagsServiceResult);
            }
            return false;
        }
        return true;
    }

    /**
     * Retrieve objects from the response and add it to their returning object
     *
     * @param returningClass the type we have to return
     * @return list of GENERICS classes
     */
    protected Object getResult(Class<?> returningClass,
                               Object resultObj, String tagName,
                               ExtendedSoapSerializationEnvelope envelope) {
        if (resultObj instanceof o) {
            o soapPrimitive = (o) resultObj;
            if (soapPrimitive.b().equals(tagName)) {
                return envelope.get(soapPrimitive, returningClass);
            }
        } else {
            n soapObj = (n) resultObj;

            if (soapObj.c(tagName)) {
                Object subresultObj = soapObj.a(tagName);

                if (subresultObj == null) {
                    return null;
                } else {
                    return envelope.get(subresultObj, returningClass);
                }
            } else {
                if (soapObj.a().equals(tagName)) {
                    return envelope.get(resultObj, returningClass);
                } else {
                    Log.i(LOG_TAG, "getResult: " + soapObj.getPropertyCount());

                    if (soapObj.getPropertyCount() == 1) {
                        return getResult(returningClass,
                                soapObj.getProperty(0), tagName, envelope);
                    } else {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    /**
     * This method executes the webservice asynchronously.
     * This means that the request processor will run in another thread.
     * When the web service call is done, the result will be notified
     * via the callback inside the request processor itself.
     *
     * @param requestProcessor       defines the input parameters of the SOAP request. Encapsulates
     *                               the SOAP response and the WS method name
     * @param methodName             - the name of the webservice method
     */
    protected <T> void executeAsyncRequest(final RequestProcessor<ExtendedSoapSerializationEnvelope, T> requestProcessor,
                                           final String methodName) {

        // Run in the background
        AsyncTask<Void, Void, ServiceResult<T>> mTask = new AsyncTask<Void, Void, ServiceResult<T>>() {
            @Override
            protected ServiceResult<T> doInBackground(Void... params) {
                return (ServiceResult<T>) executeSyncRequest(requestProcessor,
                        methodName);
            }

            @Override
            protected void onPostExecute(ServiceResult<T> serviceResult) {
                if (requestProcessor.getCallback() != null) {
                    requestProcessor.getCallback().onFinished(serviceResult);
                }
            }
        };

        mTask.execute();
    }

    /**
     * This method executes the webservice synchronously.
     * This means that the request processor returns the response through it's return value.
     * Please take care if using this method from the main UI thread.
     *
     * @param requestProcessor defines the input parameters of the SOAP request. Encapsulates
     *                         the SOAP response and the WS method name
     * @param methodName       - the name of the webservice method
     * @return The result of the webservice execution
     */
    protected <T> Object executeSyncRequest(final RequestProcessor<ExtendedSoapSerializationEnvelope, T> requestProcessor,
                                            final String methodName) {
        Object result;
        Object urlText = getEndpointSync();
        if (urlText != null && !(urlText instanceof ServiceError)) {

            Object mobileApplicationRegistrationResult = BasicAuthLayer.getBasicAuthentication(context);

            if (mobileApplicationRegistrationResult != null &&
                    !(mobileApplicationRegistrationResult instanceof ServiceError)) {
                if (mobileApplicationRegistrationResult instanceof MobileApplicationRegistration) {
                    final MobileApplicationRegistration mar =
                            (MobileApplicationRegistration) mobileApplicationRegistrationResult;
                    BasicAuthLayer.saveBasicAuth(context, mar.getUsername(), mar.getPassword(),
                            mar.getUserId(), mar.getRegistrationId());

                    /**
                     * On login of a registered user without a local api key and MRE ID,
                     * the MRE ID is looked up in the user's metadata and stored locally.
                     */
                    if ("notifyPostLogin".equals(methodName)) {
                        if (ApplicationInfo.isUserRegistered(context) && "".equals(
                                SDKPreferences.getApiKey(context))
                                && SDKPreferences.getMREId(context) == -1) {
                            Object retval = communicationLayer.executeSync(
                                    ServicesConstant.USER_SERVICE.serviceName,
                                    "getUserInformation", (String) urlText, getUserInformationProcessor,
                                    mar);

                            if (retval instanceof UserInformation) {
                                MetaDataElements metaDataElements = ((UserInformation) retval)
                                        .getMetaDataElements();
                                if (metaDataElements != null) {
                                    for (MetaDataElement metaDataElement : metaDataElements) {
                                        String key = metaDataElement.getKey();
                                        if (key != null) {
                                            if (key.startsWith("MRE_")) {
                                                String username = key.substring(4);
                                                if (username != null && username.equals(
                                                        mar.getUsername())) {
                                                    String mreId = metaDataElement.getValue();
                                                    // Set the MRE ID locally.
                                                    SDKPreferences.setMREId(context,
                                                            Integer.valueOf(mreId));
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }

                    Object syncResult = communicationLayer.executeSync(servicesConstant.serviceName,
                            methodName, (String) urlText, requestProcessor, mar);

                    result = communicationLayer.sendResultBack(syncResult, methodName);
                } else {
                    result = communicationLayer.sendResultBack(null, methodName);
                }
            } else {
                result = communicationLayer.sendResultBack(
                        mobileApplicationRegistrationResult, methodName);
            }
        } else {
            result = communicationLayer.sendResultBack(urlText, methodName);
        }
        return result;
    }

    protected <T> Object executeBasicAuthRequestSync(final RequestProcessor<ExtendedSoapSerializationEnvelope, T> requestProcessor,
                                                     final String methodName) {
        Object result;
        Object urlText = getEndpointSync();

        if (urlText != null && !(urlText instanceof ServiceError)) {
            result = communicationLayer.executeSync(servicesConstant.serviceName,
                    methodName, (String) urlText, requestProcessor);
        } else {
            result = urlText;
        }

        return result;
    }

    /**
     * Gets the URL to the image downloader
     *
     * @param pictureId    the picture id
     * @param poolType     the pool type of the picture
     * @param width        the desired width of the picture
     * @param height       the desired height of the picture
     * @param imgQuality   the desired image quality (0.0f - 1.0f)
     * @param withUserInfo include the user info in the url
     * @param response     the response interface which will finish the request
     * @param <T>          the type of object returned by the service request
     */
    protected <T> void getImageDownloaderEndpoint(final int pictureId, final ImagePoolType poolType,
                                                  final int width, final int height,
                                                  final Float imgQuality, final boolean withUserInfo,
                                                  final Response<T> response) {
        getEndpointUrl(new TaskCallback() {
            @Override
            public void onResult(Object result) {
                if (result == null) {
                    sendResultBackViaCallback("", (Response) response, "getImageUrl");
                } else if (result instanceof ServiceError) {
                    sendResultBackViaCallback(result, (Response) response, "getImageUrl");
                } else {
                    String imageUrl = (String) result;

                    imageUrl += "?pid=[IMAGE_ID]&pool=[POOL]&width=[WIDTH]&height=[HEIGHT]&quality=[QUALITY]";

                    Float imageQuality;

                    if (imgQuality != null) {
                        imageQuality = imgQuality;
                    } else {
                        imageQuality = IMAGE_QUALITY;
                    }

                    imageUrl = imageUrl.replace("[POOL]", poolType.getValue())
                            .replace("[IMAGE_ID]", String.valueOf(pictureId))
                            .replace("[HEIGHT]", String.valueOf(height))
                            .replace("[WIDTH]", String.valueOf(width))
                            .replace("[QUALITY]", String.valueOf(imageQuality));

                    if (withUserInfo) {
                        String username = ApplicationInfo.getWsUsername(context);
                        String password = ApplicationInfo.getWsPassword(context);

                        String userString = username + ":" + password + "@";

                        String[] urlParts = imageUrl.split("://");

                        imageUrl = urlParts[0] + "://" + userString + urlParts[1];
                    }

                    sendResultBackViaCallback(imageUrl, (Response) response, "getImageUrl");
                }
            }
        });
    }

    /**
     * Gets the URL to the endpoint (aynchronous).
     *
     * @param taskCallback an interface which gets called asynchronously when returning the result
     *                     of the call.
     */
    protected void getEndpointUrl(TaskCallback taskCallback) {
        ServiceUpdaterTask updaterTask = new ServiceUpdaterTask(taskCallback);
        updaterTask.execute();
    }

    /**
     * Synchronous method for getting the URL of the endpoint
     *
     * @return Url as a String or ServiceError if present
     */
    protected Object getEndpointSync() {
        return ServiceUpdater.getInstance(context).getRequestUrl(ApplicationInfo.getPortal(
                context), servicesConstant.serviceUpdaterId);
    }

    private class ServiceUpdaterTask extends AsyncTask<Void, Void, Object> {

        private TaskCallback mTaskCallback;

        public ServiceUpdaterTask(TaskCallback taskCallback) {
            mTaskCallback = taskCallback;
        }

        @Override
        protected Object doInBackground(Void... params) {
            return ServiceUpdater.getInstance(context).getRequestUrl(
                    ApplicationInfo.getPortal(context), servicesConstant.serviceUpdaterId);
        }

        @Override
        protected void onPostExecute(Object result) {
            if (mTaskCallback != null) {
                mTaskCallback.onResult(result);
            }
        }
    }

    public interface TaskCallback {
        void onResult(Object result);
    }

    protected static byte[] iv = new byte[]{};

    /***
     * Encrypts the content of the file and writes it back to the same file.
     */
    protected void encryptAndWrite(File file, String key, byte[] iv) throws IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        FileInputStream fin = new FileInputStream(file);
        byte fileContent[] = new byte[(int) file.length()];
        // Reads up to certain bytes of data from this input stream into an array of bytes.
        fin.read(fileContent);
        fin.close();

        FileOutputStream fileOutputStream = new FileOutputStream(file);
        BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
        byte[] encryptedText = AES256Clipher.encryp(iv, fileContent, key.getBytes());

        bos.write(encryptedText);
        bos.close();
    }

    /**
     * Reads the file and returns its decrypted content.
     *
     * @return byte[]
     */
    protected byte[] decryptAndRead(File file, String key, byte[] iv) throws IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        FileInputStream fin = new FileInputStream(file.getAbsoluteFile());
        byte fileContent[] = new byte[(int) file.length()];
        // Reads up to certain bytes of data from this input stream into an array of bytes.
        fin.read(fileContent);
        fin.close();
        return AES256Clipher.decryp(iv, fileContent, key.getBytes());
    }

    protected String encryptAES(String str) {
        String md5 = getUserMD5();
        if (md5 != null) {
            try {
                byte[] encrypt = AES256Clipher.encryp(iv, str.getBytes(), md5.getBytes());
                return Base64.encode(encrypt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    protected String decryptAES(String str) {
        String md5 = getUserMD5();
        if (md5 != null) {
            try {
                byte[] decrypt = AES256Clipher.decryp(iv, Base64.decode(str), md5.getBytes());
                return new String(decrypt);
            } catch (Exception e) {
            }
        }
        return null;
    }

    private String getUserMD5() {
        String username = ApplicationInfo.getWsUsername(context);
        byte[] bytes = null;
        if (username != null) {
            try {
                bytes = AES256Clipher.md5(username).getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                Log.e(LOG_TAG, "Error generating user key for Data logger xml file.");
            }
        }
        if (bytes == null) {
            return null;
        }
        return new String(bytes);
    }

    protected String hashPin(String pin) {
        String pinToken = null;
        // The token is only built when a usable MRE ID is stored.
        if (pin != null) {
            String pinsum = SecurityUtil.md5sum(pin);
            int MREId = SDKPreferences.getMREId(context);

            if (MREId != -1 && MREId != 1) {
                pinToken = SecurityUtil.md5sum(pinsum + SecurityUtil.md5sum(String.valueOf(MREId)) +
                        EMPTY);
            }
        }

        return pinToken;
    }

    protected String getDataLoggerKey() {
        return DataLoggerUtil.getKey(context);
    }

    /**
     * It is important to update the MD5 when the user Login / Logout in order to avoid getting a new MD5 and couln't not decrypt
     * Previous cache data stored
     */
    @Override
    public void updateAuthAndMd5(String username, String password, Integer userId, Integer registrationId) {
        File file = new File(context.getFilesDir() + "/datalog.xml");
        if (file.exists()) {

            String key = DataLoggerUtil.getKey(context);
            if (key != null) {
                try {
                    byte[] decryptedText = decryptAndRead(file, key, iv);
                    FileOutputStream fos = new FileOutputStream(file.getAbsolutePath());
                    fos.write(decryptedText);
                    fos.close();

                    BasicAuthLayer.saveBasicAuth(context, username, password, userId, registrationId);

                    encryptAndWrite(file, DataLoggerUtil.getKey(context), iv);
                } catch (Exception e) {
                    Log.e("ServiceManager", "Error decrypting and writing datalog file " +
                            ": updateAuthAndMd5 " + e.getMessage());
                    file.delete();
                    BasicAuthLayer.saveBasicAuth(context, username, password, userId, registrationId);
                }
            } else {
                file.delete();
                BasicAuthLayer.saveBasicAuth(context, username, password, userId, registrationId);
            }
        } else {
            BasicAuthLayer.saveBasicAuth(context, username, password, userId, registrationId);
        }
    }

    protected <T> void sendResultBackViaCallback(T result, Response<T> listener, String methodName) {
        communicationLayer.sendResultBackViaCallback(result, listener, methodName);
    }

    /**
     * Sets a declared field through reflection after making it accessible.
     *
     * @param service Object whose field is set
     * @param param   the value to set
     */
    protected void setField(Object service, Object param, String fieldName, Class<?> clazz) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(service, param);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the data logger file if it exists.
     */
    static void resetDataLogger(Context context) {
        File file = new File(context.getFilesDir() + "/datalog.xml");
        if (file.exists()) {
            file.delete();
        }
    }

    protected String getUsername(Context context) {
        return SDKPreferences.getWsUsername(context);
    }

    protected String getPassword(Context context) {
        return SDKPreferences.getWsPassword(context);
    }

    protected UpdateLevel getUpdateLevel() {
        return ServiceUpdater.getInstance(context).getUpdateLevel();
    }

    static void startDataLoggerTimer(final Context context) {
        final Handler handler = new Handler(context.getMainLooper());
        long delay = 120000; //2min
        Timer checkLogTimer = new Timer();
        checkLogTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        DataLoggerUtil.sendDataLoggerFiles(context, iv);
                    }
                });
            }
        }, delay, delay);
    }

    protected String getBrandType(Context context) {
        return SDKPreferences.getBrandType(context);
    }

    protected BrandType getBrandTypeEnum(Context context) {
        String brandType = SDKPreferences.getBrandType(context);
        return BrandType.fromString(brandType);
    }

    protected ApplicationType getApplicationType(Context context) {
        return SDKPreferences.getApplicationType(context);
    }
}
