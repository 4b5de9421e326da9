package com.welvitro.diffs;

import java.io.IOException;

import com.welvitro.streams.ITypedInputStream;

/**
 * Base of the diff parsers reading a diff text line by line.
 */
public abstract class AbstractDiffParser {

	/** The lines of the diff, each with its line ending. */
	protected final ITypedInputStream<String> reader;
	/** File names that win over the names written in the diff, when not null or empty. */
	protected final String knownPrevFilename;
	protected final String knownNextFilename;
	/** Whether a line without a type marker continues the line before it. */
	protected final boolean acceptsContinuationLines;

	protected AbstractDiffParser(ITypedInputStream<String> reader, String knownPrevFilename,
			String knownNextFilename, boolean acceptsContinuationLines) {
		this.reader = reader;
		this.knownPrevFilename = knownPrevFilename;
		this.knownNextFilename = knownNextFilename;
		this.acceptsContinuationLines = acceptsContinuationLines;
	}

	public void close() throws IOException {
		reader.close();
	}
}
