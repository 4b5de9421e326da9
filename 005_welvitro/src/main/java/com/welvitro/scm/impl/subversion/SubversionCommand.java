package com.welvitro.scm.impl.subversion;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.impl.common.CommandLineBase;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.apache.commons.lang.StringUtils;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base of the commands of the svn command-line client: the executable, the credentials, and the
 * mapping of svn's error codes on stderr to the Subversion exceptions.
 */
abstract class SubversionCommand extends CommandLineBase
{
	private final File svnExe;
	private final String username;
	private final String password;
	private final String clientCertPass;

	SubversionCommand(File svnExe, String username, String password, String clientCertPass)
	{
		super(null);
		this.svnExe = svnExe;
		this.username = username;
		this.password = password;
		this.clientCertPass = clientCertPass;
	}

	@Override
	public String getExe()
	{
		// Without a configured executable, plain "svn" is run and resolved like any command name.
		return svnExe == null ? "svn" : svnExe.getPath();
	}

	/** The sub-command and its options. */
	public abstract List<String> getOptions();

	@Override
	public List<String> getArgs()
	{
		// The arguments are exactly the options; credentials appear only where a subclass adds
		// them through appendLoginCredentials.
		return getOptions();
	}

	/** The path the error messages concern, if any. */
	protected File getTargetFile()
	{
		return null;
	}

	protected void appendLoginCredentials(List<String> args)
	{
		// A blank user name is left out, but a whitespace-only password is still passed, since
		// only an empty one is skipped.
		if (StringUtils.isNotBlank(username))
		{
			args.add("--username");
			args.add(username);
		}
		if (StringUtils.isNotEmpty(password))
		{
			args.add("--password");
			args.add(password);
		}
		if (StringUtils.isNotEmpty(clientCertPass))
		{
			args.add("--config-option");
			// The client certificate password is set for every server through the global servers
			// section.
			args.add("servers:global:ssl-client-cert-password=" + clientCertPass);
		}
	}

	/**
	 * Warnings alone are ignored; an error is thrown as the Subversion exception its code stands
	 * for.
	 */
	@Override
	public void processStderr(String[] stderr) throws IOException, ScmCommunicationException
	{
		// Joined so the codes are found on any line.
		String message = StringUtils.join(stderr, '\n');
		// Codes are checked in this order and the first match wins; for example a message carrying
		// both a working-copy code and an access code gives SubversionNotWorkingCopyException.
		if (message.contains("E155007") || message.contains("W155007"))
			throw new SubversionNotWorkingCopyException(getTargetFile(), message);
		if (message.contains("W155010") || message.contains("E200005") || message.contains("W200005"))
			throw new SubversionNotVersionedResourceException(getTargetFile(), message);
		if (message.contains("E170001") || message.contains("E175013") || message.contains("E170013"))
			throw new SubversionAccessForbiddenException(message);
		if (message.contains("E160006"))
			throw new SubversionNoSuchRevisionException(parseNoSuchRevision(message));
		// With no known code, any non-blank line that is not a "svn: warning:" line is an error,
		// and "svn: E" lines always are; stderr with only warnings passes.
		boolean error = false;
		for (String line : stderr)
		{
			if (line.startsWith("svn: E") || (!line.startsWith("svn: warning:") && StringUtils.isNotBlank(line)))
				error = true;
		}
		if (error)
			throw new ScmCommunicationException(message);
	}

	private static int parseNoSuchRevision(String message)
	{
		// For example "No such revision 99\n" gives "99"; digits stop at the first non-digit, so
		// "99." also gives 99.
		String digits = StringUtils.substringBefore(StringUtils.substringAfter(message, "No such revision "), "\n").replaceAll("[^0-9].*", "");
		// -1 when the message gives no number.
		return digits.isEmpty() ? -1 : Integer.parseInt(digits);
	}

	protected static int parseRevisionNumber(String text) throws SAXException
	{
		try
		{
			// Thrown as SAXException so handlers can throw it from their callbacks and
			// processAsXml reports it as unreadable output.
			return Integer.parseInt(text);
		}
		catch (NumberFormatException e)
		{
			throw new SAXException("Bad revision number: " + text);
		}
	}

	protected static void processAsXml(byte[] xml, DefaultHandler handler) throws ScmCommunicationException
	{
		// Empty output is read as no data, not as a parse error; the handler sees no events.
		if (xml.length == 0)
			return;
		try
		{
			SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(xml), handler);
		}
		catch (SAXException | ParserConfigurationException | IOException e)
		{
			throw new ScmCommunicationException("Could not read the output of svn: " + e.getMessage(), e);
		}
	}

	/**
	 * Reads svn's dates such as 2024-01-31T12:34:56.123456Z; null for null.
	 */
	static Date readIso8601Date(String text)
	{
		if (StringUtils.isBlank(text))
			return null;
		// The fraction is dropped because SimpleDateFormat would read six digits as milliseconds,
		// and Z becomes +0000 for the pattern's Z; for example ".123456Z" ends as "+0000".
		String seconds = text.trim().replaceAll("\\.\\d+", "").replace("Z", "+0000");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		// The offset in the text decides the instant; the UTC zone only covers parsing defaults.
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		try
		{
			return format.parse(seconds);
		}
		catch (ParseException e)
		{
			// Unchecked, unlike the other read failures of this class.
			throw new IllegalArgumentException("Bad Subversion date: " + text, e);
		}
	}

	static IPathState.NodeKind toNodeKind(String kind)
	{
		if ("file".equals(kind))
			return IPathState.NodeKind.FILE;
		if ("dir".equals(kind))
			return IPathState.NodeKind.DIRECTORY;
		if ("none".equals(kind))
			return IPathState.NodeKind.NONE;
		// Any other text, including null, gives UNKNOWN, never null.
		return IPathState.NodeKind.UNKNOWN;
	}
}
