package com.mks.api.response;

import java.io.Serializable;

/**
 * Stand-in for Field of the PTC Integrity (MKS) Java API: a named value of a work item.
 */
public class Field implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String name;
	private final String value;

	public Field(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	public String getName()
	{
		return name;
	}

	public String getValueAsString()
	{
		return value;
	}
}
