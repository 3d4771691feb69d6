package com.dratarel.wsmodule.models.simpletags;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Text;

/**
 * A message text in one language (ISO 639-1 code).
 */
public class TagMessage {

	@Attribute
	private String language;

	@Text
	private String text;

	public String getLanguage() {
		return language;
	}

	public String getText() {
		return text;
	}
}
