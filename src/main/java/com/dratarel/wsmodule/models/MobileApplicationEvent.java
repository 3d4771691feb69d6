package com.dratarel.wsmodule.models;

import org.simpleframework.xml.Element;

/**
 * One logged event of the data log: when, what type, on which object, with which value.
 */
public class MobileApplicationEvent {
	@Element
	private String dateAndTime;
	@Element
	private String type;
	@Element(required = false)
	private String objectId;
	@Element(required = false)
	private String value;

	public void setDateAndTime(String dateAndTime) {
		this.dateAndTime = dateAndTime;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
