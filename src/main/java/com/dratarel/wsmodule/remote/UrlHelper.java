/*
 * Builds page URLs for registration, payment, account and content pages. It asks the inherited
 * getEndpointUrl for a base address and appends a suffix read from Android string resources. Each
 * getter either delegates to getUrl or repeats its pattern inline. The TaskCallback receives the
 * base, appends the suffix, fills placeholders such as {screenwidth}, {id} or {1}, and passes the
 * URL and the caller's method name to sendResultBackViaCallback. A result that is not a String
 * yields an empty string instead. All callbacks write through the shared serviceUrl field.
 */
package com.dratarel.wsmodule.remote;

import android.content.Context;

import com.dratarel.wsmodule.R;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceManager;
import com.dratarel.wsmodule.core.ServicesConstant;

class UrlHelper extends ServiceManager {

    /**
     * Reassigned from the endpoint result at the start of every successful callback before
     * anything is appended, so a URL from an earlier request is never carried into a new one;
     * afterwards it holds the most recently built URL.
     */
    private String serviceUrl;

    UrlHelper(Context context) {
        super(context, ServicesConstant.PORTAL_URL_PREFIX);
    }

    /**
     * Shared path for the fixed-suffix getters. It runs asynchronously through getEndpointUrl, so
     * the callback fires later and nothing is returned here. methodName only tags the result
     * passed to sendResultBackViaCallback.
     */
    private void getUrl(String methodName, String urlSuffix, int screenWidth, final Response<String> callback) {
        getEndpointUrl(new TaskCallback() {
            @Override
            public void onResult(Object result) {
                // Covers null as well as any non-String result, since instanceof is false for
                // null; the caller then receives an empty string rather than a partial URL.
                if (!(result instanceof String)) {
                    sendResultBackViaCallback("", callback, methodName);
                } else {
                    serviceUrl = (String) result;

                    // a screen width of -1 leaves the suffix without the width placeholder filled in
                    if (screenWidth != -1) {
                        // The replace runs on the whole concatenated string and replaces every
                        // occurrence. For example, width 1080 turns each "{screenwidth}" into
                        // "1080".
                        serviceUrl = serviceUrl.concat(urlSuffix).replace("{screenwidth}", String.valueOf(screenWidth));
                    } else {
                        serviceUrl = serviceUrl.concat(urlSuffix);
                    }
                    sendResultBackViaCallback(serviceUrl, callback, methodName);
                }
            }
        });
    }

    /**
     * Only the exact lowercase string "en" selects the English resource; null, "EN", "fr" or any
     * other value falls back to the _de resource. The same rule is repeated in every
     * language-aware getter below.
     */
    void getRegistrationFaqUrl(final int screenWidth, final String language, final Response<String> callback) {
        if (language != null && language.equals("en")) {
            getUrl("getRegistrationFaqUrl", context.getResources().getString(R.string.faq_url_en), screenWidth, callback);
        } else {
            getUrl("getRegistrationFaqUrl", context.getResources().getString(R.string.faq_url_de), screenWidth, callback);
        }
    }

    void getRegistrationConditionsUrl(final int screenWidth, final String language, final Response<String> callback) {
        if (language != null && language.equals("en")) {
            getUrl("getRegistrationConditionsUrl", context.getResources().getString(R.string.terms_of_use_en), screenWidth, callback);
        } else {
            getUrl("getRegistrationConditionsUrl", context.getResources().getString(R.string.terms_of_use_de), screenWidth, callback);
        }
    }

    void getRegistrationPolicyUrl(final int screenWidth, final String language, final Response<String> callback) {
        if (language != null && language.equals("en")) {
            getUrl("getRegistrationPolicyUrl", context.getResources().getString(R.string.policy_en), screenWidth, callback);
        } else {
            getUrl("getRegistrationPolicyUrl", context.getResources().getString(R.string.policy_de), screenWidth, callback);
        }
    }

    /**
     * Unlike the registration and payment getters, this one and getChangeDataUrl use a single
     * resource regardless of language and always pass -1 for the width.
     */
    void getForgotPasswordUrl(final Response<String> callback) {
        getUrl("getForgotPasswordUrl", context.getResources().getString(R.string.forgot_password), -1, callback);
    }

    void getChangeDataUrl(final Response<String> callback) {
        getUrl("getChangeDataUrl", context.getResources().getString(R.string.change_data), -1, callback);
    }

    void getPaymentFaqUrl(final int screenWidth, final String language, final Response<String> callback) {
        if (language != null && language.equals("en")) {
            getUrl("getPaymentFaqUrl", context.getResources().getString(R.string.faq_url_payment_en), screenWidth, callback);
        } else {
            getUrl("getPaymentFaqUrl", context.getResources().getString(R.string.faq_url_payment_de), screenWidth, callback);
        }
    }

    void getPaymentConditionsUrl(final int screenWidth, final String language, final Response<String> callback) {
        if (language != null && language.equals("en")) {
            getUrl("getPaymentConditionsUrl", context.getResources().getString(R.string.terms_of_use_payment_dpz_en), screenWidth, callback);
        } else {
            getUrl("getPaymentConditionsUrl", context.getResources().getString(R.string.terms_of_use_payment_dpz_de), screenWidth, callback);
        }
    }

