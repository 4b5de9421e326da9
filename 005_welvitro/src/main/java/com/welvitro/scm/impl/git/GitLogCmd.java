package com.welvitro.scm.impl.git;

import com.google.common.collect.Lists;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.cmd.impl.ScmCmds;
import com.welvitro.streams.ITypedInputStream;
import com.welvitro.streams.ITypedOutputStream;
import com.welvitro.streams.IteratorTypedInputStream;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class GitLogCmd extends GitTextCmd<List<LogEntry>> {
	private static final String COMMIT_PREFIX = "commit ";
	private static final String TREE_PREFIX = "tree ";
	private static final String AUTHOR_PREFIX = "author ";
	private static final String COMMITTER_PREFIX = "committer ";
	private static final String PARENT_PREFIX = "parent ";
	private static final String SIGNATURE_PREFIX = "gpgsig ";
	private static final String SIGNATUER_PGP_END_PREFIX = " -----END PGP SIGNATURE";
	private static final String SIGNATUER_SSH_END_PREFIX = " -----END SSH SIGNATURE-----";
	private static enum Mode {
		/** waiting for the first log entry to start */
		NO_ENTRY,
		/** reading one of the key-value lines: tree, parent(s), committer, author */
		KEYS,
		/** reading (multi-line) message of a log entry */
		MESSAGE,
		/** reading diff lines of a log entry (until an empty line or the next commit) */
		DIFFS, 
	}
	
	private String revspec;
	private final List<File> paths;
	protected List<LogEntry> entries = null;
	
	private String startDate;
	private String endDate;

	private final Integer maxCount;
	
	public GitLogCmd(String revspec, List<File> paths, Integer maxCount) {
		this.revspec = revspec;
		this.paths = paths;
		this.maxCount = maxCount;
	}
	
	public GitLogCmd(String startRange, String endRange, String type, List<File> paths, Integer maxCount) {
		if("date".equals(type)) {
			// Date ranges become --since/--until options instead of a revision range; any other
			// type builds "start..end".
			this.startDate = "--since=" + startRange;
			this.endDate = "--until=" + endRange;
		} else {
			this.revspec = startRange + ".." + endRange;
		}
		this.paths = paths;
		this.maxCount = maxCount;
	}

	@Override
	public final List<String> getCommand() {
		// Raw format gives fixed "key value" header lines that handleStdOut relies on, followed by
		// the diff produced by the shared diff arguments.
		List<String> command = Lists.newArrayList(exe, "log", "--pretty=raw");
		command.addAll(GitDiffCmd.DIFF_ARGS);
		if(maxCount != null) {
			// "-N" limits git log to N commits; null means no limit.
			command.add("-" + maxCount);
		}
		if(revspec != null) {
			command.add(revspec);
		}
		if(startDate != null) {
			command.add(startDate);
		}
		if(endDate != null) {
			command.add(endDate);
		}
		// The "--" separator keeps paths from being read as revisions, even when the path list is
		// empty.
		command.add("--");

		// If paths were listed, use them
		// If not, log will be applied to the whole working directory
		if(paths != null) {
			for (File file : paths) {
				command.add(file.getAbsolutePath());
			}
		}
		return command;
	}


	@SuppressWarnings("unqualified-field-access")
	@Override
	public void handleStdOut(ITypedInputStream<String> stdout) throws IOException, ScmCommunicationException {
		
		entries = new ArrayList<LogEntry>();

		LogEntry entry = new LogEntry();
		StringBuilder message = new StringBuilder();
		List<String> diffLines = new ArrayList<String>();
		Mode mode = Mode.NO_ENTRY;
		String line;
		while ((line = stdout.read()) != null) {
			
			switch (mode) {
			default:
				throw new RuntimeException("Unhandled Mode");
				
			case NO_ENTRY:
				break;
				
			case DIFFS:
				if (!line.startsWith(COMMIT_PREFIX) && !line.isEmpty()) {
					diffLines.add(line);
					continue;
				}
				// A blank line or the next commit header ends the diff block; the collected lines
				// are parsed as one diff and the entry is stored before the header is handled
				// below.
				entry.diffs.addAll(GitDiffCmd.parse(new IteratorTypedInputStream<String>(diffLines)));
				diffLines = null;
				entries.add(entry);
				entry = null;
				mode = Mode.NO_ENTRY;
				// A blank line only closes the entry; a commit header falls through to the check
				// after the switch so it starts the next entry on this same line.
				if (line.isEmpty())
					continue;
				break;
				
			case KEYS:
				if (line.startsWith(TREE_PREFIX)) {
					entry.tree = line.substring(TREE_PREFIX.length());
				} else if (line.startsWith(AUTHOR_PREFIX)) {
					entry.author = line.substring(AUTHOR_PREFIX.length());
				} else if (line.startsWith(COMMITTER_PREFIX)) {
					entry.committer= line.substring(COMMITTER_PREFIX.length());
				} else if (line.startsWith(PARENT_PREFIX)) {
					entry.parents.add(line.substring(PARENT_PREFIX.length()));
				} else if (line.startsWith(SIGNATURE_PREFIX)) {
					// read signature block, finished by
					// `-----END PGP SIGNATURE-----` or `-----END SSH SIGNATURE-----`
					while((line = stdout.read()) != null && !line.startsWith(SIGNATUER_PGP_END_PREFIX) && ! line.startsWith(SIGNATUER_SSH_END_PREFIX)) {
						// read more lines
					}
				} else if (" ".equals(line)) {
					// # git sneaks in blank space to the end of gpgsig, so if we
					// # see a space/empty... just ignore it.
				} else if (line.isEmpty()) {
					// done with the keys
					message = new StringBuilder();
					mode = Mode.MESSAGE;
				} else if (line.contains(" ")) {
					// any other "key value" header (encoding, mergetag, ...) and the space-led
					// continuation lines of a multi-line one hold nothing the entry keeps
				} else {
					throw new ScmCommunicationException("Expected key but encountered: " + line);
				}
				// KEYS never falls through to the commit check, so every key line must match one
				// of the branches above or the parse fails.
				continue;
				
			case MESSAGE:
				if (line.startsWith("    ")) { /* strip indentation */
					message.append(line.substring(4)).append('\n');
				} else if (!line.isEmpty()) {
					message.append(line).append('\n');
				} else {
					// The blank line after the message starts the diff section; an entry with no
					// diff lines still gets an empty list parsed when the next blank or commit
					// line arrives.
					entry.message = message.toString();
					diffLines = Lists.newArrayList();
					mode = Mode.DIFFS;
					continue;
				}
				continue;
			}
			
			// Only reached from NO_ENTRY or after a DIFFS entry closes, so outside an entry every
			// non-blank line must be a commit header.
			if (!line.startsWith(COMMIT_PREFIX)) {
				throw new ScmCommunicationException("Expected 'commit' but got encountered: " + line);
			}
			entry = new LogEntry();
			mode = Mode.KEYS;
			entry.commit = line.substring(COMMIT_PREFIX.length());
		}
		
		// Output can end inside a message or diff block with no closing blank line, so the pending
		// entry is finished here; ending in KEYS is treated as truncated output.
		if (mode == Mode.MESSAGE) {
			entry.message = message.toString();
			entries.add(entry);
			mode = Mode.NO_ENTRY;
		} else if (mode == Mode.DIFFS) {
			entry.diffs.addAll(GitDiffCmd.parse(new IteratorTypedInputStream<String>(diffLines)));
			entries.add(entry);
			mode = Mode.NO_ENTRY;
		}

		if (mode != Mode.NO_ENTRY) {
			throw new ScmCommunicationException("partial entry");
		}
	}

	@Override
	public void handleStdErr(ITypedInputStream<String> stderr) throws IOException, ScmCommunicationException {
		
		String line;
		while ((line = stderr.read()) != null) {
			// Only lines starting with "fatal:" fail the command; other stderr output is read and
			// dropped.
			if (line.startsWith("fatal:")) {
				throw new ScmCommunicationException("git: " + line);
			}
		}
		
	}

	@Override
	public void handleStdIn(ITypedOutputStream<String> stdin) throws IOException, ScmCommunicationException {
		// we have no input for git log
	}

	@Override
	public void handleExit(int exitCode) throws ScmCommunicationException {
		ScmCmds.throwIfNonZeroExitCode(exitCode);
	}

	@Override
	public List<LogEntry> result() throws ScmCommunicationException {
		return entries;
	}


}
