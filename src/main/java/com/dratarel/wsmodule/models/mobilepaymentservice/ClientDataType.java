package com.dratarel.wsmodule.models.mobilepaymentservice;

/**
 * Which client data element a supported payment tender carried.
 */
public enum ClientDataType {
    DummyBankAccountClientData,
    DPZBankAccountClientData,
    ConcardisCreditCardClientData,
    PaymorrowClientData
}
