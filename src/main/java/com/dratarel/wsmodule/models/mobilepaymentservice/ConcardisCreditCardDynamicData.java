/*
 * A type with no members of its own, inheriting everything from
 * AbstractPaymentProviderTenderDynamicData.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

public class ConcardisCreditCardDynamicData extends AbstractPaymentProviderTenderDynamicData {

}
