package com.welvitro.scm.impl.clearcase;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmCommitInfoSimple;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A UCM activity as a changelist: the newest version of each file in its change set, and the
 * files it has checked out.
 */
public class ClearCaseChangelist implements IScmChangelist {
    private final ClearCaseClientConfiguration clientConfig;
    private final ClearCaseActivity activity;
    /**
     * Null until setActivityRequest is called; then each file is compared against its own
     * predecessor.
     */
    private ClearCaseActivityRequest activityRequest;

    public ClearCaseChangelist(ClearCaseClientConfiguration clientConfig, ClearCaseActivity activity) {
        this.clientConfig = clientConfig;
        this.activity = activity;
    }

    /**
     * The activities of the stream, whose rebase activities give the versions files are compared
     * against instead of their predecessors.
     */
    public void setActivityRequest(ClearCaseActivityRequest activityRequest) {
        this.activityRequest = activityRequest;
    }

    public String getComment() {
        return activity.getTitle();
    }

    public String getExtendedActivityName() {
        return activity.getExtendedActivityName();
    }

    @Override
    public int compareTo(Object o) {
        // Orders changelists by activity date; the argument must be a ClearCaseChangelist.
        return activity.getDate().compareTo(((ClearCaseChangelist) o).activity.getDate());
    }

    @Override
    public IScmClientConfiguration getClientConfiguration() {
        return clientConfig;
    }

    @Override
    public String getId() {
        return activity.getName();
    }

    @Override
    public IScmCommitInfo getCommitInfo() {
        ScmCommitInfoSimple info = new ScmCommitInfoSimple();
        info.setAuthor(activity.getOwner());
        info.setDate(activity.getDate());
        info.setComment(activity.getTitle());
        info.setAtomicTransactionId(activity.getName());
        info.setState(IScmCommitInfo.State.CONTROLLED);
        return info;
    }

    @Override
    public boolean isAtomic() {
        return true;
    }

    /** An activity with checked-out files is still being worked on. */
    @Override
    public boolean isPending() {
        return activity.hasLocalContent();
    }

    @Override
    public void checkAccessPermission(String user, IProgressMonitor monitor) {
        // ClearCase does not support checking access permission
    }

    /**
     * The newest checked-in version of each file of the change set, compared against the
     * predecessor of its earliest version in the change set.
     */
    @Override
    public List<IScmVersion> getVersions(IProgressMonitor monitor) throws ScmCommunicationException {
        List<IScmVersion> versions = new ArrayList<IScmVersion>();
        for (String path : activity.getPaths()) {
            List<String> checkedIn = new ArrayList<String>();
            for (String version : activity.getVersions(path)) {
                // Checked-out versions belong to getLocalCheckouts, not to the submitted versions.
                if (!version.endsWith(ClearCaseVersion.CHECKEDOUT))
                    checkedIn.add(version);
            }
            // A file that is only checked out adds no version.
            if (checkedIn.isEmpty())
                continue;
            String compared = rebasePredecessor(path);
            // Versions are newest first, so the last entry is the earliest. Its history of two
            // gives its predecessor. With one checked-in version, compared stays null and that
            // version's own predecessor is used.
            if (compared == null && checkedIn.size() > 1) {
                List<IScmVersion> earliest = new ClearCaseScmVersion(clientConfig, path, checkedIn.get(checkedIn.size() - 1)).getHistory(2, monitor);
                // An earliest version with no predecessor leaves nothing to compare against.
                compared = earliest.size() > 1 ? earliest.get(1).getVersion() : null;
            }
            versions.add(new ClearCaseScmVersion(clientConfig, path, checkedIn.get(0), compared));
        }
        return versions;
    }

    /** The newest version of the file in a rebase activity of the request, or null. */
    private String rebasePredecessor(String path) {
        if (activityRequest == null)
            return null;
        String predecessor = null;
        for (ClearCaseActivity other : activityRequest.getActivities()) {
            // When several rebase activities hold the file, the last one in the request wins.
            if (other.isRebase() && other.getVersions(path) != null)
                predecessor = other.getVersions(path).get(0);
        }
        return predecessor;
    }

    /** The checked-out files of the change set, each compared against its predecessor. */
    @Override
    public List<IScmLocalCheckout> getLocalCheckouts(IProgressMonitor monitor) throws ScmCommunicationException {
        List<IScmLocalCheckout> checkouts = new ArrayList<IScmLocalCheckout>();
        for (String path : activity.getPaths()) {
            // Only the newest version of each path decides whether it counts as checked out.
            String version = activity.getVersions(path).get(0);
            if (version.endsWith(ClearCaseVersion.CHECKEDOUT))
                checkouts.add(clientConfig.getLocalCheckout(new File(path), monitor));
        }
        // Callers get null, not an empty list, when nothing is checked out.
        return checkouts.isEmpty() ? null : checkouts;
    }

    @Override
    public List<String> getChangelistLog() {
        return Collections.emptyList();
    }
}