    /**
     * Same language rule as the other payment getters. Only the resource pair and the method name
     * tag differ, so a new provider variant follows this shape.
     */
    void getPaymentConditionsConcardisUrl(final int screenWidth, final String language, final Response<String> callback) {
        if (language != null && language.equals("en")) {
            getUrl("getPaymentConditionsConcardisUrl", context.getResources().getString(R.string.terms_of_use_payment_concardis_en), screenWidth, callback);
        } else {
            getUrl("getPaymentConditionsConcardisUrl", context.getResources().getString(R.string.terms_of_use_payment_concardis_de), screenWidth, callback);
        }
    }

    void getPaymentConditionsPaymorrowUrl(final int screenWidth, final String language, final Response<String> callback) {
        if (language != null && language.equals("en")) {
            getUrl("getPaymentConditionsPaymorrowUrl", context.getResources().getString(R.string.terms_of_use_payment_paymorrow_en), screenWidth, callback);
        } else {
            getUrl("getPaymentConditionsPaymorrowUrl", context.getResources().getString(R.string.terms_of_use_payment_paymorrow_de), screenWidth, callback);
        }
    }

    void getPaymentPolicyUrl(final int screenWidth, final String language, final Response<String> callback) {
        if (language != null && language.equals("en")) {
            getUrl("getPaymentPolicyUrl", context.getResources().getString(R.string.policy_payment_dpz_en), screenWidth, callback);
        } else {
            getUrl("getPaymentPolicyUrl", context.getResources().getString(R.string.policy_payment_dpz_de), screenWidth, callback);
        }
    }

    void getPaymentPolicyConcardisUrl(final int screenWidth, final String language, final Response<String> callback) {
        if (language != null && language.equals("en")) {
            getUrl("getPaymentPolicyConcardisUrl", context.getResources().getString(R.string.policy_payment_concardis_en), screenWidth, callback);
        } else {
            getUrl("getPaymentPolicyConcardisUrl", context.getResources().getString(R.string.policy_payment_concardis_de), screenWidth, callback);
        }
    }

    void getPaymentPolicyPaymorrowUrl(final int screenWidth, final String language, final Response<String> callback) {
        if (language != null && language.equals("en")) {
            getUrl("getPaymentPolicyPaymorrowUrl", context.getResources().getString(R.string.policy_payment_paymorrow_en), screenWidth, callback);
        } else {
            getUrl("getPaymentPolicyPaymorrowUrl", context.getResources().getString(R.string.policy_payment_paymorrow_de), screenWidth, callback);
        }
    }

    /**
     * Builds its callback inline instead of using getUrl, because it fills the "{1}" placeholder
     * rather than a screen width. activationId must be non-null, because String.replace throws
     * NullPointerException for a null replacement.
     */
    void getActivationUrl(final String activationId, final Response<String> callback) {
        getEndpointUrl(new TaskCallback() {
            @Override
            public void onResult(Object result) {
                if (!(result instanceof String)) {
                    sendResultBackViaCallback("", callback, "getActivationUrl");
                } else {
                    serviceUrl = (String) result;
                    // Every "{1}" in the combined base-plus-suffix string is replaced, not just
                    // the first.
                    serviceUrl = serviceUrl.concat(context.getResources().getString(R.string.activation_url)).replace("{1}", activationId);
                    sendResultBackViaCallback(serviceUrl, callback, "getActivationUrl");
                }
            }
        });
    }

    /**
     * Fills two placeholders in sequence: "{id}" first, then "{screenwidth}". A null newsletterId
     * still produces a URL, because String.valueOf on a null Integer yields the text "null". For
     * example, id 42 and width 360 put "42" and "360" into the resource template. Unlike getUrl,
     * there is no -1 skip here, so -1 would be written literally.
     */
    void getNewsletterUrl(final Integer newsletterId, final int viewPortWidth, final Response<String> callback) {
        getEndpointUrl(new TaskCallback() {
            @Override
            public void onResult(Object result) {
                if (!(result instanceof String)) {
                    sendResultBackViaCallback("", callback, "getNewsletterUrl");
                } else {
                    serviceUrl = (String) result;

                    serviceUrl = serviceUrl.concat(context.getResources().getString(R.string.newsletter_url)).replace("{id}", String.valueOf(newsletterId)).replace("{screenwidth}", String.valueOf(viewPortWidth));

                    sendResultBackViaCallback(serviceUrl, callback, "getNewsletterUrl");
                }

            }
        });
    }

    public void getContentUrl(final String contentName, final int viewPortWidth, final Response<String> callback) {
        getEndpointUrl(new TaskCallback() {
            @Override
            public void onResult(Object result) {
                if (!(result instanceof String)) {
                    sendResultBackViaCallback("", callback, "getContentUrl");
                } else {
                    serviceUrl = (String) result;

                    // contentName goes into "{id}" as given, with no encoding, and must be
                    // non-null for the same String.replace reason as activationId. The width
                    // placeholder is always filled, even for -1.
                    serviceUrl = serviceUrl.concat(context.getResources().getString(R.string.content_url)).replace("{id}", contentName).replace("{screenwidth}", String.valueOf(viewPortWidth));

                    sendResultBackViaCallback(serviceUrl, callback, "getContentUrl");
                }

            }
        });
    }


}
