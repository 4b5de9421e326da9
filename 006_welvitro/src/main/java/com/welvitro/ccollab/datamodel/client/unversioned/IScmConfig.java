package com.welvitro.ccollab.datamodel.client.unversioned;

import com.welvitro.ccollab.datamodel.client.IScm;

/**
 * An SCM configuration of the server, as offered to the web client (for example to attach files
 * from the server's repository).
 */
public interface IScmConfig extends IScm {
	/**
	 * The configuration's id on the server; the token and display name come from IScm.
	 */
	Integer getId();

	/** the title given by the administrator */
	String getTitle();

	/** whether files can be attached to reviews from the server through this configuration */
	boolean isAllowAttachFromServer();
}
