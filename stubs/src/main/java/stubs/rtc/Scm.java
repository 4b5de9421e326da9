package stubs.rtc;

import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.client.TeamPlatform;
import com.ibm.team.repository.client.TeamRepositoryException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The command line of the RTC SDK stand-in (com.ibm.team), which stands in for the RTC "scm"
 * client: it checks files in to a repository kept in a folder (a file: URI) as a new change set,
 * each file under its path relative to the current folder (a file that is gone is deleted), and
 * prints the change set's id.
 *
 * <pre>
 * scm checkin -r file:/path/to/repository -u USER [--comment TEXT] [--complete] FILE...
 * </pre>
 */
public final class Scm
{
	private Scm()
	{
	}

	public static void main(String[] args) throws IOException
	{
		Map<String, String> options = new LinkedHashMap<String, String>();
		Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		Path cwd = new File("").getAbsoluteFile().toPath();
		for (int i = 1; i < args.length; i++)
		{
			if ("--complete".equals(args[i]))
				options.put(args[i], "");
			else if (args[i].startsWith("-") && i + 1 < args.length)
				options.put(args[i], args[++i]);
			else
			{
				Path file = cwd.resolve(args[i]).normalize();
				files.put(cwd.relativize(file).toString().replace(File.separatorChar, '/'), Files.isRegularFile(file) ? Files.readAllBytes(file) : null);
			}
		}
		String uri = options.get("-r");
		if (args.length == 0 || !"checkin".equals(args[0]) || uri == null || files.isEmpty())
		{
			System.err.println("usage: scm checkin -r REPOSITORY_URI -u USER [--comment TEXT] [--complete] FILE...");
			System.exit(1);
		}
		String user = options.get("-u");
		TeamPlatform.startup();
		try
		{
			ITeamRepository repository = TeamPlatform.getTeamRepositoryService().getTeamRepository(uri);
			repository.login(user, null);
			String id = ((TeamPlatform.Repository) repository).addChangeSet(user, options.getOrDefault("--comment", ""),
					options.containsKey("--complete"), files).getItemId();
			System.out.println("Change set " + id + " checked in (" + files.size() + " files)");
		}
		catch (TeamRepositoryException e)
		{
			System.err.println("scm: " + e.getMessage());
			System.exit(1);
		}
		finally
		{
			TeamPlatform.shutdown();
		}
	}
}
