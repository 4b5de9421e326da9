package com.welvitro.ccollab.client;

import com.welvitro.CollabClientRuntimeException;
import com.welvitro.beans.IGlobalOptions;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewInfo;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.ScmChangeset;
import com.welvitro.scm.ScmMultiVersionChange;

import java.io.BufferedReader;
import java.io.Console;
import java.io.IOException;
import java.io.PrintStream;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The `ccollab` command line's client interface: asks on the terminal (passwords without echo when
 * a terminal is attached). In non-interactive mode questions with a default get the default,
 * others fail, and file selections are kept as given.
 */
public class ConsoleClient implements ICollabClientInterface
{
	private final BufferedReader in;
	private final PrintStream out;
	private final IGlobalOptions options;

	public ConsoleClient(BufferedReader in, PrintStream out, IGlobalOptions options)
	{
		this.in = in;
		this.out = out;
		this.options = options;
	}

	private boolean isInteractive()
	{
		// The option is a Boolean that may be null; only an explicit true makes the client
		// non-interactive.
		return !Boolean.TRUE.equals(options.isNonInteractive());
	}

	private String readLine(String prompt) throws CollabClientAskIOException
	{
		try
		{
			String line = in.readLine();
			// End of input becomes an exception, so callers never get null and the multi-line loop
			// cannot spin on it.
			if (line == null)
				throw new CollabClientAskIOException("No answer (end of input) to: " + prompt);
			return line;
		}
		catch (IOException e)
		{
			throw new CollabClientAskIOException("Could not read the answer to: " + prompt, e);
		}
	}

	public String askUser(String prompt, String defaultValue) throws CollabClientAskIOException
	{
		if (!isInteractive())
		{
			// Only a null default fails here; an empty default is a real answer and is returned as
			// "".
			if (defaultValue == null)
				throw new CollabClientAskIOException("Cannot ask in non-interactive mode: " + prompt);
			return defaultValue;
		}
		// An empty default is not shown in brackets, but an empty answer still returns it.
		out.print(prompt + (StringUtils.isEmpty(defaultValue) ? "" : " [" + defaultValue + "]") + ": ");
		out.flush();
		String answer = readLine(prompt);
		// With a null default an empty answer comes back as "".
		return answer.isEmpty() && defaultValue != null ? defaultValue : answer;
	}

	/**
	 * Reads lines up to one holding only "."; no lines keeps the default.
	 */
	public String askUserMultiLine(String prompt, String defaultValue) throws CollabClientAskIOException
	{
		if (!isInteractive())
			return askUser(prompt, defaultValue);
		out.println(prompt + " (end with a line holding only '.')" + (StringUtils.isEmpty(defaultValue) ? "" : ", default:\n" + defaultValue));
		List<String> lines = new ArrayList<String>();
		// End of input before the "." line throws, so partly typed text is never returned.
		for (String line = readLine(prompt); !".".equals(line); line = readLine(prompt))
			lines.add(line);
		// One empty line before "." gives [""], which is not empty, so "" is returned rather than
		// the default.
		return lines.isEmpty() && defaultValue != null ? defaultValue : StringUtils.join(lines, "\n");
	}

	public String askUserPassword(String prompt) throws CollabClientAskIOException
	{
		if (!isInteractive())
			throw new CollabClientAskIOException("Cannot ask in non-interactive mode: " + prompt);
		// Without a terminal there is no console, and the password is read from the input stream
		// like any other answer, with echo.
		Console console = System.console();
		if (console != null)
		{
			// readPassword gives null at end of input.
			char[] password = console.readPassword("%s: ", prompt);
			if (password == null)
				throw new CollabClientAskIOException("No answer (end of input) to: " + prompt);
			return new String(password);
		}
		out.print(prompt + ": ");
		out.flush();
		return readLine(prompt);
	}

	/**
	 * Lists the files and lets the user leave some out by number; non-interactive keeps them all.
	 */
	public Set<IScmLocalCheckout> selectFiles(IScmClientConfiguration clientConfig, Set<IScmLocalCheckout> checkouts, IProgressMonitor monitor)
	{
		// An empty set is returned without listing or asking.
		if (!isInteractive() || checkouts.isEmpty())
			return checkouts;
		List<IScmLocalCheckout> list = new ArrayList<IScmLocalCheckout>(checkouts);
		out.println("Files to upload:");
		for (int i = 0; i < list.size(); i++)
			out.println("  " + (i + 1) + ") " + list.get(i).getLocalPath());
		String answer;
		try
		{
			// The empty default lets an empty answer keep every file.
			answer = askUser("Numbers of files to leave out (separated by spaces, empty for none)", "");
		}
		catch (CollabClientAskIOException e)
		{
			// If the answer cannot be read, all files are kept.
			return checkouts;
		}
		// Keeps the listing order of the files that remain.
		Set<IScmLocalCheckout> selected = new LinkedHashSet<IScmLocalCheckout>(list);
		for (String number : StringUtils.split(answer))
		{
			try
			{
				// The numbers are 1-based as listed. Out-of-range numbers are ignored and repeats
				// are harmless: "2 2 9" with three files leaves out only the second.
				int index = Integer.parseInt(number) - 1;
				if (index >= 0 && index < list.size())
					selected.remove(list.get(index));
			}
			catch (NumberFormatException e)
			{
				out.println("Ignoring '" + number + "': not a file number");
			}
		}
		return selected;
	}

	/**
	 * Keeps the whole changelist.
	 */
	public ScmChangeset editChangelist(ScmMultiVersionChange changelist, IProgressMonitor monitor)
	{
		return null;
	}

	public void openReview(ReviewInfo review)
	{
		String url = options.getUrl() == null ? "" : StringUtils.removeEnd(options.getUrl().toExternalForm(), "/");
		out.println("Review #" + review.getReviewId() + ": " + url + "/ui#review:id=" + review.getReviewId());
	}

	/**
	 * Asks whether to trust the certificate permanently or for this run; refused in
	 * non-interactive mode or when the user says no.
	 */
	public boolean confirmCertificateChain(X509Certificate[] chain, String reason)
	{
		if (isInteractive())
		{
			out.println("The server's certificate is not trusted: " + reason);
			for (X509Certificate cert : chain)
				out.println("  " + cert.getSubjectX500Principal() + " (issued by " + cert.getIssuerX500Principal() + ")");
			try
			{
				// Trimmed and lower-cased, so " P" counts as permanent. The default "n" falls
				// through to the exception.
				String answer = askUser("Trust it (p)ermanently, for this (r)un, or (n)ot", "n").trim().toLowerCase();
				// An answer starting with "p" gives true and one starting with "r" gives false;
				// nothing else returns.
				if (answer.startsWith("p"))
					return true;
				if (answer.startsWith("r"))
					return false;
			}
			catch (CollabClientAskIOException e)
			{
				// not answered: refused below
			}
		}
		// Reached when non-interactive, when the answer cannot be read, or on any other answer.
		throw new CollabClientRuntimeException("Server certificate not trusted: " + reason);
	}
}
