package com.welvitro.scm.impl.synergy;

import java.util.Date;

/**
 * An object version in a Synergy database, known by its object name NAME~VERSION:TYPE:INSTANCE
 * ("~" being the database's delimiter).
 */
final class SynergyObject
{
	/**
	 * The identity of the object: equals and hashCode use this field alone.
	 */
	final String objectName;
	final String name;
	final String version;
	final String type;
	final String instance;
	final String owner;
	/**
	 * Null when the modify time could not be read.
	 */
	final Date modified;

	SynergyObject(String objectName, String name, String version, String type, String instance, String owner, Date modified)
	{
		this.objectName = objectName;
		this.name = name;
		this.version = version;
		this.type = type;
		this.instance = instance;
		this.owner = owner;
		this.modified = modified;
	}

	boolean isDirectory()
	{
		// Projects count as directories too, so task versions leave them out.
		return "dir".equals(type) || "project".equals(type);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof SynergyObject && objectName.equals(((SynergyObject) o).objectName);
	}

	@Override
	public int hashCode()
	{
		return objectName.hashCode();
	}

	@Override
	public String toString()
	{
		return objectName;
	}
}
