/*
 * Wraps one TFS pending change so it can be used as an IScmLocalCheckout, passing each query on to
 * the wrapped PendingChange, to ScmUtils for file content, to TfsCore for the base version and
 * workspace lookup, and to TfsChange.getState for the state mapping. The workspace is optional:
 * when it is not given, isLocallyModified looks one up through TfsCore on every call, keyed by the
 * local path or else the server path.
 */
package com.welvitro.scm.impl.tfs;

import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.ChangeType;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.PendingChange;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.Workspace;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmUtils;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;

public class TfsPendingChange implements IScmLocalCheckout {

    private final TfsClientConfiguration clientConfiguration;

    private final PendingChange pendingChange;
    
    private final Workspace workspace;

    public TfsPendingChange(TfsClientConfiguration clientConfiguration, PendingChange pendingChange) {
        this.clientConfiguration = clientConfiguration;
        this.pendingChange = pendingChange;
        // Leaving the workspace null makes isLocallyModified resolve it through TfsCore on each
        // call.
        workspace = null;
    }
    
    public TfsPendingChange(TfsClientConfiguration clientConfiguration, PendingChange pendingChange, Workspace workspace) {
        this.clientConfiguration = clientConfiguration;
        this.pendingChange = pendingChange;
        this.workspace = workspace;
    }

    /**
     * Picks the local item if it is non-null and non-empty, otherwise the server item, so the
     * workspace lookup still has a path when the change has no local file.
     */
    private String getLocalOrServerItem() {
        String localItem = pendingChange.getLocalItem();
        if (localItem != null && localItem.length() > 0) {
            return localItem;
        } else {
            return pendingChange.getServerItem();
        }
    }
    public IScmClientConfiguration getClientConfiguration() {
        return clientConfiguration;
    }

    /**
     * Unlike getLocalOrServerItem, there is no fallback to the server item here.
     */
    public File getLocalPath() {
        return new File(pendingChange.getLocalItem());
    }

    public byte[] getLocalContent(int maxContentSize, IProgressMonitor monitor) throws ScmCommunicationException {
        return ScmUtils.getFileContent(getLocalPath(), maxContentSize, monitor);
    }

    public String getDepotPath(IProgressMonitor monitor) throws ScmCommunicationException {
        return pendingChange.getServerItem();
    }

    public String getLocalVersionName(IProgressMonitor monitor) throws ScmCommunicationException {
        // Puts the version number before the letter, so version 42 gives "42C".
        return String.format("%dC", pendingChange.getVersion());
    }

    public IScmVersion getBaseVersion(IProgressMonitor monitor) throws ScmCommunicationException {
        return TfsCore.getPendingFileBaseVersion(clientConfiguration, pendingChange, monitor);
    }

    public IScmCommitInfo.State getState(IProgressMonitor monitor) throws ScmCommunicationException {
        ChangeType changeType = pendingChange.getChangeType();
        // Uses the same mapping as committed changes: a pure ADD gives ADDING, any type with the
        // DELETE flag gives DELETING, a pure UNDELETE gives REVERTED, and anything else gives
        // CONTROLLED.
        return TfsChange.getState(changeType);
    }

    public boolean isLocallyModified(IProgressMonitor monitor) throws ScmCommunicationException {
        String itemFileName = getLocalOrServerItem();
        Workspace itemWorkspace = workspace;
        if (itemWorkspace == null) {
            itemWorkspace = TfsCore.getWorkspace(clientConfiguration, itemFileName, monitor);
        }
        // Local workspaces are checked with isUnchangedInLocalWorkspace and server workspaces with
        // isUnchanged; if no workspace was given or found, the result is false.
        return (itemWorkspace != null && itemWorkspace.isLocalWorkspace() && !pendingChange.isUnchangedInLocalWorkspace(itemWorkspace))
                || (itemWorkspace != null && !itemWorkspace.isLocalWorkspace() && !pendingChange.isUnchanged(itemWorkspace));
    }
}
