package com.welvitro.scm.impl.subversion;

import com.welvitro.cmdline.ScmCommunicationException;

import java.io.File;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Represents a subversion client
 */
public interface ISubversionClient {

    /**
     * Gets the svn client's version info.
     *
     * @param monitor monitor to check for cancellation
     * @return client's Version info.
     * @throws ScmCommunicationException if an error occured
     */
    String getVersionInfo(IProgressMonitor monitor)
        throws ScmCommunicationException;

    /**
     * Reads working-copy info for a local file. Throws when the file is outside a working copy or
     * is not versioned.
     */
    Info info(File file, IProgressMonitor monitor)
          throws ScmCommunicationException, SubversionNotWorkingCopyException, SubversionNotVersionedResourceException;

    List<Info> info(List<File> files, IProgressMonitor monitor)
          throws ScmCommunicationException, SubversionNotWorkingCopyException, SubversionNotVersionedResourceException;

    /**
     * The peg revision fixes which object the URL names; the revision selects which of its
     * versions to read.
     */
    Info info(String url, String revision, String pegRevision, IProgressMonitor monitor)
          throws ScmCommunicationException;

    byte[] cat(String url, String revision, String pegRevision, IProgressMonitor monitor)
          throws ScmCommunicationException;

    /**
     * Returns log entries between the start and end revisions for the URL, as fixed at the peg
     * revision. The limit caps how many entries come back; the changed-path details are included
     * only when requested.
     */
    LogEntry[] log(String url, String pegRevision, String startRevision, String endRevision, boolean discoverChangedPaths, int limit, String changeList,
                 IProgressMonitor monitor)
          throws ScmCommunicationException, SubversionAccessForbiddenException;

    /**
     * Reports working-copy status. The flags choose recursion and whether unversioned or ignored
     * files are included.
     */
    List<StatusEntry> status(File file, boolean descend, boolean includeUnversioned, boolean includeIgnored, IProgressMonitor monitor)
          throws ScmCommunicationException, SubversionNotWorkingCopyException;

    /**
     * Commits files to the subversion.
     *
     * @param files to commit
     * @param includeUnversioned include unversioned files as well
     * @param comment commit comment
     * @param monitor monitor to check for cancellation
     * @throws ScmCommunicationException if an error occured
     */
    void commit(Iterable<File> files, boolean includeUnversioned, String comment, IProgressMonitor monitor)
          throws ScmCommunicationException;

    void add(File file, boolean includeIgnored, IProgressMonitor monitor)
          throws ScmCommunicationException, SubversionNotWorkingCopyException;

    void add(Collection<File> files, boolean includeUnversioned, IProgressMonitor monitor)
          throws ScmCommunicationException, SubversionNotWorkingCopyException;

    List<ListEntry> list(String url, String revision, IProgressMonitor monitor)
            throws ScmCommunicationException;
}
