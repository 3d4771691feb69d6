package com.dratarel.wsmodule.models.mobilepaymentservice;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

/**
 * Confirmation data of a Concardis credit card; adds nothing to its base.
 */
public class ConcardisCreditCardConfirmationData extends AbstractPaymentProviderTenderConfirmationData {

    public ConcardisCreditCardConfirmationData() {
    }

    ConcardisCreditCardConfirmationData(Object input, ExtendedSoapSerializationEnvelope envelope) {
        super(input, envelope);
    }
}
