/*
 * Adds no fields or behaviour to AbstractPaymentProviderTenderDynamicData.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

public class DummyBankAccountDynamicData extends AbstractPaymentProviderTenderDynamicData
{
}
