package stubs.mks;

import com.mks.api.CmdRunner;
import com.mks.api.Command;
import com.mks.api.IntegrationPointFactory;
import com.mks.api.Option;
import com.mks.api.response.APIException;
import com.mks.api.response.WorkItem;

/**
 * The command line of the PTC Integrity API stand-in (com.mks.api), which stands in for the
 * Integrity client's "si": it runs one si command through the API on the server of --hostname and
 * --port (see the stand-in's IntegrityServer for where its data is kept) and prints the ids of the
 * work items it returns. The commands that fill a server are those of a real one:
 *
 * <pre>
 * si createsandbox [--hostname=H] [--port=P] [--user=U] FOLDER
 * si add --description=TEXT [--cpid=ID] FILE...            (in the sandbox's folder)
 * si createcp --summary=TEXT [--description=TEXT]           (prints the new change package's id)
 * si ci --description=TEXT [--cpid=ID] FILE...
 * </pre>
 */
public final class Si
{
	private Si()
	{
	}

	public static void main(String[] args) throws APIException
	{
		if (args.length == 0)
		{
			System.err.println("usage: si COMMAND [--hostname=H] [--port=P] [--user=U] [--OPTION[=VALUE]...] [SELECTION...]");
			System.exit(1);
		}
		CmdRunner runner = IntegrationPointFactory.getInstance().createLocalIntegrationPoint(4, 16).getCommonSession().createCmdRunner();
		Command command = new Command(Command.SI, args[0]);
		for (int i = 1; i < args.length; i++)
		{
			String arg = args[i];
			int equals = arg.indexOf('=');
			String name = arg.startsWith("--") ? arg.substring(2, equals < 0 ? arg.length() : equals) : null;
			String value = equals < 0 ? "" : arg.substring(equals + 1);
			if (name == null)
				command.addSelection(arg);
			else if ("hostname".equals(name))
				runner.setDefaultHostname(value);
			else if ("port".equals(name))
				runner.setDefaultPort(Integer.parseInt(value));
			else if ("user".equals(name))
				runner.setDefaultUsername(value);
			else
				command.addOption(new Option(name, value));
		}
		try
		{
			// Only the ids of the returned work items are printed, whereas the real si prints each
			// command's own messages.
			for (WorkItem item : runner.execute(command).getWorkItems())
				System.out.println(item.getId());
		}
		catch (APIException e)
		{
			System.err.println("si: " + e.getMessage());
			System.exit(1);
		}
	}
}
