package com.welvitro.ccollab.client.commands;

import com.welvitro.scm.IScmSystem;

import java.util.Collection;

/**
 * Describes one node of the `ccollab` command tree: a concrete command or a group of
 * sub-commands. The root has no parent; full names join the names from the root down.
 */
public interface ICommandDescriptor
{
	String getName();

	ICommandDescriptor getParent();

	/**
	 * Called when the node is put under a group of the command tree.
	 */
	void setParent(ICommandDescriptor parent);

	/**
	 * @return the names from the root down, separated by spaces, e.g. "ccollab admin user create"
	 */
	String getFullName();

	/**
	 * Undocumented nodes still run but are left out of help listings and schemas.
	 */
	boolean isUndocumented();

	String getOneLineDescription();

	/**
	 * @param scmSystem the SCM the help is shown for, or null for none in particular
	 */
	String getLongDescription(IScmSystem scmSystem);

	/**
	 * @return the SCM systems this command is meant for; empty when it is not SCM-specific
	 */
	Collection<IScmSystem> getRecommendedScms();
}
