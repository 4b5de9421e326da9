/*
 * Describes the enterprise edition. It keeps the full-feature defaults of its base class and
 * switches on the extras that base leaves off: zip archiving, server-side triggers, external
 * authentication, electronic signatures, Simulink and DOORS. The other editions read its
 * SINGLETON's name to label their admin sidebars.
 */
package com.welvitro.ccollab.datamodel.manager;

import com.welvitro.ccollab.datamodel.IFeatures;

/**
 * This version has no limitations.
 */
public class FeatureSetEnterprise extends FeatureSetEverything
{
	public static final IFeatures SINGLETON = new FeatureSetEnterprise();

	public FeatureSetEnterprise()
	{
	}

	@Override
	public String getToken()
	{
		return "enterprise";
	}

	@Override
	public String getPrimaryName()
	{
		return "Collaborator";
	}

	@Override
	public String getSecondaryName()
	{
		// The leading space separates this from the primary name when the inherited getName joins
		// them, giving "Collaborator Enterprise".
		return " Enterprise";
	}

	@Override
	public String getFavoritesIconPath()
	{
		return "i/browser-favorite-icon.ico";
	}

	@Override
	public String getCommunityPageURL(int versionMajor, int versionMinor)
	{
		// The page path is built from both version numbers, e.g. 12 and 3 give
		// "community.example/startpages/collaborator/startpage-12-3.aspx".
		return "community.example/startpages/collaborator/startpage-" + versionMajor + "-" + versionMinor + ".aspx";
	}

	@Override
	public String getDefaultCommunityPageURL()
	{
		return null; // null = no page offered.
	}

	@Override
	public boolean canDisableCommunityPage()
	{
		return true;
	}

	@Override
	public boolean isCommunityPageEnabled()
	{
		return false;
	}

	@Override
	public String getHtmlUnderAdminWizardSidebar()
	{
		// null here, where the other editions return HTML that points users to this edition.
		return null;
	}

	@Override
	public boolean supportsArchiveToZip()
	{
		return true;
	}
	
	@Override
	public boolean supportsSSO()
	{
		return true;
	}

	@Override
	public boolean supportsElectronicSignatures()
	{
		return true;
	}
	
	@Override
	public boolean supportsServerSideTriggers()
	{
		return true;
	}

	@Override
	public boolean supportsExternalAuthentication()
	{
		return true;
	}
	
	@Override
	public boolean supportsSimulink()
	{
		return true;
	}
	
	@Override
	public boolean supportsDoors()
	{
		return true;
	}
}
