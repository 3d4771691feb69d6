/*
 * Holds one teaser record received from a SOAP service and converts it between SOAP data and Java
 * fields. The package-private constructor reads each field from a SoapObject by its wire name,
 * taking either a SoapPrimitive to be parsed or a value that is already typed. For outgoing data,
 * getPropertyCount, getPropertyInfo and getProperty describe the same eleven fields by index 0 to
 * 10, so the three must agree. The urlType and linkDisplayType fields are tied: setLinkDisplayType
 * derives urlType, and reading urlType in the constructor derives linkDisplayType. Equality and
 * hash code rest on id alone.
 */
package com.dratarel.wsmodule.models.offerfinderservice;

import c.b.a.AttributeContainer;
import c.b.a.KvmSerializable;
import c.b.a.PropertyInfo;
import c.b.a.SoapObject;
import c.b.a.SoapPrimitive;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.Helper;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

public class Teaser extends AttributeContainer implements KvmSerializable, Serializable {
	/**
	 * Travels on the wire under the name "clickable", not under its own name.
	 */
	private TeaserClickType teaserClickType;
	private String description;
	private Integer id;
	private Integer imageId;
	/**
	 * Travels on the wire under the name "place".
	 */
	private TeaserPlacement teaserPlacement;
	private Boolean showOnlyOnce;
	private String title;
	private String url;
	/**
	 * Has no setter of its own: it changes only in setLinkDisplayType and the constructor, and it
	 * goes out as property 8.
	 */
	private UrlType urlType;
	/**
	 * Has no wire property of its own: its setter sets it, or it is derived from urlType while a
	 * reply is read.
	 */
	private LinkDisplayType linkDisplayType;
	private Date validFrom;
	private Date validTill;

	public Teaser() {
	}

	public TeaserClickType getTeaserClickType() {
		return this.teaserClickType;
	}

	public String getDescription() {
		return this.description;
	}

	public Integer getId() {
		return this.id;
	}

	public Integer getImageId() {
		return this.imageId;
	}

	public TeaserPlacement getTeaserPlacement() {
		return this.teaserPlacement;
	}

	public String getTitle() {
		return this.title;
	}

	public String getUrl() {
		return this.url;
	}

	public LinkDisplayType getLinkDisplayType() {
		return this.linkDisplayType;
	}

	public Date getValidFrom() {
		return this.validFrom;
	}

	public Date getValidTill() {
		return this.validTill;
	}

	public void setTeaserClickType(TeaserClickType teaserClickType) {
		this.teaserClickType = teaserClickType;
	}

	/**
	 * Returns the boxed field, so it is null when it was never set or was absent from the reply,
	 * and unboxing that null directly would throw.
	 */
	public Boolean isShowOnlyOnce() {
		return this.showOnlyOnce;
	}

