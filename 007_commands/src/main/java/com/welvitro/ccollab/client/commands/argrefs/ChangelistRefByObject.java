package com.welvitro.ccollab.client.commands.argrefs;

import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A changelist that was already loaded.
 */
public class ChangelistRefByObject implements IChangelistRef {
    private final IScmChangelist changelist;

    public ChangelistRefByObject(IScmChangelist changelist) {
        this.changelist = changelist;
    }

    public IScmChangelist getChangelist(IScmClientConfiguration clientConfig, IProgressMonitor monitor) {
        return changelist;
    }
}
