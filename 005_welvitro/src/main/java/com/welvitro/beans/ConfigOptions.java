package com.welvitro.beans;

import java.io.Serializable;

/**
 * Base of the option beans that are stored in configuration files and on the server.
 */
public abstract class ConfigOptions extends ValidateBean implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized options readable while their fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
}
