/*
 * Abstract base for the edition feature sets, giving a default answer for most IFeatures queries
 * so that each edition overrides only where it differs. getPrimaryName and getSecondaryName are
 * left to subclasses, and getName and getStyleName are derived from them. Some answers follow
 * other flags: spreadsheet review and document diff follow supportsDocumentReview, and each
 * custom-field limit follows its supports flag. So an override of one flag also changes the
 * answers derived from it.
 */
package com.welvitro.ccollab.datamodel.manager;

import com.welvitro.ccollab.database.DatabaseManager;
import com.welvitro.ccollab.datamodel.IFeatures;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.ScmUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * This is mostly a convenience base class for overriding.
 */
public abstract class FeatureSetEverything implements IFeatures
{
	/**
	 * Names of the five database backends, read once when the class loads.
	 * getSupportedDatabaseTokens returns this very list, and it is unmodifiable, so a caller that
	 * tries to add or remove an entry gets UnsupportedOperationException.
	 */
	private static final List<String> ALL_DATABASE_TOKENS = Collections.unmodifiableList(Arrays.asList(
			DatabaseManager.DB_HYPERSONIC.getDbName(),
			DatabaseManager.DB_MYSQL.getDbName(),
			DatabaseManager.DB_MARIADB.getDbName(),
			DatabaseManager.DB_ORACLE.getDbName(),
			DatabaseManager.DB_SQLSERVER.getDbName()
	));

	/**
	 * Set once in the static block below and shared by every subclass that doesn't override
	 * getSupportedScmTokens.
	 */
	private static final List<String> ALL_SCM_TOKENS;

	static
	{
		final List<String> allScmTokens = new ArrayList<String>();
		// Copies each SCM system's token in the order ScmUtils.SCMS yields them. Because the copy
		// is taken at class load, later changes to that source do not show here.
		for (IScmSystem scmSystem : ScmUtils.SCMS)
		{
			allScmTokens.add(scmSystem.getToken());
		}
		ALL_SCM_TOKENS = Collections.unmodifiableList(allScmTokens);
	}

	/*
	 * Content
	 */

	public final String getName()
	{
		// Final, so every edition's display name is the primary name followed directly by the
		// secondary one. The secondary names carry their own leading space, e.g. "Collaborator" +
		// " Team".
		return getPrimaryName() + getSecondaryName();
	}

	public final String getStyleName()
	{
		// Lower-cases the name and removes space characters, e.g. "Collaborator Team" becomes
		// "collaboratorteam". The regex matches only the plain space, so tabs or other whitespace
		// would stay.
		return getName().toLowerCase().replaceAll(" ", "");
	}

	public String getCreateUserSubtext()
	{
		return "Should be the same as your version control login.";
	}

	/*
	 * Administration
	 */

	public boolean canChangePublicUrl()
	{
		return true;
	}

	public boolean canDisablePublicCreateUserForm()
	{
		return true;
	}

	public boolean canRestrictAccessToFixDefect()
	{
		return true;
	}

	public boolean canRestrictAccessToReviewContent()
	{
		return true;
	}

	public boolean canRestrictUploadToReviewContent()
	{
		return true;
	}

	public boolean canRestrictAccessToSystemDump()
	{
		return true;
	}

	public boolean canConfigureSmtpServer()
	{
		return true;
	}

	public boolean canConfigureLicensing()
	{
		return true;
	}

	public boolean supportsCustomizableNotifications()
	{
		return true;
	}

	public boolean supportsExternalAuthentication()
	{
		return false;
	}

	public boolean supportsMultipleWorkflows()
	{
		return true;
	}

	public boolean supportsServerSideTriggers()
	{
		return false;
	}

	public boolean supportsExternalLinks()
	{
		return true;
	}

	public boolean supportsMatlabIntegration()
	{
		return true;
	}

	public boolean supportsFileArchiving()
	{
		return true;
	}

	public boolean supportsEnterpriseOrganization()
	{
		return true;
	}

	public boolean supportsGroups()
	{
		return true;
	}

	public boolean supportsSystemWideMessage()
	{
		return true;
	}

	public boolean supportsAttachUrl()
	{
		return true;
	}

	public boolean supportsReviewCustomFields()
	{
		return true;
	}

	public boolean supportsParticipantCustomFields()
	{
		return true;
	}

	public boolean supportsDefectCustomFields()
	{
		return true;
	}

	public boolean supportsChecklistCustomFields()
	{
		return true;
	}

	public boolean supportsStalledReviewNotifications()
	{
		return true;
	}

	public boolean supportsReviewDeadlines()
	{
		return true;
	}

	/*
	 * Reviewing
	 */
	public boolean supportsDocumentReview()
	{
		return true;
	}

	public boolean supportsImageReview()
	{
		return true;
	}

	public boolean supportsSpreadsheetReview()
	{
		// Tied to supportsDocumentReview, so a subclass that turns document review off also turns
		// spreadsheet review off unless it overrides this method too. supportsDocumentDiff below
		// works the same way.
		return supportsDocumentReview();
	}

	public boolean supportsDocumentDiff()
	{
		return supportsDocumentReview();
	}

	public boolean supportsElectronicSignatures()
	{
		return false;
	}

	public boolean supportsReports()
	{
		return true;
	}

	/*
	 * SCM
	 */

	public List<String> getSupportedScmTokens()
	{
		return ALL_SCM_TOKENS;
	}

	/*
	 * Storage
	 */

	public List<String> getSupportedDatabaseTokens()
	{
		return ALL_DATABASE_TOKENS;
	}

	/*
	 * Other
	 */

	public boolean collectsMetrics()
	{
		return true;
	}

	public boolean supportsEclipse()
	{
		return true;
	}

	public boolean receivesSupport()
	{
		return true;
	}

	public boolean supportsInProductManual()
	{
		return true;
	}

	public boolean supportsChecklists()
	{
		return true;
	}

	public boolean supportsArchiveToZip()
	{
		return false;
	}

	public boolean supportsSSO()
	{
		return true;
	}

	// -1 means no limit
	public int getReviewCustomFieldLimit()
	{
		// -1 when review custom fields are supported and 0 when not, so a subclass that only
		// overrides the flag gets the matching limit. The three limits below follow the same
		// pattern with their own flags.
		return supportsReviewCustomFields() ? -1 : 0;
	}

	public int getDefectCustomFieldLimit()
	{
		return supportsDefectCustomFields() ? -1 : 0;
	}

	public int getParticipantCustomFieldLimit()
	{
		return supportsParticipantCustomFields() ? -1 : 0;
	}

	public int getChecklistCustomFieldLimit()
	{
		return supportsChecklistCustomFields() ? -1 : 0;
	}

	public boolean supportsCompanyLogo()
	{
		return true;
	}
	
	public boolean supportsWebUIThemes()
	{
		return true;
	}
	
	public boolean supportsSimulink()
	{
		return false;
	}
	
	public boolean supportsDoors()
	{
		return false;
	}
}
