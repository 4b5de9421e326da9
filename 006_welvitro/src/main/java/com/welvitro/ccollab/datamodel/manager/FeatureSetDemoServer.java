/*
 * Describes the demonstration-server edition. It takes every capability flag from the
 * hosted-server edition it extends and replaces only its identity strings and the admin-wizard
 * sidebar text. The sidebar HTML is built on each call from the enterprise edition's display name
 * and this class's own feature list.
 */
package com.welvitro.ccollab.datamodel.manager;

import com.welvitro.ccollab.datamodel.IFeatures;

/**
 * Version for the demonstration server.
 */
public class FeatureSetDemoServer extends FeatureSetHostedServer
{
	public static final IFeatures SINGLETON = new FeatureSetDemoServer();
	/**
	 * Hides the field of the same name in the hosted-server class. The sidebar method below is
	 * declared in this class, so it reads this shorter list.
	 */
	final static String HTML_LIST_FEATURES_MISSING_FROM_ENTERPRISE = "<ul class=\"WizardSidebarNote\">" + "<li>multiple configurable workflows</li>" + "<li>arbitrary review and defect custom fields</li>" + "<li>LDAP/ActiveDirectory</li>" + "<li>server-side triggers</li>" + "</ul>";

	public FeatureSetDemoServer()
	{
	}

	@Override
	public String getToken()
	{
		return "demo";
	}

	@Override
	public String getPrimaryName()
	{
		return "Collaborator Demo Server";
	}

	@Override
	public String getSecondaryName()
	{
		// Empty, so the inherited final getName gives "Collaborator Demo Server" and getStyleName
		// gives "collaboratordemoserver".
		return "";
	}

	@Override
	public String getAbbreviatedName()
	{
		return "Demo";
	}

	@Override
	public String getHtmlUnderAdminWizardSidebar()
	{
		return "<b>Normal users don't see this menu</b>, but you can because this is a demonstration server."
				+ "<br><br>"
				+ "Also, <b>many features are missing</b> in this version but are available in "
				+ FeatureSetEnterprise.SINGLETON.getName()
				+ " including: "
				+ HTML_LIST_FEATURES_MISSING_FROM_ENTERPRISE
				+ "<br>We do this to make it easy to try out the software without getting bogged down in administration.  We invite you to download and install the server if you want to play with these additional features.";
	}

}
