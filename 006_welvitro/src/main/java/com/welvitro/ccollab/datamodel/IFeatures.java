package com.welvitro.ccollab.datamodel;

import java.util.List;

/**
 * Feature switches for the running product edition. Each flag gates the matching UI or server
 * capability.
 */
public interface IFeatures
{
	String getToken();

	String getName();

	String getPrimaryName();

	String getSecondaryName();

	String getFavoritesIconPath();

	/**
	 * Builds the community page URL from a project id and a revision id.
	 */
	String getCommunityPageURL(int projectId, int revId);

	String getDefaultCommunityPageURL();

	/**
	 * When this is false, the community page setting should not be offered as a toggle.
	 */
	boolean canDisableCommunityPage();

	boolean isCommunityPageEnabled();

  /**
   * current style, used to determine which css+logo to show
   */
  String getStyleName();

  /**
   * Gates whether administrators may edit the public URL.
   */
  boolean canChangePublicUrl();

  /**
   * Allow someone to turn off the URL to create a new user. This is only applicable when there is no external user system
   * such as OAuth providers.
   */
  boolean canDisablePublicCreateUserForm();

  /**
   * Allow someone to password protect fix defect links
   */
  boolean canRestrictAccessToFixDefect();  

	/**
	 * Pairs with canRestrictUploadToReviewContent, which covers uploads rather than viewing.
	 */
	boolean canRestrictAccessToReviewContent();

	/**
	 * Only allow users who are project author or moderator to upload changelists
	 */
	boolean canRestrictUploadToReviewContent();

  /**
   * Gates access restriction to the system dump.
   */
  boolean canRestrictAccessToSystemDump();

	boolean canConfigureSmtpServer();

	boolean canConfigureLicensing();

  boolean supportsCustomizableNotifications();

  boolean supportsExternalAuthentication();

  boolean supportsMultipleWorkflows();

  boolean supportsServerSideTriggers();

  /**
   * Show MATLAB integration links
   */
  boolean supportsMatlabIntegration();

	/**
	 * Show links, buttons related to external defect tracking systems
	 */
	boolean supportsExternalLinks();

	/**
	 * If you archive a file or delete a project, just mark it as archived and don't actually delete the row in the database.
	 */
	boolean supportsFileArchiving();

  /**
   * These custom-field support flags pair with the limits below; a limit only matters when its
   * support flag is true.
   */
  boolean supportsReviewCustomFields();

  boolean supportsParticipantCustomFields();

  boolean supportsDefectCustomFields();

	boolean supportsStalledReviewNotifications();

	/**
	 * Support for assigning deadlines to reviews per participant.
	 */
	boolean supportsReviewDeadlines();

	/**
	 * Support for group membership for notifications and for assigning users to review
	 */
	boolean supportsGroups();

	/**
	 * Allow a banner about the server to be shown on every page
	 */
	boolean supportsSystemWideMessage();

	/**
	 * Allow attaching an arbitrary URL to files in a review.
	 */
	boolean supportsAttachUrl();

	/**
	 * Document, spreadsheet and image review are independent flags. Document diff is gated
	 * separately.
	 */
	boolean supportsDocumentReview();

	boolean supportsSpreadsheetReview();

	boolean supportsImageReview();

    boolean supportsDocumentDiff();

  boolean supportsElectronicSignatures();

	boolean supportsReports();

	/**
	 * Returns a list of supported SCM tokens, e.g. svn, git, cvs
	 */
	List<String> getSupportedScmTokens();

	/**
	 * Returns a list of supported database tokens, e.g. oracle, mysql
	 */
	List<String> getSupportedDatabaseTokens();

	/**
	 * Whether usage metrics are collected.
	 */
	boolean collectsMetrics();

	String getHtmlUnderAdminWizardSidebar();

	String getCreateUserSubtext();

	boolean supportsEclipse();
	
	boolean receivesSupport();
	
	boolean supportsInProductManual();

  boolean supportsChecklists();

  boolean supportsArchiveToZip();

  boolean supportsSSO();

  /**
   * Returns the maximum number of custom fields the user has. A limit of -1 indicates unlimited fields.
   *
   * @return the maximum number of fields
   */
  int getReviewCustomFieldLimit();

  /**
   * Same convention as the review limit: -1 means unlimited.
   */
  int getDefectCustomFieldLimit();

  /**
   * -1 means unlimited.
   */
  int getParticipantCustomFieldLimit();

  /**
   * -1 means unlimited.
   */
  int getChecklistCustomFieldLimit();

  /**
   * @return true if "company logo" customization is supported
   */
  boolean supportsCompanyLogo();

  /**
   * Returns true if web UI themes are supported.
   */
  boolean supportsWebUIThemes();

	/**
	 * Simulink and DOORS support are gated independently.
	 */
	boolean supportsSimulink();

	boolean supportsDoors();
}
