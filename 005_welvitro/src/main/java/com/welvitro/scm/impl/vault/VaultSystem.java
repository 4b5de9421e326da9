/*
 * Describes the Vault system to the generic SCM layer through a single shared instance. A client
 * configuration is built only from options: getClientConfiguration creates a
 * VaultServerConnection, calls validate on it, and then wraps it in a VaultClientConfiguration.
 * Absent Vault client classes are reported as a configuration error. Changelist, diff,
 * access-check and server-mapping features all report that they are unsupported, or return null.
 */
package com.welvitro.scm.impl.vault;

import com.welvitro.beans.IAskUser;
import com.welvitro.beans.IScmOptions;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmConnectionParameterLabels;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmServer;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.ScmAccessControlException;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.impl.common.ScmConnectionParameterLabels;

import java.io.File;
import java.net.InetAddress;
import java.util.Collections;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

public class VaultSystem implements IScmSystem {
	/**
	 * Labels for the two parts of a named version: the server path and the version name.
	 */
	private static final Tuple<String> NAMED_VERSION_DESCRIPTION = new Tuple<String>("Server path", "Version name");
    /**
     * Config A is labelled as the server URL and config B as the repository name, the same order
     * formatClientConfiguration reads them in.
     */
    private static final IScmConnectionParameterLabels CONFIGURATION_LABELS = new ScmConnectionParameterLabels("Server URL", "Repository Name");
    private static final String VAULT_CLIENT_API_NOT_FOUND = "Vault client API not found.  Make sure the Vault client API for Collaborator is installed correctly.";

	public static final String TOKEN = "vault";

	/**
	 * The private constructor makes this the only instance.
	 */
	public static final VaultSystem INSTANCE = new VaultSystem();

	private VaultSystem() {}

	public String formatChangelist(String changeId) {
		return null;
	}

	public String formatClientConfiguration(IScmConnectionParameters params) {
		// Both values must be non-blank; otherwise the result is an empty string.
		if (StringUtils.isNotBlank(params.getConfigA())
				&& StringUtils.isNotBlank(params.getConfigB())) {
			// For a URL whose host is buildhost and a repository named Main, this gives "Main -
			// buildhost"; a value that cannot be parsed as a URL is shown unchanged.
			return params.getConfigB()
					+ " - "
			        + VaultUtils.getServerPrettyName(params.getConfigA());
		}
		return "";
	}

	public String formatVersion(String versionNumber) {
		return versionNumber;
	}

	public String getLocalAtomicChangelistsText() {
		return null;
	}

	public String getSubmittedAtomicChangelistsText() {
		return null;
	}

	public IScmClientConfiguration getClientConfiguration(IScmOptions options, IAskUser askUser, IProgressMonitor monitor) throws ScmConfigurationException {

        try {
            // validate is called before the configuration object is built, so a connection that
            // fails it never reaches VaultClientConfiguration.
            VaultServerConnection connection = VaultServerConnection.fromOptions(options);
            connection.validate();

            return new VaultClientConfiguration(connection, monitor);
        } catch (NoClassDefFoundError e) {
            throw new ScmConfigurationException(VAULT_CLIENT_API_NOT_FOUND, e);
        }
	}

	public IScmClientConfiguration getClientConfiguration(File checkout, IScmOptions options, IAskUser askUser, IProgressMonitor monitor) throws ScmConfigurationException {
		// A configuration cannot be derived from a checkout directory; callers get null.
		return null;
	}

	public String getName() {
		return "Vault";
	}

	public String getToken() {
		return TOKEN;
	}

	public Set<String> getTokenAliases() {
		// Only TOKEN identifies this system.
		return Collections.emptySet();
	}

	public String getVendorName() {
		return "SourceGear";
	}

	public boolean supportsCheckingAccessPermission() {
		return false;
	}

	public boolean supportsLocalAtomicChangelists() {
		return false;
	}

	public boolean supportsDiffs() {
		return false;
	}

	public boolean supportsSubmittedAtomicChangelists() {
		return false;
	}

    public IScmConnectionParameterLabels getClientConfigurationLabels() {
        return CONFIGURATION_LABELS;
    }

    public Tuple<String> getNamedVersionDescription() {
        return NAMED_VERSION_DESCRIPTION;
    }

    public void initializeServer(IScmServer server, IScmConnectionParameters connectionParams) {
        // nothing to do.
    }

    public void checkAccessPermission(IScmOptions options, IAskUser askUser, String depotPath, String user, InetAddress host, IProgressMonitor monitor) throws ScmConfigurationException, ScmCommunicationException, ScmAccessControlException {
    	// nothing to do.
    }

	public boolean canMapToServer(IScmConnectionParameters config) {
		// Returns false for every configuration.
		return false;
	}
}
