/*
 * Holds one registration of a payment tender with a payment provider for a user identifier and
 * retailer country, with two timestamps, a status and, for each of four provider families,
 * optional registration, confirmation, state and additional-data objects. The package-private
 * constructor fills these fields from an incoming object tree. It turns text values into enums,
 * integers and dates and hands nested objects to the envelope. The public getters and setters then
 * read and replace single fields. For output, getPropertyCount, getProperty and getPropertyInfo
 * describe the same 23 fields by index 0 to 22, so the three must stay in step. setProperty
 * ignores its arguments, so values only enter through the constructor or the setters.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.Helper;
import com.dratarel.wsmodule.models.PaymentProvider;
import com.dratarel.wsmodule.models.PaymentTender;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

/**
 * Every field starts null and neither constructor sets a default, so callers must handle null for
 * any field that neither the source tree nor a setter supplied.
 */
public class PaymentProviderTenderRegistration extends a_2 implements f, Serializable {

	/**
	 * Read from the "paymentProvider" child and written back at index 0 as the enum's name.
	 */
	private PaymentProvider paymentProvider;
	private PaymentTender paymentTender;
	/**
	 * Stored as given, so an empty string from the source stays empty rather than becoming null.
	 */
	private String userIdentifier;
	/**
	 * Boxed Integer so an absent value can stay null; getProperty returns it without unboxing.
	 */
	private Integer retailerCountryId;
	private Date created;
	private Date modified;
	/**
	 * Unlike the two enum fields above, written at index 6 as the object itself rather than as its
	 * name.
	 */
	private PaymentProviderTenderRegistrationStatus status;

	/**
	 * First of four parallel groups, one slot per provider family in the order Dummy, DPZ,
	 * Concardis, Paymorrow; this group sits at indices 7 to 10, and the constructor fills each
	 * slot on its own, so several may be set at once.
	 */
	private DummyBankAccountRegistrationData dummyBankAccountRegistrationData;
	private DPZBankAccountRegistrationData dpzBankAccountRegistrationData;
	private ConcardisCreditCardRegistrationData concardisCreditCardRegistrationData;
	private PaymorrowBankAccountRegistrationData paymorrowBankAccountRegistrationData;

	/**
	 * Confirmation group, indices 11 to 14, same family order as above.
	 */
	private DummyBankAccountConfirmationData dummyBankAccountConfirmationData;
	private DPZBankAccountConfirmationData dpzBankAccountConfirmationData;
	private ConcardisCreditCardConfirmationData concardisCreditCardConfirmationData;
	private PaymorrowBankAccountConfirmationData paymorrowBankAccountConfirmationData;

	/**
	 * State group, indices 15 to 18; the Paymorrow slot has no BankAccount in its name here and in
	 * its lookup string.
	 */
	private DummyBankAccountRegistrationState dummyBankAccountRegistrationState;
	private DPZBankAccountRegistrationState dpzBankAccountRegistrationState;
	private ConcardisCreditCardRegistrationState concardisCreditCardRegistrationState;
	private PaymorrowRegistrationState paymorrowRegistrationState;

	/**
	 * Additional-data group, indices 19 to 22, the last entries in every index switch.
	 */
	private DummyBankAccountAdditionalData dummyBankAccountAdditionalData;
	private DPZBankAccountAdditionalData dpzBankAccountAdditionalData;
	private ConcardisCreditCardAdditionalData concardisCreditCardAdditionalData;
	private PaymorrowBankAccountAdditionalData paymorrowBankAccountAdditionalData;

	public PaymentProvider getPaymentProvider() {
		return paymentProvider;
	}

	public void setPaymentProvider(PaymentProvider paymentProvider) {
		this.paymentProvider = paymentProvider;
	}

	public PaymentTender getPaymentTender() {
		return paymentTender;
	}

	public void setPaymentTender(PaymentTender paymentTender) {
		this.paymentTender = paymentTender;
	}

	public String getUserIdentifier() {
		return userIdentifier;
	}

	public void setUserIdentifier(String userIdentifier) {
		this.userIdentifier = userIdentifier;
	}

	public Integer getRetailerCountryId() {
		return retailerCountryId;
	}

