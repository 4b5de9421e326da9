package com.welvitro.scm.impl.perforce;

import com.welvitro.cmdline.ScmCommunicationException;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The Perforce operations the version and checkout classes need.
 */
interface IPerforceClient {
    /** The newest revisions of the file spec, at most maxRevisions, newest first. */
    List<IFileLog> filelog(String fileSpec, int maxRevisions, IProgressMonitor monitor) throws ScmCommunicationException;

    /** The content of a file revision, cut to maxContentSize bytes when that is positive. */
    byte[] print(String fileSpec, int maxContentSize, IProgressMonitor monitor) throws ScmCommunicationException;

    IWhere where(String fileSpec, IProgressMonitor monitor) throws ScmCommunicationException;

    /**
     * The resolve records of an opened file, one per source it was integrated from.
     */
    List<IResolved> resolved(String clientPath, IProgressMonitor monitor) throws ScmCommunicationException;

    /** The files matching the spec, with "-Ro" only those opened in the workspace. */
    List<IFstat> fstat(String fileSpec, boolean openedOnly, IProgressMonitor monitor) throws ScmCommunicationException;

    /** True where a change-content trigger makes a pending change's content the one to review. */
    boolean isChangeContentTrigger();

    boolean ignoreIntegrationHistory();
}
