package com.welvitro.io;

import java.io.IOException;
import java.io.Reader;

import com.welvitro.streams.ITypedInputStream;

/**
 * Reads a text as lines. A line ends at "\r\n", "\n" or "\r"; the last line may have no ending.
 */
public class SimpleLineReader implements ITypedInputStream<String> {

	private final Reader reader;
	private final boolean includeLineEndings;
	private final boolean trackLastLineEnding;
	private boolean lastLineContainedLineEnding = false;
	/** A character read ahead after a '\r', or -2 for none. */
	private int pending = -2;

	/** Lines are returned with their line endings. */
	public SimpleLineReader(Reader reader) {
		this(reader, true, false);
	}

	/**
	 * @param includeLineEndings whether returned lines keep their line ending
	 * @param trackLastLineEnding whether {@link #getLastLineContainedLineEnding()} is kept up to date
	 */
	public SimpleLineReader(Reader reader, boolean includeLineEndings, boolean trackLastLineEnding) {
		this.reader = reader;
		this.includeLineEndings = includeLineEndings;
		this.trackLastLineEnding = trackLastLineEnding;
	}

	private int next() throws IOException {
		// -2 rather than -1 marks an empty slot, because -1 is end of input and must be handed
		// back as such.
		if (pending != -2) {
			int c = pending;
			pending = -2;
			return c;
		}
		return reader.read();
	}

	@Override
	public String read() throws IOException {
		StringBuilder line = new StringBuilder(80);
		String ending = null;
		int c;
		while ((c = next()) != -1) {
			if (c == '\n') {
				ending = "\n";
				break;
			}
			if (c == '\r') {
				// A lone '\r' ends the line and the next character is kept for the next read.
				// "a\rb" gives "a\r" then "b"; a '\r' at the very end keeps -1, so the next read
				// returns null.
				int after = next();
				if (after == '\n') {
					ending = "\r\n";
				} else {
					pending = after;
					ending = "\r";
				}
				break;
			}
			// Reader.read gives one UTF-16 unit, so a surrogate pair arrives as two chars.
			line.append((char) c);
		}
		// Null only at end of input with nothing read. An empty line that has an ending is still
		// returned.
		if (ending == null && line.length() == 0) {
			return null;
		}
		if (trackLastLineEnding) {
			// False after a last line without an ending, such as the "b" of "a\nb".
			lastLineContainedLineEnding = ending != null;
		}
		// Without endings an empty line comes back as "", which still differs from the null at end
		// of input.
		if (ending != null && includeLineEndings) {
			line.append(ending);
		}
		return line.toString();
	}

	/** Whether the last line read ended with a line ending (kept only when tracking was asked for). */
	public boolean getLastLineContainedLineEnding() {
		return lastLineContainedLineEnding;
	}

	@Override
	public void close() throws IOException {
		reader.close();
	}
}
