package com.welvitro.ccollab.client.commands;

import com.welvitro.scm.IScmClientConfiguration;

import java.util.Objects;

/**
 * Map key for a client configuration: configurations of the same SCM system with the same
 * displayable configuration (repository, workspace, ...) count as one, even when each file got
 * its own configuration object.
 */
public class IScmClientConfigurationWrapper
{
	private final IScmClientConfiguration iScmClientConfiguration;

	public IScmClientConfigurationWrapper(IScmClientConfiguration iScmClientConfiguration)
	{
		this.iScmClientConfiguration = iScmClientConfiguration;
	}

	public IScmClientConfiguration getiScmClientConfiguration()
	{
		return iScmClientConfiguration;
	}

	@Override
	public boolean equals(Object other)
	{
		if (!(other instanceof IScmClientConfigurationWrapper))
			return false;
		IScmClientConfiguration that = ((IScmClientConfigurationWrapper) other).iScmClientConfiguration;
		return Objects.equals(iScmClientConfiguration.getScmSystem(), that.getScmSystem())
				&& Objects.equals(iScmClientConfiguration.getDisplayableConfiguration(), that.getDisplayableConfiguration());
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(iScmClientConfiguration.getScmSystem(), iScmClientConfiguration.getDisplayableConfiguration());
	}
}
