/*
 * Offers four service operations as asynchronous calls: searchContacts, getAllContacts, getContact
 * and syncContactList. Each operation has a private factory that returns an anonymous
 * RequestProcessor. Its getSoapEnvelope builds a request n carrying the operation name and named
 * parameters, processResult pulls the typed result from the reply by element name through
 * getResult, and getCallback returns the caller's Response. The public methods pass that processor
 * and the operation name to executeAsyncRequest, so results reach the caller only through the
 * callback. The shorter overloads pass null arguments, which are replaced by o.NullSkip as
 * parameter values.
 */
package com.dratarel.wsmodule.models.contactlistservice;

import android.content.Context;

import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.core.RequestProcessor;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceManager;
import com.dratarel.wsmodule.core.ServicesConstant;

/**
 * The class and its constructor have package access; the constructor ties the manager to
 * ServicesConstant.CONTACT_LIST_SERVICE.
 */
class ContactListService extends ServiceManager {

    ContactListService(Context context) {
        super(context, ServicesConstant.CONTACT_LIST_SERVICE);
    }

    /**
     * search and callback are final because the anonymous processor captures them.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, SearchContactsResponse> searchContactsProcessor(final String search, final Response<SearchContactsResponse> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, SearchContactsResponse>() {
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = createEnvelope();

                n request = new n("http://contactlist.server.example/", "searchContacts");
                envelope.setOutputSoapObject(request);

                m parameter;
                {
                    // Each parameter gets an empty b, the element name searchString and the string
                    // class. A null search is replaced by o.NullSkip before request.a adds it.
                    parameter = new m();
                    parameter.b = "";
                    parameter.a = "searchString";
                    parameter.e = m.STRING_CLASS;
                    parameter.b(search != null ? search : o.NullSkip);
                    request.a(parameter);
                }
                // bodyOut is set directly as well as through setOutputSoapObject, and both refer
                // to the same request.
                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object resultSoap) {
                // Each processor passes its own element name to getResult: searchContactsResponse
                // here, return for getAllContacts and syncContactList, and contact for getContact.
                return getResult(SearchContactsResponse.class, resultSoap, "searchContactsResponse", envelope);
            }

            @Override
            public Response<SearchContactsResponse> getCallback() {
                return callback;
            }

        };
    }

    /**
     * The name passed to executeAsyncRequest is the same operation name used to build the request
     * n.
     */
    public void searchContacts(String search, final Response<SearchContactsResponse> callback) {
        executeAsyncRequest(searchContactsProcessor(search, callback), "searchContacts");
    }

    public void searchContacts(final Response<SearchContactsResponse> callback) {
        executeAsyncRequest(searchContactsProcessor(null, callback), "searchContacts");
    }


    private RequestProcessor<ExtendedSoapSerializationEnvelope, Contacts> getAllContactsProcessor(final ClientOptions options, final Response<Contacts> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Contacts>() {
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                // Pairs the element name options, with an empty namespace, with ClientOptions, the
                // same name and class used by the parameter below.
                envelope.addMapping("", "options", ClientOptions.class);

                n request = new n("http://contactlist.server.example/", "getAllContacts");
                envelope.setOutputSoapObject(request);

                m parameter;
                {
                    parameter = new m();
                    parameter.b = "";
                    parameter.a = "options";
                    parameter.e = ClientOptions.class;
                    parameter.b(options != null ? options : o.NullSkip);
                    request.a(parameter);
                }
                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object resultSoap) {
                return getResult(Contacts.class, resultSoap, "return", envelope);
            }

            @Override
            public Response<Contacts> getCallback() {
                return callback;
            }

        };
    }

    public void getAllContacts(ClientOptions options, final Response<Contacts> callback) {
        executeAsyncRequest(getAllContactsProcessor(options, callback), "getAllContacts");
    }

    /**
     * Sends a getAllContacts request whose options parameter is o.NullSkip.
     */
    public void getAllContacts(final Response<Contacts> callback) {
        executeAsyncRequest(getAllContactsProcessor(null, callback), "getAllContacts");
    }


    private RequestProcessor<ExtendedSoapSerializationEnvelope, Contact> getContactProcessor(final Integer contactId, final Response<Contact> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Contact>() {
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = createEnvelope();

                n request = new n("http://contactlist.server.example/", "getContact");
                envelope.setOutputSoapObject(request);

                m parameter;
                {
                    parameter = new m();
                    parameter.b = "";
                    parameter.a = "contactId";
                    parameter.e = m.INTEGER_CLASS;
                    // contactId goes to b unchanged, with no o.NullSkip substitution.
                    parameter.b(contactId);
                    request.a(parameter);
                }
                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object resultSoap) {
                return getResult(Contact.class, resultSoap, "contact", envelope);
            }

            @Override
            public Response<Contact> getCallback() {
                return callback;
            }

        };
    }

    /**
     * There is no overload without contactId, so every call names the contact to fetch.
     */
    public void getContact(Integer contactId, final Response<Contact> callback) {
        executeAsyncRequest(getContactProcessor(contactId, callback), "getContact");
    }


    private RequestProcessor<ExtendedSoapSerializationEnvelope, SyncReply> syncContactListProcessor(final ClientOptions options, final SyncRequest req, final Response<SyncReply> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, SyncReply>() {
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                envelope.addMapping("", "options", ClientOptions.class);
                // Both complex classes are registered, under the same element names as the two
                // parameters added below.
                envelope.addMapping("", "req", SyncRequest.class);

                n request = new n("http://contactlist.server.example/", "syncContactList");
                envelope.setOutputSoapObject(request);

                m parameter;
                {
                    // Parameters are added in the order options then req, and each block assigns a
                    // fresh m to the shared variable.
                    parameter = new m();
                    parameter.b = "";
                    parameter.a = "options";
                    parameter.e = ClientOptions.class;
                    parameter.b(options != null ? options : o.NullSkip);
                    request.a(parameter);
                }
                {
                    parameter = new m();
                    parameter.b = "";
                    parameter.a = "req";
                    parameter.e = SyncRequest.class;
                    parameter.b(req != null ? req : o.NullSkip);
                    request.a(parameter);
                }
                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object resultSoap) {
                return getResult(SyncReply.class, resultSoap, "return", envelope);
            }

            @Override
            public Response<SyncReply> getCallback() {
                return callback;
            }

        };
    }

    public void syncContactList(ClientOptions options, SyncRequest req, final Response<SyncReply> callback) {
        executeAsyncRequest(syncContactListProcessor(options, req, callback), "syncContactList");
    }

    /**
     * Sends both options and req as o.NullSkip.
     */
    public void syncContactList(final Response<SyncReply> callback) {
        executeAsyncRequest(syncContactListProcessor(null, null, callback), "syncContactList");
    }


}