	public void setShowOnlyOnce(Boolean showOnlyOnce) {
		this.showOnlyOnce = showOnlyOnce;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setImageId(Integer imageId) {
		this.imageId = imageId;
	}

	public void setTeaserPlacement(TeaserPlacement teaserPlacement) {
		this.teaserPlacement = teaserPlacement;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Also overwrites urlType: INTERNAL_BROWSER gives UrlType.INTERNAL, and every other value,
	 * null included, gives UrlType.EXTERNAL.
	 */
	public void setLinkDisplayType(LinkDisplayType linkDisplayType) {
		this.linkDisplayType = linkDisplayType;
		if (linkDisplayType == LinkDisplayType.INTERNAL_BROWSER)
			this.urlType = UrlType.INTERNAL;
		else
			this.urlType = UrlType.EXTERNAL;
	}

	public void setValidFrom(Date validFrom) {
		this.validFrom = validFrom;
	}

	public void setValidTill(Date validTill) {
		this.validTill = validTill;
	}

	// ----------------------------------------------------------------------------------------------------------------
	// -------------------------------------------Converting------------------------------------------------------------
	// ----------------------------------------------------------------------------------------------------------------

	Teaser(Object o, ExtendedSoapSerializationEnvelope extendedSoapSerializationEnvelope) {
		// A null o leaves every field null; any other o must be a SoapObject, or the cast throws
		// ClassCastException. Each block below follows one pattern: a SoapPrimitive is converted
		// from its text, a value that is already typed is kept as is, and anything else leaves the
		// field null.
		if (o != null) {
			SoapObject obj = (SoapObject) o;
			if (obj.c("clickable")) {
				Object j = obj.a("clickable");
				if (j != null && j instanceof SoapPrimitive) {
					SoapPrimitive j1 = (SoapPrimitive) j;
					// Assigns nothing when the primitive's text is null, so fromString and the
					// parsers below never receive null.
					if (j1.toString() != null)
						this.teaserClickType = TeaserClickType.fromString(j1.toString());
				} else if (j != null && j instanceof TeaserClickType) {
					this.teaserClickType = (TeaserClickType) j;
				}
			}
			if (obj.c("description")) {
				Object j = obj.a("description");
				if (j != null && j instanceof SoapPrimitive) {
					SoapPrimitive j1 = (SoapPrimitive) j;
					if (j1.toString() != null)
						this.description = j1.toString();
				} else if (j != null && j instanceof String) {
					this.description = (String) j;
				}
			}
			if (obj.c("id")) {
				Object j = obj.a("id");
				if (j != null && j instanceof SoapPrimitive) {
					SoapPrimitive j1 = (SoapPrimitive) j;
					// Text such as "12a" makes Integer.parseInt throw NumberFormatException, which
					// aborts the whole constructor; imageId below follows the same rule.
					if (j1.toString() != null)
						this.id = Integer.parseInt(j1.toString());
				} else if (j != null && j instanceof Integer) {
					this.id = (Integer) j;
				}
			}
			if (obj.c("imageId")) {
				Object j = obj.a("imageId");
				if (j != null && j instanceof SoapPrimitive) {
					SoapPrimitive j1 = (SoapPrimitive) j;
					if (j1.toString() != null)
						this.imageId = Integer.parseInt(j1.toString());
				} else if (j != null && j instanceof Integer) {
					this.imageId = (Integer) j;
				}
			}
			if (obj.c("place")) {
				Object j = obj.a("place");
				if (j != null && j instanceof SoapPrimitive) {
					SoapPrimitive j1 = (SoapPrimitive) j;
					if (j1.toString() != null)
						this.teaserPlacement = TeaserPlacement.fromString(j1.toString());
				} else if (j != null && j instanceof TeaserPlacement) {
					this.teaserPlacement = (TeaserPlacement) j;
				}
			}

			if (obj.c("showOnlyOnce")) {
				Object j = obj.a("showOnlyOnce");
				if (j != null && j instanceof SoapPrimitive) {
					SoapPrimitive j1 = (SoapPrimitive) j;
					// Boolean.valueOf gives true only for "true" in any letter case, so "1" or
					// "yes" give false.
					if (j1.toString() != null)
						this.showOnlyOnce = Boolean.valueOf(j1.toString());
				} else if (j != null && j instanceof Boolean) {
					this.showOnlyOnce = (Boolean) j;
				}
			}
			if (obj.c("title")) {
				Object j = obj.a("title");
				if (j != null && j instanceof SoapPrimitive) {
					SoapPrimitive j1 = (SoapPrimitive) j;
					if (j1.toString() != null)
						this.title = j1.toString();
				} else if (j != null && j instanceof String) {
					this.title = (String) j;
				}
			}
			if (obj.c("url")) {
				Object j = obj.a("url");
				if (j != null && j instanceof SoapPrimitive) {
					SoapPrimitive j1 = (SoapPrimitive) j;
					if (j1.toString() != null)
						this.url = j1.toString();
				} else if (j != null && j instanceof String) {
					this.url = (String) j;
				}
			}
			if (obj.c("urlType")) {
				Object j = obj.a("urlType");
				if (j != null && j instanceof SoapPrimitive) {
					SoapPrimitive j1 = (SoapPrimitive) j;
					if (j1.toString() != null)
						this.urlType = UrlType.fromString(j1.toString());
				} else if (j != null && j instanceof UrlType) {
					this.urlType = (UrlType) j;
				}
				// Derives linkDisplayType from the urlType code: INTERNAL (code 0) gives
				// INTERNAL_BROWSER and EXTERNAL (code 1) gives EXTERNAL_BROWSER. An absent or
				// unrecognised urlType leaves linkDisplayType unset.
				if (this.urlType != null) {
					 if (this.urlType.getCode() == 0) {
						 linkDisplayType = LinkDisplayType.INTERNAL_BROWSER;
					 }
					else {
						 linkDisplayType = LinkDisplayType.EXTERNAL_BROWSER;
					 }
				}
			}
			// Date text goes through Helper.ConvertFromWebService, and a value that is already a
			// Date is kept; validTill below follows the same rule.
			if (obj.c("validFrom")) {
				Object j = obj.a("validFrom");
				if (j != null && j instanceof SoapPrimitive) {
					SoapPrimitive j1 = (SoapPrimitive) j;
					if (j1.toString() != null)
						this.validFrom = Helper.ConvertFromWebService(j1.toString());
				} else if (j != null && j instanceof Date) {
					this.validFrom = (Date) j;
				}
			}
			if (obj.c("validTill")) {
				Object j = obj.a("validTill");
				if (j != null && j instanceof SoapPrimitive) {
					SoapPrimitive j1 = (SoapPrimitive) j;
					if (j1.toString() != null)
						this.validTill = Helper.ConvertFromWebService(j1.toString());
				} else if (j != null && j instanceof Date) {
					this.validTill = (Date) j;
				}
			}
		}
	}

	/**
	 * Indexes match getPropertyInfo, from 0 for "clickable" to 10 for "validTill". Enums go out as
	 * their constant names through toString. Null strings, enums and dates become
	 * SoapPrimitive.NullSkip, while id, imageId and showOnlyOnce are returned as is, possibly
	 * null. Any index outside 0 to 10 returns null.
	 */
	@Override
	public Object getProperty(int propertyIndex) {
		return propertyIndex == 0 ? this.teaserClickType != null ? this.teaserClickType.toString() : SoapPrimitive.NullSkip :
				propertyIndex == 1 ? this.description != null ? this.description : SoapPrimitive.NullSkip :
						propertyIndex == 2 ? this.id :
								propertyIndex == 3 ? this.imageId :
										propertyIndex == 4 ? this.teaserPlacement != null ? this.teaserPlacement.toString() : SoapPrimitive.NullSkip :
												propertyIndex == 5 ? this.showOnlyOnce :
														propertyIndex == 6 ? this.title != null ? this.title : SoapPrimitive.NullSkip :
																propertyIndex == 7 ? this.url != null ? this.url : SoapPrimitive.NullSkip :
																		propertyIndex == 8 ? this.urlType != null ? this.urlType.toString() : SoapPrimitive.NullSkip :
																				propertyIndex == 9 ? this.validFrom != null ? this.validFrom : SoapPrimitive.NullSkip :
																						propertyIndex == 10 ? this.validTill != null ? this.validTill : SoapPrimitive.NullSkip : null;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of indexes that getProperty and getPropertyInfo handle, so adding
		// a field means updating all three methods.
		return 11;
	}

	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable hashtable, PropertyInfo propertyInfo) {
		// Sets three members of the given PropertyInfo for one index and writes the same wire
		// names that the constructor reads, so this order must match getProperty. An index outside
		// 0 to 10 leaves propertyInfo unchanged.
		if (propertyIndex == 0) {
			propertyInfo.e = PropertyInfo.STRING_CLASS;
			propertyInfo.a = "clickable";
			propertyInfo.b = "";
		}
		if (propertyIndex == 1) {
			propertyInfo.e = PropertyInfo.STRING_CLASS;
			propertyInfo.a = "description";
			propertyInfo.b = "";
		}
		if (propertyIndex == 2) {
			propertyInfo.e = PropertyInfo.INTEGER_CLASS;
			propertyInfo.a = "id";
			propertyInfo.b = "";
		}
		if (propertyIndex == 3) {
			propertyInfo.e = PropertyInfo.INTEGER_CLASS;
			propertyInfo.a = "imageId";
			propertyInfo.b = "";
		}
		if (propertyIndex == 4) {
			propertyInfo.e = PropertyInfo.STRING_CLASS;
			propertyInfo.a = "place";
			propertyInfo.b = "";
		}
		if (propertyIndex == 5) {
			propertyInfo.e = PropertyInfo.BOOLEAN_CLASS;
			propertyInfo.a = "showOnlyOnce";
			propertyInfo.b = "";
		}
		if (propertyIndex == 6) {
			propertyInfo.e = PropertyInfo.STRING_CLASS;
			propertyInfo.a = "title";
			propertyInfo.b = "";
		}
		if (propertyIndex == 7) {
			propertyInfo.e = PropertyInfo.STRING_CLASS;
			propertyInfo.a = "url";
			propertyInfo.b = "";
		}
		if (propertyIndex == 8) {
			propertyInfo.e = PropertyInfo.STRING_CLASS;
			propertyInfo.a = "urlType";
			propertyInfo.b = "";
		}
		if (propertyIndex == 9) {
			propertyInfo.e = PropertyInfo.STRING_CLASS;
			propertyInfo.a = "validFrom";
			propertyInfo.b = "";
		}
		if (propertyIndex == 10) {
			propertyInfo.e = PropertyInfo.STRING_CLASS;
			propertyInfo.a = "validTill";
			propertyInfo.b = "";
		}
	}

	@Override
	public void setProperty(int propertyIndex, Object o) {
	}

	@Override
	public boolean equals(Object object) {
		// Two teasers are equal when their ids are equal or both ids are null, whatever their
		// other fields hold. Because the getClass check is exact, a subclass instance never equals
		// a plain Teaser.
		if (this == object)
			return true;

		if (object == null || getClass() != object.getClass())
			return false;

		Teaser teaser = (Teaser) object;
		if (id != null)
			return id.equals(teaser.id);
		else if (teaser.id != null)
			return false;

		return true;
	}

	/**
	 * Consistent with equals: derived from id alone.
	 */
	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : 0;
	}
}
