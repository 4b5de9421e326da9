/*
 * Pairs a stored version with the logical file history it belongs to. The history answers the
 * questions about neighbours and review state, such as which version comes before and whether one
 * was reviewed. The remaining methods pass through to the wrapped version. A shared instance with
 * neither history nor version stands for the missing base.
 */
package com.welvitro.ccollab.datamodel.displaymodel;

import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.client.ChangeType;

import java.util.Comparator;
import java.util.Objects;

public class LogicalVersion
{
    private Version version;
    private LogicalFileHistory history;

    /**
     * Both fields are null, so getId returns null for this instance.
     */
    static final LogicalVersion NULL_BASE_VERSION = new LogicalVersion(null,null);

    /**
     * Orders versions by upload date; ties are broken by changelist id and then by version id.
     */
    public static final Comparator<LogicalVersion> BY_UPLOADEDDATE_COMPARATOR = new Comparator<LogicalVersion>() {
		
		@Override
		public int compare(final LogicalVersion x, final LogicalVersion y) {
			int cmp = x.getRealVersion().getUploadedDate().compareTo(y.getRealVersion().getUploadedDate());
			
			// Compare changelist id if versions have the same upload date
			if (cmp == 0) {
				cmp = x.getRealVersion().getChangelist().getId().compareTo(y.getRealVersion().getChangelist().getId());
			}
			
			// Compare version id if versions have the same upload date and the same changelist id
			if (cmp == 0) {
				cmp = x.getRealVersion().getId().compareTo(y.getRealVersion().getId());
			}
			
			return cmp;
		}
	};

    public static Comparator<LogicalVersion> getComparatorByUploadedDate() {
        return BY_UPLOADEDDATE_COMPARATOR;
    }

    private LogicalVersion(LogicalFileHistory history, Version version)
    {
        this.version = version;
        this.history = history;
    }

    public Integer getId()
    {
        return version == null ? null : version.getId();
    }

    public LogicalFileHistory getHistory()
    {
        return history;
    }

    public LogicalVersion getPrevious()
    {
        return history.getPrevious(this);
    }

    /**
     * Steps back at most twice. If the previous version was not reviewed, its own predecessor is
     * returned, even if that one is not reviewed either or is null.
     */
    public LogicalVersion getPreviousReviewedVersion() {
        LogicalVersion previousVersion = getPrevious();
        if (!Objects.isNull(previousVersion) && !history.isReviewedVersion(previousVersion)) {
            return previousVersion.getPrevious();
        }
        return previousVersion;
    }

    /**
     * False when there is no earlier reviewed version; otherwise the content MD5 values are
     * compared.
     */
    public boolean isDifferentFromPreviousReviewed()
    {
        LogicalVersion previous = getPreviousReviewedVersion();
        return Objects.nonNull(previous) && !getContentMD5().equals(previous.getContentMD5());
    }

    public String getContentMD5()
    {
        return version.getContentMD5();
    }

    public boolean isBinary()
    {
        return version.isBinary();
    }

    public boolean isContentAvailable()
    {
        return version.isContentAvailable();
    }

    protected String getFilePath()
    {
        return version.getFilePath();
    }

    protected String getFormattedScmVersion()
    {
        return version.getFormattedScmVersion();
    }

    protected String getScmVersion()
    {
        return version.getScmVersion();
    }

    public Version getRealVersion()
    {
        return version;
    }

    ChangeType getRealChangeType()
    {
        return version.getChangeType();
    }

    @Override
    public String toString()
    {
        return "Logical: " + version;
    }

    public static LogicalVersion fromVersion(LogicalFileHistory history, Version version)
    {
        return new LogicalVersion(history, version);
    }

    public boolean isRemoteUrl()
    {
        return version.isRemoteUrl();
    }

    public boolean isSimulink()
    {
        return version.isSimulink();
    }

    /**
     * A version counts as a base version when its history does not list it as reviewed.
     */
    public boolean isBaseVersion() {
        return !getHistory().isReviewedVersion(this);
    }
}
