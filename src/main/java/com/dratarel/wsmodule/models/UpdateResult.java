/*
 * Holds a result read from XML with the Simple XML framework. The @Root class maps five child
 * elements (current version, update level, portal URL prefix, system servlets and mobile
 * application web services) onto private fields, which the getters and setters expose. The
 * annotations sit on the fields, which Simple reads regardless of where they appear in the class.
 */
package com.dratarel.wsmodule.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class UpdateResult {

	public String getCurrentVersion() {
		return currentVersion;
	}

	public void setCurrentVersion(String currentVersion) {
		this.currentVersion = currentVersion;
	}


	public UpdateLevel getUpdateLevel() {
		return updateLevel;
	}

	public void setUpdateLevel(UpdateLevel updateLevel) {
		this.updateLevel = updateLevel;
	}

	public String getPortalURLPrefix() {
		return portalURLPrefix;
	}

	public void setPortalURLPrefix(String portalURLPrefix) {
		this.portalURLPrefix = portalURLPrefix;
	}

	public SystemServlets getSystemServlets() {
		return systemServlets;
	}

	public void setSystemServlets(SystemServlets systemServlets) {
		this.systemServlets = systemServlets;
	}

	public MobileApplicationWebServices getMobileApplicationWebServices() {
		return mobileApplicationWebServices;
	}

	public void setMobileApplicationWebServices(
			MobileApplicationWebServices mobileApplicationWebServices) {
		this.mobileApplicationWebServices = mobileApplicationWebServices;
	}

	@Element
	private String currentVersion;

	@Element
	private UpdateLevel updateLevel;

	@Element
	private String portalURLPrefix;

	@Element
	private SystemServlets systemServlets;

	@Element
	private MobileApplicationWebServices mobileApplicationWebServices;

}
