package com.welvitro.scm.impl.rtc;

import com.welvitro.beans.IAskUser;
import com.welvitro.beans.IScmOptions;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.impl.common.AbstractScmSystem;

import java.io.File;
import java.util.Collections;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * IBM Rational Team Concert, through the Jazz client SDK; reviews are made from change sets.
 */
public final class RtcSystem extends AbstractScmSystem {
	/**
	 * The only instance; the constructor is private.
	 */
	public static final RtcSystem INSTANCE = new RtcSystem();

	private RtcSystem() {
		super("Rational Team Concert", "rtc", Collections.singleton("jazz"), "IBM Rational", "Repository URI", "");
	}

	@Override
	public boolean supportsSubmittedAtomicChangelists() {
		return true;
	}

	@Override
	public String getSubmittedAtomicChangelistsText() {
		return "Change Sets";
	}

	@Override
	public IScmClientConfiguration getClientConfiguration(IScmOptions options, IAskUser askUser, IProgressMonitor monitor)
			throws ScmConfigurationException {
		// Checked before connecting, so a missing or whitespace-only URI gives a configuration
		// error rather than a failed login.
		if (StringUtils.isBlank(options.getRtcRepositoryURI()))
			throw new ScmConfigurationException("No RTC repository URI is configured");
		try {
			return RtcClientConfiguration.connect(options.getRtcRepositoryURI(), options.getRtcUsername(), options.getRtcPassword(), monitor);
		} catch (ScmCommunicationException e) {
			// The communication message is passed on unchanged as the configuration error.
			throw new ScmConfigurationException(e.getMessage(), e);
		}
	}

	/** RTC sandboxes are not detected; reviews are made from change sets. */
	@Override
	public IScmClientConfiguration getClientConfiguration(File checkout, IScmOptions options, IAskUser askUser,
			IProgressMonitor monitor) {
		return null;
	}

	@Override
	public Tuple<String> getNamedVersionDescription() {
		// A named version is a path and an RTC state id, as in RtcVersion's path@state form.
		return Tuple.of("Path", "State");
	}
}
