package com.dratarel.wsmodule.models.mobilepaymentservice;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

/**
 * Answer to a dummy bank account confirmation: the same identifier as the confirmation data.
 */
public class DummyBankAccountConfirmationResponseData extends DummyBankAccountConfirmationData {

    public DummyBankAccountConfirmationResponseData() {
    }

    DummyBankAccountConfirmationResponseData(Object input, ExtendedSoapSerializationEnvelope envelope) {
        super(input, envelope);
    }
}
