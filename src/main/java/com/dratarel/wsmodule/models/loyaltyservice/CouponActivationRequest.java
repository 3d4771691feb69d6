/*
 * Holds a coupon identifier and an instance count for one activation request and converts them to
 * and from ksoap2 SOAP objects. Callers build it with the setters, and the deserializing
 * constructor fills the same fields from a parsed SoapObject whose elements are named
 * loyaltyCouponId and instancesCount. For writing, getProperty and getPropertyInfo use index 0 for
 * loyaltyCouponId and 1 for instancesCount, and getPropertyCount reports 2, so all three must
 * change together.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;

public class CouponActivationRequest extends AttributeContainer implements KvmSerializable
{
    /**
     * Both fields stay null until set or read, and getProperty returns a null value unchanged,
     * with no skip marker.
     */
    private Integer loyaltyCouponId;
    private Integer instancesCount;

    public Integer getLoyaltyCouponId()
    {
        return loyaltyCouponId;
    }

    public void setLoyaltyCouponId( Integer loyaltyCouponId )
    {
        this.loyaltyCouponId = loyaltyCouponId;
    }

    public Integer getInstancesCount()
    {
        return instancesCount;
    }

    public void setInstancesCount( Integer instancesCount )
    {
        this.instancesCount = instancesCount;
    }

    public CouponActivationRequest()
    {
    }

    public CouponActivationRequest( Object soapObject, ExtendedSoapSerializationEnvelope envelope )
    {
        // Null input leaves both fields null; a non-SoapObject argument throws ClassCastException.
        if ( soapObject != null )
        {
            SoapObject j = (SoapObject) (AttributeContainer) soapObject;
            if ( j.hasProperty( "loyaltyCouponId" ) )
            {
                Object property = j.getProperty( "loyaltyCouponId" );
                if ( property != null && property instanceof SoapPrimitive )
                {
                    SoapPrimitive j2 = (SoapPrimitive) property;
                    if ( j2.toString() != null )
                    {
                        // Integer.parseInt throws NumberFormatException for text such as "12.0" or
                        // an empty string, so one bad element stops construction.
                        loyaltyCouponId = Integer.parseInt( j2.toString() );
                    }
                }
                else if ( property != null && property instanceof Integer )
                {
                    loyaltyCouponId = (Integer) property;
                }
            }
            if ( j.hasProperty( "instancesCount" ) )
            {
                Object property = j.getProperty( "instancesCount" );
                if ( property != null && property instanceof SoapPrimitive )
                {
                    SoapPrimitive j2 = (SoapPrimitive) property;
                    if ( j2.toString() != null )
                    {
                        instancesCount = Integer.parseInt( j2.toString() );
                    }
                }
                else if ( property != null && property instanceof Integer )
                {
                    instancesCount = (Integer) property;
                }
            }
        }
    }

    @Override
    public Object getProperty( int propertyIndex )
    {
        if ( propertyIndex == 0 )
        {
            return loyaltyCouponId;
        }
        else if ( propertyIndex == 1 )
        {
            return instancesCount;
        }
        // Indexes other than 0 and 1 give null.
        return null;
    }

    @Override
    public int getPropertyCount()
    {
        return 2;
    }

    @Override
    public void getPropertyInfo( int propertyIndex, Hashtable arg1, PropertyInfo propertyInfo )
    {
        // Both entries are written as integers with no namespace; an index outside 0..1 leaves
        // propertyInfo untouched.
        if ( propertyIndex == 0 )
        {
            propertyInfo.type = PropertyInfo.INTEGER_CLASS;
            propertyInfo.name = "loyaltyCouponId";
            propertyInfo.namespace = "";
        }
        if ( propertyIndex == 1 )
        {
            propertyInfo.type = PropertyInfo.INTEGER_CLASS;
            propertyInfo.name = "instancesCount";
            propertyInfo.namespace = "";
        }
    }

    /**
     * Stores nothing; values come in only through the setters and the deserializing constructor.
     */
    @Override
    public void setProperty( int arg0, Object arg1 )
    {
    }
}
