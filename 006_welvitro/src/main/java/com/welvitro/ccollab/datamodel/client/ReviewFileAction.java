/*
 * Enum of file actions; getValue returns the capitalized display word for each.
 */
package com.welvitro.ccollab.datamodel.client;

public enum ReviewFileAction {
	DELETE( "Delete" ),
	UPLOAD( "Upload" );

	private final String value;

	ReviewFileAction( String value )
	{
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}

}
