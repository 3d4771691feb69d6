/*
 * Holds a points balance, a points-per-euro rate and a last-update time. The two-argument
 * constructor fills them by name from a received object, turning lastUpdate text into a Date
 * through Helper.ConvertFromWebService. getProperty, getPropertyInfo and getPropertyCount expose
 * the fields by index 0 to 2 in the order points, pointsPerEuro, lastUpdate, so those three
 * methods must change together.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.Helper;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

@SuppressWarnings({"unchecked"})
public class Points extends a_2 implements f, Serializable
{
    // Fields stay null until they are set; pointsPerEuro and lastUpdate are declared further down.
    private Integer points;

    public Integer getPoints()
    {
        return this.points;
    }

    public Integer getPointsPerEuro()
    {
        return this.pointsPerEuro;
    }

    public Date getLastUpdate()
    {
        return lastUpdate;
    }

    public void setPoints(Integer points)
    {
        this.points = points;
    }

    public void setPointsPerEuro(Integer pointsPerEuro)
    {
        this.pointsPerEuro = pointsPerEuro;
    }

    public void setLastUpdate(Date lastUpdate)
    {
        this.lastUpdate = lastUpdate;
    }

    private Integer pointsPerEuro;

    private Date lastUpdate;

    public Points()
    {

    }

    // A null soapObject returns at once. Otherwise it must be castable to n, and each field is
    // read only when object.c returns true for its name, so a missing entry leaves that field
    // null.
    Points(Object soapObject, ExtendedSoapSerializationEnvelope envelope)
    {
        if (soapObject == null)
            return;
        n object = (n) soapObject;

        {
            if (object.c("points"))
            {
                Object obj = object.a("points");
                // The text of an exact-class o value goes through Integer.parseInt, so "150" gives
                // 150 while "1.5" throws NumberFormatException out of the constructor. An Integer
                // value is kept as is, and pointsPerEuro below is read the same way.
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o primitive = (o) obj;
                    if (primitive.toString() != null)
                    {
                        this.points = Integer.parseInt(primitive.toString());
                    }
                }
                else if (obj != null && obj instanceof Integer)
                {
                    this.points = (Integer) obj;
                }
            }
            if (object.c("pointsPerEuro"))
            {
                Object obj = object.a("pointsPerEuro");
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o primitive = (o) obj;
                    if (primitive.toString() != null)
                    {
                        this.pointsPerEuro = Integer.parseInt(primitive.toString());
                    }
                }
                else if (obj != null && obj instanceof Integer)
                {
                    this.pointsPerEuro = (Integer) obj;
                }
            }
            if (object.c("lastUpdate"))
            {
                Object obj = object.a("lastUpdate");
                // A Date value is kept directly; text is handed to Helper.ConvertFromWebService
                // and its result is stored.
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o primitive = (o) obj;
                    if (primitive.toString() != null)
                    {
                        this.lastUpdate = Helper.ConvertFromWebService(primitive.toString());
                    }
                }
                else if (obj != null && obj instanceof Date)
                {
                    this.lastUpdate = (Date) obj;
                }
            }
        }
    }

    @Override
    public Object getProperty(int index)
    {
        // Indexes 0 and 2 return null when unset, unlike index 1, and any index outside 0 to 2
        // also returns null.
        if (index == 0)
            return points;
        if (index == 1)
            // an unset value is left out of the request
            return pointsPerEuro != null ? pointsPerEuro : o.NullSkip;
        if (index == 2)
            return lastUpdate;
        return null;
    }

    @Override
    public int getPropertyCount()
    {
        return 3;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, m info)
    {
        if (index == 0)
        {
            info.e = m.INTEGER_CLASS;
            info.a = "points";
            info.b = "";

        }
        // Index 1 is declared with m.INTEGER_CLASS whether getProperty returns the value or
        // o.NullSkip.
        if (index == 1)
        {
            info.e = m.INTEGER_CLASS;
            info.a = "pointsPerEuro";
            info.b = "";
        }
        // lastUpdate is declared with m.STRING_CLASS, although getProperty returns the Date object
        // itself.
        if (index == 2)
        {
            info.e = m.STRING_CLASS;
            info.a = "lastUpdate";
            info.b = "";
        }
    }

    @Override
    public void setProperty(int index, Object value)
    {

    }

}
