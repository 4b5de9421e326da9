package com.welvitro.scm.impl.perforce;

import com.welvitro.beans.IScmOptions;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmNoSuchResourceException;
import com.welvitro.scm.impl.common.ScmConnectionParameters;
import com.welvitro.util.SmartBearUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A Perforce workspace read file by file through {@link IPerforceClient}: local checkouts are the
 * files opened in the workspace, versions are file revisions.
 */
public class PerforceClientConfiguration implements IScmClientConfiguration {
    final IPerforceClient client;
    private final String port;
    private final String user;

    PerforceClientConfiguration(IPerforceClient client, String port, String user) {
        this.client = client;
        this.port = port;
        this.user = user;
    }

    /** A configuration running the p4 command-line client with the options. */
    static PerforceClientConfiguration fromOptions(IScmOptions options) {
        CommandLineClientOptions clientOptions = new CommandLineClientOptions(options.getP4(), options.getP4Port(), options.getP4User(),
                options.getP4Passwd(), options.getP4Client(), options.getP4Charset());
        // A null flag counts as false; only an explicit TRUE turns on the trigger or the ignoring
        // of integration history.
        return new PerforceClientConfiguration(new PerforceCommandLineClient(clientOptions, Boolean.TRUE.equals(options.isP4ChangeContentTrigger()),
                Boolean.TRUE.equals(options.getP4IgnoreIntegrationHistory())), options.getP4Port(), options.getP4User());
    }

    @Override
    public String getDisplayableConfiguration() {
        // A null port or user shows "(environment)", because p4 then takes that setting from its
        // environment.
        return "P4PORT=" + StringUtils.defaultString(port, "(environment)") + "; P4USER=" + StringUtils.defaultString(user, "(environment)");
    }

    @Override
    public IScmConnectionParameters getServerConfiguration(IScmLocalCheckout localCheckout, IScmVersion version,
            IScmChangelist changelist) {
        // Only the port identifies the server; the first parameter stays empty.
        return new ScmConnectionParameters("", port);
    }

    @Override
    public void logStatus(IProgressMonitor monitor) {
    }

    @Override
    public String getUserName() {
        // A null or empty user falls back to the operating-system login.
        return StringUtils.defaultIfEmpty(user, SystemUtils.USER_NAME);
    }

    /** The file as the workspace has it; null for a file Perforce does not know. */
    @Override
    public IScmLocalCheckout getLocalCheckout(File localFile, IProgressMonitor monitor) throws ScmCommunicationException {
        IFstat fstat;
        try {
            // Only the first record is used. A failing fstat gives null, the same as an unknown
            // file, instead of an error.
            fstat = SmartBearUtils.getFirstObject(client.fstat(localFile.getAbsolutePath(), false, monitor));
        } catch (ScmCommunicationException e) {
            return null;
        }
        return fstat == null ? null : new PerforceLocalCheckout(this, fstat);
    }

    /**
     * The revision of a depot path, given as a number or as "head".
     *
     * @throws ScmNoSuchResourceException when the file has no such revision
     */
    @Override
    public IScmVersion getVersion(Tuple<String> tuple, IProgressMonitor monitor) throws ScmCommunicationException {
        // The spec is "path#rev": "//depot/a.c" with "3" gives "//depot/a.c#3", and with "head"
        // gives "//depot/a.c#head".
        PerforceVersion version = PerforceVersion.getFullVersionFromVersionString(this, tuple.get(0) + "#" + tuple.get(1), monitor);
        if (version == null)
            throw new ScmNoSuchResourceException("No revision " + tuple.get(1) + " of " + tuple.get(0));
        return version;
    }

    /** The files opened in the workspace below the directory. */
    @Override
    public List<IScmLocalCheckout> getModifiedFiles(File directoryFile, IProgressMonitor monitor) throws ScmCommunicationException {
        List<IScmLocalCheckout> checkouts = new ArrayList<IScmLocalCheckout>();
        // "..." is the Perforce wildcard for every file below the directory; openedOnly limits the
        // result to opened files.
        for (IFstat fstat : client.fstat(new File(directoryFile, "...").getAbsolutePath(), true, monitor)) {
            PerforceLocalCheckout checkout = new PerforceLocalCheckout(this, fstat);
            // Every record came from a -Ro query, so the file is marked checked out without asking
            // again.
            checkout.setCheckedOut(true);
            checkouts.add(checkout);
        }
        return checkouts;
    }

    /** Changelists are read by the Perforce configuration of the newer client. */
    @Override
    public IScmChangelist[] getLocalChangelists(IProgressMonitor monitor) {
        return null;
    }

    /** Changelists are read by the Perforce configuration of the newer client. */
    @Override
    public IScmChangelist getChangelist(String id, IProgressMonitor monitor) {
        return null;
    }

    @Override
    public IScmSystem getScmSystem() {
        return PerforceSystem.INSTANCE;
    }
}
