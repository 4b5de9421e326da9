package com.welvitro.ccollab.client.commands;

import com.welvitro.beans.ConfigOptions;
import com.welvitro.beans.ConfigUtils;
import com.welvitro.beans.GlobalOptions;
import com.welvitro.beans.IGlobalOptions;
import com.welvitro.beans.IScmOptions;
import com.welvitro.beans.ScmOptions;
import com.welvitro.beans.ValidateBean;
import com.welvitro.beans.ValidateBeanProperty;
import com.welvitro.beans.ValidateBeanUtils;
import com.welvitro.ccollab.client.ConsoleClient;
import com.welvitro.ccollab.client.ConsoleProgressMonitor;
import com.welvitro.ccollab.client.LoginUtils;
import com.welvitro.collections.Pair;
import com.welvitro.collaborator.json.interfaces.user.response.UserInfo;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.ScmUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * The `ccollab` command line: loads the option files, applies the global options given on the
 * command line, finds the command by name in the command tree, binds its positional arguments and
 * options, logs in and runs it with a console client. `ccollab help [command...]` prints the help.
 *
 * <pre>ccollab [global-options] command [sub-command...] [options] [arguments]</pre>
 */
public final class CommandDispatcher
{
	private static final Log LOG = LogFactory.getLog(CommandDispatcher.class);

	public static final String ROOT_NAME = "ccollab";
	private static final String HELP = "help";
	/**
	 * Compared in lower case, so "--flag YES" takes "YES" as the flag's value.
	 */
	private static final List<String> BOOLEAN_WORDS = Arrays.asList("y", "n", "yes", "no", "true", "false", "on", "off");

	/**
	 * The groups of the command tree: path and one-line description.
	 */
	private static final String[][] GROUPS = {
		{ "admin", "Administrative commands (most need an administrator)" },
		{ "admin changelist", "Commands on changelists" },
		{ "admin diagnostic", "Diagnostic commands" },
		{ "admin group", "Commands on groups" },
		{ "admin group member", "Commands on the members of a group" },
		{ "admin remote-system", "Commands on remote system integrations" },
		{ "admin remote-system-auto-pulling", "Commands on remote system auto pulling configurations" },
		{ "admin review", "Commands on reviews" },
		{ "admin review defect", "Commands on defects" },
		{ "admin user", "Commands on users" },
		{ "admin user permissions", "Commands on user permissions" },
		{ "project", "Commands on projects" },
	};

