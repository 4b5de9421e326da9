package com.welvitro.cmdline;

import com.welvitro.io.MultiEncodingReader;
import com.welvitro.progress.IOUtilsWithProgress;
import com.welvitro.util.ByteStreamDrainer;
import com.welvitro.util.EnvironmentUtils;
import com.welvitro.util.NumberUtils;
import com.welvitro.util.PathUtils;
import com.welvitro.util.StreamDrainer;
import com.welvitro.util.Strings;
import com.welvitro.util.commons.ArrayUtils;
import com.welvitro.util.commons.ObjectUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Provides a lowest common denominator for invoking command line
 * applications with implementations that handle the specifics of a particular
 * application.
 */
public final class CommandLine {
    

    /**
     * Creates an instance whose behavior is controlled by the given
     * {@link ICommandLine} interface implementation (command line arguments,
     * stdin, stdout processing, etc.)
     *
     * @param commandLineImpl object controlling the specific behavior of this
     *                        command line
     */
    public CommandLine(ICommandLine commandLineImpl) {
        // The implementation supplies the exe, arguments, stdin, charset and output handling; this
        // class only runs the process.
        cmdLineImpl = commandLineImpl;
    }

    public void setEnvironment(Map<String,String> environment) {
        if(environment != null)  {
            // The map is copied, so later changes to the caller's map do not affect this command;
            // null keeps the previous value.
            this.environment = new HashMap<String, String>(environment);
        }
    }

    /**
     * Returns the proces exit code.
     *
     * @return process exit code, else Integer.MIN_VALUE if not available
     */
    public int getExitCode() {
        return processExitCode;
    }

    /**
     * Closes this invocation of the executable. Any stderr output is passed to
     * {@link ICommandLine#processStderr} and the exit code is captured. The executable
     * process is killed and its streams closed (even binary output streams not
     * processed).
     *
     * @throws IOException                if an error occurs reading the subprocess's output streams
     *                                    or parsing stderr lines.
     * @throws ScmCommunicationException  on subprocess runtime errors
     */
    public void close() throws IOException, ScmCommunicationException {
        //capture the exit code for reference after cleaning up the process
        if(process == null) {
            // Calling close() again, or before start(), does nothing because process is cleared in
            // the finally block.
            return;
        }

        try {
            // Stderr is read only after the stdout side is finished; waiting here makes the buffer
            // complete before it is parsed.
            stderrDrainer.waitUntilFinished();
            StringBuffer stderr = stderrDrainer.getBuffer();
            if (stderr.length() > 0){
                if (log.isDebugEnabled()) {
                    log.debug("stderr: " + stderr);
                }
                cmdLineImpl.processStderr(Strings.breakIntoLines(stderr.toString()));
            }

            // The exit code is taken before killProcess runs, so getExitCode() reports the real
            // value rather than a destroyed process.
            processExitCode = process.waitFor();

            if (notifyWhenProcessFinished != null) {
                // Wakes the timeout thread early so it exits without killing a process that has
                // already ended.
                synchronized(notifyWhenProcessFinished) {
                    notifyWhenProcessFinished.notify();
                }
            }

        }
        catch (InterruptedException e) {
            // An interrupt while waiting is reported as an IOException; the finally block still
            // kills the process.
            throw new IOException("Process did not exit normally");
        }
        finally {
            killProcess(process);
            process = null;
        }
    }

