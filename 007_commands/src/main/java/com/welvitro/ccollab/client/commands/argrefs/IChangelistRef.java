package com.welvitro.ccollab.client.commands.argrefs;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Refers to a changelist of an SCM system.
 */
public interface IChangelistRef {
    IScmChangelist getChangelist(IScmClientConfiguration clientConfig, IProgressMonitor monitor) throws ScmCommunicationException;
}
