package com.welvitro.ccollab.client.commands.argrefs;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A changelist given by its id in the SCM system; it is looked up through the client
 * configuration.
 */
public class ChangelistRefById implements IChangelistRef {
    private final String id;

    public ChangelistRefById(String id) {
        this.id = id;
    }

    public IScmChangelist getChangelist(IScmClientConfiguration clientConfig, IProgressMonitor monitor) throws ScmCommunicationException {
        return clientConfig.getChangelist(id, monitor);
    }

    @Override
    public String toString() {
        return id;
    }
}
