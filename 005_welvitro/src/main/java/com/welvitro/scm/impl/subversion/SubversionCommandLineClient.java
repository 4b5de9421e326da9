package com.welvitro.scm.impl.subversion;

import com.welvitro.cmdline.CommandLine;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.impl.common.IScmCommandLineBinary;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A Subversion client that runs the svn command-line client and reads its XML output.
 */
public class SubversionCommandLineClient extends AbstractSubversionClient
{
	/**
	 * May be null; toString then names plain "svn".
	 */
	private final File svnExe;
	private final String username;
	private final String password;
	private final String clientCertPass;

	public SubversionCommandLineClient(File svnExe, String username, String password, String clientCertPass)
	{
		this.svnExe = svnExe;
		this.username = username;
		this.password = password;
		this.clientCertPass = clientCertPass;
	}

	/**
	 * One svn invocation whose output is kept as bytes.
	 */
	private class Cmd extends SubversionCommand implements IScmCommandLineBinary
	{
		/**
		 * The first element is the svn subcommand; getOptions inserts the global options right
		 * after it, so every Cmd needs at least one option.
		 */
		private final List<String> options;
		private final File target;
		/**
		 * Starts empty, so run returns an empty array when svn writes nothing to stdout.
		 */
		private byte[] output = new byte[0];

		Cmd(File target, String... options)
		{
			super(svnExe, username, password, clientCertPass);
			this.target = target;
			this.options = new ArrayList<String>(Arrays.asList(options));
		}

		/**
		 * Passes the message in a file named by --file, declared UTF-8 with --encoding, rather
		 * than as a command-line argument.
		 */
		Cmd messageFile(String message)
		{
			return args("--encoding", "UTF-8", "--file", putStringInTempFile(message).getPath());
		}

		/**
		 * Appends in order; anything added after "--" is read by svn as a path, never as an
		 * option.
		 */
		Cmd args(String... more)
		{
			options.addAll(Arrays.asList(more));
			return this;
		}

		@Override
		public List<String> getOptions()
		{
			// Result for options ["info", "--xml", "--", "a.txt"]: "info", "--non-interactive",
			// the credentials, then "--xml", "--", "a.txt".
			List<String> args = new ArrayList<String>();
			args.add(options.get(0));
			args.add("--non-interactive");
			appendLoginCredentials(args);
			args.addAll(options.subList(1, options.size()));
			return args;
		}

		@Override
		protected File getTargetFile()
		{
			return target;
		}

		@Override
		public void processStdout(byte[] stdout, IProgressMonitor monitor)
		{
			output = stdout;
		}

		byte[] run(IProgressMonitor monitor) throws ScmCommunicationException
		{
			// Any non-zero exit throws, naming the subcommand; output is returned only on exit
			// code 0.
			int exitCode = CommandLine.executeCommandLine(this, monitor);
			if (exitCode != 0)
				throw new ScmCommunicationException("svn " + options.get(0) + " failed with exit code " + exitCode);
			return output;
		}

