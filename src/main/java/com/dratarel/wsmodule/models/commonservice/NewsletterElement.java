package com.dratarel.wsmodule.models.commonservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class NewsletterElement extends a_2 implements f, Serializable {

    private String title;
    private ContentType contentType;
    private String content;
    private String copyright;

    public NewsletterElement() {
        super();
    }

    public String getTitle() {
        return title;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    /**
     * A null soapObject leaves all fields null. Keys that obj.c does not report are skipped, and
     * null or unexpected-type values leave their field unchanged.
     */
    NewsletterElement (Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        if (soapObject != null) {
            n obj = (n)soapObject;

            if (obj.c("title")) {
                Object value = obj.a("title");
                if (value==null) {
                }
                else if (value.getClass().equals(o.class)) {
                    o primitive = (o) value;
                    if (primitive != null && !(primitive.toString() == null))
                        title = primitive.toString();
                } else if (value != null && value instanceof String) {
                    title = (String) value;
                }
            }
            if (obj.c("contentType")) {
                Object value = obj.a("contentType");
                if (value==null) {
                }
                else if (value.getClass().equals(o.class)) {
                    // The enum is derived from the received text by ContentType.fromString instead
                    // of being stored as text.
                    o primitive = (o) value;
                    if (primitive != null && !(primitive.toString() == null))
                        contentType = ContentType.fromString(primitive.toString());
                } else if (value != null && value instanceof ContentType) {
                    contentType = (ContentType) value;
                }
            }
            if (obj.c("content")) {
                Object value = obj.a("content");
                if (value==null) {
                }
                else if (value.getClass().equals(o.class)) {
                    o primitive = (o) value;
                    if (primitive != null && !(primitive.toString() == null))
                        content = primitive.toString();
                } else if (value != null && value instanceof String) {
                    content = (String) value;
                }
            }
            if (obj.c("copyright")) {
                Object value = obj.a("copyright");
                if (value==null) {
                }
                else if (value.getClass().equals(o.class)) {
                    o primitive = (o) value;
                    if (primitive != null && !(primitive.toString() == null))
                        copyright = primitive.toString();
                } else if (value != null && value instanceof String) {
                    copyright = (String) value;
                }
            }
        }
    }


    public Object getProperty(int index) {
        if(index == 0) {
            return title != null ? title : o.NullSkip;
        } else if(index == 1) {
            return contentType != null ? contentType.toString() : o.NullSkip;
        } else if(index == 2) {
            return content;
        } else if(index == 3) {
            return copyright != null ? copyright : o.NullSkip;
        } else return null;
    }

    public int getPropertyCount() {
        return 4;
    }

    /**
     * Every index is typed as a string, contentType included; an index outside 0 to 3 leaves info
     * unchanged.
     */
    public void getPropertyInfo(int index, Hashtable table, m info) {
        if(index == 0) {
            info.e = m.STRING_CLASS;
            info.a = "title";
            info.b = "";
        }

        if(index == 1) {
            info.e = m.STRING_CLASS;
            info.a = "contentType";
            info.b = "";
        }

        if(index == 2) {
            info.e = m.STRING_CLASS;
            info.a = "content";
            info.b = "";
        }

        if(index == 3) {
            info.e = m.STRING_CLASS;
            info.a = "copyright";
            info.b = "";
        }
    }

    /**
     * Ignores its arguments, so values assigned by index are not stored.
     */
    public void setProperty(int index, Object value) {
    }
}
