package com.welvitro.ccollab.client.commands;

import java.util.Collection;

/**
 * A group of the command tree (such as "admin" or "admin review") holding named sub-commands.
 */
public interface ISubCommanderDescriptor extends ICommandDescriptor
{
	/**
	 * @return the direct sub-command of that name, or null if there is none
	 */
	ICommandDescriptor getCommand(String name);

	/**
	 * @return the direct sub-commands, in the order they were added
	 */
	Collection<ICommandDescriptor> getCommands();
}
