/*
 * Describes the free Community edition. It overrides the full-feature base to switch off most
 * administration, review, integration and customization options, and narrows the SCM and database
 * choices to small fixed lists. Limits the base derives from flags follow on their own: with
 * custom fields off the limit methods return 0, and with document review off, spreadsheet review
 * and document diff are off too. The community page is forced on, and the sidebar points users to
 * the enterprise edition.
 */
package com.welvitro.ccollab.datamodel.manager;

import com.welvitro.ccollab.database.DatabaseManager;
import com.welvitro.ccollab.datamodel.IFeatures;
import com.welvitro.ccollab.datamodel.Product;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * This version has a number of limitations imposed on it.
 */
public class FeatureSetFree extends FeatureSetEverything
{
	public static final IFeatures SINGLETON = new FeatureSetFree();
	/**
	 * Display text only: the sidebar shows it, but the overrides below decide what is actually
	 * available.
	 */
	final static String HTML_LIST_FEATURES_MISSING_FROM_ENTERPRISE = 
			"<ul class=\"WizardSidebarNote\" style=\"color: black\">"
			+ "<li>user groups with access control</li>"
			+ "<li>SSO authentication support</li>"
			+ "<li>Floating license support</li>"
			+ "<li>review pools</li>"
			+ "<li>reviewing documents other than text</li>"
			+ "<li>reviewing URLs</li>"
			+ "<li>multiple configurable workflows</li>"
			+ "<li>arbitrary review and defect custom fields</li>"
			+ "<li>per user custom fields</li>"
			+ "<li>LDAP/ActiveDirectory authentication</li>"
			+ "<li>full metrics e.g. time-in-review and LOC</li>"
			+ "<li>server-side triggers</li>"
			+ "<li>customizable notifications</li>"
			+ "<li>review export to long-term archival formats</li>"
			+ "<li>AccuRev Integration</li>"
			+ "<li>CVS Integration</li>"
			+ "<li>Mercurial Integration</li>"
			+ "<li>Microsoft Team Foundation Server Integration</li>"
			+ "<li>MKS Source Integrity Integration</li>"
			+ "<li>Perforce Integration</li>"
			+ "<li>Rational ClearCase Integration</li>"
			+ "<li>Rational Synergy Integration</li>"
			+ "<li>Rational Team Concert Integration</li>"
			+ "<li>Support for running on MySQL, Oracle, and MS SQL Server</li>"
			+ "<li>Matlab Simulink Integration</li>"
			+ "<li>DOORS Classic Integration</li>"
	+ "</ul>";

	/**
	 * Written as literal strings, whereas the base reads each token from ScmUtils.SCMS. The list
	 * is unmodifiable, so callers can't widen it.
	 */
	private static final List<String> FREE_SCM_TOKENS = Collections.unmodifiableList(Arrays.asList(
			"git",
			"subversion"
			));

	/**
	 * Only the Hypersonic backend, named through the same DatabaseManager call the base uses, so
	 * the string matches its entry in the base list.
	 */
	private static final List<String> FREE_DATABASE_TOKENS = Collections.unmodifiableList(Arrays.asList(
			DatabaseManager.DB_HYPERSONIC.getDbName()
		));

	public FeatureSetFree()
	{
	}

	public String getToken()
	{
		return "free";
	}

	@Override
	public String getPrimaryName()
	{
		return "Collaborator";
	}

	@Override
	public String getSecondaryName()
	{
		// The leading space gives the display name "Collaborator Community".
		return " Community";
	}

	@Override
	public String getHtmlUnderAdminWizardSidebar()
	{
		// Built on each call. Reading FeatureSetEnterprise.SINGLETON makes the enterprise class
		// initialize on first use if it hasn't already.
		return "Additional features in " + FeatureSetEnterprise.SINGLETON.getName() +" include:" + HTML_LIST_FEATURES_MISSING_FROM_ENTERPRISE;
	}

	@Override
	public String getFavoritesIconPath()
	{
		return "i/browser-favorite-icon.ico";
	}

	@Override
	public String getCommunityPageURL(int versionMajor, int versionMinor)
	{
		// For example, version 12.3 gives "community.example/embed/12.3/free/sp/index.html".
		return "community.example/embed/" + versionMajor + "." + versionMinor + "/free/sp/index.html";
	}

	@Override
	public String getDefaultCommunityPageURL()
	{
		// A page name with the product build appended as its query string, read from
		// Product.current at call time.
		return "sp-cr-offline-free.html?" + Product.current.getProductBuild();
	}

	@Override
	public boolean canDisableCommunityPage()
	{
		// Together with isCommunityPageEnabled returning true, this keeps the page on with no
		// option to switch it off.
		return false;
	}

	@Override
	public boolean isCommunityPageEnabled()
	{
		return true;
	}

	@Override
	public boolean canRestrictAccessToReviewContent()
	{
		return false;
	}

	@Override
	public boolean canRestrictUploadToReviewContent()
	{
		return false;
	}

	@Override
	public boolean canRestrictAccessToSystemDump()
	{
		return false;
	}

	@Override
	public boolean supportsSystemWideMessage()
	{
		return false;
	}

	@Override
	public boolean supportsAttachUrl()
	{
		return false;
	}

	@Override
	public boolean supportsCustomizableNotifications()
	{
		return false;
	}

	@Override
	public boolean supportsExternalAuthentication()
	{
		// Same value as the base default, so this edition stays false even if that default
		// changes.
		return false;
	}

	@Override
	public boolean supportsMultipleWorkflows()
	{
		return false;
	}

	@Override
	public boolean supportsExternalLinks()
	{
		return false;
	}
	
	@Override
	public boolean supportsSSO()
	{
		// The base default is true, so SSO is switched off here.
		return false;
	}

	@Override
	public boolean supportsMatlabIntegration()
	{
		return false;
	}

	@Override
	public boolean supportsEnterpriseOrganization()
	{
		return false;
	}

	@Override
	public boolean supportsGroups()
	{
		return false;
	}

	@Override
	public boolean supportsReviewCustomFields()
	{
		// Off, so the inherited getReviewCustomFieldLimit returns 0. The participant and defect
		// overrides below do the same for their limits.
		return false;
	}

	@Override
	public boolean supportsParticipantCustomFields()
	{
		return false;
	}

	@Override
	public boolean supportsDefectCustomFields()
	{
		return false;
	}

	@Override
	public boolean supportsReviewDeadlines()
	{
		return false;
	}
	
	@Override
	public boolean supportsDocumentReview()
	{
		// Also turns off spreadsheet review and document diff, which the base derives from this
		// flag.
		return false;
	}

	@Override
	public boolean supportsImageReview()
	{
		return false;
	}

	@Override
	public List<String> getSupportedScmTokens()
	{
		return FREE_SCM_TOKENS;
	}

	@Override
	public List<String> getSupportedDatabaseTokens()
	{
		return FREE_DATABASE_TOKENS;
	}

	@Override
	public boolean collectsMetrics()
	{
		return false;
	}

	@Override
	public boolean receivesSupport()
	{
		return false;
	}

	@Override
	public boolean supportsInProductManual()
	{
		return false;
	}

	@Override
	public boolean supportsChecklists()
	{
		// Removes checklists, which the base offers by default.
		return false;
	}

	@Override
	public boolean supportsCompanyLogo()
	{
		return false;
	}
	
	@Override
	public boolean supportsWebUIThemes()
	{
		return false;
	}
}
