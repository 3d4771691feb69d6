/*
 * Gathers the inline <status> children as TagStatus objects; with none present, the preset empty
 * list is what getStatusList returns.
 */
package com.dratarel.wsmodule.models.simpletags;

import org.simpleframework.xml.ElementList;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages by HTTP status.
 */
public class TagHttpStatus {

	@ElementList(entry = "status", inline = true, required = false)
	private List<TagStatus> statusList = new ArrayList<>();

	public List<TagStatus> getStatusList() {
		return statusList;
	}
}
