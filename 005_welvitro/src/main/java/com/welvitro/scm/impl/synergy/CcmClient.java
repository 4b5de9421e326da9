/*
 * Runs the ccm command-line client once per call and turns what it prints into Synergy objects,
 * tasks, raw content and paths. Each public method builds a CcmCommand with its arguments and runs
 * it with the session address in CCM_ADDR; any nonzero exit becomes a ScmCommunicationException.
 * records() then decodes the output as UTF-8, splits it into lines and splits each line into
 * fields on SEP, checking the field count against the -f format used. toObject and toTask map
 * those fields by position, so the field order in OBJECT_FORMAT and TASK_FORMAT must match the
 * order of their constructor arguments.
 */
package com.welvitro.scm.impl.synergy;

import com.welvitro.cmdline.CommandLine;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.impl.common.CommandLineBase;
import com.welvitro.scm.impl.common.IScmCommandLineBinary;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * A Synergy client that runs the ccm command-line client in a session given by its CCM_ADDR.
 * Queries print one record per line, with fields separated by {@link #SEP}.
 */
class CcmClient implements ISynergyClient
{
	private static final String SEP = "|#|";
	/**
	 * Seven fields in the order toObject reads them: index 0 is the full object name and index 6
	 * the modify time that parseDate converts. Every query that uses this format passes 7 to
	 * records().
	 */
	private static final String OBJECT_FORMAT = StringUtils.join(
			new String[] {"%objectname", "%name", "%version", "%type", "%instance", "%owner", "%modify_time"}, SEP);
	/**
	 * Five fields in the order toTask reads them. Only the create time at index 3 is parsed as a
	 * date.
	 */
	private static final String TASK_FORMAT = StringUtils.join(
			new String[] {"%task_number", "%task_synopsis", "%resolver", "%create_time", "%status"}, SEP);

	/**
	 * Null makes getExe fall back to the plain name "ccm", which is then looked up on the search
	 * path.
	 */
	private final File ccmExe;
	/**
	 * Given to every command as CCM_ADDR. Null adds no environment variable at all.
	 */
	private final String ccmAddr;
	/**
	 * Used as the resolver in getLocalTasks. The client that stop() runs on is built with null
	 * here, because stopping needs no user.
	 */
	private final String user;

	CcmClient(File ccmExe, String ccmAddr, String user)
	{
		this.ccmExe = ccmExe;
		this.ccmAddr = ccmAddr;
		this.user = user;
	}

	/**
	 * One run of ccm in the session.
	 */
	private class CcmCommand extends CommandLineBase implements IScmCommandLineBinary
	{
		private final List<String> args;
		/**
		 * Starts empty, so run() returns an empty array rather than null if no stdout is ever
		 * handed over.
		 */
		private byte[] output = new byte[0];

		CcmCommand(String... args)
		{
			super(null);
			// A fixed-size view of the varargs. args.get(0), the ccm subcommand, names the command
			// in error messages.
			this.args = Arrays.asList(args);
		}

		@Override
		public String getExe()
		{
			return ccmExe == null ? "ccm" : ccmExe.getPath();
		}

		@Override
		public List<String> getArgs()
		{
			return args;
		}

		@Override
		public Map<String, String> getAdditionalEnvironmentVariables()
		{
			return ccmAddr == null ? null : Collections.singletonMap("CCM_ADDR", ccmAddr);
		}

		@Override
		public void processStdout(byte[] stdout, IProgressMonitor monitor)
		{
			// Keeps stdout as undecoded bytes, so getContent can return file content unchanged
			// while the other callers decode it themselves.
			output = stdout;
		}

		byte[] run(IProgressMonitor monitor) throws ScmCommunicationException
		{
			int exitCode = CommandLine.executeCommandLine(this, monitor);
			// A nonzero exit discards any captured output and names only the subcommand, for
			// example "ccm query failed with exit code 1".
			if (exitCode != 0)
				throw new ScmCommunicationException("ccm " + args.get(0) + " failed with exit code " + exitCode);
			return output;
		}
	}

	/**
	 * Returns one String[] per non-blank output line, each with exactly `fields` entries; a single
	 * line with a different count fails the whole call. For example, "a|#|b|#||#|d|#|e" with
	 * fields 5 gives {"a","b","","d","e"}, because splitByWholeSeparatorPreserveAllTokens keeps
	 * the empty third field instead of dropping it and shifting the later fields.
	 */
	private List<String[]> records(IProgressMonitor monitor, int fields, String... args) throws ScmCommunicationException
	{
		List<String[]> records = new ArrayList<String[]>();
		// Splits on either LF or CRLF, so both line-ending conventions parse the same way.
		for (String line : new String(new CcmCommand(args).run(monitor), StandardCharsets.UTF_8).split("\r?\n"))
		{
			if (line.trim().isEmpty())
				continue;
			// Trimming first keeps surrounding whitespace out of the first and last fields.
			String[] parts = StringUtils.splitByWholeSeparatorPreserveAllTokens(line.trim(), SEP);
			if (parts.length != fields)
				throw new ScmCommunicationException("Unexpected output of ccm " + args[0] + ": " + line);
			records.add(parts);
		}
		return records;
	}

	/**
	 * Reads the English day name, month name, day, time and year whatever the default locale is.
	 * Text that does not fit yields null instead of an exception, so a record with an odd time
	 * still loads, just without a date.
	 */
	private static Date parseDate(String text)
	{
		try
		{
			return new SimpleDateFormat("EEE MMM d HH:mm:ss yyyy", Locale.US).parse(text.trim());
		}
		catch (ParseException e)
		{
			return null;
		}
	}

	private static SynergyObject toObject(String[] r)
	{
		return new SynergyObject(r[0], r[1], r[2], r[3], r[4], r[5], parseDate(r[6]));
	}

	private static TaskInfo toTask(String[] r)
	{
		// A missing or unparsable create time becomes null in the TaskInfo.
		return new TaskInfo(r[0], r[1], r[2], parseDate(r[3]), r[4]);
	}

	private List<SynergyObject> objects(List<String[]> records)
	{
		List<SynergyObject> objects = new ArrayList<SynergyObject>(records.size());
		for (String[] r : records)
			objects.add(toObject(r));
		return objects;
	}

	/**
	 * "ccm stop" of the session; one that does not stop is left as it is, as the program is ending.
	 */
	void stop()
	{
		try
		{
			// No caller monitor exists here, so progress goes to a NullProgressMonitor.
			new CcmCommand("stop").run(new NullProgressMonitor());
		}
		catch (ScmCommunicationException e)
		{
			// nobody is left to tell
		}
	}

	@Override
	public char getDelimiter(IProgressMonitor monitor) throws ScmCommunicationException
	{
		// Trimming drops the line ending. Only output of exactly one character is accepted; empty
		// output or anything longer is an error.
		String out = new String(new CcmCommand("delimiter").run(monitor), StandardCharsets.UTF_8).trim();
		if (out.length() != 1)
			throw new ScmCommunicationException("Unexpected delimiter: " + out);
		return out.charAt(0);
	}

	@Override
	public TaskInfo getTask(String id, IProgressMonitor monitor) throws ScmCommunicationException
	{
		// No match gives no records and is reported as a missing task. If several records match,
		// the first one is used.
		List<String[]> records = records(monitor, 5, "query", "-u", "-t", "task", "-f", TASK_FORMAT, "task_number='" + id + "'");
		if (records.isEmpty())
			throw new ScmCommunicationException("No Synergy task " + id);
		return toTask(records.get(0));
	}

	@Override
	public List<TaskInfo> getLocalTasks(IProgressMonitor monitor) throws ScmCommunicationException
	{
		List<TaskInfo> tasks = new ArrayList<TaskInfo>();
		// Tasks in the assigned state whose resolver is this client's user. When nothing matches,
		// the result is an empty list.
		for (String[] r : records(monitor, 5, "query", "-u", "-t", "task", "-f", TASK_FORMAT,
				"status='task_assigned' and resolver='" + user + "'"))
			tasks.add(toTask(r));
		return tasks;
	}

	@Override
	public List<SynergyObject> getTaskObjects(String taskId, IProgressMonitor monitor) throws ScmCommunicationException
	{
		return objects(records(monitor, 7, "task", "-show", "objects", "-u", "-f", OBJECT_FORMAT, taskId));
	}

	@Override
	public SynergyObject getSynergyObject(String objectName, IProgressMonitor monitor) throws ScmCommunicationException
	{
		// Empty output means the object does not exist. Otherwise the first record is used.
		List<String[]> records = records(monitor, 7, "properties", "-nf", "-f", OBJECT_FORMAT, objectName);
		if (records.isEmpty())
			throw new ScmCommunicationException("No Synergy object " + objectName);
		return toObject(records.get(0));
	}

	@Override
	public List<SynergyObject> getPredecessors(SynergyObject object, IProgressMonitor monitor) throws ScmCommunicationException
	{
		// Objects for which is_predecessor_of holds for this object's full name. No match gives an
		// empty list.
		return objects(records(monitor, 7, "query", "-u", "-f", OBJECT_FORMAT, "is_predecessor_of('" + object.objectName + "')"));
	}

	@Override
	public byte[] getContent(SynergyObject object, IProgressMonitor monitor) throws ScmCommunicationException
	{
		return new CcmCommand("cat", object.objectName).run(monitor);
	}

	/**
	 * The first use "ccm finduse" lists, such as "src/main.c~3@proj~1" giving "src/main.c".
	 */
	@Override
	public String getPath(SynergyObject object, IProgressMonitor monitor) throws ScmCommunicationException
	{
		String out = new String(new CcmCommand("finduse", "-all_projects", object.objectName).run(monitor), StandardCharsets.UTF_8);
		// The version delimiter is the character in the object name just after the plain name, for
		// example '~' at index 6 of "main.c~3". If the object name is no longer than the name, '~'
		// is assumed.
		char delimiter = object.objectName.length() > object.name.length() ? object.objectName.charAt(object.name.length()) : '~';
		for (String line : out.split("\r?\n"))
		{
			// Uses are the indented lines, so header lines are skipped. The first indented line
			// decides the result, and output with no indented line returns null.
			if (line.startsWith("\t") || line.startsWith(" "))
			{
				String use = line.trim();
				int at = use.indexOf('@');
				String path = at < 0 ? use : use.substring(0, at);
				// Cutting at the last delimiter keeps any earlier occurrence inside directory
				// names. A use with no delimiter is returned whole.
				int d = path.lastIndexOf(delimiter);
				return d < 0 ? path : path.substring(0, d);
			}
		}
		return null;
	}
}
