package com.dratarel.wsmodule.models.mobilepaymentservice;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

/**
 * Request to confirm a tender registration: provider, tender, user identifier and retailer country of its base.
 */
public class PaymentProviderTenderConfirmation extends AbstractPaymentProviderTenderRegistrationBase {

    public PaymentProviderTenderConfirmation() {
    }

    public PaymentProviderTenderConfirmation(Object input, ExtendedSoapSerializationEnvelope envelope) {
        super(input, envelope);
    }
}
