/*
 * Serves as a SOAP list of CouponActivationRequest items. The constructor appends each child
 * object of a parsed SoapObject, converted through envelope.get, and when written the list yields
 * one element per item, each named loyaltyCouponActivationRequest.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

public class CouponActivationRequests extends java.util.Vector< CouponActivationRequest > implements KvmSerializable
{

    public CouponActivationRequests()
    {
    }

    public CouponActivationRequests( Object soapObject, ExtendedSoapSerializationEnvelope envelope )
    {
        if ( soapObject != null )
        {
            SoapObject j = (SoapObject) soapObject;
            int size = j.getPropertyCount();
            for ( int i0 = 0; i0 < size; i0++ )
            {
                Object obj = j.getProperty( i0 );
                // Children that are null or not AttributeContainer, such as plain text values, are
                // skipped, so the list can hold fewer items than the SoapObject has properties.
                if ( obj != null && obj instanceof AttributeContainer )
                {
                    this.add( (CouponActivationRequest) envelope.get( (AttributeContainer) j.getProperty( i0 ), CouponActivationRequest.class ) );
                }
            }
        }
    }

    @Override

    public Object getProperty( int propertyIndex )
    {
        // A null entry is written as the NullNilElement marker rather than null, and an index past
        // the end throws ArrayIndexOutOfBoundsException from Vector.get.
        return this.get( propertyIndex ) != null ? this.get( propertyIndex ) : SoapPrimitive.NullNilElement;
    }

    @Override
    public int getPropertyCount()
    {
        return this.size();
    }

    @Override
    public void getPropertyInfo( int propertyIndex, @SuppressWarnings( "rawtypes" ) java.util.Hashtable arg1, PropertyInfo propertyInfo )
    {
        // Every index gets the same name and type, whatever propertyIndex is.
        propertyInfo.name = "loyaltyCouponActivationRequest";
        propertyInfo.type = CouponActivationRequest.class;
        propertyInfo.namespace = "";
    }

    @Override
    public void setProperty( int arg0, Object arg1 )
    {
    }

}
