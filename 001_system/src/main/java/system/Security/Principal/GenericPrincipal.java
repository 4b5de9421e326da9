package system.Security.Principal;

import clr.compiler.ITypeable;

import system.ArgumentNullException;

/**
 * GenericPrincipal
 * ----------------
 * The GenericPrincipal represents a generic user. It encapsulates an IIdentity
 * interface and the roles to which this user is assigned to.
 */
public class GenericPrincipal implements IPrincipal
{
	private IIdentity _identity;
	private String[] _roles;

	/**
	 * Leaves _identity and _roles null; IsInRole then returns false and get_Identity returns null.
	 */
	public GenericPrincipal(ITypeable r)
	{
	}

	public GenericPrincipal(IIdentity identity, String[] roles)
	{
		if (identity == null)
		{
			throw new ArgumentNullException("identity");
		}

		_identity = identity;
		if (roles != null)
		{
			// Copies the array so later changes to the caller's array do not alter the roles; the
			// strings themselves are shared.
			_roles = new String[roles.length];
			System.arraycopy(roles, 0, _roles, 0, roles.length);
		}
		else
		{
			_roles = null;
		}
	}

	// IPrincipal methods
	public boolean IsInRole(String role)
	{
		int i;

		// A null role or a null roles array means no membership rather than an exception.
		if (role != null && _roles != null)
		{
			for (i = 0; i < _roles.length; i++)
			{
				// Null entries in the roles array are skipped, and matching is case-sensitive.
				if (_roles[i] != null && _roles[i].equals(role))
				{
					return true;
				}
			}
			return false;
		}
		else
		{
			return false;
		}
	}

	// IPrincipal properties
	public IIdentity get_Identity()
	{
		return _identity;
	}
}
