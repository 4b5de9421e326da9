/*
 * Base for SCM command-line definitions. It keeps the client configuration given at construction
 * and returns null by default for stdin, charset, working directory and extra environment, which
 * subclasses override as needed. By default any stderr output becomes a ScmCommunicationException.
 * Two static helpers write command input to a temporary file that is deleted at JVM exit, so a
 * tool can be given a file path instead of inline text.
 */
package com.welvitro.scm.impl.common;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.util.PathUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class CommandLineBase implements IScmCommandLine {
    private final IScmClientConfiguration clientConfig;

    public CommandLineBase(IScmClientConfiguration clientConfig) {
        this.clientConfig = clientConfig;
    }

    @Override
    public IScmClientConfiguration getClientConfiguration() {
        return clientConfig;
    }

    public String getStdin() {
        return null;
    }

    public Charset getIOCharset() {
        return null;
    }

    public File getWorkingDirectory() throws ScmCommunicationException {
        return null;
    }

    public Map<String, String> getAdditionalEnvironmentVariables() {
        return null;
    }

    /**
     * Throws on every call, even for an empty array, which gives an empty message. Subclasses that
     * can accept text on stderr must override this.
     */
    public void processStderr(String[] stderr) throws IOException, ScmCommunicationException {
        throw new ScmCommunicationException(StringUtils.join(stderr, SystemUtils.LINE_SEPARATOR));
    }

    protected static File putStringInTempFile(String content) {
        try {
            File tempFile = PathUtils.createTempFile("ccollab-scmcommand", "tmp", null, false);
            // The content is always written as UTF-8, whatever the platform encoding.
            FileUtils.writeStringToFile(tempFile, content, StandardCharsets.UTF_8);
            if (log.isDebugEnabled()) {
                log.debug("created temp file '" + tempFile.getName() + "' with content: " + content);
            }
            // The file is only removed when the JVM exits, so it is still there when the returned
            // path is passed to a command.
            tempFile.deleteOnExit();
            return tempFile;
        } catch (IOException e) {
            log.error("Failure putting data in temporary file", e);
            // The IOException is rethrown unchecked, so callers need no throws clause but may get
            // a RuntimeException.
            throw new RuntimeException("Failure putting data in temporary file", e);
        }
    }
    
    protected static File putStringsInTempFile(Collection<String> lines) {
        try {
            File tempFile = PathUtils.createTempFile("ccollab-scmcommand", "tmp");
            // The null argument is the charset name, so these lines use the platform default
            // encoding, unlike the UTF-8 used above. Each line ends with the default line
            // separator.
            FileUtils.writeLines(tempFile, null, lines);
            if (log.isDebugEnabled()) {
                log.debug("created temp file '" + tempFile.getName() + "' with content: " + lines);
            }
            tempFile.deleteOnExit();
            return tempFile;
        } catch (IOException e) {
            log.error("Failure putting data in temporary file", e);
            throw new RuntimeException("Failure putting data in temporary file", e);
        }
    }

    private static final Log log = LogFactory.getLog(CommandLineBase.class);
}
