package com.welvitro.scm;

import com.welvitro.cmdline.ScmCommunicationException;

import java.io.File;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A client configuration that can commit local files.
 */
public interface IScmClientConfigurationWithCommitSupport extends IScmClientConfiguration
{
	/**
	 * Commits the listed files with one comment. Failures surface as ScmCommunicationException.
	 */
	public void commit(List<File> files, String comment, IProgressMonitor monitor) throws ScmCommunicationException;
}
