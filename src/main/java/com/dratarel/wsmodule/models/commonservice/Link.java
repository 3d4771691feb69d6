/*
 * Models a link with id, texts, link type, URL, open type, display type and related ids. It is
 * read from a received object and written back as eight indexed properties. Two values are kept in
 * step. The display type decides the urlOpenType text, and when reading, the presence and text of
 * urlOpenType decide the display type. The link type is derived from its raw text, and that raw
 * text, not the enum, is what gets written out.
 */
package com.dratarel.wsmodule.models.commonservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.offerfinderservice.LinkDisplayType;
import com.dratarel.wsmodule.models.offerfinderservice.UrlType;

import java.io.Serializable;
import java.util.Hashtable;

public class Link extends a_2 implements f, Serializable {

    private Integer id;
    private String title;
    private String description;
    /**
     * Raw linkType text as received; getProperty index 3 sends this, not linkType.
     */
    private String link;
    private LinkType linkType;
    private String url;
    /**
     * Set either from linkDisplayType by setLinkDisplayType or directly by the constructor; it is
     * sent at index 5.
     */
    private String urlOpenType;
    private LinkDisplayType linkDisplayType;
    private Integer commonContentId;
    private Integer imageId;

    public Link() {
        super();
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public LinkType getLinkType() {
        return linkType;
    }

    public String getUrl() {
        return url;
    }

    public LinkDisplayType getLinkDisplayType() {
        return linkDisplayType;
    }

    public Integer getCommonContentId() {
        return commonContentId;
    }

    public Integer getImageId() {
        return imageId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Does not change link, so index 3 still sends the text read at construction, or null for a
     * link built with the no-argument constructor.
     */
    public void setLinkType(LinkType linkType) {
        this.linkType = linkType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Keeps urlOpenType in step: INTERNAL_BROWSER gives "INTERNAL", any other type such as
     * COMMONCONTENT gives "EXTERNAL", and null clears it. If that text is later read by the
     * constructor, "INTERNAL" maps back to INTERNAL_BROWSER but "EXTERNAL" becomes
     * EXTERNAL_BROWSER, so COMMONCONTENT does not come back.
     */
    public void setLinkDisplayType(LinkDisplayType linkDisplayType) {
        this.linkDisplayType = linkDisplayType;

        if (linkDisplayType != null) {
            if (linkDisplayType == LinkDisplayType.INTERNAL_BROWSER)
                urlOpenType = UrlType.INTERNAL.name();
            else
                urlOpenType = UrlType.EXTERNAL.name();
        }
        else
            urlOpenType = null;
    }

    public void setCommonContentId(Integer commonContentId) {
        this.commonContentId = commonContentId;
    }

    public void setImageId(Integer imageId) {
        this.imageId = imageId;
    }

    /**
     * A null soapObject leaves every field null. Otherwise each key is read only when obj.c
     * reports it, and a null or unexpected-type value leaves its field unchanged.
     */
    Link(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        if (soapObject != null) {
            n obj = (n)soapObject;
            if (obj.c("id")) {
                Object value = obj.a("id");
                if (value==null) {
                }
                else  if (value.getClass().equals(o.class)) {
                    // Text such as "7" parses to 7; non-numeric text makes Integer.parseInt throw
                    // NumberFormatException, as for the other Integer fields.
                    o primitive = (o) value;
                    if (primitive != null && !(primitive.toString() == null))
                        id = Integer.parseInt(primitive.toString());
                } else
                if (value != null && value instanceof Integer) {
                    id = (Integer) value;
                }
            }
            if (obj.c("title")) {
                Object value = obj.a("title");
                if (value==null) {
                }
                else   if (value.getClass().equals(o.class)) {
                    o primitive = (o) value;
                    if (primitive != null && !(primitive.toString() == null))
                        title = primitive.toString();
                } else
                if (value != null && value instanceof String) {
                    title = (String) value;
                }
            }
            if (obj.c("description")) {
                Object value = obj.a("description");
                if (value==null) {
                }
                else   if (value.getClass().equals(o.class)) {
                    o primitive = (o) value;
                    if (primitive != null && !(primitive.toString() == null))
                        description = primitive.toString();
                } else
                if (value != null && value instanceof String) {
                    description = (String) value;
                }
            }
            // The text is stored in link first, and linkType is derived from it afterwards.
            if (obj.c("linkType")) {
                Object value = obj.a("linkType");
                if (value==null) {
                }
                else  if (value.getClass().equals(o.class)) {
                    o primitive = (o) value;
                    if (primitive != null && !(primitive.toString() == null))
                        link = primitive.toString();
                } else
                if (value != null && value instanceof String) {
                    link = (String) value;
                }
                // Runs whenever the key is present, even when no text was read, so link may still
                // be null at this point.
                linkType = LinkType.fromString(link);
            }
            if (obj.c("url")) {
                Object value = obj.a("url");
                if (value==null) {
                }
                else if (value.getClass().equals(o.class)) {
                    o primitive = (o) value;
                    if (primitive != null && !(primitive.toString() == null))
                        url = primitive.toString();
                } else
                if (value != null && value instanceof String) {
                    url = (String) value;
                }
            }
            // Whether this key is present decides the display type. If it is absent, the type is
            // COMMONCONTENT even when a url was read. If it is present with a null value,
            // urlOpenType stays null and the type is EXTERNAL_BROWSER.
            if (obj.c("urlOpenType")) {
                Object value = obj.a("urlOpenType");
                if (value==null) {
                }
                else  if (value.getClass().equals(o.class)) {
                    o primitive = (o) value;
                    if (primitive != null && !(primitive.toString() == null))
                        urlOpenType = primitive.toString();
                } else
                if (value != null && value instanceof String) {
                    urlOpenType = (String) value;
                }

                // Only the exact text "APP" or UrlType.INTERNAL.name() maps to INTERNAL_BROWSER; any
                // other text, or no value, maps to EXTERNAL_BROWSER.
                if (urlOpenType != null && (urlOpenType.equals("APP") || urlOpenType.equals(UrlType.INTERNAL.name())))
                        linkDisplayType = LinkDisplayType.INTERNAL_BROWSER;
                    else linkDisplayType = LinkDisplayType.EXTERNAL_BROWSER;
            }
            else linkDisplayType = LinkDisplayType.COMMONCONTENT;
            // Read whether or not urlOpenType was present, so a COMMONCONTENT link gets no id here
            // when this key is absent.
            if (obj.c("commonContentId")) {
                Object value = obj.a("commonContentId");
                if (value==null) {
                }

                else   if (value.getClass().equals(o.class)) {
                    o primitive = (o) value;
                    if (primitive != null && !(primitive.toString() == null))
                        commonContentId = Integer.parseInt(primitive.toString());
                } else
                if (value != null && value instanceof Integer) {
                    commonContentId = (Integer) value;
                }
            }
            if (obj.c("imageId")) {
                Object value = obj.a("imageId");
                if (value==null) {
                }
                else   if (value.getClass().equals(o.class)) {
                    o primitive = (o) value;
                    if (primitive != null && !(primitive.toString() == null))
                        imageId = Integer.parseInt(primitive.toString());
                } else
                if (value != null && value instanceof Integer) {
                    imageId = (Integer) value;
                }
            }
        }
    }


    /**
     * Index order 0 to 7 must match getPropertyInfo. A null description, url, urlOpenType,
     * commonContentId or imageId is replaced by o.NullSkip, while id, title and link are returned
     * as they are, null included. Indices outside 0 to 7 give null.
     */
    public Object getProperty(int index) {
        return index == 0 ? this.id : (index == 1 ? this.title : (index == 2 ? (this.description != null ? this.description : o.NullSkip) : (index == 3 ? this.link : (index == 4 ? (this.url != null ? this.url : o.NullSkip) : (index == 5 ? (this.urlOpenType != null ? this.urlOpenType : o.NullSkip) : (index == 6 ? (this.commonContentId != null ? this.commonContentId : o.NullSkip) : (index == 7 ? (this.imageId != null ? this.imageId : o.NullSkip) : null)))))));
    }

    /**
     * linkType and linkDisplayType have no entries of their own; they travel as the link text and
     * urlOpenType.
     */
    public int getPropertyCount() {
        return 8;
    }

    /**
     * The ifs are independent and at most one matches; an index outside 0 to 7 leaves info
     * unchanged. Index 3 is typed as a string because the raw link text is sent there.
     */
    public void getPropertyInfo(int index, Hashtable table, m info) {
        if(index == 0) {
            info.e = m.INTEGER_CLASS;
            info.a = "id";
            info.b = "";
        }

        if(index == 1) {
            info.e = m.STRING_CLASS;
            info.a = "title";
            info.b = "";
        }

        if(index == 2) {
            info.e = m.STRING_CLASS;
            info.a = "description";
            info.b = "";
        }

        if(index == 3) {
            info.e = m.STRING_CLASS;
            info.a = "linkType";
            info.b = "";
        }

        if(index == 4) {
            info.e = m.STRING_CLASS;
            info.a = "url";
            info.b = "";
        }

        if(index == 5) {
            info.e = m.STRING_CLASS;
            info.a = "urlOpenType";
            info.b = "";
        }

        if(index == 6) {
            info.e = m.INTEGER_CLASS;
            info.a = "commonContentId";
            info.b = "";
        }

        if(index == 7) {
            info.e = m.INTEGER_CLASS;
            info.a = "imageId";
            info.b = "";
        }
    }

    /**
     * Ignores its arguments, so values assigned by index are not stored.
     */
    public void setProperty(int index, Object value) {
    }
}
