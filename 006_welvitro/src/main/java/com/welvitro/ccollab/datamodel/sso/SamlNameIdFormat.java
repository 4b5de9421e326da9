package com.welvitro.ccollab.datamodel.sso;

import com.welvitro.ccollab.datamodel.client.IDropDownItem;

/**
 * Format of the NameIDPolicy in SAML authentication requests; stored by constant name.
 */
public enum SamlNameIdFormat implements IDropDownItem
{
	/**
	 * The URN is only displayed; the constant name is what is stored.
	 */
	EMAIL_ADDRESS( "urn:oasis:names:tc:SAML:1.1:nameid-format:emailAddress" ),
	UNSPECIFIED( "urn:oasis:names:tc:SAML:1.1:nameid-format:unspecified" );

	private final String format;

	SamlNameIdFormat( String format )
	{
		this.format = format;
	}

	@Override
	public String getValue()
	{
		// Stored settings hold this name, so renaming a constant makes them unreadable.
		return name();
	}

	@Override
	public String getDisplayName()
	{
		return format;
	}

	@Override
	public String getHelpText()
	{
		return null;
	}

	@Override
	public String toString()
	{
		return getValue();
	}
}
