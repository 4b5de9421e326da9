/*
 * Checked exception that carries only a message about auto-pulling validation.
 */
package com.welvitro.ccollab.datamodel.client;

public class RemoteSystemAutoPullingValidationException
	extends Exception
{
	public RemoteSystemAutoPullingValidationException( String message )
	{
		super( message );
	}
}
