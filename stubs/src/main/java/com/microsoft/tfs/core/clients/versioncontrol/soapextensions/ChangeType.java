package com.microsoft.tfs.core.clients.versioncontrol.soapextensions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ChangeType of the Microsoft Team Foundation Server SDK for Java: a set of change
 * flags such as "edit" and "rename".
 */
public final class ChangeType implements Serializable
{
	private static final long serialVersionUID = 1L;

	private static final String[] NAMES = {"add", "edit", "encoding", "rename", "delete", "undelete", "branch", "merge", "lock"};

	/**
	 * Only four constants here; the SDK also defines RENAME, BRANCH and MERGE, among others.
	 */
	public static final ChangeType ADD = new ChangeType(1);
	public static final ChangeType EDIT = new ChangeType(1 << 1);
	public static final ChangeType DELETE = new ChangeType(1 << 4);
	public static final ChangeType UNDELETE = new ChangeType(1 << 5);

	private final int flags;

	public ChangeType(int flags)
	{
		this.flags = flags;
	}

	public int toIntFlags()
	{
		return flags;
	}

	/** The names of the flags that are set. */
	public String[] toStringValues()
	{
		List<String> values = new ArrayList<String>();
		for (int i = 0; i < NAMES.length; i++)
		{
			if ((flags & (1 << i)) != 0)
				values.add(NAMES[i]);
		}
		return values.toArray(new String[values.size()]);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof ChangeType && ((ChangeType) o).flags == flags;
	}

	@Override
	public int hashCode()
	{
		return flags;
	}

	@Override
	public String toString()
	{
		return String.join(", ", toStringValues());
	}
}