	/**
	 * The commands: group path ("" for the root) and class. A class that is not in the build is
	 * left out; each of its static ICommandDescriptor fields (a DESCRIPTOR and any alias) is one
	 * command.
	 */
	private static final String[][] COMMANDS = {
		{ "", "com.welvitro.ccollab.client.commands.CommandAddActivity" },
		{ "", "com.welvitro.ccollab.client.commands.CommandAddChangelist" },
		{ "", "com.welvitro.ccollab.client.commands.CommandAddChanges" },
		{ "", "com.welvitro.ccollab.client.commands.CommandAddFiles" },
		{ "", "com.welvitro.ccollab.client.commands.CommandAddSimulinkArchives" },
		{ "", "com.welvitro.ccollab.client.commands.CommandAddStream" },
		{ "", "com.welvitro.ccollab.client.commands.CommandAddUrls" },
		{ "", "com.welvitro.ccollab.client.commands.CommandAddVersions" },
		{ "", "com.welvitro.ccollab.client.commands.CommandCommit" },
		{ "", "com.welvitro.ccollab.client.commands.diffs.CommandAddDiffs" },
		{ "", "com.welvitro.ccollab.client.commands.diffs.CommandAddGitDiffs" },
		{ "", "com.welvitro.ccollab.client.commands.diffs.CommandAddHgDiffs" },
		{ "", "com.welvitro.ccollab.client.commands.diffs.CommandAddP4Diffs" },
		{ "admin changelist", "com.welvitro.ccollab.client.commands.admin.changelist.CommandUpdateId" },
		{ "admin diagnostic", "com.welvitro.ccollab.client.commands.admin.diagnostic.CommandReviewInactiveParticipantsList" },
		{ "admin diagnostic", "com.welvitro.ccollab.client.commands.admin.diagnostic.CommandReviewInactiveParticipantsClean" },
		{ "admin group", "com.welvitro.ccollab.client.commands.admin.group.CommandGroupList" },
		{ "admin group member", "com.welvitro.ccollab.client.commands.admin.group.CommandGroupMemberAdd" },
		{ "admin group member", "com.welvitro.ccollab.client.commands.admin.group.CommandGroupMemberList" },
		{ "admin group member", "com.welvitro.ccollab.client.commands.admin.group.CommandGroupMemberRemove" },
		{ "admin remote-system", "com.welvitro.ccollab.client.commands.admin.remotesystem.CommandRemoteSystemIntegrationCreate" },
		{ "admin remote-system", "com.welvitro.ccollab.client.commands.admin.remotesystem.CommandRemoteSystemIntegrationDelete" },
		{ "admin remote-system", "com.welvitro.ccollab.client.commands.admin.remotesystem.CommandRemoteSystemIntegrationEdit" },
		{ "admin remote-system", "com.welvitro.ccollab.client.commands.admin.remotesystem.CommandRemoteSystemIntegrationList" },
		{ "admin remote-system-auto-pulling", "com.welvitro.ccollab.client.commands.admin.remotesystemautopulling.CommandRemoteSystemAutoPullingCreate" },
		{ "admin remote-system-auto-pulling", "com.welvitro.ccollab.client.commands.admin.remotesystemautopulling.CommandRemoteSystemAutoPullingDelete" },
		{ "admin remote-system-auto-pulling", "com.welvitro.ccollab.client.commands.admin.remotesystemautopulling.CommandRemoteSystemAutoPullingEdit" },
		{ "admin remote-system-auto-pulling", "com.welvitro.ccollab.client.commands.admin.remotesystemautopulling.CommandRemoteSystemAutoPullingList" },
		{ "admin review", "com.welvitro.ccollab.client.commands.admin.review.CommandReviewCreate" },
		{ "admin review", "com.welvitro.ccollab.client.commands.admin.review.CommandCopyParticipants" },
		{ "admin review defect", "com.welvitro.ccollab.client.commands.admin.review.defect.CommandDefectCreate" },
		{ "admin review defect", "com.welvitro.ccollab.client.commands.admin.review.defect.CommandDefectEdit" },
		{ "admin review defect", "com.welvitro.ccollab.client.commands.admin.review.defect.CommandDefectMarkReject" },
		{ "admin user", "com.welvitro.ccollab.client.commands.admin.user.CommandUserCreate" },
		{ "admin user", "com.welvitro.ccollab.client.commands.admin.user.CommandUserEdit" },
		{ "admin user permissions", "com.welvitro.ccollab.client.commands.admin.user.CommandUserPermissionsGet" },
		{ "admin user permissions", "com.welvitro.ccollab.client.commands.admin.user.CommandUserPermissionsEdit" },
		{ "project", "com.welvitro.ccollab.client.commands.project.CommandAddReviews" },
		{ "project", "com.welvitro.ccollab.client.commands.project.CommandRemoveReviews" },
	};

	/** Thrown for a command line that can't be run; the usage hint is printed with it. */
	private static class UsageException extends Exception
	{
		private static final long serialVersionUID = 1L;
		final String usage;

		UsageException(String message, String usage)
		{
			super(message);
			this.usage = usage;
		}
	}

	private final PrintStream out;
	private final PrintStream err;
	private final BufferedReader in;
	/**
	 * Each dispatcher builds its own tree.
	 */
	private final SubCommanderDescriptor root = createCommandTree();

	public CommandDispatcher(InputStream in, PrintStream out, PrintStream err)
	{
		// Answers are decoded with the platform default charset.
		this.in = new BufferedReader(new InputStreamReader(in, Charset.defaultCharset()));
		this.out = out;
		this.err = err;
	}

	public static void main(String[] args)
	{
		System.exit(new CommandDispatcher(System.in, System.out, System.err).run(args));
	}