    /**
     * Starts the command line application process, with or without stdin
     * (stdin and asynchronous stdout processing is performed if {@link ICommandLine#getStdin()}
     * returns a nonnull value. If there is no stdin, the stdout InputStream is
     * returned so that the caller can process output (e.g., incrementally,
     * rather than waiting for the process to complete).
     *
     * @param msTimeout maximum number of milliseconds the subprocess is allowed to run
     * @return stdout input stream, either of the process itself or converted from
     *         an internal byte array
     * @throws IOException IO-related exception
     * @throws CommandLineExeMissingException thrown if command wasn't found in the PATH
     * @throws ScmCommunicationException already logged and wrapped exception; thrown by
     * the command line implementation to indicate a fatal error condition
     *
     */
    public InputStream start(long msTimeout)
            throws IOException, CommandLineExeMissingException, ScmCommunicationException {

        if (process != null) {
            // One instance runs one process; a second start() is rejected until close() clears the
            // process.
            throw new IllegalStateException("Called CommandLine.start() when process has already started");
        }

        String stdin = cmdLineImpl.getStdin();

        File workingDirectory = ObjectUtils.defaultIfNull(cmdLineImpl.getWorkingDirectory(), PathUtils
                .getDefaultWorkingDirectory());


        // use ProcessBuilder in order to support work with environment variables
        ProcessBuilder pb = new ProcessBuilder(getCommandLine(cmdLineImpl));
        pb.directory(workingDirectory);
        // The inherited environment is kept; only the overrides are replaced or added.
        setEnvironment(pb.environment(), cmdLineImpl);

        try {
            process = pb.start();
        } catch (IOException e) {
            // Throws CommandLineExeMissingException when the message looks like a missing
            // executable; otherwise the original exception is rethrown.
            testFileNotFoundException(e.getMessage(), cmdLineImpl.getExe(), SystemUtils.IS_OS_WINDOWS);
            throw e;
        }

        if (msTimeout > 0) {
            // A timeout of 0 or less means no watchdog thread and no notification from close().
            notifyWhenProcessFinished = startProcessTimeoutThread(process, msTimeout);
        }
        else {
            notifyWhenProcessFinished = null;
        }

        Charset cs = cmdLineImpl.getIOCharset() != null ? cmdLineImpl.getIOCharset() : StandardCharsets.UTF_8;
        stderrDrainer = new StreamDrainer(new InputStreamReader(process.getErrorStream(), cs));

        //start a thread to drain stderr that we can read after the process completes; if there is a full buffer that
        //doesn't get drained then the process itself will hang until stderr is read
        Thread stderrDrainerThread = new Thread(stderrDrainer);
        // Daemon, so a drainer blocked on a process that never ends cannot keep the JVM alive.
        stderrDrainerThread.setDaemon(true);
        stderrDrainerThread.start();

        if (stdin != null) {
            //stdin support also includes asynchronous stdout processing since we don't want the thread reading stdout
            //to block trying to write stdin (writing stdin and reading stdout are independent operations if stdin is
            //provided, although reading stderr is still dependent because we don't start reading until we know
            //that reading of stdout and writing of stdin is complete or we could be stuck on the process blocking when
            //any of the pipes fills up

            // setup stdout processor to gobble stdout (asynchronously and continuously, so that the process doesn't
            // block when the output pipe fills up)
            ByteStreamDrainer stdoutDrainer = new ByteStreamDrainer(process.getInputStream());
            Thread stdoutDrainerThread = new Thread(stdoutDrainer);
            // Stdout must be drained while stdin is written, or a full output pipe would stall the
            // process and the write.
            stdoutDrainerThread.start();

            // send the given "standard input" to the process
            if (log.isDebugEnabled()) {
                log.debug("stdin: " + stdin);
            }
            OutputStream stdinBinary = process.getOutputStream();
            PrintWriter stdinWriter = new PrintWriter(new OutputStreamWriter(stdinBinary, cs));
            stdinWriter.print(stdin);
            // Closing stdin sends end-of-input; a process reading to EOF would otherwise never
            // finish.
            stdinWriter.close();

            // wait for stdout to be fully read; this is the last step before
            // returning input stream to the caller to parse
            try {
                stdoutDrainerThread.join();
            } catch (InterruptedException ie) {
                log.warn("Process canceled before subprocess's output could be read.");
                // The interrupt flag is restored, and whatever bytes were read so far are still
                // returned.
                Thread.currentThread().interrupt();
            }

            // Returns the buffered copy, so the caller reads stdout after the process has finished
            // writing it.
            return new ByteArrayInputStream(stdoutDrainer.getBytes());
        } else {
            // if there is no stdin, return the process's stdout stream to the caller and let the caller process stdout
            // asynchronously (lines, binary, progress monitor reporting, etc.)
            return process.getInputStream();
        }
    }

