package com.welvitro.scm.impl.perforce;

import com.welvitro.beans.IAskUser;
import com.welvitro.beans.IScmOptions;
import com.welvitro.cmdline.CommandLineExeMissingException;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.cmd.impl.AutoDebugCommandRunner;
import com.welvitro.scm.cmd.impl.CommandRunner;
import com.welvitro.scm.cmd.impl.ScmCmdRunner;
import com.welvitro.scm.impl.newp4.IP4Conn;
import com.welvitro.scm.impl.newp4.P4ClientConf;
import com.welvitro.scm.impl.newp4.cli.P4CliConn;
import com.welvitro.util.PathUtils;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.impl.common.AbstractScmSystem;

import java.io.File;
import java.util.Collections;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Perforce Helix Core, through the p4 command-line client.
 */
public final class PerforceSystem extends AbstractScmSystem {
    /**
     * The only instance; the constructor is private.
     */
    public static final PerforceSystem INSTANCE = new PerforceSystem();

    private PerforceSystem() {
        super("Perforce", "perforce", Collections.singleton("p4"), "Perforce Software", "Server Address", "");
    }

    @Override
    public boolean supportsSubmittedAtomicChangelists() {
        return true;
    }

    @Override
    public String getSubmittedAtomicChangelistsText() {
        return "Submitted Changelists";
    }

    @Override
    public boolean supportsLocalAtomicChangelists() {
        return true;
    }

    @Override
    public String getLocalAtomicChangelistsText() {
        return "Pending Changelists";
    }

    /**
     * Connects with the p4 client run in the given directory, so P4CONFIG files there apply, and
     * with the configured port, user, password, client and charset.
     */
    private static P4ClientConf connect(IScmOptions options, File dir) throws ScmCommunicationException {
        ScmCmdRunner runner = new ScmCmdRunner(new AutoDebugCommandRunner(new CommandRunner(dir)));
        // Without a configured executable, plain "p4" is run and resolved like any command name.
        String exe = options.getP4() == null ? "p4" : options.getP4().getPath();
        // Boolean.TRUE.equals makes an unset option count as false, so the command charset is
        // passed only when the option is on.
        String commandCharset = Boolean.TRUE.equals(options.getSpecifyP4CommandCharset()) ? options.getP4Charset() : null;
        IP4Conn conn = new P4CliConn(runner, exe, options.getP4Port(), options.getP4Client(), options.getP4Passwd(),
                options.getP4User(), options.getP4Charset(), commandCharset);
        // The connection info and the client spec are read here, so their failures come out of
        // connect rather than on first use; an unset trigger option counts as false.
        return new P4ClientConf(conn, conn.connectionInfo(), conn.clientSpec(), Boolean.TRUE.equals(options.isP4ChangeContentTrigger()));
    }

    @Override
    public IScmClientConfiguration getClientConfiguration(IScmOptions options, IAskUser askUser, IProgressMonitor monitor)
            throws ScmConfigurationException {
        try {
            // With no checkout path, the default working directory decides which P4CONFIG settings
            // apply.
            return connect(options, PathUtils.getDefaultWorkingDirectory());
        } catch (ScmCommunicationException e) {
            throw new ScmConfigurationException("Could not connect to Perforce: " + e.getMessage(), e);
        }
    }

    /**
     * The Perforce client of the path's directory; null when p4 is missing or no server answers.
     */
    @Override
    public IScmClientConfiguration getClientConfiguration(File checkout, IScmOptions options, IAskUser askUser,
            IProgressMonitor monitor) {
        // p4 must start in a directory that exists, so walk up from a file or a not-yet-created
        // path to its nearest existing ancestor, for example from ws/src/New.java to ws/src.
        File dir = checkout.getAbsoluteFile();
        while (dir != null && !dir.isDirectory())
            dir = dir.getParentFile();
        // No ancestor exists as a directory.
        if (dir == null)
            return null;
        try {
            return connect(options, dir);
        } catch (CommandLineExeMissingException e) {
            return null;
        } catch (ScmCommunicationException e) {
            return null;
        }
    }

    @Override
    public String formatVersion(String versionNumber) {
        // A file revision, for example 3 becomes "#3".
        return "#" + versionNumber;
    }

    @Override
    public String formatChangelist(String changeId) {
        // A changelist, for example 1234 becomes "@1234".
        return "@" + changeId;
    }

    @Override
    public Tuple<String> getNamedVersionDescription() {
        return Tuple.of("Depot Path", "Revision");
    }
}
