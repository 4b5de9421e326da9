package com.ibm.rational.wvcm.stp.cc;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.wvcm.WvcmException;

/**
 * Part of the stand-in for the IBM Rational ClearCase remote client (CCRC) SDK, not a class of the
 * SDK: the elements of one CCRC server, by the path of their file in the view. The server address
 * is a file: URL naming the folder that keeps them (in ccrc.json), so that what one process checks
 * in, the next one reads. A person fills it from the command line:
 *
 * <pre>
 *   java -cp ... com.ibm.rational.wvcm.stp.cc.CcRepository SERVER-URL checkin FILE [COMMENT]
 *   java -cp ... com.ibm.rational.wvcm.stp.cc.CcRepository SERVER-URL checkout FILE
 * </pre>
 */
public final class CcRepository
{
	private static final ObjectMapper MAPPER = new ObjectMapper();
	private static final String DATA_FILE = "ccrc.json";

	/** An element as kept in the folder: its versions on /main, oldest first. */
	public static class Element
	{
		public List<Version> versions = new ArrayList<Version>();
		public boolean checkedOut;
	}

	/** A version as kept in the folder. */
	public static class Version
	{
		public String comment;
		public String creator;
		public long date;
		public byte[] content;
	}

	private final File folder;
	private final Map<String, Element> elements;

	private CcRepository(File folder) throws WvcmException
	{
		this.folder = folder;
		File data = new File(folder, DATA_FILE);
		try
		{
			elements = data.exists()
					? MAPPER.readValue(data, MAPPER.getTypeFactory().constructMapType(TreeMap.class, String.class, Element.class))
					: new TreeMap<String, Element>();
		}
		catch (IOException e)
		{
			throw new WvcmException("Can't read " + data + ": " + e.getMessage(), WvcmException.ReasonCode.CONFLICT);
		}
	}

	/**
	 * The repository of the server URL, as its folder holds it now.
	 *
	 * @throws WvcmException when the URL names no folder
	 */
	public static CcRepository forServer(String serverUrl) throws WvcmException
	{
		try
		{
			return new CcRepository(Paths.get(URI.create(serverUrl)).toFile());
		}
		catch (IllegalArgumentException | FileSystemNotFoundException | NullPointerException e)
		{
			throw new WvcmException("No CCRC server at " + serverUrl + ": the stand-in serves file: URLs naming its data folder",
					WvcmException.ReasonCode.NOT_FOUND);
		}
	}

	/**
	 * Checks in new content of the file (making it an element if it is none) as its next version
	 * on /main, and returns that version.
	 */
	public synchronized CcVersion checkIn(File file, String creator, String comment, byte[] content) throws WvcmException
	{
		Element element = elements.computeIfAbsent(key(file), k -> new Element());
		Version version = new Version();
		version.comment = comment;
		version.creator = creator;
		version.date = System.currentTimeMillis();
		version.content = content;
		element.versions.add(version);
		element.checkedOut = false;
		save();
		return latestVersion(file);
	}

	/** Checks the element out from its latest version. */
	public synchronized void checkOut(File file) throws WvcmException
	{
		latestVersion(file);
		elements.get(key(file)).checkedOut = true;
		save();
	}

	/** The latest version of the element; NOT_FOUND when the file is no element. */
	synchronized CcVersion latestVersion(File file) throws WvcmException
	{
		Element element = elements.get(key(file));
		if (element == null)
			throw new WvcmException("No ClearCase element at " + file, WvcmException.ReasonCode.NOT_FOUND);
		CcVersion version = null;
		for (Version v : element.versions)
		{
			String name = "/main/" + (version == null ? 1 : Integer.parseInt(version.getVersionName().substring(6)) + 1);
			version = new CcVersion(name, v.comment, v.creator, new Date(v.date), version, v.content);
		}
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
		Element element = elements.get(key(file));
		return element != null && element.checkedOut;
	}

	/** The checked-out elements at or below the directory. */
	synchronized List<File> checkouts(File directory)
	{
		String dir = key(directory);
		List<File> files = new ArrayList<File>();
		for (Map.Entry<String, Element> entry : elements.entrySet())
		{
			if (entry.getValue().checkedOut && entry.getKey().startsWith(dir + File.separator))
				files.add(new File(entry.getKey()));
		}
		return files;
	}

	private static String key(File file)
	{
		return file.getAbsoluteFile().toPath().normalize().toString();
	}

	private void save() throws WvcmException
	{
		try
		{
			Files.createDirectories(folder.toPath());
			MAPPER.writeValue(new File(folder, DATA_FILE), elements);
		}
		catch (IOException e)
		{
			throw new WvcmException("Can't write " + folder + ": " + e.getMessage(), WvcmException.ReasonCode.CONFLICT);
		}
	}

	/** Checks a file of the view in, or out, on the server of the URL. */
	public static void main(String[] args) throws Exception
	{
		if (args.length < 3 || !args[1].equals("checkin") && !args[1].equals("checkout"))
		{
			System.err.println("Usage: CcRepository SERVER-URL checkin FILE [COMMENT] | checkout FILE");
			System.exit(1);
		}
		CcRepository repository = forServer(args[0]);
		File file = new File(args[2]);
		if (args[1].equals("checkout"))
		{
			repository.checkOut(file);
			System.out.println("Checked out " + file + " from " + repository.latestVersion(file).getVersionName());
		}
		else
		{
			CcVersion version = repository.checkIn(file, System.getProperty("user.name"), args.length > 3 ? args[3] : "",
					Files.readAllBytes(file.toPath()));
			System.out.println("Checked in " + file + " as " + version.getVersionName());
		}
	}
}
