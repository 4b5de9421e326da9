/*
 * Checked exception for a file action the user may not perform. Callers must supply a message.
 */
package com.welvitro.ccollab.datamodel.client;

public class ReviewFileActionPermissionException extends Exception
{
	@SuppressWarnings( "unused" )
	private ReviewFileActionPermissionException()
	{
		super();
	}

	public ReviewFileActionPermissionException( String message )
	{
		super( message );
	}
}
