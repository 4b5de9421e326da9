package system.Security.Principal;

import clr.compiler.ITypeable;

import system.ArgumentNullException;

/**
 * GenericIdentity
 * ---------------
 * The GenericIdentity represents a generic user. It encapsulates the user's name
 * and the type of the user's authentication (i.e. type of identity).
 */
public class GenericIdentity extends system.Object implements IIdentity
{
	private String _name;
	private String _type;

	/**
	 * Leaves _name null, so get_IsAuthenticated on an instance built this way throws
	 * NullPointerException.
	 */
	public GenericIdentity(ITypeable r)
	{
	}

	public GenericIdentity(String name)
	{
		if (name == null)
		{
			throw new ArgumentNullException("name");
		}

		_name = name;
		// Single-argument form stores an empty authentication type rather than null.
		_type = "";
	}

	public GenericIdentity(String name, String type)
	{
		if (name == null)
		{
			throw new ArgumentNullException("name");
		}

		if (type == null)
		{
			throw new ArgumentNullException("type");
		}

		_name = name;
		_type = type;
	}


	// IIdentity members
	public boolean get_IsAuthenticated()
	{
		// Authentication depends only on a non-empty name; the type string plays no part.
		if (_name.equals("")) return false;
		return true;
	}
	
	public String get_AuthenticationType()
	{
		return _type;
	}

	public String get_Name()
	{
		return _name;
	}
}
