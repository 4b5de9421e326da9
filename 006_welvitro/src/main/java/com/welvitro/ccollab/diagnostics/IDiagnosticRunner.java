package com.welvitro.ccollab.diagnostics;

import com.welvitro.ccollab.datamodel.Engine;

/**
 * Runs diagnostic tests against a server's data and collects what each check found.
 */
public interface IDiagnosticRunner {

    /**
     * Outcome of one check.
     */
    enum Result {
        /**
         * PrintingDiagnosticRunner prints the constant's name at the start of each line, so
         * renaming one changes its output.
         */
        SUCCESS,
        WARNING,
        FAILURE
    }

    /**
     * @return the data model the checks run against
     */
    Engine getEngine();

    /**
     * Records the outcome of one check.
     * @param title what was checked
     * @param result how it went
     * @param message details for the administrator
     */
    void registerDiagnosticCompletion(String title, Result result, String message);
}
