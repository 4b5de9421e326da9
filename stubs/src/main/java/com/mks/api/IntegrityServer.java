package com.mks.api;

import com.mks.api.response.APIException;
import com.mks.api.response.WorkItem;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the PTC Integrity (MKS) Java API: the data of one Integrity server, kept
 * in the file "server.dat" of the folder HOST_PORT of the stand-in's folder (the system property
 * "integrity.dir", by default ".integrity-stand-in" in the home folder) for every process that
 * reaches the server. Sandboxes are local folders; members (named by the absolute path of their
 * working file) keep their revisions 1.1, 1.2, ...; change packages list the revisions checked in
 * to them. It is filled by the si commands "createsandbox", "add", "ci" and "createcp", as a real
 * server is.
 */
final class IntegrityServer implements Serializable
{
	private static final long serialVersionUID = 1L;
	/** The commands that change the server's data. */
	private static final List<String> CHANGES = Arrays.asList("createsandbox", "add", "ci", "createcp");

	/** Per sandbox root: the revision of each member in it. */
	private final Map<File, Map<String, String>> sandboxes = new HashMap<File, Map<String, String>>();
	/** Per member: its revisions, each with author, date, description and content. */
	private final Map<String, List<Map<String, String>>> members = new HashMap<String, List<Map<String, String>>>();
	/** Per change package id: its fields, then one entry per revision checked in to it. */
	private final Map<String, List<WorkItem>> changePackages = new LinkedHashMap<String, List<WorkItem>>();

