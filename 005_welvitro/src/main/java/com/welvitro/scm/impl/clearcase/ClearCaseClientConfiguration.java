package com.welvitro.scm.impl.clearcase;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmClientConfigurationWithCommitSupport;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.impl.common.ScmConnectionParameters;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * A ClearCase view, reached through cleartool.
 */
public class ClearCaseClientConfiguration implements IScmClientConfiguration, IScmClientConfigurationWithCommitSupport {
    private static final Log LOG = LogFactory.getLog(ClearCaseClientConfiguration.class);

    private final File cleartoolExe;
    private final File viewDirectory;
    private final String viewTag;

    ClearCaseClientConfiguration(File cleartoolExe, File viewDirectory, String viewTag) {
        this.cleartoolExe = cleartoolExe;
        this.viewDirectory = viewDirectory;
        this.viewTag = viewTag;
    }

    String cleartool(IProgressMonitor monitor, String... args) throws ScmCommunicationException {
        // Each call starts a new cleartool process in the view directory.
        return new ClearCaseCommand(this, cleartoolExe, viewDirectory, args).runText(monitor);
    }

    @Override
    public String getDisplayableConfiguration() {
        return "view=" + viewTag;
    }

    /**
     * The registry host of the ClearCase region, which tells installations apart.
     */
    @Override
    public IScmConnectionParameters getServerConfiguration(IScmLocalCheckout localCheckout, IScmVersion version,
            IScmChangelist changelist) throws ScmConfigurationException, ScmCommunicationException {
        // Stays empty when hostinfo prints no registry line; when several lines match, the last
        // one wins.
        String registryHost = "";
        // Splitting on an optional carriage return handles both CRLF and LF output.
        for (String line : cleartool(new NullProgressMonitor(), "hostinfo", "-long").split("\r?\n")) {
            if (line.trim().startsWith("Registry host:"))
                registryHost = StringUtils.substringAfter(line, ":").trim();
        }
        return new ScmConnectionParameters(registryHost);
    }

    @Override
    public void logStatus(IProgressMonitor monitor) throws ScmCommunicationException {
        LOG.debug("ClearCase view " + viewTag + " at " + viewDirectory);
    }

    @Override
    public String getUserName() {
        return SystemUtils.USER_NAME;
    }

    /**
     * The element's version selected by the view; null for a view-private file.
     */
    @Override
    public IScmLocalCheckout getLocalCheckout(File localFile, IProgressMonitor monitor) throws ScmCommunicationException {
        final File file = localFile.getAbsoluteFile();
        // Directories are never reported as checkouts.
        if (file.isDirectory())
            return null;
        String[] lines;
        try {
            // One line each: the selected version (%Vn), then its predecessor (%PVn).
            lines = cleartool(monitor, "describe", "-fmt", "%Vn\\n%PVn", file.getPath()).split("\r?\n");
        } catch (ScmCommunicationException e) {
            return null;
        }
        if (lines.length == 0 || lines[0].trim().isEmpty())
            return null;
        String version = lines[0].trim();
        // An empty predecessor means the local checkout has no base version.
        String predecessor = lines.length > 1 ? lines[1].trim() : "";
        return new ClearCaseLocalCheckout(this, file, version, predecessor);
    }

    @Override
    public IScmVersion getVersion(Tuple<String> tuple, IProgressMonitor monitor) throws ScmCommunicationException {
        return new ClearCaseScmVersion(this, new File(tuple.get(0)).getAbsolutePath(), tuple.get(1));
    }

    /**
     * The files checked out in this view below the directory.
     */
    @Override
    public List<IScmLocalCheckout> getModifiedFiles(File directoryFile, IProgressMonitor monitor) throws ScmCommunicationException {
        // -cview limits the list to this view's checkouts, and the format prints one path per
        // line.
        String out = cleartool(monitor, "lscheckout", "-cview", "-recurse", "-fmt", "%n\\n", directoryFile.getAbsolutePath());
        List<IScmLocalCheckout> checkouts = new ArrayList<IScmLocalCheckout>();
        for (String line : out.split("\r?\n")) {
            if (line.trim().isEmpty())
                continue;
            // Each describe runs without the caller's monitor.
            IScmLocalCheckout checkout = getLocalCheckout(new File(line.trim()), new NullProgressMonitor());
            if (checkout != null)
                checkouts.add(checkout);
        }
        return checkouts;
    }

    /** Activities are taken by name (getChangelist) or by version; they are not listed. */
    @Override
    public IScmChangelist[] getLocalChangelists(IProgressMonitor monitor) throws ScmCommunicationException {
        // Callers get null, not an empty array.
        return null;
    }

    /** The UCM activity of that name. */
    @Override
    public IScmChangelist getChangelist(String activityName, IProgressMonitor monitor) throws ScmCommunicationException {
        // Only the first activity parsed from the output is used.
        return new ClearCaseChangelist(this, getActivities(Collections.singletonList(activityName), monitor).get(0));
    }

    /** Checks the checked-out files in, as new versions with the comment. */
    @Override
    public void commit(List<File> files, String comment, IProgressMonitor monitor) throws ScmCommunicationException {
        List<String> args = new ArrayList<String>();
        args.add("checkin");
        args.add("-c");
        // The comment follows -c as a single argument.
        args.add(comment);
        for (File file : files)
            args.add(file.getAbsolutePath());
        cleartool(monitor, args.toArray(new String[args.size()]));
    }

    @Override
    public IScmSystem getScmSystem() {
        return ClearCaseSystem.INSTANCE;
    }

    /** The path by which versions of a file are known: its absolute path. */
    public String getServerPath(String fileName, IProgressMonitor monitor) {
        return new File(fileName).getAbsolutePath();
    }

    /** Configurations of the same view are equal, so that their files are committed together. */
    @Override
    public boolean equals(Object obj) {
        // Only the view tag counts; the executable and directory are ignored, and two null tags
        // are equal.
        return obj instanceof ClearCaseClientConfiguration && StringUtils.equals(viewTag, ((ClearCaseClientConfiguration) obj).viewTag);
    }

    @Override
    public int hashCode() {
        // Null maps to "", which keeps this consistent with equals.
        return StringUtils.defaultString(viewTag).hashCode();
    }

    /** The activities of the view's stream, oldest first. */
    public List<ClearCaseActivity> getAllActivities(IProgressMonitor monitor) throws ScmCommunicationException {
        return ClearCaseActivity.parseOutput(cleartool(monitor, "lsactivity", "-cview", "-long").split("\r?\n"));
    }

    /** The named activities, oldest first. */
    public List<ClearCaseActivity> getActivities(List<String> names, IProgressMonitor monitor) throws ScmCommunicationException {
        List<String> args = new ArrayList<String>();
        args.add("lsactivity");
        args.add("-long");
        // Names are passed to lsactivity as given.
        args.addAll(names);
        return ClearCaseActivity.parseOutput(cleartool(monitor, args.toArray(new String[args.size()])).split("\r?\n"));
    }
}