	/**
	 * Builds the command tree from the commands that are in the build.
	 */
	public static SubCommanderDescriptor createCommandTree()
	{
		SubCommanderDescriptor root = new SubCommanderDescriptor(ROOT_NAME, "command line client of the review server",
				"Runs review server commands from the command line.");
		// Groups are keyed by their full path; "" is the root.
		Map<String, SubCommanderDescriptor> groups = new LinkedHashMap<String, SubCommanderDescriptor>();
		groups.put("", root);
		for (String[] group : GROUPS)
		{
			// For "admin user permissions" the parent is "admin user" and the name is
			// "permissions". A group's parent must come earlier in GROUPS, or the lookup below
			// gives null.
			String parentPath = StringUtils.substringBeforeLast(group[0], " ");
			// The leading space lets a one-word path such as "admin" yield itself as its name.
			SubCommanderDescriptor descriptor = new SubCommanderDescriptor(StringUtils.substringAfterLast(" " + group[0], " "), group[1], null);
			// For a one-word path, substringBeforeLast gives back the whole word, so the root is
			// chosen explicitly.
			groups.get(group[0].contains(" ") ? parentPath : "").addCommand(descriptor);
			groups.put(group[0], descriptor);
		}
		for (String[] command : COMMANDS)
		{
			// A command's group path must be "" or a path listed in GROUPS.
			for (ICommandDescriptor descriptor : loadDescriptors(command[1]))
				groups.get(command[0]).addCommand(descriptor);
		}
		return root;
	}

	private static List<ICommandDescriptor> loadDescriptors(String className)
	{
		List<ICommandDescriptor> result = new ArrayList<ICommandDescriptor>();
		try
		{
			for (Field field : Class.forName(className).getFields())
			{
				// getFields also returns inherited public fields. The declaring-class check keeps
				// descriptors inherited from a superclass from being added again under this
				// command.
				if (Modifier.isStatic(field.getModifiers()) && ICommandDescriptor.class.isAssignableFrom(field.getType())
						&& field.getDeclaringClass().getName().equals(className))
					result.add((ICommandDescriptor) field.get(null));
			}
		}
		catch (ClassNotFoundException | LinkageError | IllegalAccessException e)
		{
			LOG.debug("Command " + className + " is not available", e);
		}
		return result;
	}

	/**
	 * Runs one command line.
	 *
	 * @return the exit code: 0 on success
	 */
	public int run(String[] args)
	{
		try
		{
			// This must run before the option files are loaded. It scans every argument, including
			// those after the command, and a later --pref-dir overrides an earlier one.
			applyPreferenceDirectory(args);
			Pair<IGlobalOptions, IScmOptions> config = ConfigUtils.loadConfigFiles();
			GlobalOptions globalOptions = (GlobalOptions) config.getA();
			ScmOptions scmOptions = (ScmOptions) config.getB();

			// global options, then the command words
			int i = 0;
			// Global options are read only until the first word not starting with "--"; that word
			// starts the command path.
			while (i < args.length && isOption(args[i]))
			{
				try
				{
					i = applyGlobalOption(args, i, globalOptions, scmOptions, "Usage: " + ROOT_NAME + " [global-options] <command> ...");
				}
				catch (ValidateBean.ValidationException e)
				{
					throw new UsageException(e.getMessage(), "Run '" + ROOT_NAME + " " + HELP + "' for the global options.");
				}
			}
			ICommandDescriptor descriptor = root;
			// "help" is recognised only as the first word after the global options.
			if (i < args.length && HELP.equals(args[i]))
				return help(Arrays.copyOfRange(args, i + 1, args.length), scmOptions);
			// Walks down groups until it reaches a leaf command or an option. Remaining words are
			// bound to the command.
			while (descriptor instanceof ISubCommanderDescriptor && i < args.length && !isOption(args[i]))
			{
				ICommandDescriptor sub = ((ISubCommanderDescriptor) descriptor).getCommand(args[i]);
				if (sub == null)
					throw new UsageException("Unknown command '" + StringUtils.strip(descriptor.getFullName() + " " + args[i]) + "'",
							"Run '" + Command.getHelpCommand(descriptor) + "' for the list of commands.");
				descriptor = sub;
				i++;
			}
			// A path that ends at a group prints that group's help to the error stream and fails
			// with 1.
			if (descriptor instanceof ISubCommanderDescriptor)
			{
				printGroupHelp((ISubCommanderDescriptor) descriptor, err);
				return 1;
			}

			ISimpleCommandDescriptor commandDescriptor = (ISimpleCommandDescriptor) descriptor;
			Command command = commandDescriptor.getCommand().newInstance();
			try
			{
				bindCommandLine(commandDescriptor, command, args, i, globalOptions, scmOptions);
				// Usage is checked before logging in, so a wrong command line never contacts the
				// server.
				command.validate();
			}
			catch (ValidateBean.ValidationException e)
			{
				throw new UsageException(e.getMessage(), usage(commandDescriptor));
			}

			// without a password the stored login ticket logs in; the option file keeps no password as ""
			if (globalOptions.getPassword() == null)
				globalOptions.setPassword("");
			ConsoleClient client = new ConsoleClient(in, out, globalOptions);
			UserInfo user = LoginUtils.jsonLogin(globalOptions, client);
			command.validateAndExecute(user, client, globalOptions, scmOptions,
					globalOptions.isQuiet() ? new NullProgressMonitor() : new ConsoleProgressMonitor(out));
			// A null or empty result message prints nothing.
			if (command.getExecutionResultMessage() != null && command.getExecutionResultMessage().length() > 0)
				out.println(command.getExecutionResultMessage());
			return 0;
		}
		catch (UsageException e)
		{
			err.println("Error: " + e.getMessage());
			err.println(e.usage);
			return 1;
		}
		catch (Exception | LinkageError e)
		{
			LOG.debug("Command failed", e);
			// Only the message chain is printed; the stack trace goes to the debug log.
			err.println("Error: " + describe(e));
			return 1;
		}
	}

