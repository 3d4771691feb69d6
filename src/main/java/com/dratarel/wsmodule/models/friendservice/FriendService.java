/*
 * Wraps the server's friend operations as request processors and hands each one to
 * executeAsyncRequest from ServiceManager. The operations are blocking, requesting, accepting,
 * declining and quitting friendships, listing and searching friends, reading a friend's detail,
 * loading and saving settings, and setting or reading membership status. Each public method gets
 * an anonymous RequestProcessor from a private factory and passes it with an operation label. The
 * processor's getSoapEnvelope builds a fresh envelope holding an n request named after the
 * operation, with one m per argument. Its processResult either maps the reply through getResult to
 * a model class or, for Void callbacks, returns a new Object, and getCallback hands back the
 * caller's Response.
 */
package com.dratarel.wsmodule.models.friendservice;

import android.content.Context;

import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.DeviceInfo;
import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.core.RequestProcessor;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceManager;
import com.dratarel.wsmodule.core.ServicesConstant;

/**
 * Declares no fields; arguments live only in the final parameters captured by each anonymous
 * processor, so every call gets its own independent processor.
 */
public class FriendService extends ServiceManager {

    /**
     * Ties every request below to ServicesConstant.FRIEND_SERVICE in ServiceManager; the context
     * given here is also the one getFriendDetail reads for its language fallback.
     */
    public FriendService(Context context) {
        super(context, ServicesConstant.FRIEND_SERVICE);
    }

    /**
     * Processor for blocking one user: one Integer argument and a reply that is never read.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Void> blockFriendshipMethod(final Integer userId, final Response<Void> callback){
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Void>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                // createEnvelope runs inside getSoapEnvelope, not when the processor is made, so
                // each call to getSoapEnvelope yields a separate envelope.
                ExtendedSoapSerializationEnvelope envelope = FriendService.this.createEnvelope();

                // The operation name here and the label passed in blockFriendship are the same
                // string; every factory in this class uses this same namespace string.
                n request = new n("http://friend.mobile.server.dratarel.com/", "blockFriendship");
                envelope.setOutputSoapObject(request);
                // Argument setup repeated in each factory: a gets the element name "userId", e
                // gets INTEGER_CLASS and b(userId) takes the value. A null userId goes in
                // unchanged, unlike the String arguments further down, which fall back to
                // o.NullSkip or a device default.
                m modeInfo = new m();
                modeInfo.b = "";
                modeInfo.a = "userId";
                modeInfo.e = c.b.a.m.INTEGER_CLASS;
                modeInfo.b(userId);
                request.a(modeInfo);

                envelope.bodyOut = request;

                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // The reply is not read; a new Object is returned whatever result holds.
                return new Object();
            }

            @Override
            public Response<Void> getCallback() {
                return callback;
            }
        };
    }

    /**
     * userId is not checked here; it is captured by the processor and encoded only when
     * getSoapEnvelope runs.
     */
    public void blockFriendship(Integer userId, final Response<Void> callback) {
        executeAsyncRequest(blockFriendshipMethod(userId, callback), "blockFriendship");
    }

