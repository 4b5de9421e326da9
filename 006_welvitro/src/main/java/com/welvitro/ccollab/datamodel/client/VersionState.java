/*
 * Enum of a version's review state, with a case-insensitive name lookup.
 */
package com.welvitro.ccollab.datamodel.client;

import java.util.stream.Stream;

public enum VersionState
{
	NONE, REVIEWED;

	/**
	 * Unknown or null input falls back to NONE.
	 */
	public static VersionState getByString( String state )
	{
		return Stream.of( values() )
				.filter( type -> type.name().equalsIgnoreCase( state ) )
				.findFirst()
				.orElse( NONE );
	}
}
