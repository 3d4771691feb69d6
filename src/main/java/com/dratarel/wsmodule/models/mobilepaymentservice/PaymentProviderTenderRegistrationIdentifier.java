package com.dratarel.wsmodule.models.mobilepaymentservice;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

/**
 * Identifies one tender registration: provider, tender, user identifier and retailer country of its base.
 */
public class PaymentProviderTenderRegistrationIdentifier extends AbstractPaymentProviderTenderRegistrationBase {

    public PaymentProviderTenderRegistrationIdentifier() {
    }

    public PaymentProviderTenderRegistrationIdentifier(Object input, ExtendedSoapSerializationEnvelope envelope) {
        super(input, envelope);
    }
}
