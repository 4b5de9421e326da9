package com.welvitro.ccollab.diagnostics;

import java.util.ArrayList;
import java.util.List;

/**
 * A named diagnostic made of tests; subclasses add their tests in their constructor.
 */
public abstract class AbstractTestDiagnostic {
    private final List<IDiagnosticTest> tests = new ArrayList<IDiagnosticTest>();

    public abstract String getTitle();

    public abstract String getDescription();

    /**
     * @return the tests in the order they run; modifiable
     */
    public List<IDiagnosticTest> getTests() {
        // The live list, not a copy, so subclasses add tests through it and runners see the same
        // order.
        return tests;
    }
}
