package com.dratarel.wsmodule.models.mobiledeviceregistrationservice;

/**
 * Outcome of the login chain: the application registration of the user on this device, and the
 * user's devices when they were listed.
 */
public class LoginResponse {

	private MobileApplicationRegistration mobileApplicationRegistration;
	private MobileDevices mobileDevices;

	public MobileApplicationRegistration getMobileApplicationRegistration() {
		return mobileApplicationRegistration;
	}

	public void setMobileApplicationRegistration(MobileApplicationRegistration mobileApplicationRegistration) {
		this.mobileApplicationRegistration = mobileApplicationRegistration;
	}

	public MobileDevices getMobileDevices() {
		return mobileDevices;
	}

	public void setMobileDevices(MobileDevices mobileDevices) {
		this.mobileDevices = mobileDevices;
	}
}
