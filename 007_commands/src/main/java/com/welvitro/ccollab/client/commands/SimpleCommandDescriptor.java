package com.welvitro.ccollab.client.commands;

import com.welvitro.scm.IScmSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Descriptor of a concrete command: its class, name and help texts. Commands declare one as their
 * static DESCRIPTOR; the command tree gives it its parent. Subclasses may compute the long
 * description and the recommended SCMs.
 */
public class SimpleCommandDescriptor extends AbstractCommandDescriptor implements ISimpleCommandDescriptor
{
	private final Class<? extends Command> command;
	private final Collection<IScmSystem> recommendedScms;
	private final boolean undocumented;

	public SimpleCommandDescriptor(Class<? extends Command> command, String name, String oneLineDescription)
	{
		this(command, name, oneLineDescription, null, Collections.<IScmSystem>emptyList(), false);
	}

	public SimpleCommandDescriptor(Class<? extends Command> command, String name, String oneLineDescription, String longDescription)
	{
		this(command, name, oneLineDescription, longDescription, Collections.<IScmSystem>emptyList(), false);
	}

	public SimpleCommandDescriptor(Class<? extends Command> command, String name, String oneLineDescription, String longDescription,
			Collection<ScmSystemDescriptor> scmSystems)
	{
		this(command, name, oneLineDescription, longDescription, toScmSystems(scmSystems), false);
	}

	public SimpleCommandDescriptor(Class<? extends Command> command, String name, String oneLineDescription, String longDescription,
			IScmSystem... recommendedScms)
	{
		this(command, name, oneLineDescription, longDescription, Arrays.asList(recommendedScms), false);
	}

	public SimpleCommandDescriptor(Class<? extends Command> command, String name, String oneLineDescription, String longDescription,
			Collection<? extends IScmSystem> recommendedScms, boolean undocumented)
	{
		super(name, oneLineDescription, longDescription);
		this.command = command;
		this.recommendedScms = recommendedScms == null ? Collections.<IScmSystem>emptyList()
				: Collections.unmodifiableList(new ArrayList<IScmSystem>(recommendedScms));
		this.undocumented = undocumented;
	}

	private static List<IScmSystem> toScmSystems(Collection<ScmSystemDescriptor> scmSystems)
	{
		List<IScmSystem> result = new ArrayList<IScmSystem>();
		if (scmSystems != null)
		{
			for (ScmSystemDescriptor scmSystem : scmSystems)
			{
				result.add(scmSystem.getScmSystem());
			}
		}
		return result;
	}

	/**
	 * A second, undocumented name for the same command: it runs the same class and shows the
	 * original's help.
	 */
	public static ICommandDescriptor getUndocumentedAlias(final ISimpleCommandDescriptor original, String alias)
	{
		return new SimpleCommandDescriptor(original.getCommand(), alias, original.getOneLineDescription(), null,
				original.getRecommendedScms(), true)
		{
			@Override
			public String getLongDescription(IScmSystem scmSystem)
			{
				return original.getLongDescription(scmSystem);
			}
		};
	}

	public Class<? extends Command> getCommand()
	{
		return command;
	}

	public boolean isUndocumented()
	{
		return undocumented;
	}

	public Collection<IScmSystem> getRecommendedScms()
	{
		return recommendedScms;
	}
}
