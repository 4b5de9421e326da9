package com.welvitro.ccollab.datamodel.triggers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.welvitro.ccollab.datamodel.DataModelStringReplacements;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Command-line triggers: the script's arguments are filled in when the event happens and the
 * script runs once the thread's queued triggers are executed.
 */
class CommandLineTriggerTest {

    @TempDir
    Path dir;

    @BeforeEach
    void needsShell() {
        // The scripts need a POSIX shell, so systems without /bin/sh skip these tests.
        assumeTrue(new File("/bin/sh").canExecute());
    }

    @AfterEach
    void dropQueue() {
        // The queue is static and shared, so clearing it keeps one test's triggers out of the
        // next.
        CommandLineTrigger.clearAll();
    }

    /** A trigger whose script writes its first argument to the file. */
    private CommandLineTrigger writing(String argument, Path file) {
        return new CommandLineTrigger(new String[]{
                "/bin/sh", "-c", "printf '%s' \"$1\" > \"$2\"", "sh", argument, file.toString()});
    }

    private static String awaitContent(Path file) throws Exception {
        // Waits up to 10 seconds, 200 × 50 ms. The extra pause follows because the shell creates
        // the file for the redirect before printf has written.
        for (int i = 0; i < 200 && !Files.exists(file); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(100);
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    @Test
    void queuedCommandRunsWithVariablesFilledIn() throws Exception {
        Path out = dir.resolve("user.txt");
        // no user is known for this event, so the variable stands for "not available"
        writing("login=${user.login} literal=$HOME", out).userCreated(null);

        assertFalse(Files.exists(out), "nothing runs before executeAll");
        CommandLineTrigger.executeAll();

        // Only ${...} variables are replaced. $HOME stays literal because the shell does not
        // expand the text of $1 again.
        assertEquals("login=" + DataModelStringReplacements.NO_RESULT_SUBSTITUTION + " literal=$HOME", awaitContent(out));
    }

    @Test
    void clearedCommandsNeverRun() throws Exception {
        Path cleared = dir.resolve("cleared.txt");
        Path later = dir.resolve("later.txt");
        writing("first", cleared).userCreated(null);
        // Clearing drops the queued trigger without running it.
        CommandLineTrigger.clearAll();

        writing("second", later).userCreated(null);
        CommandLineTrigger.executeAll();

        // the trigger pool runs the scripts one after another, so the cleared one would be done
        assertEquals("second", awaitContent(later));
        assertFalse(Files.exists(cleared));
    }
}