    /**
     * Returns the exe followed by its arguments, with Windows quoting applied; it may also sleep
     * for a configured delay before returning.
     */
    public static List<String> getCommandLine(ICommandLine cmdLineImpl) {
        List<String> args = cmdLineImpl.getArgs();

        // Insert exe to front of args list:
        List<String> params = new ArrayList<String>(args.size() + 1);
        params.add(cmdLineImpl.getExe());
        params.addAll(args);

        // if debugging, log the command line
        if (log.isDebugEnabled()) {
            StringBuilder debugCommandArgs = new StringBuilder();
            File workingDirectory = null;

            try {
                workingDirectory = ObjectUtils.defaultIfNull(cmdLineImpl.getWorkingDirectory(), PathUtils
                        .getDefaultWorkingDirectory());

                debugCommandArgs.append("WD: ").append(workingDirectory.getCanonicalPath()).append("; ");

            } catch (Exception ioe) {
                // Any failure while resolving the directory only changes the debug text and never
                // stops the command.
                debugCommandArgs.append("<unable to determine canonical pathname for WD [" + workingDirectory + "]");
            }

            if (cmdLineImpl instanceof IDebugArgsProvider) {
                // Lets an implementation supply its own argument text for the log, such as one
                // with secrets masked.
                debugCommandArgs.append(getDebugCommandLine(((IDebugArgsProvider)cmdLineImpl).getDebugArgs()));
            }
            else {
                debugCommandArgs.append(getDebugCommandLine(params));
            }
            log.debug("cmdline: " + debugCommandArgs);
        }

        /*
         * Purposely do not save this to a field, so that it is re-read
         * on every execution.
         */
        String delay = System.getProperty("ccollab.commandline.delay", "0");
        // A property value that does not parse is treated as 0, meaning no delay.
        int delayMs = NumberUtils.parseInteger(delay, 0);

        if (delayMs > 0) {
            // sleep X milliseconds before executing command
            if (log.isDebugEnabled()) {
                log.debug("Delaying execution for " + delayMs + "ms");
            }

            try {
                Thread.sleep(delayMs);
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt();
            }
        }

        if (SystemUtils.IS_OS_WINDOWS) {
            // The list is changed in place, so the returned params are the escaped form.
            escapeWindowsCommandLine(params);

            if (log.isDebugEnabled()) {
                log.debug("Converted for Windows: " + getDebugCommandLine(params));
            }
        }

        return params;
    }

    private void setEnvironment(Map<String, String> env, ICommandLine cmd) {
        HashMap<String, String> overrides = new HashMap<String, String>();
        if(environment != null) {
            // Per-command variables are added second, so they win over the instance map when a
            // name appears in both.
            overrides.putAll(environment);
        }
        Map<String, String> commandOverrides = cmd.getAdditionalEnvironmentVariables();
        if(commandOverrides != null) {
            overrides.putAll(commandOverrides);
        }

        if(!overrides.isEmpty()) {
            if(log.isDebugEnabled()) {
                log.debug("Overriding environment variables: " + (cmd instanceof IDebugArgsProvider ? ((IDebugArgsProvider)cmd).getDebugEnvironmentVariables() : overrides));
            }
            env.putAll(overrides);
        }
    }

    /**
     * Rewrites each argument in place: "" becomes a quoted empty string, every " becomes \", and
     * the argument is wrapped in quotes if it has cmd special characters. For example a=b becomes
     * "a=b".
     */
    public static void escapeWindowsCommandLine(List<String> args) {
        ListIterator<String> itr = args.listIterator();

        while (itr.hasNext()) {
            String arg = itr.next();

            // Convert an empty argument to a pair of double quotes:
            if ("".equals(arg)) {
                // Without the quotes an empty argument would disappear from the Windows command
                // line.
                arg = "\"\"";
            }
            else {
                // Convert " to \"
                arg = StringUtils.replace(arg, "\"", "\\\"");

                // Surround arg with double quotes if contains any of these:
                // & ( ) [ ] { } ^ = ; ! ' + , ` ~
                if (StringUtils.indexOfAny(arg, "&()[]{}^=;!'+,`~") >= 0) {
                    arg = "\"" + arg + "\"";
                }
            }

            itr.set(arg);
        }
    }

    /**
     * Creates and executes the given command line.
     *
     * @param cmdLineImpl     instance implementing {@link ICommandLine}
     * @param monitor         for cancellation and progress monitor updates;
     *                        cannot be null
     * @return the process's exit code
     * @throws ScmCommunicationException  on subprocess runtime errors
     * @throws com.welvitro.cmdline.CommandLineExeMissingException if executable is missing
     */
    public static int executeCommandLine(ICommandLine cmdLineImpl,
                                         IProgressMonitor monitor)
            throws ScmCommunicationException, CommandLineExeMissingException {
        // A timeout of 0 means the process may run without a time limit.
        return executeCommandLine(cmdLineImpl, monitor, 0);
    }

