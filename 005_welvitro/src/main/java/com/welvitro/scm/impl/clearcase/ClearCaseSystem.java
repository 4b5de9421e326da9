package com.welvitro.scm.impl.clearcase;

import com.welvitro.beans.IAskUser;
import com.welvitro.beans.IScmOptions;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmServer;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.impl.common.AbstractScmSystem;
import com.welvitro.scm.impl.common.ScmMatchingPatterns;
import com.welvitro.util.PathUtils;

import java.io.File;
import java.util.Collections;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * IBM Rational ClearCase, through cleartool.
 */
public final class ClearCaseSystem extends AbstractScmSystem {
    public static final ClearCaseSystem INSTANCE = new ClearCaseSystem();

    private ClearCaseSystem() {
        super("ClearCase", "clearcase", Collections.singleton("cc"), "IBM Rational", "Registry Host", "");
    }

    @Override
    public String getSubmittedAtomicChangelistsText() {
        return "Activities";
    }

    @Override
    public boolean supportsLocalAtomicChangelists() {
        return true;
    }

    @Override
    public String getLocalAtomicChangelistsText() {
        return "Activities";
    }

    /**
     * Through the ClearCase remote client server when its URL is configured; otherwise the view of
     * the configured view directory or of the working directory.
     */
    @Override
    public IScmClientConfiguration getClientConfiguration(IScmOptions options, IAskUser askUser, IProgressMonitor monitor)
            throws ScmConfigurationException {
        // A configured remote client URL takes precedence over any local view, and the connection
        // is validated before use.
        if (StringUtils.isNotBlank(options.getCcrcServerUrl())) {
            CcrcConnection connection = new CcrcConnection(options.getCcrcServerUrl(), options.getCcrcUser(), options.getCcrcPasswd());
            connection.validate(monitor);
            return new CcrcClientConfiguration(connection);
        }
        File dir = options.getClearcaseViewDirectory() != null ? options.getClearcaseViewDirectory() : PathUtils.getDefaultWorkingDirectory();
        IScmClientConfiguration config = getClientConfiguration(dir, options, askUser, monitor);
        if (config == null)
            throw new ScmConfigurationException("Couldn't verify ClearCase configuration. Is " + dir + " within a ClearCase view?");
        return config;
    }

    /**
     * The view holding the path, as "cleartool pwv" tells; null when cleartool is missing or the
     * path is in no view.
     */
    @Override
    public IScmClientConfiguration getClientConfiguration(File checkout, IScmOptions options, IAskUser askUser,
            IProgressMonitor monitor) {
        File dir = checkout.getAbsoluteFile();
        // Walks up to the nearest existing directory, since the given path may not exist. For
        // example, a missing /v/a/b.c gives /v/a.
        while (dir != null && !dir.isDirectory())
            dir = dir.getParentFile();
        if (dir == null)
            return null;
        try {
            // There is no client configuration yet, so the command runs without one.
            String view = new ClearCaseCommand(null, options.getClearcaseExe(), dir, "pwv", "-short").runText(new NullProgressMonitor()).trim();
            // pwv reports "no view" with text starting with "**".
            if (view.isEmpty() || view.startsWith("**"))
                return null;
            return new ClearCaseClientConfiguration(options.getClearcaseExe(), dir, view);
        } catch (ScmCommunicationException e) {
            return null;
        }
    }

    @Override
    public String formatClientConfiguration(IScmConnectionParameters connectionParams) {
        // ConfigA holds the registry host that getServerConfiguration supplies.
        return connectionParams.getConfigA();
    }

    @Override
    public void initializeServer(IScmServer server, IScmConnectionParameters connectionParams) {
        server.setTitle(getName() + " " + connectionParams.getConfigA());
        // The host is quoted so that characters such as "." match literally.
        server.setScmMatchingPatterns(new ScmMatchingPatterns(Pattern.compile(Pattern.quote(connectionParams.getConfigA())), null));
    }

    @Override
    public Tuple<String> getNamedVersionDescription() {
        return Tuple.of("Path", "Version");
    }
}
