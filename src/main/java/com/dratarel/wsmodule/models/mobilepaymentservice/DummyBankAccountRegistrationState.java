package com.dratarel.wsmodule.models.mobilepaymentservice;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

/**
 * Registration state of the dummy bank account: the identifier of its base.
 */
public class DummyBankAccountRegistrationState extends AbstractPaymentProviderTenderRegistrationState {

    public DummyBankAccountRegistrationState() {
    }

    DummyBankAccountRegistrationState(Object input, ExtendedSoapSerializationEnvelope envelope) {
        super(input, envelope);
    }
}
