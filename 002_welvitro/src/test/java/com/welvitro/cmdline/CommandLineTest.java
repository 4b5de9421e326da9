package com.welvitro.cmdline;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;

class CommandLineTest {

    /** Runs a shell script and keeps what it printed. */
    private static class Shell implements ICommandLineText {
        final String exe;
        final String script;
        final String stdin;
        String[] stdout;
        String[] stderr = new String[0];

        Shell(String exe, String script, String stdin) {
            this.exe = exe;
            this.script = script;
            this.stdin = stdin;
        }

        public String getExe() { return exe; }
        /**
         * "-c" makes the shell run the script text rather than a file.
         */
        public List<String> getArgs() { return Arrays.asList("-c", script); }
        public File getWorkingDirectory() { return null; }
        public String getStdin() { return stdin; }
        public Charset getIOCharset() { return null; }
        /**
         * The first script prints this variable, so the test checks that it reaches the process.
         */
        public Map<String, String> getAdditionalEnvironmentVariables() { return Collections.singletonMap("GREETING", "hello"); }
        public void processStdout(String[] lines, IProgressMonitor monitor) { stdout = lines; }
        public void processStderr(String[] lines) { stderr = lines; }
    }

    @Test
    void runsCommandAndReadsOutputAndExitCode() throws Exception {
        // The test is skipped, not failed, where /bin/sh cannot be executed.
        assumeTrue(new File("/bin/sh").canExecute());
        Shell sh = new Shell("/bin/sh", "echo \"$GREETING\"; echo two; echo oops >&2; exit 3", null);
        int exit = CommandLine.executeCommandLine(sh, new NullProgressMonitor());
        // The script's exit status is returned as it is, and each stream arrives split into lines
        // without their line endings.
        assertEquals(3, exit);
        assertArrayEquals(new String[] { "hello", "two" }, sh.stdout);
        assertArrayEquals(new String[] { "oops" }, sh.stderr);

        // The stdin text is fed to cat and echoed back, and its trailing newline yields no empty
        // last line.
        Shell cat = new Shell("/bin/sh", "cat", "fed\nthrough stdin\n");
        assertEquals(0, CommandLine.executeCommandLine(cat, new NullProgressMonitor()));
        assertArrayEquals(new String[] { "fed", "through stdin" }, cat.stdout);
    }

    @Test
    void reportsMissingExecutableAndFailingStderrHandler() {
        // An executable that cannot be found raises its own exception instead of returning an exit
        // code.
        assertThrows(CommandLineExeMissingException.class, () -> CommandLine.executeCommandLine(
                new Shell("no-such-program-here", "", null), new NullProgressMonitor()));

        assumeTrue(new File("/bin/sh").canExecute());
        Shell failing = new Shell("/bin/sh", "echo bad >&2", null) {
            @Override
            public void processStderr(String[] lines) {
                throw new IllegalStateException(lines[0]);
            }
        };
        // An exception thrown by processStderr reaches the caller unchanged.
        assertThrows(IllegalStateException.class, () -> CommandLine.executeCommandLine(failing, new NullProgressMonitor()));
    }

    @Test
    void parsesLongOptionsIntoPublicFields() throws CommandLineException {
        Object options = new Object() {
            public Option verbose = new Option("verbose", false, "talk more");
            public Option output = new Option("output", true, "where to write");
        };
        CommandLineParser parser = new CommandLineParser(CommandLineParser.getOptionsFromFields(options));
        // "--verb" is a unique prefix of "verbose". "--not-an-option" after "file1" is kept as an
        // argument, unlike "--unknown" below.
        parser.parse(new String[] { "--verb", "--output", "out.txt", "file1", "--not-an-option" });
        Option verbose = ((Option) field(options, "verbose"));
        Option output = ((Option) field(options, "output"));
        assertEquals(true, verbose.isPresent());
        assertEquals("out.txt", output.get());
        assertArrayEquals(new String[] { "file1", "--not-an-option" }, parser.getArguments());

        assertThrows(CommandLineException.class, () -> parser.parse(new String[] { "--unknown" }));
        // A short form such as "-v" is rejected.
        assertThrows(CommandLineException.class, () -> parser.parse(new String[] { "-v" }));
        CommandLineParser ambiguous = new CommandLineParser(Arrays.asList(
                new Option("output", true, ""), new Option("outdir", true, "")));
        // "--out" is a prefix of both "output" and "outdir", so it is rejected as ambiguous.
        assertThrows(CommandLineException.class, () -> ambiguous.parse(new String[] { "--out", "x" }));
    }

    private static Object field(Object o, String name) {
        try {
            // getField finds public fields only.
            return o.getClass().getField(name).get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
