package com.welvitro.scm.impl.surround;

import org.apache.commons.lang.StringUtils;

/**
 * A path in a Surround SCM server: the repository path and the file name, such as
 * "Mainline/project/src/main.c".
 */
public class SurroundServerPath
{
	private final String path;

	public SurroundServerPath(String path)
	{
		// Backslashes become slashes and one trailing slash is dropped: "Mainline\project\"
		// becomes "Mainline/project".
		this.path = StringUtils.removeEnd(path.trim().replace('\\', '/'), "/");
	}

	/** The repository holding the item. */
	public String getRepository()
	{
		int slash = path.lastIndexOf('/');
		// With no slash the repository is empty and the whole path is the file name.
		return slash < 0 ? "" : path.substring(0, slash);
	}

	public String getFileName()
	{
		return path.substring(path.lastIndexOf('/') + 1);
	}

	@Override
	public String toString()
	{
		return path;
	}
}
