package com.dratarel.wsmodule.models.mobilepaymentservice;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

/**
 * Additional registration data of a Concardis credit card; adds nothing to its base.
 */
public class ConcardisCreditCardAdditionalData extends AbstractPaymentProviderTenderAdditionalData {

    public ConcardisCreditCardAdditionalData() {
    }

    ConcardisCreditCardAdditionalData(Object input, ExtendedSoapSerializationEnvelope envelope) {
        super(input, envelope);
    }
}
