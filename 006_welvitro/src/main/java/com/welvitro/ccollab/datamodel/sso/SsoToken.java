package com.welvitro.ccollab.datamodel.sso;

/**
 * The single sign-on mechanisms; the active one is stored by name.
 */
public enum SsoToken
{
	SAML,
	CROWD;

	/**
	 * The mechanism of that name, ignoring case, or null.
	 */
	public static SsoToken getByName( String name )
	{
		// A null or unknown name gives null, since equalsIgnoreCase is false for null.
		for( SsoToken token : values() )
		{
			if( token.name().equalsIgnoreCase( name ) )
			{
				return token;
			}
		}
		return null;
	}
}
