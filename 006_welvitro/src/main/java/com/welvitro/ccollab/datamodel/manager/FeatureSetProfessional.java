/*
 * Describes the Team edition. It starts from the full-feature base and switches off groups,
 * participant custom fields, document review, deadlines and several admin options, while turning
 * on external authentication, which the base leaves off. Review and defect custom fields stay on
 * but are capped at two each by overriding the limit methods directly. SCM and database choices
 * are narrowed to fixed lists, and the community page is on by default but can be disabled.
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
public class FeatureSetProfessional extends FeatureSetEverything
{
	/**
	 * Display text for the sidebar. It does not drive any of the flags below.
	 */
	final static String HTML_LIST_FEATURES_MISSING_FROM_ENTERPRISE = 
			"<ul class=\"WizardSidebarNote\" style=\"color: black\">"
			+ "<li>user groups with access control</li>"
			+ "<li>SSO authentication support</li>"
			+ "<li>Floating license support</li>"
			+ "<li>review pools</li>"
			+ "<li>reviewing documents other than text</li>"
			+ "<li>reviewing URLs</li>"
			+ "<li>unlimited arbitrary review and defect custom fields</li>"
			+ "<li>per user custom fields</li>"
			+ "<li>metrics e.g. time-in-review and LOC</li>"
			+ "<li>server-side triggers</li>"
			+ "<li>customizable notifications</li>"
			+ "<li>review export to long-term archival formats</li>"
			+ "<li>AccuRev Integration</li>"
			+ "<li>MKS Source Integrity Integration</li>"
			+ "<li>Rational ClearCase Integration</li>"
			+ "<li>Rational Synergy Integration</li>"
			+ "<li>Rational Team Concert Integration</li>"
			+ "<li>Support for running on Oracle and MS SQL Server</li>"
			+ "<li>Matlab Simulink Integration</li>"
			+ "<li>DOORS Classic Integration</li>"
			+ "</ul>";
				
	public static final IFeatures SINGLETON = new FeatureSetProfessional();

	/**
	 * Six SCM tokens written as literal strings in an unmodifiable list.
	 */
	private static final List<String> PRO_SCM_TOKENS = Collections.unmodifiableList(Arrays.asList(
			"git",
			"mercurial",
			"perforce",
			"subversion",
			"tfs",
			"cvs"
			));

	/**
	 * Hypersonic, MySQL and MariaDB, named through DatabaseManager as in the base, which leaves
	 * Oracle and SQL Server out of this edition.
	 */
	private static final List<String> PRO_DATABASE_TOKENS = Collections.unmodifiableList(Arrays.asList(
			DatabaseManager.DB_HYPERSONIC.getDbName(),
			DatabaseManager.DB_MYSQL.getDbName(),
			DatabaseManager.DB_MARIADB.getDbName()
		));

	public FeatureSetProfessional()
	{
	}

	@Override
	public String getToken()
	{
		return "professional";
	}

	@Override
	public String getPrimaryName()
	{
		return "Collaborator";
	}

	@Override
	public String getSecondaryName()
	{
		// The leading space gives the display name "Collaborator Team".
		return " Team";
	}

	@Override
	public String getFavoritesIconPath()
	{
		return "i/browser-favorite-icon.ico";
	}

	@Override
	public String getCommunityPageURL(int versionMajor, int versionMinor)
	{
		// For example, version 12.3 gives "community.example/embed/12.3/pro/sp/index.html".
		return "community.example/embed/" + versionMajor + "." + versionMinor + "/pro/sp/index.html";
	}

	@Override
	public String getDefaultCommunityPageURL()
	{
		// A page name with the build from Product.current appended as its query string.
		return "sp-cr-offline-pro.html?" + Product.current.getProductBuild();
	}

	@Override
	public boolean canDisableCommunityPage()
	{
		return true;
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
		// The base default is false; this edition turns it on.
		return true;
	}

	@Override
	public boolean supportsExternalLinks()
	{
		return false;
	}

	@Override
	public boolean supportsEnterpriseOrganization()
	{
		return false;
	}

	@Override
	public boolean supportsSSO()
	{
		return true;
	}

	@Override
	public boolean supportsMatlabIntegration()
	{
		return true;
	}

	@Override
	public boolean supportsGroups()
	{
		return false;
	}

	@Override
	public boolean supportsReviewCustomFields()
	{
		// Stays on, but the limit override below caps it.
		return true;
	}

	@Override
	public boolean supportsParticipantCustomFields()
	{
		// Off, so the inherited getParticipantCustomFieldLimit returns 0.
		return false;
	}

	@Override
	public boolean supportsDefectCustomFields()
	{
		return true;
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
	public List<String> getSupportedScmTokens()
	{
		return PRO_SCM_TOKENS;
	}

	@Override
	public List<String> getSupportedDatabaseTokens()
	{
		return PRO_DATABASE_TOKENS;
	}

	@Override
	public boolean collectsMetrics()
	{
		return true;
	}

	@Override
	public String getHtmlUnderAdminWizardSidebar()
	{
		// Built on each call from the enterprise edition's name and the list above.
		return "Additional features in " + FeatureSetEnterprise.SINGLETON.getName()
				+" include:" + HTML_LIST_FEATURES_MISSING_FROM_ENTERPRISE;
	}

	@Override
	public boolean supportsInProductManual()
	{
		return false;
	}

	@Override
	public int getReviewCustomFieldLimit()
	{
		// A fixed cap of 2 that replaces the -1 (no limit) the base would derive from
		// supportsReviewCustomFields, which is true here.
		return 2;
	}

	@Override
	public int getDefectCustomFieldLimit()
	{
		// A fixed cap of 2 defect custom fields, replacing the base's -1 in the same way.
		return 2;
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
