package com.welvitro.scm.impl.common;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmVersion;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Passes every call to a wrapped checkout; subclasses override what they change.
 */
public class ScmLocalCheckoutWrapper implements IScmLocalCheckout {
    /**
     * Nothing is cached here; each call reaches the wrapped checkout, which does any loading.
     */
    private final IScmLocalCheckout wrapped;

    public ScmLocalCheckoutWrapper(IScmLocalCheckout wrapped) {
        // A null checkout fails on the first call, not here.
        this.wrapped = wrapped;
    }

    @Override
    public IScmClientConfiguration getClientConfiguration() {
        return wrapped.getClientConfiguration();
    }

    @Override
    public File getLocalPath() {
        return wrapped.getLocalPath();
    }

    @Override
    public byte[] getLocalContent(int maxContentSize, IProgressMonitor monitor) throws ScmCommunicationException {
        return wrapped.getLocalContent(maxContentSize, monitor);
    }

    @Override
    public String getDepotPath(IProgressMonitor monitor) throws ScmCommunicationException {
        return wrapped.getDepotPath(monitor);
    }

    @Override
    public String getLocalVersionName(IProgressMonitor monitor) throws ScmCommunicationException {
        return wrapped.getLocalVersionName(monitor);
    }

    @Override
    public IScmVersion getBaseVersion(IProgressMonitor monitor) throws ScmCommunicationException {
        return wrapped.getBaseVersion(monitor);
    }

    @Override
    public IScmCommitInfo.State getState(IProgressMonitor monitor) throws ScmCommunicationException {
        return wrapped.getState(monitor);
    }

    @Override
    public boolean isLocallyModified(IProgressMonitor monitor) throws ScmCommunicationException {
        return wrapped.isLocallyModified(monitor);
    }
}
