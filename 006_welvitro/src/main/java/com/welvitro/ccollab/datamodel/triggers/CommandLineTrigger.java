/*
 * Turns data-model events into runs of an external program. Each event handler fills a configured
 * argument template from the review, user, changelist, defect, actor and role involved, then
 * appends a command to a list held for the calling thread. Nothing runs until that same thread
 * calls executeAll, which hands every queued command to a shared fixed-size pool and drops the
 * list, or clearAll, which drops the list without running it. Each run is bounded by a timeout
 * read once at class load. Its exit code and output are then logged at a level chosen by the
 * result.
 */
package com.welvitro.ccollab.datamodel.triggers;

import com.google.common.base.Joiner;
import com.google.common.base.MoreObjects;
import com.google.common.collect.Lists;
import com.welvitro.ccollab.datamodel.Changelist;
import com.welvitro.ccollab.datamodel.DataModelStringReplacements;
import com.welvitro.ccollab.datamodel.Defect;
import com.welvitro.ccollab.datamodel.Notification;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.Role;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.cmdline.CommandLine;
import com.welvitro.cmdline.ICommandLineText;
import com.welvitro.util.PoolThreadFactory;
import com.welvitro.util.commons.ArrayUtils;

import java.io.File;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * This is a trigger implementation that invokes command-line scripts at various trigger points within the
 * system. The scripts will be invoked for each trigger action that occurs and these will be collected
 * per thread for execution until {@link CommandLineTrigger#executeAll()} or
 * {@link CommandLineTrigger#clearAll()} are called.
 */
public class CommandLineTrigger implements ITriggers {
    private static final Log LOG = LogFactory.getLog(CommandLineTrigger.class);

    /**
     * The per-run limit in milliseconds handed to CommandLine.executeCommandLine, fixed once in
     * the static block below.
     */
    private static final long PROCESS_TIMEOUT_MS;
    /**
     * Holds the pending commands of the current thread only. scheduleExecute creates the list
     * lazily, and executeAll or clearAll removes it; commands left here stay with the thread and
     * run at its next executeAll.
     */
    private static final ThreadLocal<List<TriggerCommand>> QUEUED_TRIGGERS = new ThreadLocal<List<TriggerCommand>>();
    private static final int DEFAULT_NUM_THREADS = 1;
    /**
     * Shared by every instance and thread. Tasks submitted by executeAll run asynchronously, so
     * executeAll returns before any script finishes.
     */
    private static final ExecutorService EXECUTOR_SERVICE;
    static {
        final long DEFAULT_PROCESS_TIMEOUT_SECONDS = 30;

        // Starts at -1 so that a value that fails to parse falls through to the default below.
        long process_timeout_seconds = -1;
        try {
            process_timeout_seconds = Long.parseLong(System.getProperty(
                    "smartbear.trigger.timeout.seconds", Long.toString(DEFAULT_PROCESS_TIMEOUT_SECONDS)));
        }
        catch (NumberFormatException e) {
            LOG.debug("Invalid system property value: smartbear.trigger.timeout.seconds", e);
        }
        final long ts = process_timeout_seconds;
        // Zero, negative and unparsable values all become the default: "abc" leaves -1, which
        // yields 30 and so a PROCESS_TIMEOUT_MS of 30000, while "5" gives 5000.
        process_timeout_seconds = ts <= 0 ? DEFAULT_PROCESS_TIMEOUT_SECONDS : process_timeout_seconds;
        PROCESS_TIMEOUT_MS = 1000*process_timeout_seconds;

        // Integer.getInteger returns the default when the property is missing or not an integer; a
        // zero or negative count is replaced by 1 below.
        int num_threads = Integer.getInteger("smartbear.trigger.threads", DEFAULT_NUM_THREADS);
        if(num_threads <= 0) {
            num_threads = DEFAULT_NUM_THREADS;
        }
        LOG.info("Starting trigger executor pool with " + num_threads + " thread(s).");
        // Core and maximum size are both num_threads, so up to num_threads workers run at once;
        // extra tasks wait in the queue. Idle workers end after 60 seconds.
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(num_threads, num_threads, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new PoolThreadFactory("trigger-executor", false, false));
        // Because core and maximum size are equal, every worker is a core worker, so without this
        // call no idle worker would ever end.
        executor.allowCoreThreadTimeOut(true);
        EXECUTOR_SERVICE = executor;
    }

    private final String[] args;
    private final String executable;


    /**
     *
     * The individual command to execute along with variable replacement.
     */
    public CommandLineTrigger(String[] cmdLine) {
        // The first element is the program and the rest form its argument template: {"run.sh",
        // "a", "b"} gives executable "run.sh" and args {"a", "b"}. An empty array gives an empty
        // executable, which makes every scheduleExecute queue nothing.
        executable = cmdLine.length >= 1 ? cmdLine[0] : "";
        args = cmdLine.length >= 2 ? ArrayUtils.subarray(cmdLine, 1, cmdLine.length) :
                                    ArrayUtils.EMPTY_STRING_ARRAY;
    }

    public void reviewCreated(Review review)
    {
        // The creator fills both the user slot and the actor slot.
        scheduleExecute(review, review.getCreator(), null, null, review.getCreator(), null);
    }

    public void reviewPhaseChanging(Review review, Phase oldPhase, Phase newPhase, User actor) {
        // The actor fills both the user and actor slots, and setPreviousPhase adds the phase being
        // left before the strings are built.
        final DataModelStringReplacements replacements = new DataModelStringReplacements(review, actor, null,
                null, null, actor);
        replacements.setPreviousPhase(oldPhase);
        scheduleExecute(replacements.getReplacementStrings(args, isWindows()));
    }

    /**
     * True only for a drive-letter path ending in .exe, such as C:\run.exe (10 characters, ':' at
     * index 1). The length check also keeps charAt(1) in range, and the flag is passed to
     * getReplacementStrings.
     */
    private boolean isWindows() {
        return executable != null && executable.length() > 7 &&
                executable.charAt(1) == ':' && executable.toLowerCase().endsWith(".exe");
    }

    /**
     * Builds its replacements exactly as reviewPhaseChanging does.
     */
    public void reviewPhaseChanged(Review review, Phase oldPhase, Phase newPhase, User actor) {
        final DataModelStringReplacements replacements = new DataModelStringReplacements(review, actor, null,
                null, null, actor);
        replacements.setPreviousPhase(oldPhase);
        scheduleExecute(replacements.getReplacementStrings(args, isWindows()));
    }

    public void addedFiles(Review review, Changelist changelist, User actor) {
        scheduleExecute(review, actor, changelist, null, actor, null);
    }

    public void deletedFiles(Review review, Changelist changelist, User actor) {
        scheduleExecute(review, actor, changelist, null, actor, null);
    }

    public void deletedFile(Review review, Version version, User actor) {
        // The Version is not passed on, so the replacements see only the review and the actor, in
        // both the user and actor slots.
        scheduleExecute(review, actor, null, null, actor, null);
    }

    public void notificationSent(Notification notif) {
        // The notification's user fills the user slot, and no actor is set.
        scheduleExecute(notif.getReview(), notif.getUser(), null, null, null, null);
    }

    public void defectActivity(User actor, Defect defect) {
        // Only the defect and the actor are supplied; review, user, changelist and role stay null.
        scheduleExecute(null, null, null, defect, actor, null);
    }

    public void roleChanged(Review review, User user, Role role, User actor) {
        // The user whose role changed and the acting user fill separate slots here.
        scheduleExecute(review, user, null, null, actor, role);
    }

    public void userCreated(User user)
    {
        scheduleExecute(null, user, null, null, null, null);
    }

    public void reviewDeleted(Review review, User actor) {
        // The review's creator fills the user slot, while the deleting actor fills the actor slot.
        scheduleExecute(review, review.getCreator(), null, null, actor, null);
    }

    public void mergeSignedReview(Review review) {
        // No action required when the review is actually merged.
    }

    /**
     * Common path for most events: it builds the replacement set from whichever objects apply,
     * nulls included, and expands args against it.
     */
    private void scheduleExecute(Review review, User user, Changelist changelist, Defect defect, User actor, Role role) {
        final DataModelStringReplacements replacements =
                new DataModelStringReplacements(review, user, role, changelist, defect, actor);
        scheduleExecute(replacements.getReplacementStrings(args, isWindows()));
    }

    private void scheduleExecute(List<String> formattedArgs) {
        // With no executable configured nothing is queued, even though the arguments have already
        // been expanded.
        if(StringUtils.isEmpty(executable)) return;
        final String finalExecutable = executable;

        // The list belongs to the calling thread, so commands from different threads never mix and
        // need no locking.
        List<TriggerCommand> queue = QUEUED_TRIGGERS.get();
        if(queue == null) {
            queue = Lists.newArrayList();
            QUEUED_TRIGGERS.set(queue);
        }
        final TriggerCommand command = new TriggerCommand(finalExecutable, formattedArgs);
        LOG.debug("Enqueuing trigger \"" + command + "\"");
        queue.add(command);
    }

    public static void executeAll() {
        // Reads only the calling thread's queue; commands queued on other threads are untouched.
        List<TriggerCommand> queue = QUEUED_TRIGGERS.get();
        if(queue == null) {
            LOG.debug("No triggers queued");
            return;
        }

        try {
            LOG.debug("Running " + queue.size() + " triggers");
            for(final TriggerCommand command : queue) {
                LOG.debug("Scheduling trigger \"" + command + "\"");
                // Each command becomes a separate task. With the default single worker they run
                // one at a time in queue order; with more workers they may overlap.
                EXECUTOR_SERVICE.execute(new Runnable() { public void run() {
                    LOG.debug("Running trigger \"" + command + "\"");
                    int exit_code;
                    try {
                        exit_code = CommandLine.executeCommandLine(command,
                                new NullProgressMonitor(), PROCESS_TIMEOUT_MS);
                    }
                    catch (Throwable e) {
                        LOG.error("Error executing command-line trigger script " + command, e);
                        return;
                    }
                    command.logResult(LOG, exit_code);
                }});
            }
        }
        finally {
            // Runs even if execute throws, so a partial flush still empties this thread's queue
            // and no command is submitted twice.
            QUEUED_TRIGGERS.remove();
        }
    }

    public static void clearAll(){
    	// The size is looked up only for the debug message; the queue is removed either way.
    	if(LOG.isDebugEnabled()) {
            final List<TriggerCommand> queue = QUEUED_TRIGGERS.get();
            final int size = queue == null ? 0 : queue.size();
            LOG.debug("Cleared " + size + " triggers from queue");
        }
    	QUEUED_TRIGGERS.remove();
    }

    /**
     * Carries one expanded command to CommandLine and collects its output for logging; each event
     * gets its own instance, so each task logs only its own output.
     */
    private static final class TriggerCommand implements ICommandLineText {

        private final String executable;
        private final List<String> formattedArgs;

        /**
         * processStdout and processStderr replace these arrays rather than appending to them, and
         * null data is stored as an empty array, so logResult never sees null.
         */
        private String[] stdout = ArrayUtils.EMPTY_STRING_ARRAY;
        private String[] stderr = ArrayUtils.EMPTY_STRING_ARRAY;

        private TriggerCommand(String executable, List<String> formattedArgs) {
            this.executable = executable;
            this.formattedArgs = formattedArgs;
        }

        public void processStdout(String[] stdOutData, IProgressMonitor iProgressMonitor) {
            stdout = MoreObjects.firstNonNull(stdOutData, ArrayUtils.EMPTY_STRING_ARRAY);
        }

        public void processStderr(String[] stdErrData) {
            stderr = MoreObjects.firstNonNull(stdErrData, ArrayUtils.EMPTY_STRING_ARRAY);
        }

        /**
         * Returns the list itself rather than a copy.
         */
        public List<String> getArgs() {
            return formattedArgs;
        }

        public String getExe() {
            return executable;
        }

        /**
         * No stdin, charset, extra environment or working directory is set for trigger scripts;
         * CommandLine decides what each null means.
         */
        public String getStdin() {
            return null;
        }

        public Charset getIOCharset() {
            return null;
        }

        public Map<String, String> getAdditionalEnvironmentVariables() {
            return null;
        }

        public File getWorkingDirectory() {
            return null;
        }

        @Override
        public String toString() {
            // Every log message about this command renders it as CommandLine's full command line
            // joined with spaces.
            return Joiner.on(' ').join(CommandLine.getCommandLine(this));
        }

        public void logResult(Log log, int exitCode) {
            // A clean run (exit 0 with no output at all) logs nothing.
            if(exitCode == 0 && stdout.length == 0 && stderr.length == 0) return;

            final StringBuilder builder = new StringBuilder();
            builder.append("Trigger script \"").append(this.toString())
                    .append("\" returned exit code: ").append(exitCode).append("\n");

            builder.append("\nstdout output:");
            if(stdout.length == 0) builder.append(" (none)");
            else  builder.append("\n\n    ").append(Joiner.on("\n    ").join(stdout));
            builder.append("\n");

            builder.append("\nstderr output:");
            if(stderr.length == 0) builder.append(" (none)");
            else builder.append("\n\n    ").append(Joiner.on("\n    ").join(stderr));
            builder.append("\n");

            final String message = builder.toString();

            // A non-zero exit is logged as an error, exit 0 with stderr output as a warning, and
            // exit 0 with only stdout as info. For example, stdout {"ok"} gives an info entry
            // whose stderr section reads (none).
            if(exitCode != 0) log.error(message);
            else if(stderr.length > 0) log.warn(message);
            else log.info(message);
        }
    }
}
