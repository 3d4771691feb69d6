/*
 * Contract for storing an identity token and reporting its name and enabled state.
 */
package com.pelvatix.sdk.android;

interface IdentityStore {

    void setIdentity(String identityToken);

    void removeIdentity(String identityName);

    String getIdentityName();

    boolean isIdentityEnabled();

    String getIdentityToken();
}
