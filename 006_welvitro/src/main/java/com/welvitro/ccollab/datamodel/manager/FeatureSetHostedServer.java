/*
 * Describes the hosted edition. It inherits the enterprise answers and turns off the settings that
 * belong to whoever runs the server: public URL, SMTP, licensing, file archiving, review-content
 * access restriction and the public create-user switch. It also turns off server-side triggers.
 * The demo edition extends this class and inherits all of these flags.
 */
package com.welvitro.ccollab.datamodel.manager;

import com.welvitro.ccollab.datamodel.IFeatures;

/**
 * Version for Collaborator Hosted Server.
 */
public class FeatureSetHostedServer extends FeatureSetEnterprise
{
	public static final IFeatures SINGLETON = new FeatureSetHostedServer();
	/**
	 * Read by this class's sidebar method. The demo class declares its own list under the same
	 * name.
	 */
	final static String HTML_LIST_FEATURES_MISSING_FROM_ENTERPRISE = "<ul class=\"WizardSidebarNote\">" + "<li>LDAP/ActiveDirectory</li>" + "<li>server-side triggers</li>" + "</ul>";

	public FeatureSetHostedServer()
	{
	}

	@Override
	public String getToken()
	{
		return "hosted";
	}

	@Override
	public String getPrimaryName()
	{
		return "Collaborator Hosted Server";
	}

	@Override
	public String getSecondaryName()
	{
		// Empty, so getName gives "Collaborator Hosted Server".
		return "";
	}

	public String getAbbreviatedName()
	{
		return "Hosted";
	}

	@Override
	public boolean canChangePublicUrl()
	{
		return false;
	}

	@Override
	public boolean supportsServerSideTriggers()
	{
		// Enterprise turns triggers on; this puts them back off, and the demo edition inherits
		// that.
		return false;
	}

	@Override
	public boolean canRestrictAccessToReviewContent()
	{
		return false;
	}

	@Override
	public boolean canDisablePublicCreateUserForm()
	{
		return false;
	}

	@Override
	public boolean canConfigureSmtpServer()
	{
		return false;
	}

	@Override
	public boolean canConfigureLicensing()
	{
		return false;
	}

	@Override
	public boolean supportsFileArchiving()
	{
		return false;
	}

	@Override
	public String getHtmlUnderAdminWizardSidebar()
	{
		return "<b>Some features are disabled</b> because Example Vendor is hosting this server for you."
				+ "<br><br>"
				+ "<b>Many features are missing</b> in this version but are available in "
				+ FeatureSetEnterprise.SINGLETON.getName()
				+ " including: "
				+ HTML_LIST_FEATURES_MISSING_FROM_ENTERPRISE
				+ "<br>We do this to make it easy to try out the software without getting bogged down in administration.  We invite you to download and install the server if you want to play with these additional features.";
	}

	@Override
	public String getCreateUserSubtext()
	{
		// Returns null where the base returns a hint sentence about version control logins. The
		// demo edition inherits this null.
		return null;
	}

}
