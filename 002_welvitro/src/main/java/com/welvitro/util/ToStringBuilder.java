package com.welvitro.util;

/**
 * Builds "Class@hash[name=value,...]" strings for toString methods.
 */
public class ToStringBuilder extends org.apache.commons.lang.builder.ToStringBuilder {

	/**
	 * This adds nothing to the commons builder, whose static reflectionToString is inherited.
	 */
	public ToStringBuilder(Object object) {
		super(object);
	}
}
