package com.welvitro.scm.impl.common;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmVersion;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Base of a version known by depot path and version name; the commit info is loaded once, on first
 * request.
 */
public abstract class AbstractScmVersion implements IScmVersion {
    private final IScmClientConfiguration clientConfig;
    private final String depotPath;
    private final String version;
    /**
     * Null until loaded.
     */
    private IScmCommitInfo commitInfo;

    protected AbstractScmVersion(IScmClientConfiguration clientConfig, String depotPath, String version) {
        this.clientConfig = clientConfig;
        this.depotPath = depotPath;
        this.version = version;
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
        return version;
    }

    @Override
    public IScmCommitInfo getCommitInfo(IProgressMonitor monitor) throws ScmCommunicationException {
        // A loader that returns null is called again on each request; one that throws caches
        // nothing.
        if (commitInfo == null)
            commitInfo = loadVersionInfo(monitor);
        return commitInfo;
    }

    /** Versions are server-side unless a subclass says otherwise. */
    @Override
    public File getLocalPath() {
        return null;
    }

    @Override
    public boolean isLocalVersion() {
        return false;
    }

    /**
     * Called by getCommitInfo until it returns a non-null result.
     */
    protected abstract IScmCommitInfo loadVersionInfo(IProgressMonitor monitor) throws ScmCommunicationException;
}