		Element runXml(IProgressMonitor monitor) throws ScmCommunicationException
		{
			byte[] xml = run(monitor);
			try
			{
				Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml));
				return doc.getDocumentElement();
			}
			catch (Exception e)
			{
				// Parser failures of any kind are wrapped so callers see only
				// ScmCommunicationException.
				throw new ScmCommunicationException("Could not read the output of svn " + options.get(0) + ": " + e.getMessage(), e);
			}
		}
	}

	/**
	 * "repo/a.txt" with peg "12" gives "repo/a.txt@12"; a null peg leaves the URL as it is.
	 */
	private static String pegged(String url, String pegRevision)
	{
		return pegRevision == null ? url : url + '@' + pegRevision;
	}

	@Override
	public String getVersionInfo(IProgressMonitor monitor) throws ScmCommunicationException
	{
		return "Subversion command line client version "
				+ new String(new Cmd(null, "--version", "--quiet").run(monitor), StandardCharsets.UTF_8).trim();
	}

	@Override
	public Info info(File file, IProgressMonitor monitor)
			throws ScmCommunicationException, SubversionNotWorkingCopyException, SubversionNotVersionedResourceException
	{
		List<Info> infos = readInfos(new Cmd(file, "info", "--xml", "--", SubversionSystem.toSVNPath(file.getPath())).runXml(monitor), file);
		// No entry, or more than one, is reported as an unversioned path.
		if (infos.size() != 1)
			throw new SubversionNotVersionedResourceException(file, "'" + file + "' is not under version control");
		return infos.get(0);
	}

	@Override
	public Info info(String url, String pegRevision, String opRevision, IProgressMonitor monitor) throws ScmCommunicationException
	{
		// The operative revision goes to --revision; the peg revision rides on the URL.
		List<Info> infos = readInfos(new Cmd(null, "info", "--xml", "--revision", opRevision, "--", pegged(url, pegRevision)).runXml(monitor), null);
		if (infos.size() != 1)
			throw new ScmCommunicationException("Expected 1 info but got " + infos);
		return infos.get(0);
	}

	/**
	 * Missing parts get defaults: an empty schedule becomes "normal", an empty copy-from-url
	 * becomes null with copy-from revision 0, and a missing commit element gives commit revision
	 * 0.
	 */
	private static List<Info> readInfos(Element root, File file)
	{
		List<Info> infos = new ArrayList<Info>();
		NodeList entries = root.getElementsByTagName("entry");
		for (int i = 0; i < entries.getLength(); i++)
		{
			Element entry = (Element) entries.item(i);
			String path = entry.getAttribute("path");
			// A path with no last name, such as a filesystem root, keeps the whole path as its
			// name.
			String fileName = new File(path).getName();
			Element commit = child(entry, "commit");
			String schedule = StringUtils.defaultIfEmpty(text(entry, "schedule"), "normal");
			String copyFromUrl = StringUtils.defaultIfEmpty(text(entry, "copy-from-url"), null);
			infos.add(new Info(file, StringUtils.isBlank(fileName) ? path : fileName, text(entry, "url"), text(entry, "root"),
					text(entry, "uuid"), SubversionCommand.toNodeKind(entry.getAttribute("kind")), schedule, copyFromUrl,
					copyFromUrl == null ? 0 : toLong(text(entry, "copy-from-rev")), toLong(entry.getAttribute("revision")),
					commit == null ? 0 : toLong(commit.getAttribute("revision")), text(entry, "wcroot-abspath")));
		}
		return infos;
	}

	@Override
	public byte[] cat(String url, String pegRevision, String opRevision, IProgressMonitor monitor) throws ScmCommunicationException
	{
		return new Cmd(null, "cat", "--revision", opRevision, "--", pegged(url, pegRevision)).run(monitor);
	}

	@Override
	public LogEntry[] log(String url, String pegRevision, String earliestRevision, String latestRevision,
			boolean discoverChangedPaths, int limit, String type, IProgressMonitor monitor)
			throws ScmCommunicationException, SubversionAccessForbiddenException
	{
		SubversionCommandLog cmd = new SubversionCommandLog(svnExe, username, password, clientCertPass, url, pegRevision,
				earliestRevision, latestRevision, discoverChangedPaths, limit, type);
		int exitCode = CommandLine.executeCommandLine(cmd, monitor);
		if (exitCode != 0)
			throw new ScmCommunicationException("svn log failed with exit code " + exitCode);
		return cmd.getResults();
	}

	@Override
	public List<StatusEntry> status(File file, boolean descend, boolean getAll, boolean ignoreExternals, IProgressMonitor monitor)
			throws ScmCommunicationException, SubversionNotWorkingCopyException
	{
		// Depth "empty" reports only the path itself, not its children.
		Cmd cmd = new Cmd(file, "status", "--xml", "--depth", descend ? "infinity" : "empty");
		if (getAll)
			cmd.args("--verbose");
		if (ignoreExternals)
			cmd.args("--ignore-externals");
		Element root = cmd.args("--", SubversionSystem.toSVNPath(file.getPath())).runXml(monitor);
		List<StatusEntry> statuses = new ArrayList<StatusEntry>();
		NodeList entries = root.getElementsByTagName("entry");
		for (int i = 0; i < entries.getLength(); i++)
		{
			Element entry = (Element) entries.item(i);
			Element status = child(entry, "wc-status");
			// Entries without a wc-status element are skipped.
			if (status == null)
				continue;
			String revision = status.getAttribute("revision");
			statuses.add(new StatusEntry(toStatusCode(status.getAttribute("item")),
					"true".equals(status.getAttribute("copied")) ? '+' : ' ',
					"true".equals(status.getAttribute("switched")) ? 'S' : ' ',
					new File(entry.getAttribute("path")),
					StringUtils.isEmpty(revision) || revision.startsWith("-") || "0".equals(revision) ? null : revision));
		}
		return statuses;
	}

	private static StatusEntry.StatusCode toStatusCode(String item)
	{
		try
		{
			// Locale.ROOT keeps "unversioned" mapping to UNVERSIONED under locales with other
			// casing rules for "i". An absent attribute arrives as "", which valueOf rejects, so
			// it maps to NONE.
			return StatusEntry.StatusCode.valueOf(item.toUpperCase(Locale.ROOT));
		}
		catch (IllegalArgumentException e)
		{
			return StatusEntry.StatusCode.NONE;
		}
	}

	@Override
	public void commit(Iterable<File> files, boolean recursive, String comment, IProgressMonitor monitor) throws ScmCommunicationException
	{
		// "--" comes before the file list, so a path starting with "-" is not taken as an option.
		Cmd cmd = new Cmd(null, "commit", "--depth", recursive ? "infinity" : "empty").messageFile(comment).args("--");
		for (File file : files)
			cmd.args(SubversionSystem.toSVNPath(file.getPath()));
		cmd.run(monitor);
	}

	@Override
	public void add(File file, boolean recurse, IProgressMonitor monitor) throws ScmCommunicationException, SubversionNotWorkingCopyException
	{
		new Cmd(file, "add", "--depth", recurse ? "infinity" : "empty", "--", SubversionSystem.toSVNPath(file.getPath())).run(monitor);
	}

	@Override
	public void add(Collection<File> files, boolean recurse, IProgressMonitor monitor)
			throws ScmCommunicationException, SubversionNotWorkingCopyException
	{
		// One unit of work per file; the status check is weighted 0.
		monitor.beginTask("Adding files", files.size());
		for (File file : files)
		{
			// Paths that are already versioned are left as they are.
			if (status(file, false, true, true, new SubProgressMonitor(monitor, 0)).get(0).statusCode == StatusEntry.StatusCode.UNVERSIONED)
				add(file, recurse, new SubProgressMonitor(monitor, 1));
			else
				monitor.worked(1);
		}
		monitor.done();
	}

	@Override
	public List<ListEntry> list(String url, String revision, IProgressMonitor monitor) throws ScmCommunicationException
	{
		// The same revision serves as both the peg and the operative revision.
		Element root = new Cmd(null, "list", "--xml", "--revision", revision, "--", pegged(url, revision)).runXml(monitor);
		List<ListEntry> results = new ArrayList<ListEntry>();
		NodeList entries = root.getElementsByTagName("entry");
		for (int i = 0; i < entries.getLength(); i++)
		{
			Element entry = (Element) entries.item(i);
			results.add(new ListEntry(text(entry, "name"), SubversionCommand.toNodeKind(entry.getAttribute("kind"))));
		}
		return results;
	}

	/**
	 * Matches descendants at any depth, not only direct children; returns the first in document
	 * order, or null.
	 */
	private static Element child(Element parent, String name)
	{
		NodeList nodes = parent.getElementsByTagName(name);
		return nodes.getLength() == 0 ? null : (Element) nodes.item(0);
	}

	private static String text(Element parent, String name)
	{
		Element element = child(parent, name);
		// Null when the element is absent; "" when it is present but empty.
		return element == null ? null : element.getTextContent();
	}

	/** The number in the text; 0 for none, as svn writes prose for revisions a path does not have yet. */
	private static long toLong(String text)
	{
		// " 42 " gives 42 and "-1" gives -1; a number beyond the long range makes parseLong throw
		// NumberFormatException.
		return text == null || !text.trim().matches("-?\\d+") ? 0 : Long.parseLong(text.trim());
	}

	@Override
	public String toString()
	{
		return "svn command line client (" + (svnExe == null ? "svn" : svnExe.getPath()) + ")";
	}
}