	/**
	 * The message of the error and of each cause that adds a different one.
	 */
	private static String describe(Throwable e)
	{
		StringBuilder text = new StringBuilder();
		// Stops at a cause that is its own cause. For "Login failed" caused by "Connection
		// refused" this gives "Login failed (Connection refused)".
		for (Throwable t = e; t != null; t = t.getCause() == t ? null : t.getCause())
		{
			String message = StringUtils.trimToNull(t.getMessage());
			// The class name stands in only for a top-level error without a message.
			if (message == null && t == e)
				message = t.getClass().getSimpleName();
			// A cause whose message already appears in the text adds nothing.
			if (message != null && text.indexOf(message) < 0)
				text.append(text.length() == 0 ? "" : " (").append(message).append(t == e ? "" : ")");
		}
		return text.toString();
	}

	private static boolean isOption(String token)
	{
		// A lone "--" is not an option, and single-dash words never are.
		return token.startsWith("--") && token.length() > 2;
	}

	/** --pref-dir decides where the option files are, so it is applied before they are read. */
	private static void applyPreferenceDirectory(String[] args)
	{
		for (int i = 0; i < args.length; i++)
		{
			if (args[i].startsWith("--pref-dir="))
				ConfigUtils.setPreferenceDirectorySystemProperty(StringUtils.substringAfter(args[i], "="));
			else if (args[i].equals("--pref-dir") && i + 1 < args.length)
				ConfigUtils.setPreferenceDirectorySystemProperty(args[i + 1]);
		}
	}

	private static ValidateBeanProperty<? extends ConfigOptions> globalOption(String token)
	{
		// GlobalOptions is searched first, so a token known to both goes there.
		ValidateBeanProperty<? extends ConfigOptions> prop = ValidateBeanUtils.getValidateBeanProperty(token, GlobalOptions.class);
		return prop != null ? prop : ValidateBeanUtils.getValidateBeanProperty(token, ScmOptions.class);
	}

