package com.welvitro.ccollab.client.commands;

import com.welvitro.scm.IScmSystem;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A group of the command tree: the root "ccollab" or a group such as "admin review". Adding a
 * node makes this group its parent.
 */
public class SubCommanderDescriptor extends AbstractCommandDescriptor implements ISubCommanderDescriptor
{
	private final Map<String, ICommandDescriptor> commands = new LinkedHashMap<String, ICommandDescriptor>();

	public SubCommanderDescriptor(String name, String oneLineDescription, String longDescription)
	{
		super(name, oneLineDescription, longDescription);
	}

	public void addCommand(ICommandDescriptor command)
	{
		command.setParent(this);
		commands.put(command.getName(), command);
	}

	public ICommandDescriptor getCommand(String name)
	{
		return commands.get(name);
	}

	public Collection<ICommandDescriptor> getCommands()
	{
		return Collections.unmodifiableCollection(commands.values());
	}

	/**
	 * A group is undocumented when all of its sub-commands are.
	 */
	public boolean isUndocumented()
	{
		for (ICommandDescriptor command : commands.values())
		{
			if (!command.isUndocumented())
				return false;
		}
		return true;
	}

	public Collection<IScmSystem> getRecommendedScms()
	{
		return Collections.emptyList();
	}
}
