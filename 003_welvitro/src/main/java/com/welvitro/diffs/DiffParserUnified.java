/*
 * Turns unified diff text into DiffChunk objects, one run of like-marked lines for each read()
 * call. read() first consumes any hunk headers ahead. A header is either a full "---"/"+++"/"@@"
 * triple, which also sets the file names and descriptions, or a lone "@@" line; in both cases the
 * hunk's start lines come from the "@@" line. read() then gathers the next run of ' ', '-' or '+'
 * lines through readLinesOfSameType, joins a '-' run with a '+' run that follows it at once, and
 * advances the running line numbers. Header detection only peeks ahead, and lines read too far are
 * pushed back, so the buffered reader is the state all methods share.
 */
package com.welvitro.diffs;

import com.welvitro.io.LineEnding;
import com.welvitro.streams.BufferedTypedInputStream;
import com.welvitro.streams.ITypedInputStream;
import com.welvitro.util.NumberUtils;
import com.welvitro.util.commons.ArrayUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 *
 * A parser for the unified diff format
 *
 *
 *
 *
 */
public class DiffParserUnified extends AbstractDiffParser implements IMultiFileDiffChunkReader {
	/** The reader the parser is based upon. */
	private BufferedTypedInputStream<String> bufferedReader;

	/** currently parsed line number on the prev. side */
	private int prevLineNumber = -1;
	/** currently parsed line number on the next. side */
	private int nextLineNumber = -1;

	/**
	 * Names and descriptions from the latest full header; a lone "@@" header leaves them
	 * unchanged, so later hunks of the same file reuse them.
	 */
	private String prevFileName = null;
	private String nextFileName = null;
	private String prevFileDesc = null;
	private String nextFileDesc = null;

	/**
	 * Matches "@@ -a,b +c,d @@" with each count optional; read() uses only the start numbers in
	 * groups 1 and 3, and DOTALL lets trailing text, line ending included, match.
	 */
	private static final Pattern patternChangeHeader = Pattern.compile(
			"@@\\s+\\-(\\d+),?(\\d+)?\\s+\\+(\\d+),?(\\d+)?\\s+@@.*", Pattern.DOTALL);
	/**
	 * Groups are the three marker characters, the file name up to the first tab or line break, and
	 * the rest as the raw description.
	 */
	private static final Pattern patternFileName = Pattern.compile("([+-]{3})\\s+([^" + "\t\r\n"
			+ "]+)(.*)$", Pattern.DOTALL);

	private static final Pattern patternSvnDescription = Pattern.compile("\\(revision (\\d+)\\)");
	private static final Pattern patternCVSDescription = Pattern.compile(".*\t([\\d.]+)$");

	public DiffParserUnified(final ITypedInputStream<String> reader) {
		this(reader, null, null, false);
	}

	public DiffParserUnified(final ITypedInputStream<String> reader, final String knownPrevFilename,
			final String knownNextFilename, final boolean allowContinuationLines) {
		super(reader, knownPrevFilename, knownNextFilename, allowContinuationLines);
		// All reading here goes through this wrapper, which supplies the peek and pushBack that
		// header detection and run scanning rely on.
		this.bufferedReader = BufferedTypedInputStream.createBuffered(reader);
	}

	public String getFormatName() {
		return "unified format";
	}

	/**
	 * Checks, without consuming input, for a full three-line header on the parser's own buffered
	 * reader rather than the argument; both name lines must parse with a name, and a malformed one
	 * gives false instead of an exception.
	 */
	public boolean isMyFormat(final BufferedTypedInputStream<String> reader) throws IOException {
		final String[] header = getHeader();
		if (header == null || header.length != 3) {
			return false;
		}
		try {
			final String[] h1 = parseFilenameLine(header[0]);
			final String[] h2 = parseFilenameLine(header[1]);
			return h1[0] != null && h2[0] != null && patternChangeHeader.matcher(header[2]).matches();
		} catch (final DiffParsingException e) {
			return false;
		}
	}

