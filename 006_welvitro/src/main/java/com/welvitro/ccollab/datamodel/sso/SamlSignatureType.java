package com.welvitro.ccollab.datamodel.sso;

import com.welvitro.ccollab.datamodel.client.IDropDownItem;

/**
 * Where a signed SAML logout request carries its signature: embedded in the XML (HTTP-POST
 * binding) or as a URL parameter (HTTP-Redirect binding). Stored by constant name.
 */
public enum SamlSignatureType implements IDropDownItem
{
	EMBEDDED( "Embedded" ),
	URL_PARAMETER( "URL parameter" );

	private final String displayName;

	SamlSignatureType( String displayName )
	{
		this.displayName = displayName;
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
		return displayName;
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
