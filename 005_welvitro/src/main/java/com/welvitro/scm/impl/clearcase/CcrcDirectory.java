package com.welvitro.scm.impl.clearcase;

import com.ibm.rational.wvcm.stp.cc.CcDirectory;
import com.ibm.rational.wvcm.stp.cc.CcFile;
import com.welvitro.cmdline.ScmCommunicationException;

import javax.wvcm.ResourceList;
import javax.wvcm.WvcmException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A directory of a CCRC view.
 */
class CcrcDirectory {
    private final CcDirectory directory;

    CcrcDirectory(CcDirectory directory) {
        this.directory = directory;
    }

    /** The files checked out below the directory. */
    ResourceList<CcFile> getAggregatedCheckoutList(IProgressMonitor monitor) throws ScmCommunicationException {
        // One unit of work. The finally block closes the monitor on success and failure alike, and
        // WvcmException is wrapped.
        monitor.beginTask("Finding checkouts below " + directory, 1);
        try {
            return directory.doFindCheckouts();
        } catch (WvcmException e) {
            throw new ScmCommunicationException(e);
        } finally {
            monitor.done();
        }
    }
}