    /**
     * Processor for a page of the user's own friends: offset and limit, both Integer, go into the
     * request in that order, with no default for either when null.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, SearchedFriends> getMyFriendsProcessor(final Integer offset, final Integer limit, final Response<SearchedFriends> callback){
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, SearchedFriends>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = FriendService.this.createEnvelope();

                n request = new n("http://friend.mobile.server.dratarel.com/", "getMyFriends");
                envelope.setOutputSoapObject(request);
                m offsetInfo = new m();
                offsetInfo.b = "";
                offsetInfo.a = "offset";
                offsetInfo.e = c.b.a.m.INTEGER_CLASS;
                offsetInfo.b(offset);
                request.a(offsetInfo);

                m limitInfo = new m();
                limitInfo.b = "";
                limitInfo.a = "limit";
                limitInfo.e = c.b.a.m.INTEGER_CLASS;
                limitInfo.b(limit);
                request.a(limitInfo);

                envelope.bodyOut = request;

                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // getResult receives the target class, the element name "friends" and the
                // envelope; searchFriend uses the same class and name, so both callbacks get
                // results of the same shape.
                return FriendService.this.getResult(SearchedFriends.class, result, "friends", envelope);
            }

            @Override
            public Response<SearchedFriends> getCallback() {
                return callback;
            }
        };
    }

    public void getMyFriends(Integer offset, Integer limit, final Response<SearchedFriends> callback) {
        executeAsyncRequest(getMyFriendsProcessor(offset, limit, callback), "getMyFriends");
    }

    /**
     * Processor for saving settings: the only request here whose argument is a model object rather
     * than an Integer or String, and the only one that adds a class mapping to its envelope.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Void> saveFriendSettingsProcessor(final InputFriendSettings friendSettings, final Response<Void> callback){
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Void>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = FriendService.this.createEnvelope();

                // Maps InputFriendSettings to the element name friendSettings on this envelope
                // before the argument is attached; because each call creates a new envelope, the
                // mapping is made again every time.
                envelope.addMapping("", "friendSettings", InputFriendSettings.class);

                n soapObject = new n("http://friend.mobile.server.dratarel.com/", "saveFriendSettings");
                envelope.setOutputSoapObject(soapObject);
                m friendSettingsInfo = new m();
                friendSettingsInfo.b = "";
                friendSettingsInfo.a = "friendSettings";
                // e names the model class itself, and b receives the object, not its text.
                friendSettingsInfo.e = InputFriendSettings.class;
                friendSettingsInfo.b(friendSettings);
                soapObject.a(friendSettingsInfo);

                envelope.bodyOut = soapObject;

                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // Saving reports nothing back: the reply is dropped and a new Object returned.
                return new Object();
            }

            @Override
            public Response<Void> getCallback() {
                return callback;
            }
        };
    }

    public void saveFriendSettings(final InputFriendSettings friendSettings, final Response<Void> callback) {
        executeAsyncRequest(saveFriendSettingsProcessor(friendSettings, callback), "saveFriendSettings");
    }

    /**
     * Processor for one friend's detail: userId first, then language as a String.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, FriendDetail> getFriendDetailProcessor(final Integer userId, final String language, final Response<FriendDetail> callback){
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, FriendDetail>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = FriendService.this.createEnvelope();

                n request = new n("http://friend.mobile.server.dratarel.com/", "getFriendDetail");
                envelope.setOutputSoapObject(request);
                m userIdInfo = new m();
                userIdInfo.b = "";
                userIdInfo.a = "userId";
                userIdInfo.e = c.b.a.m.INTEGER_CLASS;
                userIdInfo.b(userId);
                request.a(userIdInfo);

                m languageInfo = new m();
                languageInfo.b = "";
                languageInfo.a = "language";
                languageInfo.e = c.b.a.m.STRING_CLASS;
                // A null language is replaced by DeviceInfo.getLanguageAlpha2 for the service's
                // context; the fallback is evaluated when the envelope is built, not when
                // getFriendDetail was called.
                languageInfo.b(language != null ? language
                        : DeviceInfo.getLanguageAlpha2(FriendService.this.context));
                request.a(languageInfo);

                envelope.bodyOut = request;

                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // The reply's "user" element is mapped to FriendDetail.
                return FriendService.this.getResult(FriendDetail.class, result, "user", envelope);
            }

            @Override
            public Response<FriendDetail> getCallback() {
                return callback;
            }
        };
    }

    public void getFriendDetail(Integer userId, String language, final Response<FriendDetail> callback) {
        executeAsyncRequest(getFriendDetailProcessor(userId, language, callback), "getFriendDetail");
    }

    /**
     * Passes null for language, so the DeviceInfo fallback in the processor supplies it.
     */
    public void getFriendDetail(Integer userId, final Response<FriendDetail> callback) {
        executeAsyncRequest(getFriendDetailProcessor(userId, null, callback), "getFriendDetail");
    }

