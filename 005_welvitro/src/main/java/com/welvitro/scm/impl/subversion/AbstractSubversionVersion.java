/*
 * Base for a Subversion path at one commit, judged against that commit's changed-path records. The
 * constructor picks the record that matches the path exactly and the records for modified parent
 * directories, ordered nearest parent first. getState and getPreviousRelativeUrl use these to find
 * the path's state and the URL it had before the commit, following a copy of the path itself or of
 * its nearest copied parent. Subclasses supply the copy source of a record. getRevisionHistory
 * chains revisions so that each revision's previous URL becomes the URL used for the next older
 * log entry.
 */
package com.welvitro.scm.impl.subversion;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmVersion;
import com.welvitro.util.CompareUtils;
import com.welvitro.util.PathUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Subversion revision state information.
 *
 */
public abstract class AbstractSubversionVersion {

    private final SubversionClientConfiguration clientConfig;
    private final String relativeUrl;
    /**
     * Null when the commit has no record for this exact path.
     */
    protected final IPathState exactEntryPath;
    private final IPathState[] parentEntryPaths;

    public AbstractSubversionVersion(SubversionClientConfiguration clientConfig, String relativeUrl,
            Iterable<IPathState> contextPaths) {
        this.clientConfig = clientConfig;
        this.relativeUrl = relativeUrl;
        this.exactEntryPath = SubversionSystem.findPath(relativeUrl, contextPaths);
        this.parentEntryPaths = SubversionSystem.findModifiedParentPaths(relativeUrl, contextPaths);
        // Orders by descending URL length (getConverse flips the comparison), e.g. "/trunk/lib"
        // (10) before "/trunk" (6), so index 0 is the nearest modified parent.
        Arrays.sort(parentEntryPaths, new Comparator<Object>() {
            public int compare(Object o1, Object o2) {
                int length1 = ((IPathState) o1).getRelativeUrl().length();
                int length2 = ((IPathState) o2).getRelativeUrl().length();
                return CompareUtils.getConverse(CompareUtils.compare(length1, length2));
            }
        });

    }

    protected IPathState getExactEntryPath() {
        return exactEntryPath;
    }

    protected IPathState[] getParentEntryPaths() {
        return parentEntryPaths;
    }

    protected String getRelativeUrl() {
        return relativeUrl;
    }

    protected abstract String getPreviousRelativeUrl(IPathState entryPath)
        throws ScmCommunicationException;

    /**
     * With no records, or with only an exact record that is not a copy, the URL is unchanged. With
     * parents, the first one in nearest-first order that was added with history supplies its copy
     * source, and the path's remainder below that parent is appended to it. E.g. if "/branches/b"
     * was copied from "/trunk", "/branches/b/x.c" maps to "/trunk/x.c".
     */
    protected String getPreviousRelativeUrl() throws ScmCommunicationException {
        String previousRelativeUrl = null;
        if (exactEntryPath == null && parentEntryPaths.length == 0) {
            previousRelativeUrl = relativeUrl;
        } else if (parentEntryPaths.length == 0) {
      if (exactEntryPath != null && exactEntryPath.isAdditionWithHistory()) {
        previousRelativeUrl = getPreviousRelativeUrl(exactEntryPath);
      } else {
        previousRelativeUrl = relativeUrl;
      }
        } else {
            for (int i = 0; i < parentEntryPaths.length; i++) {
                IPathState parentEntryPath = parentEntryPaths[i];
                if (parentEntryPath.isAdditionWithHistory()
                        && parentEntryPath.getState() == IScmCommitInfo.State.ADDING) {
                    String parentCopiedFromRelativeUrl = getPreviousRelativeUrl(parentEntryPath);
                    String relativeRelativeUrl = PathUtils.getRelativePath(parentEntryPath
                            .getRelativeUrl(), relativeUrl);
                    previousRelativeUrl = PathUtils.joinPaths(parentCopiedFromRelativeUrl,
                            relativeRelativeUrl, '/');
                    break;
                }
            }
            // No parent was a copy, so the path kept its URL.
            if (previousRelativeUrl == null) {
                previousRelativeUrl = relativeUrl;
            }
        }
        return previousRelativeUrl;
    }

    /**
     * With no records the path is treated as CONTROLLED. A deletion recorded for the exact path
     * takes precedence over parent records; otherwise the nearest parent's state applies.
     */
    public IScmCommitInfo.State getState() {
        IScmCommitInfo.State state;
        if (parentEntryPaths.length == 0) {
            if (exactEntryPath == null) {
                state = IScmCommitInfo.State.CONTROLLED;
            } else {
                state = exactEntryPath.getState();
            }
        } else {
            if (exactEntryPath != null && exactEntryPath.getState() == IScmCommitInfo.State.DELETING) {
                state = IScmCommitInfo.State.DELETING;
            } else {
                state = parentEntryPaths[0].getState();
            }
        }
        return state;
    }

    protected SubversionClientConfiguration getClientConfig() {
        return clientConfig;
    }


    public IScmClientConfiguration getClientConfiguration() {
        return clientConfig;
    }

    public String getDepotPath() {
        return '/' + SubversionSystem.toRelativePath(relativeUrl);
    }

    public static List<IScmVersion> getRevisionHistory(
            SubversionClientConfiguration clientConfig,
            String relativeUrl,
            String headRevision,
            int numRevisionsWanted,
            IProgressMonitor monitor) throws ScmCommunicationException {
        // A count of zero or less returns at once without contacting the server.
        if (numRevisionsWanted <= 0) {
            return Collections.emptyList();
        }

        // Logs from headRevision back to "1", pegged at headRevision, with changed paths included
        // and at most numRevisionsWanted entries; each entry is newest first.
        LogEntry[] entries = clientConfig.getSvnClient().log(
                clientConfig.getAbsoluteUrl(relativeUrl), headRevision, "1", headRevision, true,
                numRevisionsWanted, null, monitor);

        List<IScmVersion> revisions = new ArrayList<IScmVersion>(entries.length);
        String currentRelativeUrl = relativeUrl;
        for (int k = 0; k < entries.length; k++) {
          SubversionRevision revision = new SubversionRevision(clientConfig, currentRelativeUrl, entries[k]);
          revisions.add(revision);
          // Older entries are read under the URL the path had before this revision, which follows
          // renames and copies down the history.
          currentRelativeUrl = revision.getPreviousRelativeUrl();
        }
         return revisions;
    }
}