	public DiffChunk read() throws IOException, DiffParsingException {
		// Consumes every header ahead; when several follow each other, the numbers of the last one
		// win.
		while (true) {
			final String[] header = getHeader();
			if (header == null) {
				break;
			} else {
				for (int k = 0; k < header.length; k++) {
					// getHeader only peeked, so the header lines are read off here.
					bufferedReader.read();
				}
				if (header.length == 3) {
					String[] parts = parseFilenameLine(header[0]);
					prevFileName = parts[0];
					prevFileDesc = parts[1];
					parts = parseFilenameLine(header[1]);
					nextFileName = parts[0];
					nextFileDesc = parts[1];

				}
				// The "@@" line is the last element in both the one-line and three-line forms.
				final Matcher matcher = patternChangeHeader.matcher(header[header.length - 1]);
				if (!matcher.matches()) {
					throw new DiffParsingException("Unified: Cannot parse change line: " + header[header.length - 1]);
				}
				// Counts in groups 2 and 4 are ignored; chunk sizes come from the lines actually
				// read.
				prevLineNumber = NumberUtils.parseInteger(matcher.group(1), 0);
				nextLineNumber = NumberUtils.parseInteger(matcher.group(3), 0);
			}
		}

		final String line = bufferedReader.read();
		// A line that LineEnding.isEmptyLine accepts ends the chunks with null.
		if (LineEnding.isEmptyLine(line)) {
			return null;
		}

		// Both numbers stay at -1 until some "@@" header has been consumed.
		if (prevLineNumber == -1 || nextLineNumber == -1) {
			throw new DiffParsingException("Unified: Never saw the unified diff line position command: " + line);
		}

		final char lineType = line.charAt(0);
		if (lineType != ' ' && lineType != '-' && lineType != '+') {
			throw new DiffParsingException(
					"Unified: Unified content must start with control character ' ', '-', or '+': " + line);
		}

		DiffChunk.Factory chunkFactory = new DiffChunk.Factory();
		// Known file names, when not empty, take precedence over those parsed from the header.
		chunkFactory.setPrevLineNumber(prevLineNumber).setNextLineNumber(nextLineNumber)
				.setPrevFileDesc(prevFileDesc).setNextFileDesc(nextFileDesc)
				.setPrevFileName(StringUtils.defaultIfEmpty(knownPrevFilename, prevFileName))
				.setNextFileName(StringUtils.defaultIfEmpty(knownNextFilename, nextFileName));

		final String[] lineSet = readLinesOfSameType(line);

		int prevInc = 0;
		int nextInc = 0;
		// A context run is the same array on both sides and advances both line numbers.
		if (lineType == ' ' || lineType == '-') {
			chunkFactory.setPrevLineCount(lineSet.length).setPrevLines(lineSet);
			prevInc = lineSet.length;
		}

		if (lineType == ' ' || lineType == '+') {
			chunkFactory.setNextLineCount(lineSet.length).setNextLines(lineSet);
			nextInc = lineSet.length;
		}

		// A '-' run followed at once by a '+' run becomes one chunk replacing the first with the
		// second; the peeked '+' line is read first because readLinesOfSameType expects its
		// initial line already consumed.
		if (lineType == '-') {
			final String nextLine = bufferedReader.peek();
			if (StringUtils.isNotEmpty(nextLine) && nextLine.charAt(0) == '+') {
				bufferedReader.read();
				final String[] lines = readLinesOfSameType(nextLine);
				chunkFactory.setNextLines(lines).setNextLineCount(lines.length);
				nextInc = lines.length;
			}
		}

		// Example: after "@@ -10,4 +12,5 @@", a run of two '-' lines and three '+' lines gives a
		// chunk at 10 and 12, and the numbers move to 12 and 15.
		prevLineNumber += prevInc;
		nextLineNumber += nextInc;
		return chunkFactory.build();
	}

