/*
 * Records one viewing of a coupon, tied to a coupon and a retailer shop, with a view kind and a
 * time, and converts it to and from ksoap2 SOAP objects. The package-private constructor reads the
 * fields from a parsed SoapObject. getPropertyCount, getPropertyInfo and getProperty expose the
 * same four fields by index 0 to 3 for writing. On both paths the view kind travels under the
 * element name view, not viewType. The retailer shop and time setters are package-private, so code
 * outside this package can set only couponId and viewType.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.Helper;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

/**
 * Represents a visit of user's mobile application to coupon's detail.
 */

public class CouponVisit extends AttributeContainer implements KvmSerializable, Serializable
{
    private Integer couponId;
    private Integer retailerShopId;
    private ViewType viewType;
    /**
     * Stays null unless set or read from the dateAndTime element, and a null value is then
     * replaced by the skip marker on writing.
     */
    private Date dateAndTime = null;

    public CouponVisit()
    {
    }

    // ----------------------------------------------------------------------
    // Deserialization constructor
    // ----------------------------------------------------------------------

    CouponVisit( Object soapObject, ExtendedSoapSerializationEnvelope envelope )
    {
        // Null input leaves all fields null; a non-SoapObject argument throws ClassCastException.
        if ( soapObject != null )
        {
            SoapObject j = (SoapObject) (AttributeContainer) soapObject;
            if ( j.hasProperty( "couponId" ) )
            {
                Object property = j.getProperty( "couponId" );
                if ( property != null && property instanceof SoapPrimitive )
                {
                    SoapPrimitive j2 = (SoapPrimitive) property;
                    if ( j2.toString() != null )
                    {
                        // Integer.parseInt throws NumberFormatException on non-integer text, which
                        // ends construction with the later fields unread.
                        couponId = Integer.parseInt( j2.toString() );
                    }
                }
                else if ( property != null && property instanceof Integer )
                {
                    couponId = (Integer) property;
                }
            }
            if ( j.hasProperty( "retailerShopId" ) )
            {
                Object property = j.getProperty( "retailerShopId" );
                if ( property != null && property instanceof SoapPrimitive )
                {
                    SoapPrimitive j2 = (SoapPrimitive) property;
                    if ( j2.toString() != null )
                    {
                        retailerShopId = Integer.parseInt( j2.toString() );
                    }
                }
                else if ( property != null && property instanceof Integer )
                {
                    retailerShopId = (Integer) property;
                }
            }
            // The element is named view on the wire, matching the name getPropertyInfo writes for
            // index 2.
            if ( j.hasProperty( "view" ) )
            {
                Object property = j.getProperty( "view" );
                if ( property != null && property instanceof SoapPrimitive )
                {
                    SoapPrimitive j2 = (SoapPrimitive) property;
                    if ( j2.toString() != null )
                    {
                        // The text is passed to ViewType.fromString, so the field holds whatever
                        // that method returns for it.
                        viewType = ViewType.fromString( j2.toString() );
                    }
                }
                else if ( property != null && property instanceof ViewType )
                {
                    viewType = (ViewType) property;
                }
            }
            if ( j.hasProperty( "dateAndTime" ) )
            {
                Object property = j.getProperty( "dateAndTime" );
                if ( property != null && property instanceof SoapPrimitive )
                {
                    SoapPrimitive j2 = (SoapPrimitive) property;
                    if ( j2.toString() != null )
                    {
                        // Element text is converted by Helper.ConvertFromWebService, while a value
                        // that is already a Date is taken directly in the branch below.
                        dateAndTime = Helper.ConvertFromWebService( j2.toString() );
                    }
                }
                else if ( property != null && property instanceof Date )
                {
                    dateAndTime = (Date) property;
                }
            }
        }
    }

    // ----------------------------------------------------------------------
    // Property accessors
    // ----------------------------------------------------------------------

    public Integer getCouponId()
    {
        return this.couponId;
    }

    public Integer getRetailerShopId()
    {
        return this.retailerShopId;
    }

    public ViewType getViewType()
    {
        return this.viewType;
    }

    public Date getDateAndTime()
    {
        return this.dateAndTime;
    }

    public void setCouponId( Integer couponId )
    {
        this.couponId = couponId;
    }

    /**
     * Package-private, like setDateAndTime, so only code in this package can change the shop or
     * the time after construction.
     */
    void setRetailerShopId( Integer retailerShopId )
    {
        this.retailerShopId = retailerShopId;
    }

    public void setViewType( ViewType viewType )
    {
        this.viewType = viewType;
    }

    void setDateAndTime( Date dateAndTime )
    {
        this.dateAndTime = dateAndTime;
    }

    // ----------------------------------------------------------------------
    // Serialization
    // ----------------------------------------------------------------------

    @Override
    public Object getProperty( int propertyIndex )
    {
        // Index order here must match getPropertyInfo: 0 couponId, 1 retailerShopId, 2 view, 3
        // dateAndTime.
        if ( propertyIndex == 0 )
        {
            // The Integer fields are returned even when null, while indexes 2 and 3 substitute the
            // NullSkip marker for null.
            return couponId;
        }
        else if ( propertyIndex == 1 )
        {
            return retailerShopId;
        }
        else if ( propertyIndex == 2 )
        {
            // The view kind is sent as its toString text, matching the STRING_CLASS type declared
            // for index 2.
            return viewType != null ? viewType.toString() : SoapPrimitive.NullSkip;
        }
        else if ( propertyIndex == 3 )
        {
            // The Date object itself is returned, not a formatted string.
            return dateAndTime != null ? dateAndTime : SoapPrimitive.NullSkip;
        }
        // Indexes outside 0..3 give null.
        return null;
    }

    @Override
    public int getPropertyCount()
    {
        return 4;
    }

    @Override
    public void getPropertyInfo( int propertyIndex, Hashtable arg1, PropertyInfo propertyInfo )
    {
        if ( propertyIndex == 0 )
        {
            propertyInfo.type = PropertyInfo.INTEGER_CLASS;
            propertyInfo.name = "couponId";
            propertyInfo.namespace = "";
        }
        if ( propertyIndex == 1 )
        {
            propertyInfo.type = PropertyInfo.INTEGER_CLASS;
            propertyInfo.name = "retailerShopId";
            propertyInfo.namespace = "";
        }
        if ( propertyIndex == 2 )
        {
            propertyInfo.type = PropertyInfo.STRING_CLASS;
            propertyInfo.name = "view";
            propertyInfo.namespace = "";
        }
        // Index 3 uses the element name dateAndTime, the same name the constructor reads.
        if ( propertyIndex == 3 )
        {
            propertyInfo.type = PropertyInfo.STRING_CLASS;
            propertyInfo.name = "dateAndTime";
            propertyInfo.namespace = "";
        }
    }

    /**
     * Stores nothing; fields are set only through the constructor and the setters.
     */
    @Override
    public void setProperty( int arg0, Object arg1 )
    {
    }
}
