/*
 * Carries one synchronisation reply: a command, a last-sync number, a block size and a list of
 * contact updates. The two-argument constructor reads each value by key from an incoming object.
 * getProperty and getPropertyInfo expose the same four values by index 0 to 3 in matching order,
 * with getPropertyCount fixed at 4.
 */
package com.dratarel.wsmodule.models.contactlistservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class SyncReply extends a_2 implements f, Serializable {
	public SyncCommand cmd;
	public Long lastSync;
	public Integer blockSize;
	/**
	 * Starts as an empty list, so getProperty(3) returns a list rather than o.NullSkip even when
	 * no updates were read.
	 */
	public SyncReplyUpdates updates = new SyncReplyUpdates();

	public SyncReply() {
	}

	public SyncReply(Object obj, ExtendedSoapSerializationEnvelope env) {
		if (obj == null) {
			return;
		}
		n soapObject = (n) ((a_2) obj);
		if (soapObject.c("cmd")) {
			Object slaveObject = soapObject.a("cmd");
			if (slaveObject != null && slaveObject.getClass().equals(o.class)) {
				o primitive = (o) slaveObject;
				if (primitive.toString() != null) {
					// Text that names no SyncCommand constant leaves cmd null rather than
					// throwing.
					this.cmd = SyncCommand.fromString(primitive.toString());
				}
			} else if (slaveObject != null && (slaveObject instanceof SyncCommand)) {
				this.cmd = ((SyncCommand) slaveObject);
			}
		}
		if (soapObject.c("lastSync")) {
			Object slaveObject = soapObject.a("lastSync");
			if (slaveObject != null && slaveObject.getClass().equals(o.class)) {
				o primitive = (o) slaveObject;
				if (primitive.toString() != null) {
					// Long.valueOf throws NumberFormatException on non-numeric text such as "abc",
					// which aborts the whole constructor.
					this.lastSync = Long.valueOf(primitive.toString());
				}
			} else if (slaveObject != null && (slaveObject instanceof Long)) {
				this.lastSync = ((Long) slaveObject);
			}
		}
		if (soapObject.c("blockSize")) {
			Object slaveObject = soapObject.a("blockSize");
			if (slaveObject != null && slaveObject.getClass().equals(o.class)) {
				o primitive = (o) slaveObject;
				if (primitive.toString() != null) {
					// Integer.parseInt returns an int that is boxed into blockSize; text above
					// Integer.MAX_VALUE throws NumberFormatException.
					this.blockSize = Integer.parseInt(primitive.toString());
				}
			} else if (slaveObject != null && (slaveObject instanceof Integer)) {
				this.blockSize = ((Integer) slaveObject);
			}
		}
		if (soapObject.c("updates")) {
			Object updatesObject = soapObject.a("updates");
			// A present key with a null value still replaces the default, with an empty list,
			// because the SyncReplyUpdates constructor returns early on null.
			this.updates = new SyncReplyUpdates(updatesObject, env);
		}
	}

	public Object getProperty(int index) {
		if (index == 0) {
			// The command goes out as its constant name, which is why getPropertyInfo declares
			// index 0 as STRING_CLASS rather than the enum type.
			return this.cmd != null ? this.cmd.toString() : o.NullSkip;
		}
		if (index == 1) {
			return this.lastSync != null ? this.lastSync : o.NullSkip;
		}
		if (index == 2) {
			return this.blockSize != null ? this.blockSize : o.NullSkip;
		}
		if (index == 3) {
			return this.updates != null ? this.updates : o.NullSkip;
		}
		return null;
	}

	public int getPropertyCount() {
		return 4;
	}

	/**
	 * Each index must describe the value getProperty returns for that index; out-of-range indexes
	 * leave propertyInfo untouched.
	 */
	public void getPropertyInfo(int index, Hashtable properties, m propertyInfo) {
		if (index == 0) {
			propertyInfo.e = propertyInfo.STRING_CLASS;
			propertyInfo.a = "cmd";
			propertyInfo.b = "";
		}
		if (index == 1) {
			propertyInfo.e = propertyInfo.LONG_CLASS;
			propertyInfo.a = "lastSync";
			propertyInfo.b = "";
		}
		if (index == 2) {
			propertyInfo.e = propertyInfo.INTEGER_CLASS;
			propertyInfo.a = "blockSize";
			propertyInfo.b = "";
		}
		if (index == 3) {
			propertyInfo.e = propertyInfo.VECTOR_CLASS;
			propertyInfo.a = "updates";
			propertyInfo.b = "";
		}
	}

	public void setProperty(int index, Object value) {
	}

}