	/**
	 * Reads all lines considered to be one set (all marked by the given line type indicator)
	 *
	 * @param line
	 *            The initial line
	 * @return the lines of the set, without their type indicator
	 * @throws IOException
	 *             from reading the stream
	 */
	private String[] readLinesOfSameType(final String line) throws IOException {
		final ArrayList<String> lineAccumulator = new ArrayList<String>(30);
		final char lineType = line.charAt(0);
		final boolean acceptsContinuationLines = this.acceptsContinuationLines;

		String nextLine;
		lineAccumulator.add(line.substring(1));
		// Stops at end of input or at an empty string, which is pushed back below.
		while (StringUtils.isNotEmpty((nextLine = bufferedReader.read()))) {
			char nextChar = nextLine.charAt(0);

			// Inside a '-' run, a line starting "---" or "+++" may start the next file's header,
			// so it is pushed back where getHeader can peek at it.
			if (lineType == '-' && (nextChar == '-' || nextChar == '+') && nextLine.length() > 3
					&& (nextLine.startsWith("---") || nextLine.startsWith("+++"))) {
				bufferedReader.pushBack(nextLine);
				// Cleared so the header line already pushed back is not pushed back again below.
				nextLine = null;
				if (getHeader() != null) {
					break;
				}
				// Not a header: the line is read again, so a "---" line counts as a removed line
				// and a "+++" line ends the run.
				nextLine = bufferedReader.read();
			}

			// Example: "-foo\n" followed by "\ No newline at end of file" leaves "foo" as the last
			// element, and scanning goes on.
			if (nextChar == '\\' && isNoNewlineIndicator(nextLine)) {
				// The last line has no newline: strip its line ending
				final int index = lineAccumulator.size() - 1;
				lineAccumulator.set(index, LineEnding.removeLineEnding(lineAccumulator.get(index)));
			} else if (nextChar == lineType && nextLine != null) {
				lineAccumulator.add(nextLine.substring(1));
			} else if (nextChar == ' ' || nextChar == '-' || nextChar == '+' || nextChar == '@'
					|| !acceptsContinuationLines) {
				break;
			} else {
				// continuation line: append it to the previous line
				final int index = lineAccumulator.size() - 1;
				final String lastLine = lineAccumulator.get(index);
				lineAccumulator.set(index, lastLine + nextLine);
			}
		}
		// The line that ended the run goes back for the next read() or getHeader call.
		if (nextLine != null) {
			bufferedReader.pushBack(nextLine);
		}

		return lineAccumulator.toArray(ArrayUtils.EMPTY_STRING_ARRAY);
	}

	/**
	 * Finds a new header (new or rest)
	 *
	 * @return An array of header contents
	 * @throws IOException
	 *             from reading the stream
	 */
	private String[] getHeader() throws IOException {
		final String[] header;
		// A full header is "---", "+++", "@@" on lines 1 to 3 ahead; failing that, the next line is
		// checked for a lone "@@".
		String line = bufferedReader.peek(3);
		if (line != null && line.startsWith("@@")) {
			header = new String[] { bufferedReader.peek(1), bufferedReader.peek(2), line };
			if (StringUtils.isNotEmpty(header[0]) && header[0].startsWith("---") && StringUtils.isNotEmpty(header[1])
					&& header[1].startsWith("+++"))
				return header;
		}
		// A lone "@@" comes back as a one-element array, so callers tell a full header by its
		// length of 3.
		line = bufferedReader.peek();
		if (StringUtils.isNotEmpty(line) && line.startsWith("@@"))
			return new String[] { line };
		return null;
	}

	private boolean isNoNewlineIndicator(final String line) {
		return line != null && line.startsWith("\\ No newline");
	}

	/**
	 * Parses out the filename portion of a line of the form --- the_old_file.extension (description
	 * stuff)
	 *
	 * @param line
	 *            the line
	 * @return array {filename, desc}
	 * @throws DiffParsingException
	 *             if line doesn't match expected format
	 */
	static String[] parseFilenameLine(final String line) throws DiffParsingException {
		// Example: "--- a.c\t(revision 42)" gives {"a.c", "r42"}, "--- a.c\tsome text\t1.4" gives
		// {"a.c", "1.4"}, and "(working copy)" gives a null description.
		final Matcher matcher = patternFileName.matcher(line);
		if (matcher.matches()) {
			final String name = matcher.group(2);
			String desc = StringUtils.trimToNull(matcher.group(3));
			if (desc != null) {
				// simplify svn format:
				if (desc.equals("(working copy)")) {
					desc = null;
				} else {
					final Matcher svnMatcher = patternSvnDescription.matcher(desc);
					if (svnMatcher.matches()) {
						desc = svnMatcher.replaceAll("r$1");
					} else {
						final Matcher cvsMatcher = patternCVSDescription.matcher(desc);
						if (cvsMatcher.matches()) {
							desc = cvsMatcher.group(1);
						}
					}
				}
			}
			return new String[] { name, desc };
		} else {
			throw new DiffParsingException("Unified: Cannot parse filename from: " + line);
		}
	}
}
