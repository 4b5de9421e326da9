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
public class SubCommanderDescriptor implements ISubCommanderDescriptor
{
	private final String name;
	private final String oneLineDescription;
	private final String longDescription;
	private final Map<String, ICommandDescriptor> commands = new LinkedHashMap<String, ICommandDescriptor>();
	private ICommandDescriptor parent;

	public SubCommanderDescriptor(String name, String oneLineDescription, String longDescription)
	{
		this.name = name;
		this.oneLineDescription = oneLineDescription;
		this.longDescription = longDescription;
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

	public String getName()
	{
		return name;
	}

	public ICommandDescriptor getParent()
	{
		return parent;
	}

	public void setParent(ICommandDescriptor parent)
	{
		this.parent = parent;
	}

	public String getFullName()
	{
		return parent == null ? name : parent.getFullName() + " " + name;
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

	public String getOneLineDescription()
	{
		return oneLineDescription;
	}

	public String getLongDescription(IScmSystem scmSystem)
	{
		return longDescription == null ? oneLineDescription : longDescription;
	}

	public Collection<IScmSystem> getRecommendedScms()
	{
		return Collections.emptyList();
	}

	@Override
	public String toString()
	{
		return getFullName();
	}
}
