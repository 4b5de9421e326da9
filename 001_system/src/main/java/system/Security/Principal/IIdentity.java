package system.Security.Principal;

import java.io.Serializable;

/**
 * IIdentity
 * ---------
 * This interface is used to define the basic functionality of an identity
 * object. Any class that you write to represent a user or entity in the system
 * would implement this interface.
 */
public interface IIdentity extends Serializable
{
	// Properties
	boolean get_IsAuthenticated();
	/**
	 * GenericIdentity returns an empty string here when no type was given.
	 */
	String get_AuthenticationType();
	String get_Name();
}
