package com.welvitro.ccollab.diagnostics;

import com.welvitro.ccollab.datamodel.Engine;

import java.io.PrintStream;

import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Runs diagnostics on an engine and prints each check's outcome as it is registered, one line
 * "RESULT title: message" (a message of several lines indented below it).
 */
public class PrintingDiagnosticRunner implements IDiagnosticRunner {

    private final Engine engine;
    private final PrintStream out;

    public PrintingDiagnosticRunner(Engine engine, PrintStream out) {
        this.engine = engine;
        this.out = out;
    }

    @Override
    public Engine getEngine() {
        return engine;
    }

    @Override
    public void registerDiagnosticCompletion(String title, Result result, String message) {
        // A null message prints only result and title. A message with lines a and b prints "RESULT
        // title: a", then "    b" on the next line.
        out.println(result + " " + title + (message == null ? "" : ": " + message.replace("\n", "\n    ")));
    }

    /**
     * Runs the tests of the diagnostic in order; a test that throws is reported as its failure.
     */
    public void run(AbstractTestDiagnostic diagnostic) {
        out.println("== " + diagnostic.getTitle() + " - " + diagnostic.getDescription());
        for (IDiagnosticTest test : diagnostic.getTests()) {
            try {
                // A new NullProgressMonitor for each test, so no progress is shown and
                // cancellation is never asked for. A test that throws stops only itself; later
                // tests still run.
                test.run(this, new NullProgressMonitor());
            } catch (Throwable t) {
                registerDiagnosticCompletion(test.getTitle(), Result.FAILURE, t.toString());
            }
        }
    }
}
