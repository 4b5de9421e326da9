package com.mks.api.response;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for WorkItem of the PTC Integrity (MKS) Java API: one result of a command, with
 * fields.
 */
public class WorkItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String id;
	private final Map<String, Field> fields = new LinkedHashMap<String, Field>();

	public WorkItem(String id, Map<String, String> values)
	{
		this.id = id;
		for (Map.Entry<String, String> e : values.entrySet())
			fields.put(e.getKey(), new Field(e.getKey(), e.getValue()));
	}

	public String getId()
	{
		return id;
	}

	/** The field, or null when the item has none of that name. */
	public Field getField(String name)
	{
		return fields.get(name);
	}
}
