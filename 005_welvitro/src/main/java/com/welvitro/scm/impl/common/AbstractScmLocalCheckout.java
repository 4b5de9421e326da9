package com.welvitro.scm.impl.common;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmVersion;
import com.welvitro.util.Streams;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Base of a local checkout: each property is loaded once, on first request, by the subclass.
 */
public abstract class AbstractScmLocalCheckout implements IScmLocalCheckout {
    private final IScmClientConfiguration clientConfig;
    private final File localPath;
    private String depotPath;
    private String localVersionName;
    /**
     * A separate flag is needed because null is a valid loaded base version and must not cause
     * another load.
     */
    private boolean baseVersionLoaded;
    private IScmVersion baseVersion;
    /**
     * Boxed, so that null can mean not yet loaded.
     */
    private Boolean modified;
    private IScmCommitInfo.State state;

    protected AbstractScmLocalCheckout(IScmClientConfiguration clientConfig, File localPath) {
        this.clientConfig = clientConfig;
        this.localPath = localPath;
    }

    @Override
    public IScmClientConfiguration getClientConfiguration() {
        return clientConfig;
    }

    @Override
    public File getLocalPath() {
        return localPath;
    }

    @Override
    public byte[] getLocalContent(int maxContentSize, IProgressMonitor monitor) throws ScmCommunicationException {
        // A missing path, or one naming a directory, yields null rather than an error.
        if (localPath == null || !localPath.isFile())
            return null;
        try {
            return Streams.readFile(localPath, maxContentSize, monitor);
        } catch (IOException e) {
            // I/O failures surface as communication errors, like the other calls here.
            throw new ScmCommunicationException(e);
        }
    }

    @Override
    public String getDepotPath(IProgressMonitor monitor) throws ScmCommunicationException {
        // A loader that returns null is called again on the next request, and one that throws
        // caches nothing; only the base version keeps a null result.
        if (depotPath == null)
            depotPath = loadDepotPath(monitor);
        return depotPath;
    }

    @Override
    public String getLocalVersionName(IProgressMonitor monitor) throws ScmCommunicationException {
        if (localVersionName == null)
            localVersionName = loadLocalVersionName(monitor);
        return localVersionName;
    }

    @Override
    public IScmVersion getBaseVersion(IProgressMonitor monitor) throws ScmCommunicationException {
        if (!baseVersionLoaded) {
            baseVersion = loadBaseVersion(monitor);
            baseVersionLoaded = true;
        }
        return baseVersion;
    }

    @Override
    public boolean isLocallyModified(IProgressMonitor monitor) throws ScmCommunicationException {
        if (modified == null)
            modified = loadModified(monitor);
        return modified;
    }

    @Override
    public IScmCommitInfo.State getState(IProgressMonitor monitor) throws ScmCommunicationException {
        if (state == null)
            state = loadState(monitor);
        return state;
    }

    protected abstract String loadDepotPath(IProgressMonitor monitor) throws ScmCommunicationException;

    protected abstract String loadLocalVersionName(IProgressMonitor monitor) throws ScmCommunicationException;

    protected abstract IScmVersion loadBaseVersion(IProgressMonitor monitor) throws ScmCommunicationException;

    protected abstract boolean loadModified(IProgressMonitor monitor) throws ScmCommunicationException;

    protected abstract IScmCommitInfo.State loadState(IProgressMonitor monitor) throws ScmCommunicationException;
}
