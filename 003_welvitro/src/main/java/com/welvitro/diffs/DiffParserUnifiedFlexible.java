/*
 * Skips lines that are not unified diff text until a full unified header appears, then hands
 * reading to a DiffParserUnified built on the shared buffered reader. When that parser throws
 * DiffParsingException, it is dropped and the header search starts again from the current
 * position, so text before, between or after diffs is passed over. Each skipped line goes to
 * handleSkippedLine.
 */
package com.welvitro.diffs;

import com.welvitro.collections.ArrayListStack;
import com.welvitro.streams.BufferedTypedInputStream;
import com.welvitro.streams.ITypedInputStream;

import java.io.IOException;

public class DiffParserUnifiedFlexible implements IMultiFileDiffChunkReader {
	/**
	 * Bounds how many lines isMyFormat reads ahead before giving up.
	 */
	private static final int MAX_LOOKAHEAD_LINES = 100;
	
	private DiffParserUnified unifiedParser = null;
	private final BufferedTypedInputStream<String> lineReader;
	private final boolean allowContinuationLines;
	private final String knownNextFilename;
	private final String knownPrevFilename;

	public DiffParserUnifiedFlexible(final ITypedInputStream<String> reader) {
		this(reader, null, null, false);
	}

	public DiffParserUnifiedFlexible(final ITypedInputStream<String> reader, final String knownPrevFilename,
			final String knownNextFilename, final boolean allowContinuationLines) {
		this.lineReader = BufferedTypedInputStream.createBuffered(reader);
		this.allowContinuationLines = allowContinuationLines;
		this.knownPrevFilename = knownPrevFilename;
		this.knownNextFilename = knownNextFilename;
	}

	public String getFormatName() {
		return "unified-flexible format";
	}

	/* (non-Javadoc)
	 * @see com.welvitro.diffs.IMultiFileDiffChunkReader#isMyFormat(com.welvitro.streams.BufferedTypedInputStream)
	 */
	public boolean isMyFormat(final BufferedTypedInputStream<String> reader) throws IOException {
		boolean isMine = false;
		// Each failed position reads one line onto this stack; popping and pushing back afterwards
		// restores the lines in their original order, so the check consumes nothing.
		final ArrayListStack<String> lookaheadBuffer = new ArrayListStack<String>(MAX_LOOKAHEAD_LINES);
		for (int lookahead = 0; lookahead < MAX_LOOKAHEAD_LINES; lookahead++) {
			// A fresh parser is built at each position, and it only peeks at the lines ahead.
			if (new DiffParserUnified(reader, knownPrevFilename, knownNextFilename, allowContinuationLines)
					.isMyFormat(reader)) {
				isMine = true;
				break;
			} else {
				String line = reader.read();
				if (line == null) {
					break;
				} else {
					lookaheadBuffer.push(line);
				}
			}
		}

		// put them back in the reader
		while (lookaheadBuffer.size() > 0) {
			reader.pushBack(lookaheadBuffer.pop());
		}

		return isMine;
	}

	/* (non-Javadoc)
	 * @see com.welvitro.diffs.IMultiFileDiffChunkReader#close()
	 */
	public void close() throws IOException {
		unifiedParser = null;
		lineReader.close();
	}

	public DiffChunk read() throws IOException, DiffParsingException {
		if (unifiedParser != null) {
			try {
				return unifiedParser.read();
			} catch (DiffParsingException e) {
				unifiedParser = null;
			}
		}
		while (unifiedParser == null) {
			unifiedParser = new DiffParserUnified(lineReader, knownPrevFilename, knownNextFilename,
					allowContinuationLines);
			if (unifiedParser.isMyFormat(lineReader)) {
				break;
			} else {
				unifiedParser = null;
				// skip until we find a valid format
				String skippedLine = lineReader.read();
				// Reaching end of input while searching gives null.
				if (skippedLine == null) {
					return null;
				}
				handleSkippedLine(skippedLine);

				// keep trying to find an appropriate parser
			}
		}
		// Once a parser is found, the recursive call delegates to it.
		return read();
	}

	/**
	 * Subclasses can override this to handle the skipped line.
	 */
	protected void handleSkippedLine(String skippedLine) {

	}
}
