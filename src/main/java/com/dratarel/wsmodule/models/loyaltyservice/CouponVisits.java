/*
 * Holds a list of CouponVisit items for SOAP transfer. The package-private constructor appends
 * each child object of a parsed SoapObject, converted through envelope.get, and when written the
 * list yields one couponVisit element per item.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

@SuppressWarnings( "serial" )
public class CouponVisits extends java.util.Vector< CouponVisit > implements KvmSerializable
{
    public CouponVisits()
    {
    }

    // ----------------------------------------------------------------------
    // Deserialization constructor
    // ----------------------------------------------------------------------
    CouponVisits( Object soapObject, ExtendedSoapSerializationEnvelope envelope )
    {
        if ( soapObject != null )
        {
            SoapObject j = (SoapObject) soapObject;
            int size = j.getPropertyCount();
            for ( int i0 = 0; i0 < size; i0++ )
            {
                Object obj = j.getProperty( i0 );
                // Null children and children that are not AttributeContainer are skipped, so the
                // list may be shorter than the source's property count.
                if ( obj != null && obj instanceof AttributeContainer )
                {
                    this.add( (CouponVisit) envelope.get( (AttributeContainer) j.getProperty( i0 ), CouponVisit.class ) );
                }
            }
        }
    }

    // ----------------------------------------------------------------------
    // Serialization
    // ----------------------------------------------------------------------
    @Override
    public Object getProperty( int propertyIndex )
    {
        // Unlike CouponActivationRequests, a null entry is returned as plain null, and an index
        // past the end throws ArrayIndexOutOfBoundsException from Vector.get.
        return this.get( propertyIndex );
    }

    @Override
    public int getPropertyCount()
    {
        return this.size();
    }

    @Override
    public void getPropertyInfo( int propertyIndex, @SuppressWarnings( "rawtypes" ) java.util.Hashtable arg1, PropertyInfo propertyInfo )
    {
        // The same name and type apply to every index.
        propertyInfo.name = "couponVisit";
        propertyInfo.type = CouponVisit.class;
        propertyInfo.namespace = "";
    }

    @Override
    public void setProperty( int arg0, Object arg1 )
    {
    }
}
