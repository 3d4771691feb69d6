/*
 * Carries one synchronisation request: client and list ids, a command, last and next sync numbers,
 * and a list of contact updates. The two-argument constructor reads each value by key, so the
 * order in which keys are read does not matter. getProperty and getPropertyInfo expose the six
 * values by index in one shared order that differs from the field declarations, and
 * getPropertyCount is fixed at 6.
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

public class SyncRequest extends a_2 implements f, Serializable {
	public Integer clientId;
	public Integer listId;
	public SyncCommand cmd;
	public Long lastSync;
	public Long nextSync;
	/**
	 * Starts as an empty list, so index 5 returns a list even when the constructor read no
	 * updates.
	 */
	public SyncRequestUpdates updates = new SyncRequestUpdates();

	public SyncRequest() {
	}

	/**
	 * A null argument leaves every field but updates null; any other argument must cast to n, or a
	 * ClassCastException is thrown.
	 */
	public SyncRequest(Object obj, ExtendedSoapSerializationEnvelope env) {
		if (obj == null) {
			return;
		}
		n soapObject = (n) ((a_2) obj);
		if (soapObject.c("clientId")) {
			Object slaveObject = soapObject.a("clientId");
			if (slaveObject != null && slaveObject.getClass().equals(o.class)) {
				o primitive = (o) slaveObject;
				if (primitive.toString() != null) {
					this.clientId = Integer.parseInt(primitive.toString());
				}
			} else if (slaveObject != null && (slaveObject instanceof Integer)) {
				this.clientId = ((Integer) slaveObject);
			}
		}
		if (soapObject.c("cmd")) {
			Object slaveObject = soapObject.a("cmd");
			if (slaveObject != null && slaveObject.getClass().equals(o.class)) {
				o primitive = (o) slaveObject;
				if (primitive.toString() != null) {
					// Unknown command text leaves cmd null rather than throwing.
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
					// Non-numeric text throws NumberFormatException out of the constructor, and
					// the same holds for clientId, listId and nextSync.
					this.lastSync = Long.valueOf(primitive.toString());
				}
			} else if (slaveObject != null && (slaveObject instanceof Long)) {
				this.lastSync = ((Long) slaveObject);
			}
		}
		if (soapObject.c("listId")) {
			Object slaveObject = soapObject.a("listId");
			if (slaveObject != null && slaveObject.getClass().equals(o.class)) {
				o primitive = (o) slaveObject;
				if (primitive.toString() != null) {
					this.listId = Integer.parseInt(primitive.toString());
				}
			} else if (slaveObject != null && (slaveObject instanceof Integer)) {
				this.listId = ((Integer) slaveObject);
			}
		}
		if (soapObject.c("nextSync")) {
			Object slaveObject = soapObject.a("nextSync");
			if (slaveObject != null && slaveObject.getClass().equals(o.class)) {
				o primitive = (o) slaveObject;
				if (primitive.toString() != null) {
					this.nextSync = Long.valueOf(primitive.toString());
				}
			} else if (slaveObject != null && (slaveObject instanceof Long)) {
				this.nextSync = ((Long) slaveObject);
			}
		}
		if (soapObject.c("updates")) {
			Object updatesObject = soapObject.a("updates");
			// A present key with a null value yields an empty list, because the SyncRequestUpdates
			// constructor returns early on null.
			this.updates = new SyncRequestUpdates(updatesObject, env);
		}
	}

	/**
	 * The order is clientId, cmd, lastSync, listId, nextSync, updates, not the declaration order,
	 * so getProperty(3) returns listId; cmd goes out as its constant name, and unset values give
	 * o.NullSkip.
	 */
	public Object getProperty(int index) {
		if (index == 0) {
			return this.clientId != null ? this.clientId : o.NullSkip;
		}
		if (index == 1) {
			return this.cmd != null ? this.cmd.toString() : o.NullSkip;
		}
		if (index == 2) {
			return this.lastSync != null ? this.lastSync : o.NullSkip;
		}
		if (index == 3) {
			return this.listId != null ? this.listId : o.NullSkip;
		}
		if (index == 4) {
			return this.nextSync != null ? this.nextSync : o.NullSkip;
		}
		if (index == 5) {
			return this.updates != null ? this.updates : o.NullSkip;
		}
		return null;
	}

	/**
	 * Must stay one more than the highest index handled by getProperty and getPropertyInfo.
	 */
	public int getPropertyCount() {
		return 6;
	}

	/**
	 * Types follow getProperty's order index by index: cmd is declared STRING_CLASS because it is
	 * sent as a name, and updates is declared VECTOR_CLASS. Any other index leaves propertyInfo
	 * unchanged.
	 */
	public void getPropertyInfo(int index, Hashtable properties, m propertyInfo) {
		if (index == 0) {
			propertyInfo.e = propertyInfo.INTEGER_CLASS;
			propertyInfo.a = "clientId";
			propertyInfo.b = "";
		}
		if (index == 1) {
			propertyInfo.e = propertyInfo.STRING_CLASS;
			propertyInfo.a = "cmd";
			propertyInfo.b = "";
		}
		if (index == 2) {
			propertyInfo.e = propertyInfo.LONG_CLASS;
			propertyInfo.a = "lastSync";
			propertyInfo.b = "";
		}
		if (index == 3) {
			propertyInfo.e = propertyInfo.INTEGER_CLASS;
			propertyInfo.a = "listId";
			propertyInfo.b = "";
		}
		if (index == 4) {
			propertyInfo.e = propertyInfo.LONG_CLASS;
			propertyInfo.a = "nextSync";
			propertyInfo.b = "";
		}
		if (index == 5) {
			propertyInfo.e = propertyInfo.VECTOR_CLASS;
			propertyInfo.a = "updates";
			propertyInfo.b = "";
		}
	}

	public void setProperty(int index, Object value) {
	}

}
