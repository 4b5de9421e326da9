/*
 * Lists the SAML signature algorithms offered as drop-down items, each pairing its constant name
 * with a display label.
 */
package com.welvitro.ccollab.datamodel.sso;

import com.welvitro.ccollab.datamodel.client.IDropDownItem;

public enum SamlSignatureAlgorithm implements IDropDownItem
{
	SHA1_WITH_RSA( "SHA1-RSA" ),
	SHA256_WITH_RSA( "SHA256-RSA" );


	private String value;

	SamlSignatureAlgorithm( String value )
	{
		this.value = value;
	}

	@Override
	public String getValue()
	{
		// Returns the constant name, such as SHA256_WITH_RSA, not the label SHA256-RSA held in
		// value. toString returns the same name.
		return name();
	}

	@Override
	public String getDisplayName()
	{
		return value;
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