	/**
	 * Applies the global option at args[i]; a password given here counts as given by the user, so
	 * a fresh login ticket is requested.
	 *
	 * @return the index after the option and its value
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static int applyGlobalOption(String[] args, int i, GlobalOptions globalOptions, ScmOptions scmOptions, String usage)
			throws UsageException, ValidateBean.ValidationException
	{
		String token = optionToken(args[i]);
		ValidateBeanProperty prop = globalOption(token);
		if (prop == null)
			throw new UsageException("Unknown option '--" + token + "'", usage);
		List<String> value = new ArrayList<String>(1);
		// After this call the list holds exactly one value.
		int next = optionValue(args, i, prop, value, usage);
		if (GlobalOptions.class.equals(prop.beanType))
		{
			ValidateBeanUtils.set(prop, value.get(0), globalOptions);
			if (prop.token.equals("password"))
				globalOptions.setUserProvidedAuth(true);
		}
		else
			ValidateBeanUtils.set(prop, value.get(0), scmOptions);
		return next;
	}

	private static String optionToken(String arg)
	{
		// "--server=x" and "--server" both give "server".
		return StringUtils.substringBefore(arg.substring(2), "=");
	}

	/**
	 * Reads the value of the option at args[i] ("--name=value", "--name value", or a lone
	 * "--name" for a Boolean, meaning true) into value.
	 *
	 * @return the index after the option and its value
	 */
	private static int optionValue(String[] args, int i, ValidateBeanProperty<?> prop, List<String> value, String usage) throws UsageException
	{
		// Split at the first "=": "--url=a=b" gives "a=b". "--flag=" gives "".
		if (args[i].contains("="))
		{
			value.add(StringUtils.substringAfter(args[i], "="));
			return i + 1;
		}
		if (Boolean.class.equals(prop.beanProp.getPropertyType()))
		{
			// a flag may stand alone (meaning true); a VALUE-style option always takes the next word
			boolean hasWord = i + 1 < args.length && (BOOLEAN_WORDS.contains(args[i + 1].toLowerCase())
					|| prop.booleanStyle == ValidateBean.BooleanStyleType.VALUE && !isOption(args[i + 1]));
			value.add(hasWord ? args[i + 1] : Boolean.TRUE.toString());
			return hasWord ? i + 2 : i + 1;
		}
		// A non-Boolean option takes the next word even if it starts with "--".
		if (i + 1 >= args.length)
			throw new UsageException("Option '--" + prop.token + "' needs a value", usage);
		value.add(args[i + 1]);
		return i + 2;
	}