    /**
     * Creates and executes the given command line.
     *
     * @param cmdLineImpl     instance implementing {@link ICommandLine}
     * @param monitor         for cancellation and progress monitor updates;
     *                        cannot be null
     * @param msTimeout       maximum time allowed for the subprocess to complete
     *                        (0 for no timeout)
     * @return the process's exit code
     * @throws ScmCommunicationException  on subprocess runtime errors
     * @throws com.welvitro.cmdline.CommandLineExeMissingException if executable is missing
     */
    public static int executeCommandLine(ICommandLine cmdLineImpl,
                                         IProgressMonitor monitor, long msTimeout)
            throws ScmCommunicationException, CommandLineExeMissingException {
        return executeCommandLine(cmdLineImpl, null, monitor, msTimeout);
    }

    /**
     * Creates and executes the given command line.
     *
     * @param cmdLineImpl     instance implementing {@link ICommandLine}
     * @param environment override environment variables with provided
     * @param monitor         for cancellation and progress monitor updates;
     *                        cannot be null
     * @param msTimeout       maximum time allowed for the subprocess to complete
     *                        (0 for no timeout)
     * @return the process's exit code
     * @throws ScmCommunicationException  on subprocess runtime errors
     * @throws com.welvitro.cmdline.CommandLineExeMissingException if executable is missing
     */
    public static int executeCommandLine(ICommandLine cmdLineImpl, Map<String,String> environment,
                                         IProgressMonitor monitor, long msTimeout)
            throws ScmCommunicationException, CommandLineExeMissingException {

        CommandLine cmdline = new CommandLine(cmdLineImpl);
        cmdline.setEnvironment(environment);
        // The 100 units are split 2 after start, 68 for reading stdout and 30 for processing it.
        monitor.beginTask("Executing command " + cmdLineImpl.getExe(), 100);

        try {
            InputStream stdoutRaw = cmdline.start(msTimeout);
            try {
                monitor.worked(2);

                // CAUTION: Be sure to try/finally rawStdout when streams are involved, to avoid
                // leaking file handles:

                if (cmdLineImpl instanceof ICommandLineText) {
                    Charset cs = cmdLineImpl.getIOCharset();
                    String[] lines;

                    if (cs != null) {
                        InputStreamReader stdoutReader = null;
                        try {
                            stdoutReader = new InputStreamReader(stdoutRaw, cs);
                            lines = Strings.breakIntoLines(stdoutReader);
                        } finally {
                            // Both the stream and the reader are closed even if splitting into
                            // lines fails.
                            IOUtils.closeQuietly(stdoutRaw);

                            if (stdoutReader != null) {
                                IOUtils.closeQuietly(stdoutReader);
                            }
                        }
                    }
                    else {
                        // With no charset given, the encoding is left to MultiEncodingReader
                        // rather than assuming UTF-8.
                        lines = MultiEncodingReader.convertToLines(stdoutRaw, true);
                    }

                    if (log.isDebugEnabled()) {
                        log.debug("result: " + lines.length + " lines of textual data:");

                        for (int k = 0; k < lines.length; k++) {
                            log.debug("line " + (k+1) + ": " + lines[k]);
                        }
                    }

                    monitor.worked(68);
                    ((ICommandLineText) cmdLineImpl).processStdout(
                            lines, new SubProgressMonitor(monitor, 30));
                } else if (cmdLineImpl instanceof ICommandLineBinary) {
                    byte[] stdoutBytes = IOUtilsWithProgress.toByteArray(
                            stdoutRaw, new SubProgressMonitor(monitor, 68));

                    if (log.isDebugEnabled()) {
                        log.debug("result: " + stdoutBytes.length +
                                  " bytes of binary data");
                    }

                    ((ICommandLineBinary) cmdLineImpl).processStdout(
                            stdoutBytes, new SubProgressMonitor(monitor, 30));
                }
                else {
                    // An implementation that is neither text nor binary is rejected; close() still
                    // runs in the finally block.
                    throw new IOException("No output accepted in " +
                            cmdline.getClass());
                }
            }
            finally {
                // Always runs, so stderr is processed, the exit code is captured and the process
                // is killed even when output handling throws.
                cmdline.close();
            }
        } catch (IOException e) {
            // IOExceptions, including one thrown by close(), are wrapped, so callers see only
            // ScmCommunicationException or a missing-exe exception.
            throw new ScmCommunicationException(e);
        } finally {
            monitor.done();
        }

        // Integer.MIN_VALUE if close() never reached waitFor.
        return cmdline.getExitCode();
    }

