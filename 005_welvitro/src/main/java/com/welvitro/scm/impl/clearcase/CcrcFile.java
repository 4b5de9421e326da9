package com.welvitro.scm.impl.clearcase;

import com.ibm.rational.wvcm.stp.StpLocation;
import com.ibm.rational.wvcm.stp.cc.CcFile;
import com.ibm.rational.wvcm.stp.cc.CcProvider;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.ScmConfigurationException;

import java.io.File;

import javax.wvcm.WvcmException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A file of a CCRC view.
 */
class CcrcFile {
    private final CcFile file;

    CcrcFile(CcFile file) {
        this.file = file;
    }

    /**
     * The file at the local path.
     *
     * @throws ScmConfigurationException when the path is not a ClearCase element
     */
    static CcrcFile fromFile(CcProvider provider, File path, IProgressMonitor monitor) throws ScmConfigurationException {
        try {
            // The anonymous resolver asks the provider for a file resource at the location.
            CcFile file = new CcrcLocationResolver<CcFile>() {
                @Override
                protected CcFile getLocationResource(CcProvider p, StpLocation location) {
                    return p.ccFile(location);
                }
            }.resolve(provider, path, monitor);
            // Resolving here makes a path that is not an element fail now, as a configuration
            // error, rather than on later use.
            file.doResolve();
            return new CcrcFile(file);
        } catch (WvcmException e) {
            throw new ScmConfigurationException(path + " is not a ClearCase element: " + e.getMessage(), e);
        }
    }

    /** The path of the element, as the local path of the view. */
    String getDepotPath(IProgressMonitor monitor) {
        // The depot path is the local view path, so it changes with where the view lives.
        return file.clientResourceFile().getPath();
    }

    File getClientPath(IProgressMonitor monitor) {
        return file.clientResourceFile();
    }

    boolean isCheckedOut() {
        return file.isCheckedOut();
    }

    /** The version the file was checked out from, or the one the view selects. */
    CcrcVersion getVersion() throws ScmCommunicationException {
        try {
            // Each call builds a new wrapper. WvcmException becomes ScmCommunicationException.
            return new CcrcVersion(file.getVersion());
        } catch (WvcmException e) {
            throw new ScmCommunicationException(e);
        }
    }
}
