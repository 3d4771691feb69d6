/*
 * Maps a log document for Simple XML. The root is a mobileApplicationtLog element in the namespace
 * given by the reference, written with prefix ns2. It holds a mobileApplicationEvents element of
 * mobileApplicationEvent entries and a mobileApplicationFailures element of
 * mobileApplicationFailure entries.
 */
package com.dratarel.wsmodule.models;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "mobileApplicationtLog")
@Namespace(reference="com.dratarel.common.type.application.log", prefix="ns2")
public class MobileApplicationtLog {
	@ElementList(inline=true, name="mobileApplicationEvent")
	@Path("mobileApplicationEvents")
	List<MobileApplicationEvent> mobileApplicationEvents;
	
	/**
	 * required=false lets this part be absent, unlike the events list, whose default required
	 * setting makes Simple fail when it is missing; on a new instance this list starts empty
	 * rather than null.
	 */
	@ElementList(inline=true, required=false, name="mobileApplicationFailure")
	@Path("mobileApplicationFailures")
	List<MobileApplicationFailure> mobileApplicationFailures = new ArrayList<MobileApplicationFailure>();
	
	public List<MobileApplicationEvent> getMobileApplicationEvents() {
		return mobileApplicationEvents;
	}
	public void setMobileApplicationEvents(List<MobileApplicationEvent> mobileApplicationEvents) {
		this.mobileApplicationEvents = mobileApplicationEvents;
	}
	public List<MobileApplicationFailure> getMobileApplicationFailures() {
		return mobileApplicationFailures;
	}
	public void setMobileApplicationFailures(List<MobileApplicationFailure> mobileApplicationFailures) {
		this.mobileApplicationFailures = mobileApplicationFailures;
	}
}