    // Trusts the given strings, so should only be used internally
    public static Process fireAndForgetCommandLine(
            File workingDir, String command, String args)
            throws IOException {
        return fireAndForgetCommandLine(workingDir, command, new HashMap(), args);
    }

    // Trusts the given strings, so should only be used internally
    public static Process fireAndForgetCommandLine(
            File workingDir, String command, Map<String, String> environment, String args)
            throws IOException {
        // The command and args are joined into one string run by the shell, so shell syntax in
        // args takes effect.
        String shellCmd = SystemUtils.IS_OS_WINDOWS ? "cmd.exe" : "/bin/sh";
        String argArray[];

        if (!SystemUtils.IS_OS_WINDOWS && !new File(command).isAbsolute()) {
            // A relative command is made explicit, since the shell would otherwise search PATH
            // instead of the working directory.
            command = "./" + command;
        }

        // Normalize the path:
        if (SystemUtils.IS_OS_WINDOWS) {
            // Quote the command on Windows
            command = "\"" + command + "\"";
        }
        else {
            // Escape spaces for the shell
            command = StringUtils.replace(command, " ", "\\ ");
        }

        // Ensure there is only an intentional newline separating the command
        // and arguments:
        args = StringUtils.replace(args, "\r\n", " ");
        // The \r\n replacement must come first, or a lone \r would be left behind.
        args = StringUtils.replace(args, "\n", " ");

        if (SystemUtils.IS_OS_WINDOWS) {
            // Enclose the whole command string in double quotes for /S /C
            argArray = new String[]{"/S", "/C", "\"" + command + " " + args + "\""};
        }
        else {
            argArray = new String[]{"-c", command + " " + args};
        }

        return fireAndForgetCommandLine(workingDir, shellCmd, environment, argArray);
    }

    public static Process fireAndForgetCommandLine(
            File workingDir, String command, String[] args)
            throws IOException {
        return fireAndForgetCommandLine(workingDir, command, new HashMap(), args);
    }


    public static Process fireAndForgetCommandLine(
            File workingDir, String command, Map<String, String> environment, String[] args)
            throws IOException {

        workingDir = ObjectUtils.defaultIfNull(workingDir, PathUtils
                .getDefaultWorkingDirectory());

        // The given variables are merged by EnvironmentUtils before being turned into NAME=value
        // entries for exec.
        String[] env = convertToEnvironmentArray(EnvironmentUtils.getEnvironment(environment));

        //NOTE: Be careful when using Runtime#exec not to return a Process without reading its streams (or closing them).
        //Not doing so will cause a resource leak when file handles accumulate over time. The normal way to fix a leak
        //would be to close the input and output streams (i.e. as in CommandLine#close), but in this fire-and-forget
        //implementation we don't know exactly when the process won't need its file handles anymore.
        Process process = Runtime.getRuntime().exec(ArrayUtils.add(args, 0, command), env, workingDir);
        // The caller gets no close() for this process, so a reaper thread closes its streams once
        // it exits.
        ProcessFileHandleReaper.closeFileHandlesOnCompletion(process);
        return process;
    }

    /**
     * Waits for a fire-and-forget process to end, then closes its three streams; errors from each
     * close are ignored so the others still run.
     */
    private static class ProcessFileHandleReaper implements Runnable {
        final Process process;

        static void closeFileHandlesOnCompletion(Process process) {
            ProcessFileHandleReaper reaper = new ProcessFileHandleReaper(process);
            Thread t = new Thread(reaper);
            t.start();
        }

        private ProcessFileHandleReaper(Process process) {
            this.process = process;
        }

        @Override
        public void run() {
            try {
                process.waitFor();
            }
            catch (InterruptedException ie) {
                // Even when interrupted, the finally block closes the streams, although the
                // process may still be running.
                Thread.currentThread().interrupt();
            }
            finally {
                //close process file handles to avoid resource leaks
                try {
                    process.getErrorStream().close();
                }
                catch (Throwable e) {
                    //do nothing
                }
                try {
                    process.getInputStream().close();
                }
                catch (Throwable e) {
                    //do nothing
                }
                try {
                    process.getOutputStream().close();
                }
                catch (Throwable e) {
                    //do nothing
                }
            }
        }
    }

    
    /**
     * Since we are potentially creating an entirely new environment and not just inheriting the defaults
     * we need to be conscientious with closing/destroying and nulling out streams and such
     */
    public static void killProcess(Process process) {
        //make sure we close the streams, as the destroy might not take care of these
        try {
            // Each close is wrapped on its own so a failure cannot skip the later closes or
            // destroy().
            process.getErrorStream().close();
        }
        catch (Throwable e) {
            //do nothing
        }
        try {
            process.getInputStream().close();
        }
        catch (Throwable e) {
            //do nothing
        }
        try {
            process.getOutputStream().close();
        }
        catch (Throwable e) {
            //do nothing
        }
        try {
            process.destroy();
        }
        catch (Throwable e) {
            //do nothing
        }
    }
    
