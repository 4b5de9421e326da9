package com.welvitro.ccollab.client.commands;

import com.welvitro.scm.IScmSystem;

/**
 * What every node of the command tree has: its name, its place under its parent and its help
 * texts.
 */
public abstract class AbstractCommandDescriptor implements ICommandDescriptor
{
	private final String name;
	private final String oneLineDescription;
	private final String longDescription;
	private ICommandDescriptor parent;

	protected AbstractCommandDescriptor(String name, String oneLineDescription, String longDescription)
	{
		this.name = name;
		this.oneLineDescription = oneLineDescription;
		this.longDescription = longDescription;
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
		// Rebuilt through the parents on each call, e.g. "ccollab admin user create". The root has
		// no parent and gives its bare name.
		return parent == null ? name : parent.getFullName() + " " + name;
	}

	public String getOneLineDescription()
	{
		return oneLineDescription;
	}

	/**
	 * Falls back to the one-line description when no long one was given.
	 */
	public String getLongDescription(IScmSystem scmSystem)
	{
		// The SCM system is not used here.
		return longDescription == null ? oneLineDescription : longDescription;
	}

	@Override
	public String toString()
	{
		return getFullName();
	}
}
