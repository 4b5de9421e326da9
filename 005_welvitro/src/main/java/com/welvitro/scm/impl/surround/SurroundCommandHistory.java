/*
 * Runs Surround's "history" command for one local file and turns its output into a list of
 * versions. getHistory builds the command with the file name as item spec and its parent directory
 * as working directory, executes it through CommandLine, and then parses _result, which
 * processStdout fills with the non-empty output lines. fromHistoryOutput reads "key: value" header
 * lines up to the first divider line, hands the remaining lines to SurroundHistory.parse, and
 * builds one SurroundVersion per parsed entry. _result is only set once the command has run, so
 * parsing must follow execution.
 */
package com.welvitro.scm.impl.surround;

import com.welvitro.cmdline.CommandLine;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Pair;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmUtils;
import com.welvitro.scm.impl.common.IScmCommandLineText;
import com.welvitro.util.ColumnedFields;
import com.welvitro.util.NumberUtils;
import com.welvitro.util.PathUtils;
import com.welvitro.util.commons.ArrayUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;
import org.eclipse.core.runtime.IProgressMonitor;

public class SurroundCommandHistory extends SurroundCommand implements IScmCommandLineText {
    private final String _itemSpec;
    private final String _version;
    private final int _maxVersions;
    private final Date _date;
    private String[] _result;

    /**
     * The version must be non-empty, otherwise Validate throws IllegalArgumentException.
     */
    private SurroundCommandHistory(SurroundClientConfiguration clientConfig, File localPath, String version, int numVersions) {
        super(clientConfig, localPath.getParent());
        _itemSpec = localPath.getName();
        _version = version;
        Validate.isTrue(StringUtils.isNotEmpty(version));
        _maxVersions = numVersions;
        _date = null;
    }

    public List<String> getArgs() {
        List<String> args = new ArrayList<String>();
        args.add("history");
        addItemSpec(args, _itemSpec);
        // Integer.MAX_VALUE means no limit, so no -v option is passed and the whole history is
        // requested.
        if (_maxVersions < Integer.MAX_VALUE)
            args.add(getVersionOption(_version, _maxVersions));
        if (_date != null)
            args.add(getDateOption(_date, _date));
        addServerOptions(args);
        return args;
    }

    public void processStdout(String[] stdout, IProgressMonitor monitor) throws IOException, ScmCommunicationException {
        _result = fixupLines(stdout);
    }

    /**
     * Both dates use the pattern yyyyMMdd, giving "-d<from>:<to>".
     */
    static String getDateOption(Date dateFrom, Date dateTo) {
        StringBuilder sb = new StringBuilder();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        sb.append("-d").append(format.format(dateFrom)).append(':').append(format.format(dateTo));
        return sb.toString();
    }

    /**
     * Builds a range ending at the given version: with version "10", a maximum of 3 gives
     * "-v8:10", 20 gives "-v1:10", and 0 gives "-v10:10".
     */
    static String getVersionOption(String version, int maxVersions) {
        int versionTo = NumberUtils.parseInteger(version, -1);
        int versionFrom;
        if (maxVersions < 1)
            versionFrom = versionTo;
        else if (versionTo > maxVersions)
            versionFrom = versionTo - maxVersions + 1;
        else
            versionFrom = 1;
        return new StringBuilder().append("-v").append(versionFrom).append(':').append(versionTo).toString();
    }

    /**
     * Lines before the first divider that are not colon-delimited pairs are logged and skipped;
     * without a divider, history stays null and the notNull check throws IllegalArgumentException.
     * The local path joins the working directory with the file name taken from the full server
     * path.
     */
    static List<IScmVersion> fromHistoryOutput(SurroundClientConfiguration clientConfig, String[] output) throws ScmCommunicationException {
        String fullFilePath = null;
        String workingDirectory = null;
        List<SurroundHistory> history = null;
        for (int i = 0; i < output.length; i++) {
            if (SurroundHistory.isDividerLine(output[i])) {
                history = SurroundHistory.parse(ArrayUtils.subarray(output, i + 1, output.length));
                break;
            }
            Pair<String, String> pair = ColumnedFields.parseColonDelimitedPair(output[i]);
            if (pair == null) {
                ScmUtils.getLog().debug("Ignoring unexpected line in output: " + output[i]);
            } else if (StringUtils.equals(pair.getKey(), "Full file path")) {
                fullFilePath = pair.getValue();
            } else if (StringUtils.equals(pair.getKey(), "Working directory")) {
                workingDirectory = pair.getValue();
            }
        }

        Validate.isTrue(StringUtils.isNotEmpty(fullFilePath), "Full file path not found in history");
        Validate.isTrue(StringUtils.isNotEmpty(workingDirectory), "Working directory not found in history");
        Validate.notNull(history, "No versions found in history");

        SurroundServerPath serverPath = new SurroundServerPath(fullFilePath);
        File localPath = new File(PathUtils.joinPaths(workingDirectory, serverPath.getFileName(), File.separatorChar));

        List<IScmVersion> versions = new ArrayList<IScmVersion>();
        // Walk the parsed history in reverse order
        for (int i = history.size() - 1; i >= 0; i--) {
            SurroundHistory h = history.get(i);
            SurroundVersion v = new SurroundVersion(clientConfig, fullFilePath, localPath, h.getVersion());
            v.setCommitInfo(h.getCommitInfo());
            if (StringUtils.isNotEmpty(h.getChangelistDescription()))
                v.setChangelistDescription(h.getChangelistDescription());
            versions.add(v);
        }

        return versions;
    }

    /**
     * Runs the command and parses its output in one call; parsing failures surface as
     * IllegalArgumentException from the Validate checks.
     */
    public static List<IScmVersion> getHistory(SurroundClientConfiguration clientConfig, File localPath, String version, int numVersions, IProgressMonitor monitor) throws ScmCommunicationException {
        SurroundCommandHistory cmd = new SurroundCommandHistory(clientConfig, localPath, version, numVersions);
        CommandLine.executeCommandLine(cmd, monitor);
        return fromHistoryOutput(clientConfig, cmd._result);
    }

    /**
     * Finds the version in the history output whose changelist description matches the
     * changelist comment.
     */
    @Deprecated
    static SurroundVersion getChangelistVersion(SurroundChangelist changelist, String[] output) throws ScmCommunicationException {
        List<IScmVersion> versions = fromHistoryOutput(changelist.getClientConfiguration(), output);
        // Assumes that a version with the correct changelist comment is the correct version
        for (IScmVersion v : versions) {
            SurroundVersion version = (SurroundVersion) v;
            if (StringUtils.equals(version.getChangelistDescription(), changelist.getComment())) {
                return version;
            }
        }
        ScmUtils.getLog().debug("No version found in history for changelist " + changelist);
        throw new ScmCommunicationException("No version found in history for changelist " + changelist);
    }
}