	/**
	 * Binds args[i..] to the command: options by token (the command's own first, then global
	 * options), the rest to its positional arguments in order; an array argument takes all the
	 * remaining positional values, the @Consuming argument everything after the others.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void bindCommandLine(ISimpleCommandDescriptor descriptor, Command command, String[] args, int i,
			GlobalOptions globalOptions, ScmOptions scmOptions) throws UsageException, ValidateBean.ValidationException
	{
		String usage = usage(descriptor);
		List<CommandUtils.CommandPart<Command>> parts = CommandUtils.<Command>getOptions(descriptor.getCommand());
		List<CommandUtils.CommandPart<Command>> arguments = new ArrayList<CommandUtils.CommandPart<Command>>();
		CommandUtils.CommandPart<Command> consuming = null;
		for (CommandUtils.CommandPart<Command> part : parts)
		{
			if (part instanceof CommandUtils.Argument)
			{
				// The consuming argument is marked by the annotation on its setter.
				if (part.beanProp.getWriteMethod().isAnnotationPresent(Command.Consuming.class))
					consuming = part;
				else
					arguments.add(part);
			}
		}

		Map<ValidateBeanProperty<?>, List<String>> values = new LinkedHashMap<ValidateBeanProperty<?>, List<String>>();
		int position = 0;
		boolean optionsEnded = false;
		while (i < args.length)
		{
			String arg = args[i];
			// Once the positional arguments are filled, every remaining word, options and "--"
			// included, goes to the consuming argument. With no other positional arguments it
			// takes everything from here on.
			if (consuming != null && position >= arguments.size())
			{
				values.put(consuming, new ArrayList<String>(Arrays.asList(args).subList(i, args.length)));
				break;
			}
			// After "--", words starting with "--" are positional.
			if (!optionsEnded && arg.equals("--"))
			{
				optionsEnded = true;
				i++;
			}
			else if (!optionsEnded && isOption(arg))
			{
				String token = optionToken(arg);
				ValidateBeanProperty<?> prop = null;
				// Tokens match case-insensitively; if several options match, the last one wins.
				for (CommandUtils.CommandPart<Command> part : parts)
				{
					if (part instanceof CommandUtils.Option && part.token.equalsIgnoreCase(token))
						prop = part;
				}
				if (prop == null)
				{
					// Global options are also accepted after the command words.
					if (globalOption(token) == null)
						throw new UsageException("Unknown option '--" + token + "' for '" + descriptor.getFullName() + "'", usage);
					i = applyGlobalOption(args, i, globalOptions, scmOptions, usage);
					continue;
				}
				List<String> value = new ArrayList<String>(1);
				i = optionValue(args, i, prop, value, usage);
				// Array options collect repeats ("--file a --file b" gives [a, b]). Any other
				// option given twice is an error.
				if (values.containsKey(prop) && !prop.beanProp.getPropertyType().isArray())
					throw new UsageException("Option '--" + prop.token + "' can only be given once", usage);
				if (!values.containsKey(prop))
					values.put(prop, new ArrayList<String>());
				values.get(prop).addAll(value);
			}
			else
			{
				if (position >= arguments.size())
					throw new UsageException("Unexpected argument '" + arg + "'", usage);
				CommandUtils.CommandPart<Command> argument = arguments.get(position);
				if (!values.containsKey(argument))
					values.put(argument, new ArrayList<String>());
				values.get(argument).add(arg);
				// An array argument takes every later positional word, so arguments after it are
				// never filled.
				if (!argument.beanProp.getPropertyType().isArray())
					position++;
				i++;
			}
		}

		for (Map.Entry<ValidateBeanProperty<?>, List<String>> entry : values.entrySet())
		{
			ValidateBeanProperty prop = entry.getKey();
			List<String> value = entry.getValue();
			// Values are set only after the whole line is read. Arrays get the full list; other
			// properties get the single value.
			ValidateBeanUtils.set(prop, prop.beanProp.getPropertyType().isArray() ? value : (Object) value.get(0), command);
		}
	}

	/**
	 * "Usage: ccollab admin user create [options] &lt;user&gt;": optional arguments in brackets,
	 * "..." after one taking several values.
	 */
	static String usage(ISimpleCommandDescriptor descriptor)
	{
		StringBuilder usage = new StringBuilder("Usage: ").append(descriptor.getFullName());
		List<CommandUtils.CommandPart<Command>> parts = CommandUtils.<Command>getOptions(descriptor.getCommand());
		for (CommandUtils.CommandPart<Command> part : parts)
		{
			// "[options]" appears only when at least one documented option exists.
			if (part instanceof CommandUtils.Option && !part.isUndocumented())
			{
				usage.append(" [options]");
				break;
			}
		}
		for (CommandUtils.CommandPart<Command> part : parts)
		{
			if (part instanceof CommandUtils.Argument)
			{
				String name = "<" + part.token + ">" + (part.beanProp.getPropertyType().isArray() ? "..." : "");
				// For example "<files>..." for an array, wrapped in brackets when not required.
				usage.append(' ').append(part.isRequired() ? name : "[" + name + "]");
			}
		}
		return usage.toString();
	}

	// ---- help

	private int help(String[] path, IScmOptions scmOptions)
	{
		ICommandDescriptor descriptor = root;
		for (String name : path)
		{
			// Extra words after a leaf command are reported as an unknown command.
			ICommandDescriptor sub = descriptor instanceof ISubCommanderDescriptor ? ((ISubCommanderDescriptor) descriptor).getCommand(name) : null;
			if (sub == null)
			{
				err.println("Error: Unknown command '" + StringUtils.strip(descriptor.getFullName() + " " + name) + "'");
				err.println("Run '" + Command.getHelpCommand(descriptor) + "' for the list of commands.");
				return 1;
			}
			descriptor = sub;
		}
		if (descriptor instanceof ISubCommanderDescriptor)
		{
			printGroupHelp((ISubCommanderDescriptor) descriptor, out);
			// Global options are listed only in the root help.
			if (descriptor == root)
				printGlobalOptions();
		}
		else
			printCommandHelp((ISimpleCommandDescriptor) descriptor, ScmUtils.getScmSystemFromToken(StringUtils.defaultString(scmOptions.getScm())));
		return 0;
	}