    static String getDebugCommandLine(List<String> args) {
        // The size is only a starting capacity; each argument is quoted and separated by one
        // space.
        StringBuilder sb = new StringBuilder(args.size());

        for (String arg : args) {
            if (sb.length() > 0) {
                sb.append(' ');
            }

            sb.append('"').append(arg).append('"');
        }
        return sb.toString();
    }

    static void testFileNotFoundException(String errorMessage, String exePath, boolean isWindows)
            throws CommandLineExeMissingException {
        // Message formats differ between platforms; an executable that cannot be found shows up as
        // "<exe>: not found", as "error=2"/"errno=2", or on Windows as a cmd.exe "not recognized" or
        // "cannot find the path" message.
        errorMessage = StringUtils.defaultString(errorMessage);

        // Matches a message ending in "<exe>: not found" or containing error=2 or errno=2 as a
        // whole token, in any case.
        if (errorMessage.endsWith(exePath + ": not found") ||
            PATTERN_ERRNO2.matcher(errorMessage).find()) {
            throw new CommandLineExeMissingException(exePath, "Possibly missing from path");
        }
        else if (isWindows && (
                errorMessage.endsWith("is not recognized as an internal or " +
                                      "external command,\r\n" +
                                      "operable program or batch file.\r\n") ||

                errorMessage.endsWith("The system cannot find the path " +
                                      "specified.\r\n"))) {
            throw new CommandLineExeMissingException(exePath, errorMessage);
        }
    }

    private final ICommandLine cmdLineImpl;
    private Process process;
    private Object notifyWhenProcessFinished;
    private StreamDrainer stderrDrainer;
    /**
     * Stays at Integer.MIN_VALUE until close() has waited for the process.
     */
    private int processExitCode = Integer.MIN_VALUE;
    private Map<String,String> environment;

    private static final Pattern PATTERN_ERRNO2 =
            Pattern.compile("\\b(?:error|errno)=2\\b", Pattern.CASE_INSENSITIVE);

    public final static int MAX_CMDLINE_LENGTH = 2048;

    private static Object startProcessTimeoutThread(final Process process,
                                                    final long msTimeout) {
        /*
         * Kills the process after the timeout period expires, unless it has
         * finished already. close() notifies the monitor when the process ends.
         */
        final Object processFinishedMonitor = new Object();

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (processFinishedMonitor) {
                        // The check and the wait happen under the same monitor that close() uses,
                        // so a notify after this check cannot be missed.
                        if (isProcessFinished(process)) {
                            return;
                        }

                        // Returns at the timeout or earlier when close() calls notify; a spurious
                        // wake-up is handled by the check that follows.
                        processFinishedMonitor.wait(msTimeout);
                    }

                    // Checked again so a process that ended during the wait is not killed.
                    if (!isProcessFinished(process)) {
                        killProcess(process);
                    }
                } catch (InterruptedException e) {
                    // Ignored on purpose
                }
            }
        });

        thread.start();

        return processFinishedMonitor;
    }

    /**
     * The check does not block: exitValue() throws IllegalThreadStateException while the process
     * is still running.
     */
    private static boolean isProcessFinished(Process process) {
        try {
            // exitValue() throws while the process is still running
            process.exitValue();
            return true;
        } catch (IllegalThreadStateException e) {
            return false;
        }
    }

    private static String[] convertToEnvironmentArray(Map<String, String> env) {
        ArrayList<String> list = new ArrayList<String>(env.size());

        for (Map.Entry<String, String> pair : env.entrySet()) {
            String line = pair.getKey() + "=" + pair.getValue();

            list.add(line);

            if (log.isDebugEnabled()) {
                log.debug("ENV: " + line);
            }
        }

        return list.toArray(new String[list.size()]);
    }

    private static final Log log = LogFactory.getLog(CommandLine.class);
}