	public void setRetailerCountryId(Integer retailerCountryId) {
		this.retailerCountryId = retailerCountryId;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public Date getModified() {
		return modified;
	}

	public void setModified(Date modified) {
		this.modified = modified;
	}

	public PaymentProviderTenderRegistrationStatus getStatus() {
		return status;
	}

	public void setStatus(PaymentProviderTenderRegistrationStatus status) {
		this.status = status;
	}

	public DummyBankAccountRegistrationData getDummyBankAccountRegistrationData() {
		return dummyBankAccountRegistrationData;
	}

	public void setDummyBankAccountRegistrationData(DummyBankAccountRegistrationData dummyBankAccountRegistrationData) {
		this.dummyBankAccountRegistrationData = dummyBankAccountRegistrationData;
	}

	public DPZBankAccountRegistrationData getDpzBankAccountRegistrationData() {
		return dpzBankAccountRegistrationData;
	}

	public void setDpzBankAccountRegistrationData(DPZBankAccountRegistrationData dpzBankAccountRegistrationData) {
		this.dpzBankAccountRegistrationData = dpzBankAccountRegistrationData;
	}

	public ConcardisCreditCardRegistrationData getConcardisCreditCardRegistrationData() {
		return concardisCreditCardRegistrationData;
	}

	public void setConcardisCreditCardRegistrationData(ConcardisCreditCardRegistrationData concardisCreditCardRegistrationData) {
		this.concardisCreditCardRegistrationData = concardisCreditCardRegistrationData;
	}

	public PaymorrowBankAccountRegistrationData getPaymorrowBankAccountRegistrationData() {
		return paymorrowBankAccountRegistrationData;
	}

	public void setPaymorrowBankAccountRegistrationData(PaymorrowBankAccountRegistrationData paymorrowBankAccountRegistrationData) {
		this.paymorrowBankAccountRegistrationData = paymorrowBankAccountRegistrationData;
	}

	public DummyBankAccountConfirmationData getDummyBankAccountConfirmationData() {
		return dummyBankAccountConfirmationData;
	}

	public void setDummyBankAccountConfirmationData(DummyBankAccountConfirmationData dummyBankAccountConfirmationData) {
		this.dummyBankAccountConfirmationData = dummyBankAccountConfirmationData;
	}

	public DPZBankAccountConfirmationData getDpzBankAccountConfirmationData() {
		return dpzBankAccountConfirmationData;
	}

	public void setDpzBankAccountConfirmationData(DPZBankAccountConfirmationData dpzBankAccountConfirmationData) {
		this.dpzBankAccountConfirmationData = dpzBankAccountConfirmationData;
	}

	public ConcardisCreditCardConfirmationData getConcardisCreditCardConfirmationData() {
		return concardisCreditCardConfirmationData;
	}

	public void setConcardisCreditCardConfirmationData(ConcardisCreditCardConfirmationData concardisCreditCardConfirmationData) {
		this.concardisCreditCardConfirmationData = concardisCreditCardConfirmationData;
	}

	public PaymorrowBankAccountConfirmationData getPaymorrowBankAccountConfirmationData() {
		return paymorrowBankAccountConfirmationData;
	}

	public void setPaymorrowBankAccountConfirmationData(PaymorrowBankAccountConfirmationData paymorrowBankAccountConfirmationData) {
		this.paymorrowBankAccountConfirmationData = paymorrowBankAccountConfirmationData;
	}

	public DummyBankAccountRegistrationState getDummyBankAccountRegistrationState() {
		return dummyBankAccountRegistrationState;
	}

	public void setDummyBankAccountRegistrationState(DummyBankAccountRegistrationState dummyBankAccountRegistrationState) {
		this.dummyBankAccountRegistrationState = dummyBankAccountRegistrationState;
	}

	public DPZBankAccountRegistrationState getDpzBankAccountRegistrationState() {
		return dpzBankAccountRegistrationState;
	}

	public void setDpzBankAccountRegistrationState(DPZBankAccountRegistrationState dpzBankAccountRegistrationState) {
		this.dpzBankAccountRegistrationState = dpzBankAccountRegistrationState;
	}

	public ConcardisCreditCardRegistrationState getConcardisCreditCardRegistrationState() {
		return concardisCreditCardRegistrationState;
	}

	public void setConcardisCreditCardRegistrationState(ConcardisCreditCardRegistrationState concardisCreditCardRegistrationState) {
		this.concardisCreditCardRegistrationState = concardisCreditCardRegistrationState;
	}

	public PaymorrowRegistrationState getPaymorrowRegistrationState() {
		return paymorrowRegistrationState;
	}

	public void setPaymorrowRegistrationState(PaymorrowRegistrationState paymorrowRegistrationState) {
		this.paymorrowRegistrationState = paymorrowRegistrationState;
	}

	public DummyBankAccountAdditionalData getDummyBankAccountAdditionalData() {
		return dummyBankAccountAdditionalData;
	}

	public void setDummyBankAccountAdditionalData(DummyBankAccountAdditionalData dummyBankAccountAdditionalData) {
		this.dummyBankAccountAdditionalData = dummyBankAccountAdditionalData;
	}

	public DPZBankAccountAdditionalData getDpzBankAccountAdditionalData() {
		return dpzBankAccountAdditionalData;
	}

	public void setDpzBankAccountAdditionalData(DPZBankAccountAdditionalData dpzBankAccountAdditionalData) {
		this.dpzBankAccountAdditionalData = dpzBankAccountAdditionalData;
	}

	public ConcardisCreditCardAdditionalData getConcardisCreditCardAdditionalData() {
		return concardisCreditCardAdditionalData;
	}

	public void setConcardisCreditCardAdditionalData(ConcardisCreditCardAdditionalData concardisCreditCardAdditionalData) {
		this.concardisCreditCardAdditionalData = concardisCreditCardAdditionalData;
	}

	public PaymorrowBankAccountAdditionalData getPaymorrowBankAccountAdditionalData() {
		return paymorrowBankAccountAdditionalData;
	}

	public void setPaymorrowBankAccountAdditionalData(PaymorrowBankAccountAdditionalData paymorrowBankAccountAdditionalData) {
		this.paymorrowBankAccountAdditionalData = paymorrowBankAccountAdditionalData;
	}

	/**
	 * Leaves every field null, the same result as the other constructor given a null source.
	 */
	public PaymentProviderTenderRegistration() {
		super();
	}

	@SuppressWarnings("rawtypes")
	PaymentProviderTenderRegistration(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
		super();

		if (soapObject != null) {
			n rootProperty = (n) soapObject;

			// Each scalar block follows one pattern: only when c returns true for the name is the
			// value fetched with a. A value of exact class o is converted from its text, and a
			// value already of the target type is taken as is. Any other type is ignored and the
			// field stays null.
			if (rootProperty.c("paymentProvider")) {
				Object property = rootProperty.a("paymentProvider");
				// getClass().equals is used rather than instanceof, so a subclass of o skips this
				// branch and, not being a PaymentProvider, is ignored.
				if (property != null && property.getClass().equals(o.class)) {
					o primitive = (o) property;
					// The result of PaymentProvider.fromString is stored without a further check.
					if (primitive.toString() != null)
						paymentProvider = PaymentProvider.fromString(primitive.toString());
				} else if (property != null && property instanceof PaymentProvider) {
					paymentProvider = (PaymentProvider)property;
				}
			}
			if (rootProperty.c("paymentTender")) {
				Object property = rootProperty.a("paymentTender");
				if (property != null && property.getClass().equals(o.class)) {
					o primitive = (o) property;
					if (primitive.toString() != null)
						paymentTender = PaymentTender.fromString(primitive.toString());
				} else if (property != null && property instanceof PaymentTender) {
					paymentTender = (PaymentTender)property;
				}
			}
			// Text is copied without trimming or conversion.
			if (rootProperty.c("userIdentifier")) {
				Object property = rootProperty.a("userIdentifier");
				if (property != null && property.getClass().equals(o.class)) {
					o primitive = (o) property;
					if (primitive.toString() != null)
						userIdentifier = primitive.toString();
				} else if (property != null && property instanceof String) {
					userIdentifier = (String)property;
				}
			}
			if (rootProperty.c("retailerCountryId")) {
				Object property = rootProperty.a("retailerCountryId");
				if (property != null && property.getClass().equals(o.class)) {
					o primitive = (o) property;
					// Parsed as a base-10 int: text "49" gives 49, while text such as "" or "4.9"
					// makes Integer.parseInt throw NumberFormatException, which leaves the
					// constructor and no object is built.
					if (primitive.toString() != null)
						retailerCountryId = Integer.parseInt(primitive.toString());
				} else if (property != null && property instanceof Integer) {
					retailerCountryId = (Integer)property;
				}
			}
			if (rootProperty.c("created")) {
				Object property = rootProperty.a("created");
				if (property != null && property.getClass().equals(o.class)) {
					o primitive = (o) property;
					// The text-to-Date conversion is left to Helper.ConvertFromWebService, and
					// whatever it returns becomes the field.
					if (primitive.toString() != null)
						created = Helper.ConvertFromWebService(primitive.toString());
				} else if (property != null && property instanceof Date) {
					created = (Date)property;
				}
			}
			if (rootProperty.c("modified")) {
				Object property = rootProperty.a("modified");
				if (property != null && property.getClass().equals(o.class)) {
					o primitive = (o) property;
					// Same conversion as created, done separately so one timestamp can be present
					// without the other.
					if (primitive.toString() != null)
						modified = Helper.ConvertFromWebService(primitive.toString());
				} else if (property != null && property instanceof Date) {
					modified = (Date)property;
				}
			}
			if (rootProperty.c("status")) {
				Object property = rootProperty.a("status");
				if (property != null && property.getClass().equals(o.class)) {
					o primitive = (o) property;
					// The result of PaymentProviderTenderRegistrationStatus.fromString is stored
					// without a further check.
					if (primitive.toString() != null)
						status = PaymentProviderTenderRegistrationStatus.fromString(primitive.toString());
				} else if (property != null && property instanceof PaymentProviderTenderRegistrationStatus) {
					status = (PaymentProviderTenderRegistrationStatus)property;
				}
			}

			// Nested objects skip the primitive checks: the raw value, which may be null, goes to
			// envelope.get with the expected class, and the result is cast. A result of another
			// type throws ClassCastException here. These lookup names start with a capital letter,
			// unlike the scalar names above, and are the same strings getPropertyInfo gives for
			// indices 7 to 22.
			if (rootProperty.c("DummyBankAccountRegistrationData")) {
				Object property = rootProperty.a("DummyBankAccountRegistrationData");
				dummyBankAccountRegistrationData = (DummyBankAccountRegistrationData)envelope.get(property, DummyBankAccountRegistrationData.class);
			}

			if (rootProperty.c("DPZBankAccountRegistrationData")) {
				Object property = rootProperty.a("DPZBankAccountRegistrationData");
				dpzBankAccountRegistrationData = (DPZBankAccountRegistrationData)envelope.get(property, DPZBankAccountRegistrationData.class);
			}

			if (rootProperty.c("ConcardisCreditCardRegistrationData")) {
				Object property = rootProperty.a("ConcardisCreditCardRegistrationData");
				concardisCreditCardRegistrationData = (ConcardisCreditCardRegistrationData)envelope.get(property, ConcardisCreditCardRegistrationData.class);
			}

			if (rootProperty.c("PaymorrowBankAccountRegistrationData")) {
				Object property = rootProperty.a("PaymorrowBankAccountRegistrationData");
				paymorrowBankAccountRegistrationData = (PaymorrowBankAccountRegistrationData)envelope.get(property, PaymorrowBankAccountRegistrationData.class);
			}

			// Confirmation slots are read the same way, one envelope.get call per family.
			if (rootProperty.c("DummyBankAccountConfirmationData")) {
				Object property = rootProperty.a("DummyBankAccountConfirmationData");
				dummyBankAccountConfirmationData = (DummyBankAccountConfirmationData)envelope.get(property, DummyBankAccountConfirmationData.class);
			}

			if (rootProperty.c("DPZBankAccountConfirmationData")) {
				Object property = rootProperty.a("DPZBankAccountConfirmationData");
				dpzBankAccountConfirmationData = (DPZBankAccountConfirmationData)envelope.get(property, DPZBankAccountConfirmationData.class);
			}

			if (rootProperty.c("ConcardisCreditCardConfirmationData")) {
				Object property = rootProperty.a("ConcardisCreditCardConfirmationData");
				concardisCreditCardConfirmationData = (ConcardisCreditCardConfirmationData)envelope.get(property, ConcardisCreditCardConfirmationData.class);
			}

			if (rootProperty.c("PaymorrowBankAccountConfirmationData")) {
				Object property = rootProperty.a("PaymorrowBankAccountConfirmationData");
				paymorrowBankAccountConfirmationData = (PaymorrowBankAccountConfirmationData)envelope.get(property, PaymorrowBankAccountConfirmationData.class);
			}

			// State slots are read the same way; each uses its own class, so the four families
			// cannot share one lookup.
			if (rootProperty.c("DummyBankAccountRegistrationState")) {
				Object property = rootProperty.a("DummyBankAccountRegistrationState");
				dummyBankAccountRegistrationState = (DummyBankAccountRegistrationState)envelope.get(property, DummyBankAccountRegistrationState.class);
			}

			if (rootProperty.c("DPZBankAccountRegistrationState")) {
				Object property = rootProperty.a("DPZBankAccountRegistrationState");
				dpzBankAccountRegistrationState = (DPZBankAccountRegistrationState)envelope.get(property, DPZBankAccountRegistrationState.class);
			}

			if (rootProperty.c("ConcardisCreditCardRegistrationState")) {
				Object property = rootProperty.a("ConcardisCreditCardRegistrationState");
				concardisCreditCardRegistrationState = (ConcardisCreditCardRegistrationState)envelope.get(property, ConcardisCreditCardRegistrationState.class);
			}

			if (rootProperty.c("PaymorrowRegistrationState")) {
				Object property = rootProperty.a("PaymorrowRegistrationState");
				paymorrowRegistrationState = (PaymorrowRegistrationState)envelope.get(property, PaymorrowRegistrationState.class);
			}

			// Additional-data slots close the sequence; the order of these blocks does not matter
			// because each assigns only its own field.
			if (rootProperty.c("DummyBankAccountAdditionalData")) {
				Object property = rootProperty.a("DummyBankAccountAdditionalData");
				dummyBankAccountAdditionalData = (DummyBankAccountAdditionalData)envelope.get(property, DummyBankAccountAdditionalData.class);
			}

			if (rootProperty.c("DPZBankAccountAdditionalData")) {
				Object property = rootProperty.a("DPZBankAccountAdditionalData");
				dpzBankAccountAdditionalData = (DPZBankAccountAdditionalData)envelope.get(property, DPZBankAccountAdditionalData.class);
			}

			if (rootProperty.c("ConcardisCreditCardAdditionalData")) {
				Object property = rootProperty.a("ConcardisCreditCardAdditionalData");
				concardisCreditCardAdditionalData = (ConcardisCreditCardAdditionalData)envelope.get(property, ConcardisCreditCardAdditionalData.class);
			}

			if (rootProperty.c("PaymorrowBankAccountAdditionalData")) {
				Object property = rootProperty.a("PaymorrowBankAccountAdditionalData");
				paymorrowBankAccountAdditionalData = (PaymorrowBankAccountAdditionalData)envelope.get(property, PaymorrowBankAccountAdditionalData.class);
			}
		}
	}

	@Override
	public Object getProperty(int index) {
		switch (index) {
			case 0:
				// Serialized as the enum name. A null paymentProvider is returned as null.
				return paymentProvider != null ? paymentProvider.name() : null;
			case 1:
				// Same rule as index 0 for paymentTender.
				return paymentTender != null ? paymentTender.name() : null;
			case 2:
				return userIdentifier;
			case 3:
				// Returned as the Integer object, so a null value stays null instead of throwing
				// on unboxing.
				return retailerCountryId;
			case 4:
				// created and modified are returned as the Date objects themselves, not converted
				// to text here.
				return created;
			case 5:
				return modified;
			case 6:
				// Returned as the status object, not as its name as indices 0 and 1 are.
				return status;
			case 7:
				// From here on each index returns a nested object reference, which may be null.
				return dummyBankAccountRegistrationData;
			case 8:
				return dpzBankAccountRegistrationData;
			case 9:
				return concardisCreditCardRegistrationData;
			case 10:
				return paymorrowBankAccountRegistrationData;
			case 11:
				return dummyBankAccountConfirmationData;
			case 12:
				return dpzBankAccountConfirmationData;
			case 13:
				return concardisCreditCardConfirmationData;
			case 14:
				return paymorrowBankAccountConfirmationData;
			case 15:
				return dummyBankAccountRegistrationState;
			case 16:
				return dpzBankAccountRegistrationState;
			case 17:
				return concardisCreditCardRegistrationState;
			case 18:
				return paymorrowRegistrationState;
			case 19:
				return dummyBankAccountAdditionalData;
			case 20:
				return dpzBankAccountAdditionalData;
			case 21:
				return concardisCreditCardAdditionalData;
			case 22:
				return paymorrowBankAccountAdditionalData;
		}

		return null;
	}

	@Override
	public int getPropertyCount() {
		return 23;
	}

	@Override
	public void setProperty(int index, Object value) {
	}

	@Override
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, m info) {
		switch (index) {
			case 0:
				// Index 0 uses the name paymentProviderType with m.STRING_CLASS, matching the enum
				// name that getProperty returns as text.
				info.e = m.STRING_CLASS;
				info.a = "paymentProviderType";
				info.b = "";
				break;
			case 1:
				info.e = m.STRING_CLASS;
				info.a = "paymentTenderType";
				info.b = "";
				break;
			case 2:
				info.e = m.STRING_CLASS;
				info.a = "userIdentifier";
				info.b = "";
				break;
			case 3:
				// retailerCountryId is the only field given m.INTEGER_CLASS.
				info.e = m.INTEGER_CLASS;
				info.a = "retailerCountryId";
				info.b = "";
				break;
			case 4:
				info.e = m.STRING_CLASS;
				info.a = "created";
				info.b = "";
				break;
			case 5:
				info.e = m.STRING_CLASS;
				info.a = "modified";
				info.b = "";
				break;
			case 6:
				// From index 6 on, e is the field's own class instead of an m constant.
				info.e = PaymentProviderTenderRegistrationStatus.class;
				info.a = "status";
				info.b = "";
				break;
			case 7:
				// The names from here to index 22 are the same strings the constructor looks up,
				// so renaming one side alone breaks the round trip.
				info.e = DummyBankAccountRegistrationData.class;
				info.a = "DummyBankAccountRegistrationData";
				info.b = "";
				break;
			case 8:
				info.e = DPZBankAccountRegistrationData.class;
				info.a = "DPZBankAccountRegistrationData";
				info.b = "";
				break;
			case 9:
				info.e = ConcardisCreditCardRegistrationData.class;
				info.a = "ConcardisCreditCardRegistrationData";
				info.b = "";
				break;
			case 10:
				info.e = PaymorrowBankAccountRegistrationData.class;
				info.a = "PaymorrowBankAccountRegistrationData";
				info.b = "";
				break;
			case 11:
				info.e = DummyBankAccountConfirmationData.class;
				info.a = "DummyBankAccountConfirmationData";
				info.b = "";
				break;
			case 12:
				info.e = DPZBankAccountConfirmationData.class;
				info.a = "DPZBankAccountConfirmationData";
				info.b = "";
				break;
			case 13:
				info.e = ConcardisCreditCardConfirmationData.class;
				info.a = "ConcardisCreditCardConfirmationData";
				info.b = "";
				break;
			case 14:
				info.e = PaymorrowBankAccountConfirmationData.class;
				info.a = "PaymorrowBankAccountConfirmationData";
				info.b = "";
				break;
			case 15:
				info.e = DummyBankAccountRegistrationState.class;
				info.a = "DummyBankAccountRegistrationState";
				info.b = "";
				break;
			case 16:
				info.e = DPZBankAccountRegistrationState.class;
				info.a = "DPZBankAccountRegistrationState";
				info.b = "";
				break;
			case 17:
				info.e = ConcardisCreditCardRegistrationState.class;
				info.a = "ConcardisCreditCardRegistrationState";
				info.b = "";
				break;
			case 18:
				info.e = PaymorrowRegistrationState.class;
				info.a = "PaymorrowRegistrationState";
				info.b = "";
				break;
			case 19:
				info.e = DummyBankAccountAdditionalData.class;
				info.a = "DummyBankAccountAdditionalData";
				info.b = "";
				break;
			case 20:
				info.e = DPZBankAccountAdditionalData.class;
				info.a = "DPZBankAccountAdditionalData";
				info.b = "";
				break;
			case 21:
				info.e = ConcardisCreditCardAdditionalData.class;
				info.a = "ConcardisCreditCardAdditionalData";
				info.b = "";
				break;
			case 22:
				info.e = PaymorrowBankAccountAdditionalData.class;
				info.a = "PaymorrowBankAccountAdditionalData";
				info.b = "";
				break;
		}
	}

    @Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass comparison rather than instanceof, so an instance of a subclass never equals an
		// instance of this class.
		if (getClass() != obj.getClass())
			return false;
		PaymentProviderTenderRegistration other = (PaymentProviderTenderRegistration) obj;
		// == on provider and tender compares references, so two nulls pass this part. The other
		// three fields must be non-null on this object, and equals on each decides the match
		// against the other object's value.
		if (this.paymentProvider == other.paymentProvider && this.paymentTender == other.paymentTender && this.userIdentifier != null && this.userIdentifier.equals(other.userIdentifier) && this.created != null && this.created.equals(other.created) && (this.modified != null && this.modified.equals(other.modified))) {
			return true;
		} else {
			return false;
		}
	}
}