	/** Runs the command as the user on the server at the host and port; a command that changes its data writes it back. */
	static synchronized List<WorkItem> execute(String hostname, int port, Command command, String user) throws APIException
	{
		File data = new File(new File(System.getProperty("integrity.dir", new File(System.getProperty("user.home"), ".integrity-stand-in").getPath()),
				hostname + "_" + port), "server.dat");
		IntegrityServer server = new IntegrityServer();
		if (data.isFile())
		{
			try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(data.toPath())))
			{
				server = (IntegrityServer) in.readObject();
			}
			catch (IOException | ClassNotFoundException e)
			{
				throw new APIException("Cannot read the server data " + data + ": " + e);
			}
		}
		List<WorkItem> result = server.execute(command, user);
		if (CHANGES.contains(command.getCommandName()))
		{
			try
			{
				Files.createDirectories(data.getParentFile().toPath());
				File temp = new File(data.getParentFile(), "server.dat.new");
				try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(temp.toPath())))
				{
					out.writeObject(server);
				}
				Files.move(temp.toPath(), data.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			catch (IOException e)
			{
				throw new APIException("Cannot write the server data " + data + ": " + e);
			}
		}
		return result;
	}

	/**
	 * Only the commands named below run; other si commands, such as co or drop, throw, though a
	 * real server runs them.
	 */
	private List<WorkItem> execute(Command command, String user) throws APIException
	{
		String name = command.getCommandName();
		List<WorkItem> result = new ArrayList<WorkItem>();
		File cwd = new File(command.getOption("cwd") == null ? "." : command.getOption("cwd")).getAbsoluteFile().toPath().normalize().toFile();
		if ("createsandbox".equals(name))
		{
			File root = new File(command.getSelection().get(0)).getAbsoluteFile();
			root.mkdirs();
			write(new File(root, "project.pj"), "");
			sandboxes.put(root, new HashMap<String, String>());
		}
		else if ("add".equals(name) || "ci".equals(name))
		{
			Map<String, String> sandbox = sandbox(cwd);
			for (String selected : command.getSelection())
			{
				String member = new File(cwd, selected).getAbsolutePath();
				List<Map<String, String>> revisions = members.get(member);
				if ("add".equals(name) == (revisions != null))
					throw new APIException("si " + name + ": " + member + (revisions == null ? " is not a member" : " is already a member"));
				if (revisions == null)
					members.put(member, revisions = new ArrayList<Map<String, String>>());
				Map<String, String> revision = new LinkedHashMap<String, String>();
				revision.put("author", user);
				revision.put("date", Long.toString(System.currentTimeMillis()));
				revision.put("description", command.getOption("description"));
				revision.put("content", read(new File(member)));
				revisions.add(revision);
				String number = "1." + revisions.size();
				sandbox.put(member, number);
				List<WorkItem> changePackage = changePackages.get(command.getOption("cpid"));
				if (changePackage != null)
					changePackage.add(item(member, "member", member, "revision", number));
			}
		}
		else if ("createcp".equals(name))
		{
			String id = "1:" + (changePackages.size() + 1);
			List<WorkItem> changePackage = new ArrayList<WorkItem>();
			changePackage.add(item(id, "summary", command.getOption("summary"), "description", command.getOption("description"),
					"user", user, "createddate", Long.toString(System.currentTimeMillis()), "state", "Open"));
			changePackages.put(id, changePackage);
			result.add(changePackage.get(0));
		}
		else if ("viewcps".equals(name))
		{
			String filter = command.getOption("filter") == null ? "" : command.getOption("filter");
			for (List<WorkItem> changePackage : changePackages.values())
			{
				WorkItem cp = changePackage.get(0);
				if ((!filter.contains("user:") || filter.contains("user:" + cp.getField("user").getValueAsString() + ","))
						&& (!filter.contains("state:open") || !"Closed".equals(cp.getField("state").getValueAsString())))
					result.add(cp);
			}
		}
		else if ("viewcp".equals(name))
		{
			List<WorkItem> changePackage = changePackages.get(command.getSelection().get(0));
			if (changePackage == null)
				throw new APIException("si viewcp: no change package " + command.getSelection());
			result.addAll(changePackage);
		}
		else if ("viewsandbox".equals(name))
		{
			boolean recurse = command.getOption("recurse") != null;
			boolean changedOnly = "changed:working".equals(command.getOption("filter"));
			for (Map.Entry<String, String> entry : sandbox(cwd).entrySet())
			{
				File file = new File(entry.getKey());
				boolean below = recurse ? file.getPath().startsWith(cwd.getPath() + File.separator) : cwd.equals(file.getParentFile());
				boolean selected = command.getSelection().isEmpty() || (cwd.equals(file.getParentFile()) && command.getSelection().contains(file.getName()));
				if (!below || !selected)
					continue;
				String content = revision(entry.getKey(), entry.getValue()).get("content");
				boolean changed = !file.isFile() || !content.equals(read(file));
				if (changed || !changedOnly)
					result.add(item(entry.getKey(), "type", "member", "name", entry.getKey(), "memberrev", entry.getValue(), "wfdelta", changed ? "yes" : "no"));
			}
		}
		else if ("revisioninfo".equals(name) || "viewrevision".equals(name))
		{
			String member = command.getSelection().get(0);
			Map<String, String> revision = revision(member, command.getOption("revision"));
			result.add("viewrevision".equals(name) ? item(member, "content", revision.get("content"))
					: item(member, "author", revision.get("author"), "date", revision.get("date"), "description", revision.get("description")));
		}
		else if (!"connect".equals(name))
			throw new APIException("si " + name + " is not supported");
		return result;
	}

	private Map<String, String> sandbox(File path) throws APIException
	{
		for (File dir = path; dir != null; dir = dir.getParentFile())
		{
			if (sandboxes.containsKey(dir))
				return sandboxes.get(dir);
		}
		throw new APIException(path + " is not in a sandbox");
	}

	private Map<String, String> revision(String member, String number) throws APIException
	{
		List<Map<String, String>> revisions = members.get(member);
		int index = number != null && number.startsWith("1.") ? Integer.parseInt(number.substring(2)) - 1 : -1;
		if (revisions == null || index < 0 || index >= revisions.size())
			throw new APIException(member + " has no revision " + number);
		return revisions.get(index);
	}

	private static WorkItem item(String id, String... fields)
	{
		Map<String, String> values = new LinkedHashMap<String, String>();
		for (int i = 0; i < fields.length; i += 2)
			values.put(fields[i], fields[i + 1]);
		return new WorkItem(id, values);
	}

	private static String read(File file) throws APIException
	{
		try
		{
			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		}
		catch (IOException e)
		{
			throw new APIException("Cannot read " + file + ": " + e.getMessage());
		}
	}

	private static void write(File file, String text) throws APIException
	{
		try
		{
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		}
		catch (IOException e)
		{
			throw new APIException("Cannot write " + file + ": " + e.getMessage());
		}
	}
}
