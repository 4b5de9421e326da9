package com.welvitro.scm.impl.mks;

import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.impl.common.AbstractScmLocalCheckout;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A member of an Integrity sandbox: its working file and the member revision it is based on.
 */
class MksLocalCheckout extends AbstractScmLocalCheckout
{
    private final String memberRevision;
    private final boolean modified;

    MksLocalCheckout(MksClientConfiguration clientConfig, File file, String memberRevision, boolean modified)
    {
        super(clientConfig, file);
        this.memberRevision = memberRevision;
        this.modified = modified;
    }

    /** The member, named by its working file. */
    String getMember()
    {
        // The absolute path of the working file also serves as the depot path, so both name the
        // same member.
        return getLocalPath().getAbsolutePath();
    }

    @Override
    protected String loadDepotPath(IProgressMonitor monitor)
    {
        return getMember();
    }

    @Override
    protected String loadLocalVersionName(IProgressMonitor monitor)
    {
        return memberRevision;
    }

    @Override
    protected IScmVersion loadBaseVersion(IProgressMonitor monitor)
    {
        // With no member revision there is no base version, and loadState gives ADDING.
        return memberRevision == null ? null : new MksScmVersion((MksClientConfiguration) getClientConfiguration(), getMember(), memberRevision);
    }

    @Override
    protected boolean loadModified(IProgressMonitor monitor)
    {
        return modified;
    }

    @Override
    protected IScmCommitInfo.State loadState(IProgressMonitor monitor)
    {
        return memberRevision == null ? IScmCommitInfo.State.ADDING : IScmCommitInfo.State.CONTROLLED;
    }
}
