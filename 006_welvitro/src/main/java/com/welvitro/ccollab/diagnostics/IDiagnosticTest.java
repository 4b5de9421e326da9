package com.welvitro.ccollab.diagnostics;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * One test of a diagnostic; it reports its checks to the runner.
 */
public interface IDiagnosticTest {
    /**
     * Also the title a runner gives the failure it records when run throws.
     */
    String getTitle();

    /**
     * @throws Throwable anything unexpected; the runner reports it as a failure of the test
     */
    void run(IDiagnosticRunner runner, IProgressMonitor progress) throws Throwable;
}
