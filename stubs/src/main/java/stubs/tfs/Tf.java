package stubs.tfs;

import com.microsoft.tfs.core.TFSTeamProjectCollection;
import com.microsoft.tfs.core.clients.versioncontrol.VersionControlClient;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.PendingChange;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.Workspace;
import com.microsoft.tfs.core.httpclient.DefaultNTCredentials;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The command line of the TFS SDK stand-in (com.microsoft.tfs.core), which stands in for the
 * Team Foundation version control client "tf": it maps a workspace, pends additions and edits,
 * shelves them and checks them in, in a collection kept in a folder (a file: URL).
 *
 * <pre>
 * tf workfold -map $/Project LOCAL_FOLDER -collection:file:/path/to/collection
 * tf add FILE... -collection:URL
 * tf edit FILE... -collection:URL
 * tf checkin [-comment:TEXT] [FILE_OR_FOLDER...] -collection:URL
 * tf shelve [-comment:TEXT] NAME [FILE_OR_FOLDER...] -collection:URL
 * </pre>
 */
public final class Tf
{
	private Tf()
	{
	}

	public static void main(String[] args)
	{
		try
		{
			System.out.println(run(args));
		}
		catch (RuntimeException e)
		{
			System.err.println("tf: " + e.getMessage());
			System.exit(1);
		}
	}

	static String run(String[] args)
	{
		Map<String, String> options = new HashMap<String, String>();
		List<String> arguments = new ArrayList<String>();
		for (String arg : args)
		{
			if (arg.matches("-[a-z]+(:.*)?"))
			{
				int colon = arg.indexOf(':');
				options.put(arg.substring(1, colon < 0 ? arg.length() : colon), colon < 0 ? "" : arg.substring(colon + 1));
			}
			else
				arguments.add(arg);
		}
		if (arguments.isEmpty() || options.get("collection") == null)
			throw new IllegalArgumentException("usage: tf workfold|add|edit|checkin|shelve ... -collection:URL");
		VersionControlClient client = new TFSTeamProjectCollection(URI.create(options.get("collection")), new DefaultNTCredentials())
				.getVersionControlClient();
		String command = arguments.remove(0);
		if ("workfold".equals(command) && options.containsKey("map") && arguments.size() == 2)
		{
			client.mapWorkspace(arguments.get(1), arguments.get(0), true);
			return "Mapped " + arguments.get(0) + " to " + new File(arguments.get(1)).getAbsoluteFile().toPath().normalize();
		}
		if ("add".equals(command) || "edit".equals(command))
		{
			StringBuilder out = new StringBuilder();
			for (String file : arguments)
			{
				PendingChange change = "add".equals(command) ? workspace(client, file).pendAdd(file) : workspace(client, file).pendEdit(file);
				out.append(out.length() == 0 ? "" : "\n").append(command).append(": ").append(change.getServerItem());
			}
			return out.toString();
		}
		if ("checkin".equals(command) || "shelve".equals(command) && !arguments.isEmpty())
		{
			String name = "shelve".equals(command) ? arguments.remove(0) : null;
			// With no paths this passes "." recursively, so only changes at or below the current
			// folder are taken; the real tf checkin and shelve take every pending change of the
			// workspace when no item is named.
			String[] paths = arguments.isEmpty() ? new String[] {"."} : arguments.toArray(new String[arguments.size()]);
			Workspace workspace = workspace(client, paths[0]);
			PendingChange[] changes = workspace.getPendingChanges(paths, true);
			if (changes.length == 0)
				throw new IllegalArgumentException("There are no pending changes");
			if (name != null)
			{
				workspace.shelve(name, options.getOrDefault("comment", ""), changes);
				return "Created shelveset " + name + ".";
			}
			return "Changeset #" + workspace.checkIn(changes, options.getOrDefault("comment", "")) + " checked in.";
		}
		throw new IllegalArgumentException("unknown command or arguments: " + command + " " + arguments);
	}

	private static Workspace workspace(VersionControlClient client, String path)
	{
		Workspace workspace = client.getWorkspace(path);
		if (workspace == null)
			throw new IllegalArgumentException("No workspace maps " + new File(path).getAbsolutePath());
		return workspace;
	}
}
