package com.welvitro.scm.impl.newp4.cli;

import com.welvitro.scm.cmd.ICmdProcess;

import java.io.File;
import java.util.Map;

/**
 * A p4 command that gets its executable and connection environment from the connection that runs
 * it.
 */
public abstract class ConfigableCmd {
	/**
	 * The default executable name, used until setExe replaces it.
	 */
	protected String p4exe = "p4";
	protected Map<String, String> p4env;

	public void setExe(String p4exe) {
		this.p4exe = p4exe;
	}

	public void setEnv(Map<String, String> p4env) {
		this.p4env = p4env;
	}

	public File getWorkingDirectory() {
		// Always null here. Subclasses may override it to give a directory.
		return null;
	}

	public Map<String, String> getEnvironment() {
		return p4env;
	}

	public void setProcess(ICmdProcess process) {
	}
}
