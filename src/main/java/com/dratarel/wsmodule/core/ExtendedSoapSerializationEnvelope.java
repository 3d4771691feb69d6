/*
 * Converts between model classes and SOAP XML by extending a_2 with a static registry that maps
 * "namespace^^typeName" keys to classes. On writing, writeProperty looks up an object's class in
 * the registry and emits a matching xsi:type attribute. On reading, get builds the same key from a
 * parsed n and uses it to pick the class to instantiate, overriding the caller's target.
 * getSoapObject turns a b_2 into an n by serializing it to text and parsing it back, and
 * getExceptionDetail and getHeader go through it. get builds every result through a target-class
 * constructor taking (Object, ExtendedSoapSerializationEnvelope).
 */
package com.dratarel.wsmodule.core;

import c.b.a.j;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.calnetra.mtom.AttachmentHolder;
import com.a.a.c.a_2;
import com.dratarel.wsmodule.models.Currency;
import com.dratarel.wsmodule.models.Identifier;
import com.dratarel.wsmodule.models.LoyaltyRetailerCountry;
import com.dratarel.wsmodule.models.MarshalDate;
import com.dratarel.wsmodule.models.MarshalGuid;
import com.dratarel.wsmodule.models.OfferFinderRetailerCountry;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.ServiceFault;
import com.dratarel.wsmodule.models.ServiceFaultIdentifiers;
import com.dratarel.wsmodule.models.ShopIds;
import com.dratarel.wsmodule.models.campaignservice.CampaignGiftCertificates;
import com.dratarel.wsmodule.models.campaignservice.GetGiftCertificateInfos;
import com.dratarel.wsmodule.models.campaignservice.GetGiftCertificateInfosResponse;
import com.dratarel.wsmodule.models.commonservice.Newsletter;
import com.dratarel.wsmodule.models.friendservice.FriendDetail;
import com.dratarel.wsmodule.models.friendservice.InputFriendSettings;
import com.dratarel.wsmodule.models.friendservice.OutputFriendSettings;
import com.dratarel.wsmodule.models.loyaltyservice.ReceiptDiscount;
import com.dratarel.wsmodule.models.loyaltyservice.ReceiptItemDiscount;
import com.dratarel.wsmodule.models.loyaltyservice.SingleReceipt;
import com.dratarel.wsmodule.models.offerfinderservice.Offer;
import com.dratarel.wsmodule.models.offerfinderservice.OfferFinderRetailerCountrySettings;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class ExtendedSoapSerializationEnvelope extends a_2 {
    /**
     * Each class appears under one key only, so the reverse lookup by class in writeProperty is
     * unambiguous. The type name need not match the class: Receipt maps to SingleReceipt, and
     * without that entry a SingleReceipt would be written under the fallback name SingleReceipt.
     */
    static HashMap<String, Class> classNames = new HashMap<>();
    static {
        classNames.put("http://common.mobile.server.dratarel.com/^^newsletter",Newsletter.class);

        //friend service
        classNames.put("http://friend.mobile.server.dratarel.com/^^InputFriendSettings", InputFriendSettings.class);
        classNames.put("http://friend.mobile.server.dratarel.com/^^FriendDetail", FriendDetail.class);
        classNames.put("http://friend.mobile.server.dratarel.com/^^OutputFriendSettings", OutputFriendSettings.class);

        //loyalty service
        classNames.put("http://loyalty.server.dratarel.com/^^Receipt",SingleReceipt.class);
        classNames.put("http://loyalty.server.dratarel.com/^^ReceiptItemDiscount",ReceiptItemDiscount.class);
        classNames.put("http://loyalty.server.dratarel.com/^^ReceiptDiscount",ReceiptDiscount.class);
        classNames.put("http://loyalty.server.dratarel.com/^^LoyaltyRetailerCountry",LoyaltyRetailerCountry.class);

        //offerfinder
        classNames.put("http://offerfinder.server.dratarel.com/^^offer",Offer.class);
        classNames.put("http://offerfinder.server.dratarel.com/^^OfferFinderRetailerCountrySettings", OfferFinderRetailerCountrySettings.class);
        classNames.put("http://offerfinder.server.dratarel.com/^^OfferFinderRetailerCountry",OfferFinderRetailerCountry.class);

        //campaignService
        classNames.put("http://campaign.mobile.server.dratarel.com/^^serviceFault",ServiceFault.class);
        classNames.put("http://campaign.mobile.server.dratarel.com/^^identifier",Identifier.class);
        classNames.put("http://campaign.mobile.server.dratarel.com/^^getGiftCertificateInfos",GetGiftCertificateInfos.class);
        classNames.put("http://campaign.mobile.server.dratarel.com/^^jaxbUnit",Currency.class);
        classNames.put("http://campaign.mobile.server.dratarel.com/^^serviceFault_identifiers",ServiceFaultIdentifiers.class);
        classNames.put("http://campaign.mobile.server.dratarel.com/^^getGiftCertificateInfosResponse",GetGiftCertificateInfosResponse.class);
        classNames.put("http://campaign.mobile.server.dratarel.com/^^giftCertificate_shopIds",ShopIds.class);
        classNames.put("http://campaign.mobile.server.dratarel.com/^^retailerShopsSet",RetailerShopIds.class);
        classNames.put("http://campaign.mobile.server.dratarel.com/^^getGiftCertificatesResponse",CampaignGiftCertificates.class);
    }

    public ExtendedSoapSerializationEnvelope() {
        this(VER11);
    }


    ExtendedSoapSerializationEnvelope(int version){
        super(version);
        // Keeping implicitTypes true is what lets writeProperty leave out xsi:type when the
        // object's class equals the declared type.
        implicitTypes = true;
        setAddAdornments(false);
        mtomMode = MTOM_Automatic;

        new MarshalGuid().register(this);   // register GUID marshal
        new MarshalDate().register(this);   // register date marshal
        new j().register(this);
    }

    /**
     * Writes a property, adding an xsi:type attribute taken from the registered type names where needed.
     */

    @Override
    protected void writeProperty(XmlSerializer writer, Object obj, m type)
        throws IOException {

        // A null or the o.NullNilElement marker gets only a nil attribute and no content. VER12
        // and later use the name nil and older versions use null, so VER11 gives xsi:null="true".
        if (obj == null || obj == o.NullNilElement) {
            writer.attribute(xsi, version >= VER12 ? "nil" : "null", "true");
            return;
        }


        if (writeReferenceObject(writer, obj)) {
            return;
        }

        // Only entries 2 and 3 of this array are read; entry 3 is passed on to writeElement.
        Object[] qName = getInfo(null, obj);

        // Objects whose type has f set, whose info has a non-null third entry, or that are AttachmentHolder
        // instances go to the base implementation unchanged.
        if (type.f || qName[2] != null
                || obj instanceof AttachmentHolder) {
            super.writeProperty(writer, obj, type);
            return;
        }

        // Because && binds tighter than ||, with implicitTypes true xsi:type is added only when
        // the runtime class differs from type.e, the object is not a Vector and type.e is not
        // String. With implicitTypes false, every object reaching here gets the attribute.
        if (!implicitTypes || obj.getClass() != type.e
                && !(obj instanceof Vector)
                && type.e != String.class) {
            String addedSpecificType = com.dratarel.wsmodule.models.Helper.getKeyByValue(classNames, (obj.getClass()));

            if (addedSpecificType != null) {
                String[] namespaceAndType = addedSpecificType.split("\\^\\^");
                String prefix = writer.getPrefix(namespaceAndType[0], true);
                writer.attribute(xsi, TYPE_LABEL, prefix + ":" + namespaceAndType[1]);
            } else {
                // Unregistered classes fall back to type.b as the namespace and to the Java simple
                // class name as the type name.
                String prefix = writer.getPrefix(type.b, true);
                writer.attribute(xsi, TYPE_LABEL, prefix + ":" + obj.getClass().getSimpleName());
            }
        }

        writeElement(writer, obj, type, qName[3]);

    }

    private static final String TYPE_LABEL = "type";

    /**
     * The value h returns for QNAME_NAMESPACE is itself a b_2 and is parsed exactly like a whole
     * response.
     */
    n getExceptionDetail(c.c.b.b_2 responseContent){
        return getSoapObject(responseContent.h(QNAME_NAMESPACE));
    }

    /**
     * Round-trips through text: the b_2 writes itself out via a, a c.c.a.a_2 parser reads that
     * text back, and readSerializable fills a new n named from f() and e(). Any exception is
     * printed and yields null, so callers must handle null.
     */
    n getSoapObject(c.c.b.b_2 responseContent){
        n returnObj = null;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlSerializer serializer = factory.newSerializer();
            StringWriter writer = new StringWriter();
            serializer.setOutput(writer);

            responseContent.a(serializer);

            serializer.flush();
            XmlPullParser parser = new c.c.a.a_2();
            // Namespace processing has to be enabled before setInput so the parser reports
            // namespace URIs rather than raw prefixed names.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(new StringReader(writer.toString()));
            parser.nextTag();

            returnObj = new n(responseContent.f(),responseContent.e());

            this.readSerializable(parser, returnObj);
        } catch (Exception e) {
            e.printStackTrace();
            returnObj = null;
        }
        return returnObj;
    }

     /**
      * When i(QNAME_NAMESPACE) is non-null, the value is wrapped in an o together with f() and e()
      * without any parsing; only otherwise is the full round-trip paid.
      */
     Object getHeader(c.c.b.b_2 responseContent) {
        if (responseContent.i(QNAME_NAMESPACE) != null) {
            return new o(responseContent.f(),responseContent.e(), responseContent.i(QNAME_NAMESPACE));
        } else {
            return getSoapObject(responseContent);
        }
    }

    protected static final int QNAME_NAMESPACE    = 0;

    /**
     * Returns null for null input or on any failure, such as the class lacking the (Object,
     * ExtendedSoapSerializationEnvelope) constructor or that constructor throwing.
     */
    public Object get(Object soapObject, Class<?> targetClass) {
        Object result = null;
        if (soapObject == null) {
            return null;
        }
        try {
            // A Vector goes straight to targetClass, bypassing both the reference lookup and the
            // registry.
            if(soapObject instanceof Vector){
                Constructor<?> ctor = targetClass.getDeclaredConstructor(Object.class, ExtendedSoapSerializationEnvelope.class);
                ctor.setAccessible(true);
                result = ctor.newInstance(soapObject, this);
                return result;
            }
            if (((result = getReference(soapObject)) != null)){
                return result;
            }

            if((soapObject instanceof n)){
                String SoapObjKey = String.format("%s^^%s", ((n)soapObject).b(), ((n)soapObject).a());
                if(classNames.containsKey(SoapObjKey))
                    targetClass = classNames.get(SoapObjKey);
            }

            Constructor<?> ctor = targetClass.getDeclaredConstructor(Object.class, ExtendedSoapSerializationEnvelope.class);
            ctor.setAccessible(true);
            result = ctor.newInstance(soapObject, this);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
}
