package com.ibm.rational.wvcm.stp.cc;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.wvcm.WvcmException;

/**
 * Part of the stand-in for the IBM Rational ClearCase remote client (CCRC) SDK, not a class of the
 * SDK: the elements of one CCRC server, by the path of their file in the view, kept in memory for
 * the life of the process. No server is behind it, so it is filled through checkIn and checkOut.
 */
public final class CcRepository
{
	private static final Map<String, CcRepository> SERVERS = new ConcurrentHashMap<String, CcRepository>();

	/** Per element: its latest version on /main. */
	private final Map<File, CcVersion> latest = new HashMap<File, CcVersion>();
	private final Set<File> checkedOut = new HashSet<File>();

	/** The repository of the server URL. */
	public static CcRepository forServer(String serverUrl)
	{
		return SERVERS.computeIfAbsent(String.valueOf(serverUrl), url -> new CcRepository());
	}

	/**
	 * Checks in new content of the file (making it an element if it is none) as its next version
	 * on /main, and returns that version.
	 */
	public synchronized CcVersion checkIn(File file, String creator, String comment, byte[] content)
	{
		File key = file.getAbsoluteFile();
		CcVersion predecessor = latest.get(key);
		String name = "/main/" + (predecessor == null ? 1 : Integer.parseInt(predecessor.getVersionName().substring(6)) + 1);
		CcVersion version = new CcVersion(name, comment, creator, new Date(), predecessor, content);
		latest.put(key, version);
		checkedOut.remove(key);
		return version;
	}

	/** Checks the element out from its latest version. */
	public synchronized void checkOut(File file) throws WvcmException
	{
		latestVersion(file);
		checkedOut.add(file.getAbsoluteFile());
	}

	/** The latest version of the element; NOT_FOUND when the file is no element. */
	synchronized CcVersion latestVersion(File file) throws WvcmException
	{
		CcVersion version = latest.get(file.getAbsoluteFile());
		if (version == null)
			throw new WvcmException("No ClearCase element at " + file, WvcmException.ReasonCode.NOT_FOUND);
		return version;
	}

	/** The named version of the element; NOT_FOUND when it has none of that name. */
	synchronized CcVersion version(File file, String versionName) throws WvcmException
	{
		for (CcVersion v = latestVersion(file); v != null; v = v.getPredecessor())
		{
			if (v.getVersionName().equals(versionName))
				return v;
		}
		throw new WvcmException("No version " + versionName + " of " + file, WvcmException.ReasonCode.NOT_FOUND);
	}

	synchronized boolean isCheckedOut(File file)
	{
		return checkedOut.contains(file.getAbsoluteFile());
	}

	/** The checked-out elements at or below the directory. */
	synchronized List<File> checkouts(File directory)
	{
		String dir = directory.getAbsolutePath();
		List<File> files = new ArrayList<File>();
		for (File file : checkedOut)
		{
			if (file.getPath().startsWith(dir + File.separator))
				files.add(file);
		}
		return files;
	}
}
