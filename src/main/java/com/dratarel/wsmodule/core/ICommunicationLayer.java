package com.dratarel.wsmodule.core;

/**
 * What the communication layer needs from the service manager that uses it.
 */
interface ICommunicationLayer {

	/**
	 * Stores the credentials that a registration call returned.
	 */
	void updateAuthAndMd5(String username, String password, Integer userId, Integer registrationId);
}
