package com.mks.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Command of the PTC Integrity (MKS) Java API: an application ("si"), a command
 * name, options and a selection.
 */
public class Command
{
	public static final String SI = "si";

	private final String commandName;
	private final Map<String, String> options = new LinkedHashMap<String, String>();
	private final List<String> selection = new ArrayList<String>();

	/** The stand-in runs the commands of "si" only, whatever the application given. */
	public Command(String app, String commandName)
	{
		this.commandName = commandName;
	}

	public void addOption(Option option)
	{
		options.put(option.getName(), option.getValue());
	}

	public void addSelection(String item)
	{
		selection.add(item);
	}

	public String getCommandName()
	{
		return commandName;
	}

	/** The value of the option, "" for a flag, or null when the command does not have it. */
	String getOption(String name)
	{
		return options.get(name);
	}

	public List<String> getSelection()
	{
		return selection;
	}
}
