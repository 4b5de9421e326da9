package com.welvitro.scm.impl.clearcase;

import com.ibm.rational.wvcm.stp.StpLocation;
import com.ibm.rational.wvcm.stp.StpProvider;
import com.ibm.rational.wvcm.stp.cc.CcProvider;

import java.io.File;

import javax.wvcm.WvcmException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Finds the CCRC resource of a local path; subclasses pick the kind of resource.
 */
abstract class CcrcLocationResolver<T> {
    protected abstract T getLocationResource(CcProvider provider, StpLocation location) throws WvcmException;

    T resolve(CcProvider provider, File file, IProgressMonitor monitor) throws WvcmException {
        monitor.beginTask("Locating " + file, 1);
        try {
            // The path is made absolute, so a relative path resolves against the process's working
            // directory. The finally block closes the monitor even when the lookup throws.
            return getLocationResource(provider, provider.filePathLocation(StpProvider.Domain.CLEAR_CASE, file.getAbsoluteFile()));
        } finally {
            monitor.done();
        }
    }
}
