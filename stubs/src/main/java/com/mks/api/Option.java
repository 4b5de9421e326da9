package com.mks.api;

/**
 * Stand-in for Option of the PTC Integrity (MKS) Java API: a flag or a named value of a command.
 */
public class Option
{
	private final String name;
	private final String value;

	public Option(String name)
	{
		this(name, "");
	}

	public Option(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	public String getName()
	{
		return name;
	}

	public String getValue()
	{
		return value;
	}
}
