package com.welvitro.scm.impl.common;

import com.welvitro.beans.IAskUser;
import com.welvitro.beans.IScmOptions;
import com.welvitro.scm.IScmConnectionParameterLabels;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmServer;
import com.welvitro.scm.IScmSystem;

import java.net.InetAddress;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * What most version control systems share: their names, diffs support, plain version and
 * changelist names, and servers told apart by the first configuration value (and the second,
 * where given). Checking access permission is not supported unless a system overrides it.
 */
public abstract class AbstractScmSystem implements IScmSystem {
    private final String name;
    private final String token;
    private final Set<String> tokenAliases;
    private final String vendorName;
    private final IScmConnectionParameterLabels configurationLabels;

    protected AbstractScmSystem(String name, String token, Set<String> tokenAliases, String vendorName,
            String configurationLabelA, String configurationLabelB) {
        this.name = name;
        this.token = token;
        // Stored as given.
        this.tokenAliases = tokenAliases;
        this.vendorName = vendorName;
        this.configurationLabels = new ScmConnectionParameterLabels(configurationLabelA, configurationLabelB);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public Set<String> getTokenAliases() {
        return tokenAliases;
    }

    @Override
    public String getVendorName() {
        return vendorName;
    }

    @Override
    public boolean supportsDiffs() {
        // Every system supports diffs unless it overrides this.
        return true;
    }

    /** No submitted atomic changelists unless a system overrides it. */
    @Override
    public boolean supportsSubmittedAtomicChangelists() {
        return false;
    }

    @Override
    public String getSubmittedAtomicChangelistsText() {
        return null;
    }

    /** No local atomic changelists unless a system overrides it. */
    @Override
    public boolean supportsLocalAtomicChangelists() {
        return false;
    }

    @Override
    public String getLocalAtomicChangelistsText() {
        return null;
    }

    @Override
    public boolean supportsCheckingAccessPermission() {
        return false;
    }

    @Override
    public String formatVersion(String versionNumber) {
        // Version and changelist names are shown as given.
        return versionNumber;
    }

    @Override
    public String formatChangelist(String changeId) {
        return changeId;
    }

    @Override
    public String formatClientConfiguration(IScmConnectionParameters connectionParams) {
        // Config A, then a space and config B when B is not blank; e.g. A "srv" and B "main" give
        // "srv main", and a null A with a blank B gives "".
        return StringUtils.defaultString(connectionParams.getConfigA()) + (StringUtils.isBlank(connectionParams.getConfigB()) ? "" : " " + connectionParams.getConfigB());
    }

    @Override
    public IScmConnectionParameterLabels getClientConfigurationLabels() {
        return configurationLabels;
    }

    @Override
    public boolean canMapToServer(IScmConnectionParameters connectionParams) {
        // Only a non-blank config A can identify a server, since the first matching pattern is
        // built from it.
        return StringUtils.isNotBlank(connectionParams.getConfigA());
    }

    @Override
    public void initializeServer(IScmServer server, IScmConnectionParameters connectionParams) {
        // The title is the system name, a space, then the formatted configuration, e.g. the name
        // followed by " srv main".
        server.setTitle(getName() + " " + formatClientConfiguration(connectionParams));
        // The values are quoted, so characters such as '.' in them match only themselves; a blank
        // config B leaves pattern B null.
        server.setScmMatchingPatterns(new ScmMatchingPatterns(Pattern.compile(Pattern.quote(StringUtils.defaultString(connectionParams.getConfigA()))),
                StringUtils.isBlank(connectionParams.getConfigB()) ? null : Pattern.compile(Pattern.quote(connectionParams.getConfigB()))));
    }

    /** Checking access permission is not supported. */
    @Override
    public void checkAccessPermission(IScmOptions options, IAskUser askUser, String depotPath, String user, InetAddress host,
            IProgressMonitor monitor) {
    }
}
