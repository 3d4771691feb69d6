/*
 * Holds the list of systemServlet elements, which Simple XML binds directly under the enclosing
 * element with no wrapper because of inline = true.
 */
package com.dratarel.wsmodule.models;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class SystemServlets {

	@ElementList(name = "systemServlet", inline = true)
	private List<SystemServlet> list = null;

	public List<SystemServlet> getList() {
		return list;
	}

	public void setList(List<SystemServlet> list) {
		this.list = list;
	}

}
