/*
 * Checked exception for a failed access to a review file, created with a message.
 */
package com.welvitro.ccollab.datamodel.client;

public class ReviewFileAccessException extends Exception
{
	private static final long serialVersionUID = -3502649181598582847L;

	/**
	 * Hidden no-argument constructor, so callers must supply a message.
	 */
	@SuppressWarnings( "unused" )
	private ReviewFileAccessException()
	{
		super();
	}

	public ReviewFileAccessException( String message )
	{
		super( message );
	}

}
