/*
 * Holds a list bound by Simple XML, where inline=true puts each entry directly inside the parent
 * as a mobileApplicationWebService element, with no wrapper of its own.
 */
package com.dratarel.wsmodule.models;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class MobileApplicationWebServices {
	@ElementList(inline = true, name="mobileApplicationWebService")
	private List<MobileApplicationWebService> list;
	
	public List<MobileApplicationWebService> getList() {
		return list;
	}
	public void setList(List<MobileApplicationWebService> list) {
		this.list = list;
	}

}