    /**
     * Processor shared by setVpFriendsMembership and getVpFriendsMembership: one String argument
     * statusRequest and a reply read from the statusResponse element.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, FriendsMembershipStatus> setVpFriendsMembershipProcessor(final FriendsMembershipStatus statusRequest, final Response<FriendsMembershipStatus> callback){
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, FriendsMembershipStatus>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = FriendService.this.createEnvelope();

                n request = new n("http://friend.mobile.server.dratarel.com/", "setVpFriendsMembership");
                envelope.setOutputSoapObject(request);
                m statusRequestInfo = new m();
                statusRequestInfo.b = "";
                statusRequestInfo.a = "statusRequest";
                statusRequestInfo.e = c.b.a.m.STRING_CLASS;
                // The enum is sent as its name because FriendsMembershipStatus does not override
                // toString. For example, DISABLED goes out as "DISABLED", the same text fromString
                // reads back; null sends o.NullSkip instead.
                statusRequestInfo.b(statusRequest != null ? statusRequest.toString() : o.NullSkip);
                request.a(statusRequestInfo);

                envelope.bodyOut = request;

                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // result is cast to n without a check, so a reply of any other type throws
                // ClassCastException here.
                n soapObject = (n) result;
                Object responseObject = soapObject.a("statusResponse");
                // A reply element of class o is read by its text through fromString, which yields
                // null for any text other than the three constant names; one already of the enum
                // type is passed on as it is.
                if (responseObject != null && responseObject.getClass().equals(o.class)) {
                    o primitive = (o) responseObject;
                    responseObject = FriendsMembershipStatus
                            .fromString(primitive.toString());
                } else if (responseObject != null
                        && responseObject instanceof FriendsMembershipStatus) {
                    responseObject = (FriendsMembershipStatus) responseObject;
                } else {
                    responseObject = new Object();
                }

                return responseObject;
            }

            @Override
            public Response<FriendsMembershipStatus> getCallback() {
                return callback;
            }
        };
    }

    public void setVpFriendsMembership(FriendsMembershipStatus statusRequest, final Response<FriendsMembershipStatus> callback) {
        executeAsyncRequest(setVpFriendsMembershipProcessor(statusRequest, callback), "setVpFriendsMembership");
    }

    /**
     * Reuses the set processor with null, so statusRequest carries o.NullSkip; both the request
     * name and the label are setVpFriendsMembership.
     */
    public void getVpFriendsMembership(final Response<FriendsMembershipStatus> callback) {
        executeAsyncRequest(setVpFriendsMembershipProcessor(null, callback), "setVpFriendsMembership");
    }

    /**
     * Processor for declining a friendship: the same single userId argument as block, and the
     * reply is likewise not read.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Void> declineFriendshipProcessor(final Integer userId, final Response<Void> callback){
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Void>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = FriendService.this.createEnvelope();

                n request = new n("http://friend.mobile.server.dratarel.com/", "declineFriendship");
                envelope.setOutputSoapObject(request);
                m userIdInfo = new m();
                userIdInfo.b = "";
                userIdInfo.a = "userId";
                userIdInfo.e = c.b.a.m.INTEGER_CLASS;
                userIdInfo.b(userId);
                request.a(userIdInfo);

                envelope.bodyOut = request;

                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                return new Object();
            }

            @Override
            public Response<Void> getCallback() {
                return callback;
            }
        };
    }

    public void declineFriendship(Integer userId, final Response<Void> callback) {
        executeAsyncRequest(declineFriendshipProcessor(userId, callback), "declineFriendship");
    }

    /**
     * Processor for requesting a friendship with userId; its envelope is built exactly like
     * decline, accept, block and quit, differing only in the operation name.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Void> requestFriendshipProcessor(final Integer userId, final Response<Void> callback){
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Void>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = FriendService.this.createEnvelope();

                n request = new n("http://friend.mobile.server.dratarel.com/", "requestFriendship");
                envelope.setOutputSoapObject(request);
                m userIdInfo = new m();
                userIdInfo.b = "";
                userIdInfo.a = "userId";
                userIdInfo.e = c.b.a.m.INTEGER_CLASS;
                userIdInfo.b(userId);
                request.a(userIdInfo);

                envelope.bodyOut = request;

                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                return new Object();
            }

            @Override
            public Response<Void> getCallback() {
                return callback;
            }
        };
    }

    public void requestFriendship(Integer userId, final Response<Void> callback) {
        executeAsyncRequest(requestFriendshipProcessor(userId, callback), "requestFriendship");
    }

    /**
     * Processor for searching: search, offset and limit go in that order. Only search has a null
     * fallback (o.NullSkip), so a null offset or limit goes in unchanged.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, SearchedFriends> searchFriendProcessor(final String search, final Integer offset, final Integer limit, final Response<SearchedFriends> callback){
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, SearchedFriends>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = FriendService.this.createEnvelope();

                n request = new n("http://friend.mobile.server.dratarel.com/", "searchFriend");
                envelope.setOutputSoapObject(request);
                m searchInfo = new m();
                searchInfo.b = "";
                searchInfo.a = "search";
                searchInfo.e = c.b.a.m.STRING_CLASS;
                searchInfo.b(search != null ? search : o.NullSkip);
                request.a(searchInfo);

                m offsetInfo = new m();
                offsetInfo.b = "";
                offsetInfo.a = "offset";
                offsetInfo.e = c.b.a.m.INTEGER_CLASS;
                offsetInfo.b(offset);
                request.a(offsetInfo);

                m limitInfo = new m();
                limitInfo.b = "";
                limitInfo.a = "limit";
                limitInfo.e = c.b.a.m.INTEGER_CLASS;
                limitInfo.b(limit);
                request.a(limitInfo);

                envelope.bodyOut = request;

                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                return FriendService.this.getResult(SearchedFriends.class, result, "friends", envelope);
            }

            @Override
            public Response<SearchedFriends> getCallback() {
                return callback;
            }
        };
    }

    public void searchFriend(String search, Integer offset, Integer limit, final Response<SearchedFriends> callback) {
        executeAsyncRequest(searchFriendProcessor(search, offset, limit, callback), "searchFriend");
    }

    /**
     * Search without a term: search is null, so the request carries o.NullSkip in its place.
     */
    public void searchFriend(Integer offset, Integer limit, final Response<SearchedFriends> callback) {
        executeAsyncRequest(searchFriendProcessor(null, offset, limit, callback), "searchFriend");
    }

