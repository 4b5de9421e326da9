package com.welvitro.ccollab.datamodel.client.unversioned;

import com.welvitro.ccollab.datamodel.client.AllowUsersToMoveComments;
import com.welvitro.ccollab.datamodel.client.IClientSystemGlobals;
import com.welvitro.ccollab.datamodel.client.ReviewAccess;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Client-side view of system-wide settings for the unversioned review model, extending the shared
 * client globals.
 */
public interface IUnversionedClientSystemGlobals extends IClientSystemGlobals
{
	/**
	 * Narrows the inherited return type so callers get the self-user interface without casting.
	 */
	@Override
	public ISelfUser getSelf();

	public boolean showAdminMenu();
	
	/**
	 * 
	 * @return
	 * returns true if the database supports multiple workflows
	 */
	public boolean supportsMultipleWorkflows();

	public boolean supportsParticipantCustomFields();

	public String getExternalUrl();

	public String getProductName();

	public String getProductPrimaryName();

	public String getProductVersionNumber();

	public String getSupportUntilDate();

	public String getCompanyKey();

	public String getProductSecondaryName();

	public String getWhyNotAllowedToCreateReview();

	public boolean hasReportsAccess();

	public String getSupportEmail();

	public boolean showSystemDump();

	public String getProductCopyrightYears();

	public String getCompanyUrl();

	public String getCompanyLegalName();

	public String getProductBuildDescription();

	public String getLicenseStatusMessage();

	public String getDefectLabelSingularCapitalized();

	public String getDefectsLabelPluralCapitalized();

	/**
	 * Character sets offered for text diffs, returned as a mutable list.
	 */
	public ArrayList<String> getTextDiffCharsets();

	public int getDefaultTabWidth();

	public boolean isMemberOfGroups();

	public boolean isCompactView();

	public AllowUsersToMoveComments getAllowMovingComments();

	public ArrayList<IScmConfig> getScmConfigs();

	/**
	 * If the system supports URL upload
	 *
	 * @return
	 */
	public boolean supportsURLUpload();

	public boolean isReviewAccessRestrictable();

	/**
	 * The set of access levels a review may be restricted to; only meaningful when
	 * isReviewAccessRestrictable is true.
	 */
	public HashSet<ReviewAccess> getAllowedReviewSpecificAccess();

	public boolean isReviewUploadRestrictable();

	/**
	 * Whether uploads are currently restricted, as opposed to whether restriction can be
	 * configured at all.
	 */
	public boolean isReviewUploadRestricted();

	public String getProductStyleName();

	public String getFavoritesIconPath();

	public String getCommunityPageURL();

	public String getDefaultCommunityPageURL();

	public boolean canDisableCommunityPage();

	public boolean isCommunityPageEnabled();

	public boolean productReceivesSupport();

	public boolean productSupportsInProductManual();

	public boolean supportsChecklists();

	public boolean isDeadlineEnabled();

	/**
	 * Pattern for e-mail addresses accepted by invites; applies only when isEmailInviteEnabled is
	 * true.
	 */
	public String getEmailInviteRegex();

	public boolean isEmailInviteEnabled();

	boolean getEnableUserFileActivityLog();

	String getSSOLogoutRedirectURL();

    public boolean supportsArchiveToZip();

	public boolean supportsSSO();

	public boolean isCompanyLoginLogoEnabled();

	public boolean isCompanyLogoEnabled();

	public boolean isSSOEnabled();

	/**
	 * Lets the client adapt behaviour to the database dialect in use.
	 */
	public DatabaseDialectType getDatabaseDialectType();

	/**
	 * Origin used when posting messages to an embedded iframe.
	 */
	String getIframeTargetOrigin();

	/**
	 * If Simulink is enabled in a system
	 * @return true if Simulink is enabled in a system
	 */
	public boolean isSimulinkEnabled();

	/**
	 * If DOORS is enabled in a system
	 * @return true if DOORS is enabled in a system
	 */
	public boolean isDoorsEnabled();

    /**
     * Indicating if active materials should be marked as read automatically
     * @return
     * true if active materials should be marked as read automatically
     */
    boolean isMarkAllReadReviewMaterials();

	/**
	 * Indicates whether it is allowed to upload URL
	 * @return
	 */
	boolean isAllowToUploadURL();

	/**
	 * Indicates whether it is allowed to download review materials
	 * @return
	 */
	public boolean isAllowDownloadReviewMaterials();

	/**
	 * Gets the global setting for the attachment max file size limit
	 * @return max file limit in MB
	 */
	public int getAttachmentMaxSize();

	/**
	 * Gets the global setting for the raw file max file size limit
	 * @return max file limit in MB
	 */
	public int getFileSizeLimit();

	/**
	 * Gets the global setting for fun facts
	 * @return true if fun facts are enabled
	 */
	public boolean hasFunFacts();

	/**
	 * Gets the news of global settings
	 * @return true if news are enabled
	 */
	public boolean hasNews();
}