	private void printGroupHelp(ISubCommanderDescriptor group, PrintStream stream)
	{
		stream.println(group.getFullName() + " - " + group.getOneLineDescription());
		stream.println();
		stream.println("Usage: " + (group == root ? ROOT_NAME + " [global-options] <command> [<sub-command>...] [options] [<arguments>]"
				: group.getFullName() + " <sub-command> ..."));
		stream.println();
		stream.println("Commands:");
		// Sorted by name. Undocumented commands are left out of the list but can still be run.
		Map<String, String> lines = new TreeMap<String, String>();
		for (ICommandDescriptor command : group.getCommands())
		{
			if (!command.isUndocumented())
				lines.put(command.getName(), command.getOneLineDescription());
		}
		printColumns(lines, stream);
		stream.println();
		stream.println("Run '" + Command.getHelpCommand(group) + " <command>' for the help of a command.");
	}

	private void printGlobalOptions()
	{
		out.println();
		out.println("Global options (given before the command, or stored in the option files):");
		Map<String, String> lines = new TreeMap<String, String>();
		Map<String, Map<String, String>> scmLines = new TreeMap<String, Map<String, String>>();
		for (Set<? extends ValidateBeanProperty<?>> props : Arrays.asList(ValidateBeanUtils.getValidateBeanProperties(GlobalOptions.class),
				ValidateBeanUtils.getValidateBeanProperties(ScmOptions.class)))
		{
			for (ValidateBeanProperty<?> prop : props)
			{
				if (!prop.isUndocumented())
					(prop.scm == null ? lines : scmLines.computeIfAbsent(prop.scm.getName(), name -> new TreeMap<String, String>()))
							.put(optionSyntax(prop), StringUtils.defaultString(prop.description));
			}
		}
		printColumns(lines, out);
		for (Map.Entry<String, Map<String, String>> scm : scmLines.entrySet())
		{
			out.println();
			out.println(scm.getKey() + " options:");
			printColumns(scm.getValue(), out);
		}
	}

	private void printCommandHelp(ISimpleCommandDescriptor descriptor, IScmSystem scmSystem)
	{
		out.println(descriptor.getFullName() + " - " + descriptor.getOneLineDescription());
		out.println();
		out.println(usage(descriptor));
		out.println();
		out.println(descriptor.getLongDescription(scmSystem));
		// Arguments keep their declared order, while options are sorted.
		Map<String, String> arguments = new LinkedHashMap<String, String>();
		Map<String, String> options = new TreeMap<String, String>();
		for (CommandUtils.CommandPart<Command> part : CommandUtils.<Command>getOptions(descriptor.getCommand()))
		{
			if (part.isUndocumented())
				continue;
			String description = StringUtils.defaultString(part.description);
			// Only options get the "(required)" mark, and not when their description already
			// mentions it in any case. Arguments show this in the usage line.
			if (part.isRequired() && part instanceof CommandUtils.Option && !StringUtils.containsIgnoreCase(description, "required"))
				description += " (required)";
			if (part instanceof CommandUtils.Argument)
				arguments.put("<" + part.token + ">", description);
			else
				options.put(optionSyntax(part), description);
		}
		if (!arguments.isEmpty())
		{
			out.println();
			out.println("Arguments:");
			printColumns(arguments, out);
		}
		if (!options.isEmpty())
		{
			out.println();
			out.println("Options:");
			printColumns(options, out);
		}
	}

	private static String optionSyntax(ValidateBeanProperty<?> prop)
	{
		boolean isBoolean = Boolean.class.equals(prop.beanProp.getPropertyType());
		return "--" + prop.token + (isBoolean ? " [y/n]" : " <value>");
	}

	private static void printColumns(Map<String, String> lines, PrintStream stream)
	{
		// The first column is padded to the longest key: with keys "add" and "commit", "add" is
		// padded to 6.
		int width = 0;
		for (String key : lines.keySet())
			width = Math.max(width, key.length());
		for (Map.Entry<String, String> line : lines.entrySet())
			stream.println("  " + StringUtils.rightPad(line.getKey(), width) + "  " + line.getValue());
	}
}