    /**
     * Processor for acceptFriendship with one userId; the reply is not read.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Void> acceptFriendshipProcessor(final Integer userId, final Response<Void> callback){
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Void>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = FriendService.this.createEnvelope();

                n request = new n("http://friend.mobile.server.dratarel.com/", "acceptFriendship");
                envelope.setOutputSoapObject(request);
                m userIdInfo = new m();
                userIdInfo.b = "";
                userIdInfo.a = "userId";
                userIdInfo.e = c.b.a.m.INTEGER_CLASS;
                userIdInfo.b(userId);
                request.a(userIdInfo);

                envelope.bodyOut = request;

                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                return new Object();
            }

            @Override
            public Response<Void> getCallback() {
                return callback;
            }
        };
    }

    public void acceptFriendship(Integer userId, final Response<Void> callback) {
        executeAsyncRequest(acceptFriendshipProcessor(userId, callback), "acceptFriendship");
    }

    /**
     * Processor for quitFriendship; the same single userId argument and ignored reply as the other
     * friendship actions.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Void> quitFriendshipProcessor(final Integer userId, final Response<Void> callback){
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Void>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = FriendService.this.createEnvelope();

                n request = new n("http://friend.mobile.server.dratarel.com/", "quitFriendship");
                envelope.setOutputSoapObject(request);
                c.b.a.m userIdInfo = new c.b.a.m();
                userIdInfo.b = "";
                userIdInfo.a = "userId";
                userIdInfo.e = c.b.a.m.INTEGER_CLASS;
                userIdInfo.b(userId);
                request.a(userIdInfo);

                envelope.bodyOut = request;

                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                return new Object();
            }

            @Override
            public Response<Void> getCallback() {
                return callback;
            }
        };
    }

    public void quitFriendship(Integer userId, final Response<Void> callback) {
        executeAsyncRequest(quitFriendshipProcessor(userId, callback), "quitFriendship");
    }

    /**
     * Processor for loading settings: the request carries no arguments, only the operation name.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, OutputFriendSettings> loadFriendSettingsProcessor(final Response<OutputFriendSettings> callback){
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, OutputFriendSettings>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = FriendService.this.createEnvelope();

                n request = new n("http://friend.mobile.server.dratarel.com/", "loadFriendSettings");
                envelope.setOutputSoapObject(request);

                envelope.bodyOut = request;

                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // The "friendSettings" element, the same name saveFriendSettings sends under, is
                // read back as OutputFriendSettings rather than the InputFriendSettings class used
                // for saving.
                return FriendService.this.getResult(OutputFriendSettings.class, result, "friendSettings", envelope);
            }

            @Override
            public Response<OutputFriendSettings> getCallback() {
                return callback;
            }
        };
    }

    public void loadFriendSettings(final Response<OutputFriendSettings> callback) {
        executeAsyncRequest(loadFriendSettingsProcessor(callback), "loadFriendSettings");
    }

}
