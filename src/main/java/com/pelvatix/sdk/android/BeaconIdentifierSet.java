/*
 * Immutable value holding a beacon's proximity UUID, major and minor, any of which may be null to
 * form a partial set. Fullness is fixed at construction. Both equals and hashCode treat null
 * fields as ordinary values, so full and partial sets can serve as hash keys.
 */
package com.pelvatix.sdk.android;

/**
 * Immutable. Set of beacon identifiers, could also be a partial set of
 * identifiers.
 */
public class BeaconIdentifierSet {
	private final String proximityUUID;

	private final Integer major;

	private final Integer minor;

	private final boolean full;

	BeaconIdentifierSet(String theProximityUUID, Integer theMajor,
			Integer theMinor) {
		proximityUUID = theProximityUUID;
		major = theMajor;
		minor = theMinor;

		// Full only when all three parts are present; a UUID alone counts as partial.
		full = (proximityUUID != null) && (major != null) && (minor != null);
	}

	public String getProximityUUID() {
		return proximityUUID;
	}

	public Integer getMajor() {
		return major;
	}

	public Integer getMinor() {
		return minor;
	}

	public boolean isFull() {
		return full;
	}

	@Override
	public boolean equals(Object obj) {
		boolean equalsBase = (obj == this);
		if (!equalsBase) {
			if (!(obj instanceof BeaconIdentifierSet)) {
				equalsBase = false;
			} else {
				BeaconIdentifierSet other = (BeaconIdentifierSet) obj;

				// Each field matches when both are the same reference, which covers both being
				// null, or when equals agrees. Integer needs equals because == compares boxed
				// objects.
				boolean equalsUUID = ((getProximityUUID() == other
						.getProximityUUID()) || (getProximityUUID() != null && getProximityUUID().equals(
						other.getProximityUUID())));
				boolean equalsMajor = ((getMajor() == other.getMajor()) || (getMajor() != null && getMajor()
						.equals(other.getMajor())));
				boolean equalsMinor = ((getMinor() == other.getMinor()) || (getMinor() != null && getMinor()
						.equals(other.getMinor())));

				equalsBase = equalsUUID && equalsMajor && equalsMinor;
			}
		}

		return equalsBase;
	}

	@Override
	public int hashCode() {
		int hash = 79;

		for (Object member : new Object[] { getProximityUUID(), getMajor(),
				getMinor() }) {
			// A null part adds 0, so an all-null set hashes to ((79*31)*31)*31 = 2353489.
			hash = 31 * hash + (member != null ? member.hashCode() : 0);
		}

		return hash;
	}

	@Override
	public String toString() {
		return String.format(
				"BeaconIdentifierSet proximityUUID=%s, major=%s, minor=%s",
				proximityUUID, major, minor);
	}
}
