package com.welvitro.scm.impl.git;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.streams.ITypedInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * "git diff ARGS" in raw form: one {@link DiffPart} per changed file.
 */
class GitDiffCmd extends GitTextCmd<List<DiffPart>>
{
	/** Arguments that make git diff and git log print the raw form that {@link #parse} reads. */
	static final List<String> DIFF_ARGS = ImmutableList.of("--raw", "--no-abbrev", "--no-color");

	private final List<String> args;
	private List<DiffPart> parts;

	GitDiffCmd(List<String> args)
	{
		this.args = args;
	}

	@Override
	public List<String> getCommand()
	{
		List<String> command = Lists.newArrayList(exe, "diff");
		command.addAll(DIFF_ARGS);
		// The fixed options come first, so the caller's revisions and paths follow them.
		command.addAll(args);
		return command;
	}

	@Override
	public void handleStdOut(ITypedInputStream<String> stdout) throws IOException, ScmCommunicationException
	{
		parts = parse(stdout);
	}

	@Override
	public List<DiffPart> result()
	{
		return parts;
	}

	/**
	 * Reads raw diff lines like ":100644 100644 OLDHASH NEWHASH M\tpath"; a rename or copy carries
	 * the old and the new path. Lines of other forms are skipped.
	 */
	static List<DiffPart> parse(ITypedInputStream<String> lines) throws IOException, ScmCommunicationException
	{
		List<DiffPart> parts = new ArrayList<DiffPart>();
		String line;
		while ((line = lines.read()) != null)
		{
			// Other lines, such as commit headers when git log prints raw output, are skipped.
			if (!line.startsWith(":"))
				continue;
			int tab = line.indexOf('\t');
			// Fields before the tab: old mode, new mode, old hash, new hash, status; a line
			// without a tab yields one empty field and is rejected.
			String[] fields = (tab < 0 ? "" : line.substring(1, tab)).split(" ");
			if (fields.length != 5 || fields[4].isEmpty())
				throw new ScmCommunicationException("Unexpected git diff line: " + line);
			String[] paths = line.substring(tab + 1).split("\t");
			String originPath = unquote(paths[0]);
			// Without a second path, origin and target share the one path.
			String targetPath = paths.length > 1 ? unquote(paths[1]) : originPath;
			// Only the status letter is kept: "R087" becomes 'R' and the similarity score is
			// dropped.
			parts.add(new DiffPart(fields[4].charAt(0), new DiffPart.Side(fields[0], fields[2], originPath),
					new DiffPart.Side(fields[1], fields[3], targetPath)));
		}
		return parts;
	}

	/**
	 * Undoes git's C-style quoting of unusual paths; octal escapes are UTF-8 bytes.
	 */
	private static String unquote(String path)
	{
		// Only a path wrapped in double quotes is quoted; anything else, including a lone quote
		// character, is returned as is.
		if (path.length() < 2 || !path.startsWith("\"") || !path.endsWith("\""))
			return path;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int i = 1; i < path.length() - 1; i++)
		{
			char c = path.charAt(i);
			if (c != '\\')
			{
				// Plain characters are encoded to UTF-8 so they share one byte buffer with the
				// escaped bytes.
				byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
				bytes.write(b, 0, b.length);
				continue;
			}
			char n = path.charAt(++i);
			if (n >= '0' && n <= '7')
			{
				// An octal escape always has three digits: "\303\244" adds the bytes 0xC3 and
				// 0xA4, decoded together as one "ä".
				bytes.write(Integer.parseInt(path.substring(i, i + 3), 8));
				i += 2;
			}
			else
			{
				// \t and \n become control characters; any other escaped character, such as a
				// quote or backslash, stands for itself.
				bytes.write(n == 't' ? '\t' : n == 'n' ? '\n' : n);
			}
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}
}
