package system.Security.Principal;

/**
 * IPrincipal
 * ----------
 * The IPrincipal interface is used to define the basic functionality of a principal
 * object.
 */
public	interface IPrincipal
{
	// Methods
	boolean IsInRole(String role);

	// Properties
	IIdentity get_Identity();
}
