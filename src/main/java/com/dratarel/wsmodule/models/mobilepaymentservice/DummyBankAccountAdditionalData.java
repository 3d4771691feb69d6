package com.dratarel.wsmodule.models.mobilepaymentservice;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

/**
 * Additional registration data of the dummy bank account; adds nothing to its base.
 */
public class DummyBankAccountAdditionalData extends AbstractPaymentProviderTenderAdditionalData {

    public DummyBankAccountAdditionalData() {
    }

    DummyBankAccountAdditionalData(Object input, ExtendedSoapSerializationEnvelope envelope) {
        super(input, envelope);
    }
}
