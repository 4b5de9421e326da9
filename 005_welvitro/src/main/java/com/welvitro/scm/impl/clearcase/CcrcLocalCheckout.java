package com.welvitro.scm.impl.clearcase;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.impl.common.AbstractScmLocalCheckout;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A file of a CCRC view; a checked-out file is compared against the version it came from.
 */
class CcrcLocalCheckout extends AbstractScmLocalCheckout {
    private final CcrcFile file;

    CcrcLocalCheckout(CcrcClientConfiguration clientConfig, File path, CcrcFile file) {
        super(clientConfig, path);
        this.file = file;
    }

    @Override
    protected String loadDepotPath(IProgressMonitor monitor) {
        return file.getDepotPath(monitor);
    }

    @Override
    protected String loadLocalVersionName(IProgressMonitor monitor) throws ScmCommunicationException {
        // This and loadBaseVersion each call getVersion separately.
        return file.getVersion().getVersionName();
    }

    @Override
    protected IScmVersion loadBaseVersion(IProgressMonitor monitor) throws ScmCommunicationException {
        // The base is the file's version whether or not it is checked out. The cast holds because
        // the constructor only takes a CcrcClientConfiguration.
        return CcrcScmVersion.create((CcrcClientConfiguration) getClientConfiguration(), getLocalPath(), file.getDepotPath(monitor),
                file.getVersion(), monitor);
    }

    @Override
    protected boolean loadModified(IProgressMonitor monitor) {
        // Modified means exactly "checked out", and the state is always CONTROLLED.
        return file.isCheckedOut();
    }

    @Override
    protected IScmCommitInfo.State loadState(IProgressMonitor monitor) {
        return IScmCommitInfo.State.CONTROLLED;
    }
}
