package com.welvitro.ccollab.datamodel.sso;

import com.welvitro.beans.ConfigOptions;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base for OAuth2 settings; each subclass reports its own configuration problems through
 * validateFields.
 */
public abstract class OAuth2Config extends ConfigOptions
{
	public static final Log LOG = LogFactory.getLog( OAuth2Config.class );

	/**
	 * Validate Configuration options
	 *
	 * @return List of error details. If no errors - list size should be 0.
	 */
	public abstract List<String> validateFields();
}
