/*
 * Carries the settings a client reads as one object built by a single long constructor: the
 * current user, product and company text, license and support messages, feature switches, upload
 * and access rules, SSO, logo and community-page options. The constructor assigns the fields once,
 * plain getters read them back, and this class adds no setters. Only a few getters derive a value.
 * The product name joins two name parts, and the two defect labels take the superclass labels with
 * the first letter raised to upper case. Implementing IsSerializable marks the type for GWT RPC
 * transfer, and this class does not override equals or hashCode.
 */
package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.google.common.collect.Sets;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.AllowUsersToMoveComments;
import com.welvitro.ccollab.datamodel.client.ReviewAccess;
import com.welvitro.ccollab.datamodel.client.impl.DMClientSystemGlobals;
import com.welvitro.ccollab.datamodel.client.unversioned.DatabaseDialectType;
import com.welvitro.ccollab.datamodel.client.unversioned.IScmConfig;
import com.welvitro.ccollab.datamodel.client.unversioned.IUnversionedClientSystemGlobals;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class DMUnversionedClientSystemGlobals extends DMClientSystemGlobals implements IUnversionedClientSystemGlobals, IsSerializable
{
    private DMSelfUser self;
    private boolean shouldShowAdminMenu;
    private boolean supportMultipleWorkflows;
    private boolean supportParticipantCustomFields;
    /**
     * Always use {@link #getExternalUrl()}
     */
    private String externalUrl;
    private String productPrimaryName;
    private String productSecondaryName;
    private String productVersion;
    private String supportUntilDate;
    private String companyKey;
    private String whyNotAllowedToCreateReview;
    private boolean allowedToAccessReports;
    private String supportEmail;
    private boolean showSystemDump;
    private String productCopyrightYearsString;
    private String companyLegalName;
    private String companyUrl;
    private String buildDescription;
    private String licenseStatusMessage;
    /**
     * Stored and returned by reference, as scmConfigs is, so the caller's list and this object
     * share state.
     */
    private ArrayList<String> textDiffCharsets;
    private int defaultTabWidth;
    private boolean compactView;
    private boolean memberOfGroups;
    private ArrayList<IScmConfig> scmConfigs;
    private boolean supportsURLUpload;
    /**
     * Filled from the constructor parameter named reviewAccessRestricted and read through
     * isReviewAccessRestrictable.
     */
    private boolean reviewAccessRestrictable;
    /**
     * The public constructor fills this with a fresh HashSet copied from the caller's set, so
     * later changes to that set do not reach here. The no-argument constructor leaves it null.
     */
    private HashSet<ReviewAccess> allowedReviewAccess;
    private boolean reviewUploadRestrictable;
    private boolean reviewUploadRestricted;
    private String productStyleName;
    private String favoritesIconPath;
    private String communityPageURL;
    private String defaultCommunityPageURL;
    private boolean allowDisableCommunityPage;
    private boolean communityPageEnabled;
    private boolean productSupportedBySmartbear;
    private boolean productSupportsInProductManual;
    private boolean supportsChecklists;
    private boolean deadlineEnabled;
    private String emailInviteRegex;
    private boolean isEmailInviteEnabled;
    private AllowUsersToMoveComments allowMovingComments;
    private boolean enableUserFileActivityLog;
    private String ssoLogoutRedirectURL;
    private boolean supportsSSO;
    private boolean supportsArchiveToZip;
    private boolean isCompanyLoginLogoEnabled;
    private boolean isCompanyLogoEnabled;
    private boolean isSSOEnabled;
    private DatabaseDialectType databaseDialectType;
    private String iframeTargetOrigin;
    private boolean isSimulinkEnabled;
    private boolean isDoorsEnabled;
    private boolean isMarkAllReadReviewMaterials;
    private boolean isAllowToUploadURL;
    private boolean isAllowDownloadReviewMaterials;
    private int attachmentMaxSize;
    private int fileSizeLimit;
    private boolean hasFunFacts;
    private boolean hasNews;

    /**
     * GWT RPC needs a no-argument constructor on IsSerializable types to rebuild them. An instance
     * made this way has every reference field null and every boolean and int false or 0.
     */
    @SuppressWarnings("unused")
    protected DMUnversionedClientSystemGlobals() { }

    /**
     * Takes every setting by position. Long runs of neighbouring parameters share a type, so two
     * swapped booleans or Strings still compile; check each argument by name against this list. A
     * few parameter names differ from the fields they feed: supportsMultipleWorkflows,
     * hasReportsAccess and reviewAccessRestricted go to supportMultipleWorkflows,
     * allowedToAccessReports and reviewAccessRestrictable, and productReceivesSupport sets the
     * flag read by productReceivesSupport().
     */
    public DMUnversionedClientSystemGlobals(DMClientSystemGlobals.InitData superInitData,
                                            DMSelfUser self, boolean shouldShowAdminMenu, boolean supportsMultipleWorkflows,
                                            boolean supportParticipantCustomFields, String externalUrl, String productPrimaryName,
                                            String productSecondaryName, String productVersion, String supportUntilDate,
                                            String companyKey, String whyNotAllowedToCreateReview,
                                            boolean hasReportsAccess, String supportEmail, boolean showSystemDump,
                                            String productCopyrightYearsString, String companyUrl,
                                            String companyLegalName, String buildDescription, String licenseStatusMessage,
                                            ArrayList<String> textDiffCharsets, int defaultTabWidth, boolean compactView,
                                            boolean memberOfGroups, ArrayList<IScmConfig> scmConfigs,
                                            boolean supportsURLUpload, boolean reviewAccessRestricted,
                                            Set<ReviewAccess> reviewSpecificAccess, boolean reviewUploadRestrictable,
                                            boolean reviewUploadRestricted, String productStyleName,
                                            String favoritesIconPath, String communityPageURL,
                                            String defaultCommunityPageURL, boolean allowDisableCommunityPage,
                                            boolean communityPageEnabled, boolean productReceivesSupport,
                                            boolean productSupportsInProductManual, boolean supportsChecklists,
                                            boolean deadlineEnabled, String emailInviteRegex,
                                            boolean isEmailInviteEnabled, AllowUsersToMoveComments allowMovingComments,
                                            boolean enableUserFileActivityLog, String ssoLogoutRedirectURL,
                                            boolean supportsSSO, boolean supportsArchiveToZip,
                                            boolean isCompanyLoginLogoEnabled, boolean isCompanyLogoEnabled,
                                            boolean isSSOEnabled,
                                            DatabaseDialectType databaseDialectType,
                                            String iframeTargetOrigin, boolean isSimulinkEnabled, boolean isDoorsEnabled,
                                            boolean isMarkAllReadReviewMaterials,
                                            boolean isAllowToUploadURL, boolean isAllowDownloadReviewMaterials,
                                            int attachmentMaxSize, int fileSizeLimit, boolean hasFunFacts, boolean hasNews)
    {
        super(superInitData);
        this.self = self;
        this.shouldShowAdminMenu = shouldShowAdminMenu;
        this.supportMultipleWorkflows = supportsMultipleWorkflows;
        this.supportParticipantCustomFields = supportParticipantCustomFields;
        this.externalUrl = externalUrl;
        this.productPrimaryName = productPrimaryName;
        this.productSecondaryName = productSecondaryName;
        this.productVersion = productVersion;
        // The assignments do not follow the parameter order exactly; this line and
        // supportsArchiveToZip below sit out of place. This has no effect, because each line
        // copies only its own argument.
        this.whyNotAllowedToCreateReview = whyNotAllowedToCreateReview;
        this.supportUntilDate = supportUntilDate;
        this.companyKey = companyKey;
        this.allowedToAccessReports = hasReportsAccess;
        this.supportEmail = supportEmail;
        this.showSystemDump = showSystemDump;
        this.productCopyrightYearsString = productCopyrightYearsString;
        this.companyUrl = companyUrl;
        this.companyLegalName = companyLegalName;
        this.buildDescription = buildDescription;
        this.licenseStatusMessage = licenseStatusMessage;
        // Kept by reference with no copy, so whoever built the list can still change what
        // getTextDiffCharsets returns.
        this.textDiffCharsets = textDiffCharsets;
        this.defaultTabWidth = defaultTabWidth;
        this.compactView = compactView;
        this.memberOfGroups = memberOfGroups;
        this.scmConfigs = scmConfigs;
        this.supportsURLUpload = supportsURLUpload;
        this.reviewAccessRestrictable = reviewAccessRestricted;
        // Guava Sets.newHashSet copies the elements into a new HashSet, whatever Set type the
        // caller passed. The argument must not be null, because the copy iterates it.
        this.allowedReviewAccess = Sets.newHashSet(reviewSpecificAccess);
        this.reviewUploadRestrictable = reviewUploadRestrictable;
        this.reviewUploadRestricted = reviewUploadRestricted;
        this.productStyleName = productStyleName;
        this.favoritesIconPath = favoritesIconPath;
        this.communityPageURL = communityPageURL;
        this.defaultCommunityPageURL = defaultCommunityPageURL;
        this.allowDisableCommunityPage = allowDisableCommunityPage;
        this.communityPageEnabled = communityPageEnabled;
        this.productSupportedBySmartbear = productReceivesSupport;
        this.productSupportsInProductManual = productSupportsInProductManual;
        this.supportsChecklists = supportsChecklists;
        this.deadlineEnabled = deadlineEnabled;
        // Kept as raw pattern text; nothing in this class compiles or checks it.
        this.emailInviteRegex = emailInviteRegex;
        this.isEmailInviteEnabled = isEmailInviteEnabled;
        this.allowMovingComments = allowMovingComments;
        this.enableUserFileActivityLog = enableUserFileActivityLog;
        this.ssoLogoutRedirectURL = ssoLogoutRedirectURL;
        this.supportsArchiveToZip = supportsArchiveToZip;
        this.supportsSSO = supportsSSO;
        this.isCompanyLoginLogoEnabled = isCompanyLoginLogoEnabled;
        this.isCompanyLogoEnabled = isCompanyLogoEnabled;
        this.isSSOEnabled = isSSOEnabled;
        this.databaseDialectType = databaseDialectType;
        this.iframeTargetOrigin = iframeTargetOrigin;
        this.isSimulinkEnabled = isSimulinkEnabled;
        this.isDoorsEnabled = isDoorsEnabled;
        this.isMarkAllReadReviewMaterials = isMarkAllReadReviewMaterials;
        this.isAllowToUploadURL = isAllowToUploadURL;
        this.isAllowDownloadReviewMaterials = isAllowDownloadReviewMaterials;
        this.attachmentMaxSize = attachmentMaxSize;
        this.fileSizeLimit = fileSizeLimit;
        this.hasFunFacts = hasFunFacts;
        this.hasNews = hasNews;
    }

    @Override
    public DMSelfUser getSelf()
    {
        return self;
    }

    @Override
    public boolean showAdminMenu()
    {
        return shouldShowAdminMenu;
    }

    @Override
    public boolean supportsMultipleWorkflows()
    {
        return supportMultipleWorkflows;
    }

    @Override
    public boolean supportsParticipantCustomFields()
    {
        return supportParticipantCustomFields;
    }

    @Override
    public String getExternalUrl()
    {
        return externalUrl;
    }

    /**
     * Primary name followed by secondary name.
     */
    @Override
    public String getProductName()
    {
        // Reads through the getters rather than the fields and adds no separator. Primary "Alpha"
        // and secondary "Beta" give "AlphaBeta". A null part prints as the text "null" through
        // string concatenation.
        return getProductPrimaryName() + getProductSecondaryName();
    }

    @Override
    public String getProductPrimaryName()
    {
        return productPrimaryName;
    }

    @Override
    public String getProductVersionNumber()
    {
        return productVersion;
    }

    @Override
    public String getSupportUntilDate()
    {
        return supportUntilDate;
    }

    @Override
    public String getCompanyKey()
    {
        return companyKey;
    }

    @Override
    public String getProductSecondaryName()
    {
        return productSecondaryName;
    }

    @Override
    public String getWhyNotAllowedToCreateReview()
    {
        return whyNotAllowedToCreateReview;
    }

    @Override
    public boolean hasReportsAccess()
    {
        // Reads allowedToAccessReports, which the constructor fills from its hasReportsAccess
        // argument.
        return allowedToAccessReports;
    }

    @Override
    public String getSupportEmail()
    {
        return supportEmail;
    }

    @Override
    public boolean showSystemDump()
    {
        return showSystemDump;
    }

    @Override
    public String getProductCopyrightYears()
    {
        return productCopyrightYearsString;
    }

    @Override
    public String getCompanyUrl()
    {
        return companyUrl;
    }

    @Override
    public String getCompanyLegalName()
    {
        return companyLegalName;
    }

    @Override
    public String getProductBuildDescription()
    {
        return buildDescription;
    }

    @Override
    public String getLicenseStatusMessage()
    {
        return licenseStatusMessage;
    }

    /**
     * These 2 methods return the superclass defect labels with the first letter capitalized.
     */
    @Override
    public String getDefectLabelSingularCapitalized()
    {
        // Calls the superclass label getter and passes the result through capitalize. For example,
        // "defect" becomes "Defect". An empty or null label makes this throw.
        return capitalize(super.getDefectLabelSingular());
    }

    @Override
    public String getDefectsLabelPluralCapitalized()
    {
        // Same steps for the plural label. For example, "defects" becomes "Defects".
        return capitalize(super.getDefectsLabelPlural());
    }

    private String capitalize(String string)
    {
        // Upper-cases only the character at index 0 and keeps the rest as it is, so "code issue"
        // becomes "Code issue" and "dEFECT" becomes "DEFECT". charAt(0) throws
        // StringIndexOutOfBoundsException on an empty string, and a null string throws
        // NullPointerException.
        return Character.toUpperCase(string.charAt(0)) + string.substring(1);
    }

    @Override
    public ArrayList<String> getTextDiffCharsets()
    {
        // Returns the stored list itself, so a caller that edits it changes this object's state.
        return textDiffCharsets;
    }

    @Override
    public int getDefaultTabWidth()
    {
        return defaultTabWidth;
    }

    @Override
    public boolean isCompactView()
    {
        return compactView;
    }

	@Override
	public AllowUsersToMoveComments getAllowMovingComments()
	{
		return allowMovingComments;
	}
	
    @Override
    public boolean isMemberOfGroups()
    {
        return memberOfGroups;
    }

    @Override
    public ArrayList<IScmConfig> getScmConfigs()
    {
        // Returns the stored list itself, the same reference the constructor received; edits by a
        // caller show up on later calls.
        return scmConfigs;
    }

    @Override
    public boolean supportsURLUpload()
    {
        return supportsURLUpload;
    }

    @Override
    public boolean isReviewAccessRestrictable()
    {
        // The value comes from the constructor argument named reviewAccessRestricted.
        return reviewAccessRestrictable;
    }

    @Override
    public HashSet<ReviewAccess> getAllowedReviewSpecificAccess()
    {
        // Hands out the internal set, not a fresh copy, so adding or removing entries changes what
        // later calls see. After the no-argument constructor it returns null.
        return allowedReviewAccess;
    }

    @Override
    public boolean isReviewUploadRestrictable()
    {
        return reviewUploadRestrictable;
    }

    @Override
    public boolean isReviewUploadRestricted()
    {
        // Restrictable and restricted come from separate constructor arguments. Nothing here ties
        // one to the other, so any combination can be stored.
        return reviewUploadRestricted;
    }

    @Override
    public String getProductStyleName()
    {
        return productStyleName;
    }

    @Override
    public String getFavoritesIconPath()
    {
        return favoritesIconPath;
    }

    @Override
    public String getCommunityPageURL()
    {
        return communityPageURL;
    }

    @Override
    public String getDefaultCommunityPageURL()
    {
        return defaultCommunityPageURL;
    }

    @Override
    public boolean canDisableCommunityPage()
    {
        // Reads allowDisableCommunityPage. This is independent of isCommunityPageEnabled and
        // getCommunityPageURL, which each have their own field.
        return allowDisableCommunityPage;
    }

    @Override
    public boolean isCommunityPageEnabled()
    {
        return communityPageEnabled;
    }

    @Override
    public boolean productReceivesSupport()
    {
        // Reads the flag set from the constructor's productReceivesSupport argument; the field
        // behind it carries a different name.
        return productSupportedBySmartbear;
    }

    @Override
    public boolean productSupportsInProductManual()
    {
        return productSupportsInProductManual;
    }

    @Override
    public boolean supportsChecklists()
    {
        return supportsChecklists;
    }

    @Override
    public boolean isDeadlineEnabled()
    {
        return deadlineEnabled;
    }

    @Override
    public String getEmailInviteRegex()
    {
        return emailInviteRegex;
    }

    @Override
    public boolean isEmailInviteEnabled()
    {
        return isEmailInviteEnabled;
    }

    @Override
    public boolean getEnableUserFileActivityLog()
    {
        return enableUserFileActivityLog;
    }

    @Override
    public String getSSOLogoutRedirectURL()
    {
        return ssoLogoutRedirectURL;
    }

    @Override
    public boolean supportsSSO()
    {
        return supportsSSO;
    }

    @Override
    public boolean isCompanyLoginLogoEnabled()
    {
        return isCompanyLoginLogoEnabled;
    }

    @Override
    public boolean isCompanyLogoEnabled()
    {
        return isCompanyLogoEnabled;
    }

    @Override
    public boolean supportsArchiveToZip()
    {
        return supportsArchiveToZip;
    }

    @Override
    public boolean isSSOEnabled()
    {
        // Separate from supportsSSO. Each reads its own constructor argument, so this class allows
        // all four combinations.
        return isSSOEnabled;
    }

    @Override
    public DatabaseDialectType getDatabaseDialectType()
    {
        return databaseDialectType;
    }

    @Override
    public String getIframeTargetOrigin()
    {
        return iframeTargetOrigin;
    }

    @Override
    public boolean isSimulinkEnabled()
    {
        return isSimulinkEnabled;
    }

    @Override
    public boolean isDoorsEnabled()
    {
        return isDoorsEnabled;
    }

    @Override
    public boolean isMarkAllReadReviewMaterials()
    {
        return isMarkAllReadReviewMaterials;
    }

    @Override
    public boolean isAllowToUploadURL()
    {
        // Separate from supportsURLUpload, which has its own field and constructor argument; the
        // two are never compared here.
        return isAllowToUploadURL;
    }

    @Override
    public boolean isAllowDownloadReviewMaterials()
    {
        return isAllowDownloadReviewMaterials;
    }

    @Override
    public int getAttachmentMaxSize()
    {
        // Returned exactly as passed. The constructor checks no range, so zero or negative values
        // pass through unchanged.
        return attachmentMaxSize;
    }

    @Override
    public int getFileSizeLimit()
    {
        // Like getAttachmentMaxSize, this is an unchecked int taken straight from the constructor,
        // with no unit conversion here.
        return fileSizeLimit;
    }

    @Override
    public boolean hasFunFacts()
    {
        return hasFunFacts;
    }

    @Override
    public boolean hasNews()
    {
        return hasNews;
    }

    @Override
    public String toString()
    {
        // Most labels match the field names, but a few differ. supportUntilDate prints as
        // supportThroughDate, emailInviteRegex as emailInvitePattern, and the support flag as
        // productReceivesSupport, so search output by these labels.
        ToStringBuilder builder = new ToStringBuilder(this);
        // The whole superclass toString() output appears as one value under the label super().
        builder.append("super()", super.toString());
        builder.append("self", self);
        builder.append("shouldShowAdminMenu", shouldShowAdminMenu);
        builder.append("supportMultipleWorkflows", supportMultipleWorkflows);
        builder.append("supportParticipantCustomFields", supportParticipantCustomFields);
        builder.append("externalUrl", externalUrl);
        builder.append("productPrimaryName", productPrimaryName);
        builder.append("productSecondaryName", productSecondaryName);
        builder.append("productVersion", productVersion);
        builder.append("supportThroughDate", supportUntilDate);
        builder.append("companyKey", companyKey);
        builder.append("buildDescription", buildDescription);
        builder.append("whyNotAllowedToCreateReview", whyNotAllowedToCreateReview);
        builder.append("allowedToAccessReports", allowedToAccessReports);
        builder.append("supportEmail", supportEmail);
        builder.append("showSystemDump", showSystemDump);
        builder.append("productCopyrightYearsString", productCopyrightYearsString);
        builder.append("companyLegalName", companyLegalName);
        builder.append("companyUrl", companyUrl);
        builder.append("licenseStatusMessage", licenseStatusMessage);
        builder.append("textDiffCharsets", textDiffCharsets);
        builder.append("defaultTabWidth", defaultTabWidth);
        builder.append("compactView", compactView);
        builder.append("allowMovingComments", allowMovingComments);
        builder.append("memberOfGroups", memberOfGroups);
        builder.append("scmConfigs", scmConfigs);
        builder.append("supportsURLUpload", supportsURLUpload);
        builder.append("memberOfGroups", true);
        builder.append("reviewAccessRestrictable", reviewAccessRestrictable);
        builder.append("reviewUploadRestrictable", reviewUploadRestrictable);
        builder.append("allowedReviewAccess", allowedReviewAccess);
        builder.append("productStyleName", productStyleName);
        builder.append("favoritesIconPath", favoritesIconPath);
        builder.append("communityPageURL", communityPageURL);
        builder.append("defaultCommunityPageURL", defaultCommunityPageURL);
        builder.append("allowDisableCommunityPage", allowDisableCommunityPage);
        builder.append("communityPageEnabled", communityPageEnabled);
        builder.append("productReceivesSupport", productSupportedBySmartbear);
        builder.append("productSupportsInProductManual", productSupportsInProductManual);
        builder.append("deadlineEnabled", deadlineEnabled);
        builder.append("emailInvitePattern", emailInviteRegex);
        builder.append("isEmailInviteEnabled", isEmailInviteEnabled);
        builder.append("enableUserFileActivityLog", enableUserFileActivityLog);
        builder.append("ssoLogoutRedirectURL", ssoLogoutRedirectURL);
        builder.append("supportsSSO", supportsSSO);
        builder.append("supportsArchiveToZip", supportsArchiveToZip);
        builder.append("isCompanyLoginLogoEnabled", isCompanyLoginLogoEnabled);
        builder.append("isCompanyLogoEnabled", isCompanyLogoEnabled);
        builder.append("isSSOEnabled", isSSOEnabled);
        builder.append("iframeTargetOrigin", iframeTargetOrigin);
        builder.append("isSimulinkEnabled", isSimulinkEnabled);
        builder.append("isDoorsEnabled", isDoorsEnabled);
        builder.append("isMarkAllReadReviewMaterials", isMarkAllReadReviewMaterials);
        builder.append("isAllowToUploadURL", isAllowToUploadURL);
        builder.append("isAllowDownloadReviewMaterials", isAllowDownloadReviewMaterials);
        builder.append("hasFunFacts", hasFunFacts);
        builder.append("hasNews", hasNews);
        return builder.toString();
    }
}
