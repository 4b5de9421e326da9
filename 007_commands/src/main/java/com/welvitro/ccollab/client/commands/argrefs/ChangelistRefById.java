package com.welvitro.ccollab.client.commands.argrefs;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.ScmNoSuchResourceException;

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

    /**
     * @throws ScmNoSuchResourceException when the SCM system has no changelist of this id
     */
    public IScmChangelist getChangelist(IScmClientConfiguration clientConfig, IProgressMonitor monitor) throws ScmCommunicationException {
        IScmChangelist changelist = clientConfig.getChangelist(id, monitor);
        if (changelist == null) {
            IScmSystem scmSystem = clientConfig.getScmSystem();
            throw new ScmNoSuchResourceException(scmSystem.formatChangelist(id) + " does not exist in this "
                    + scmSystem.getName() + " repository.");
        }
        return changelist;
    }

    @Override
    public String toString() {
        return id;
    }
}
