package com.welvitro.ccollab.client.commands;

/**
 * A concrete command of the command tree: a leaf that creates a {@link Command}.
 */
public interface ISimpleCommandDescriptor extends ICommandDescriptor
{
	Class<? extends Command> getCommand();
}
