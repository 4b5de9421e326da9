package com.welvitro.ccollab.client.commands;

import com.welvitro.scm.IScmSystem;

/**
 * Names an SCM system that a command is recommended for.
 */
public class ScmSystemDescriptor
{
	private final IScmSystem scmSystem;

	public ScmSystemDescriptor(IScmSystem scmSystem)
	{
		this.scmSystem = scmSystem;
	}

	public IScmSystem getScmSystem()
	{
		return scmSystem;
	}
}
