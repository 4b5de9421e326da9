/*
 * Enum of notification kinds, with a case-insensitive name lookup.
 */
package com.welvitro.ccollab.datamodel.client;

import java.util.stream.Stream;

public enum UserNotificationType
{
	UNKNOWN, AUTO_PULLING, COMMON;

	/**
	 * Unknown or null names fall back to UNKNOWN instead of null.
	 */
	public static UserNotificationType getByString( String title )
	{
		return Stream.of( values() )
				.filter( type -> type.name().equalsIgnoreCase( title ) )
				.findFirst()
				.orElse( UNKNOWN );
	}
}
