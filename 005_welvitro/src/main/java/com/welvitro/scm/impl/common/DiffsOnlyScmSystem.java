package com.welvitro.scm.impl.common;

import com.welvitro.beans.IAskUser;
import com.welvitro.beans.IScmOptions;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.ScmConfigurationException;

import java.io.File;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A version control system without client integration, for reviews made from uploaded diffs:
 * it needs no client configuration and its servers are told apart by the configured name.
 */
public abstract class DiffsOnlyScmSystem extends AbstractScmSystem {
    protected DiffsOnlyScmSystem(String name, String token, Set<String> tokenAliases, String vendorName,
            String configurationLabel) {
        // Label B is empty, so only config A, the configured name, tells servers apart; a blank
        // config B adds no second pattern.
        super(name, token, tokenAliases, vendorName, configurationLabel, "");
    }

    /**
     * There is no client integration: reviews are made from uploaded diffs, which need no client
     * configuration.
     */
    @Override
    public IScmClientConfiguration getClientConfiguration(IScmOptions options, IAskUser askUser, IProgressMonitor monitor)
            throws ScmConfigurationException {
        throw new ScmConfigurationException(getName() + " is supported for uploading diffs only");
    }

    /** Working folders are not detected; files in them are uploaded as diffs. */
    @Override
    public IScmClientConfiguration getClientConfiguration(File checkout, IScmOptions options, IAskUser askUser,
            IProgressMonitor monitor) {
        return null;
    }

    @Override
    public Tuple<String> getNamedVersionDescription() {
        // Versions are named by a path, then a version, in that order.
        return Tuple.of("Path", "Version");
    }
}
