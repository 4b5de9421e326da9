package com.welvitro.util;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Base of value classes: equality, hash code and string form come from all fields of the object
 * (transient fields left out).
 */
public abstract class DeepObject {

	@Override
	public boolean equals(Object other) {
		// An exact class match means an object never equals an instance of a subclass, which keeps
		// equals symmetric.
		return other != null && other.getClass() == getClass() && EqualsBuilder.reflectionEquals(this, other);
	}

	@Override
	public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
}
