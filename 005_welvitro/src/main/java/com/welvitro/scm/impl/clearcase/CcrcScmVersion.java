package com.welvitro.scm.impl.clearcase;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmCommitInfoSimple;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A version of an element read through CCRC.
 */
class CcrcScmVersion implements IScmVersion {
    private final CcrcClientConfiguration clientConfig;
    private final File file;
    private final String depotPath;
    private final CcrcVersion version;

    private CcrcScmVersion(CcrcClientConfiguration clientConfig, File file, String depotPath, CcrcVersion version) {
        this.clientConfig = clientConfig;
        this.file = file;
        this.depotPath = depotPath;
        this.version = version;
    }

    static CcrcScmVersion create(CcrcClientConfiguration clientConfig, File file, String depotPath, CcrcVersion version,
            IProgressMonitor monitor) {
        // No work is done here beyond finishing the caller's monitor.
        monitor.done();
        return new CcrcScmVersion(clientConfig, file, depotPath, version);
    }

    @Override
    public IScmClientConfiguration getClientConfiguration() {
        return clientConfig;
    }

    @Override
    public String getDepotPath() {
        return depotPath;
    }

    @Override
    public String getVersion() {
        return version.getVersionName();
    }

    @Override
    public String getFullyQualifiedVersion() {
        return ClearCaseDecoratedName.joinParts(depotPath, getVersion());
    }

    @Override
    public File getLocalPath() {
        return null;
    }

    @Override
    public boolean isLocalVersion() {
        return false;
    }

    @Override
    public IScmCommitInfo getCommitInfo(IProgressMonitor monitor) {
        ScmCommitInfoSimple info = new ScmCommitInfoSimple();
        // Author, date and comment all come straight from the wrapped CCRC version.
        info.setAuthor(version.version.getCreatorLoginName());
        info.setDate(version.version.getCreationDate());
        info.setComment(version.version.getComment());
        // The version name stands in for the transaction id.
        info.setAtomicTransactionId(getVersion());
        // Only a version with no predecessor counts as ADDING.
        info.setState(version.getPredecessor() == null ? IScmCommitInfo.State.ADDING : IScmCommitInfo.State.CONTROLLED);
        return info;
    }

    @Override
    public byte[] getContent(int maxContentSize, IProgressMonitor monitor) throws ScmCommunicationException {
        byte[] content = version.getContent();
        // A maxContentSize of zero or less means no limit; a larger content is cut to its first
        // maxContentSize bytes.
        return maxContentSize > 0 && content.length > maxContentSize ? Arrays.copyOf(content, maxContentSize) : content;
    }

    /** This version and its predecessors. */
    @Override
    public List<IScmVersion> getHistory(int numVersions, IProgressMonitor monitor) {
        List<IScmVersion> history = new ArrayList<IScmVersion>();
        // numVersions of zero or less gives an empty list. Each step builds a new predecessor
        // wrapper, so the identity check is true only for the first entry. Every entry shares this
        // version's file and depot path.
        for (CcrcVersion v = version; v != null && history.size() < numVersions; v = v.getPredecessor())
            history.add(v == version ? this : new CcrcScmVersion(clientConfig, file, depotPath, v));
        return history;
    }
}
