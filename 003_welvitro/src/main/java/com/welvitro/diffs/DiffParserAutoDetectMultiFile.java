package com.welvitro.diffs;

import com.welvitro.streams.BufferedTypedInputStream;
import com.welvitro.streams.ITypedInputStream;

import java.io.IOException;

/**
 * Picks the parser for a diff text from its first lines.
 */
public final class DiffParserAutoDetectMultiFile {

	private DiffParserAutoDetectMultiFile() {
	}

	/**
	 * Tries the known formats in turn, strictest first; the lines looked at stay unread.
	 *
	 * @return a parser reading the chunks of the diff, or null when no format is recognized
	 */
	public static IMultiFileDiffChunkReader getDiffReader(ITypedInputStream<String> lineReader) throws IOException {
		// Both candidates share one buffered reader, so detection only peeks and the parser
		// returned still starts at the first line.
		final BufferedTypedInputStream<String> reader = BufferedTypedInputStream.createBuffered(lineReader);
		// Order matters: the strict unified parser wins over the flexible one, which also accepts
		// lines before the first header.
		final IMultiFileDiffChunkReader[] parsers = { new DiffParserUnified(reader), new DiffParserUnifiedFlexible(reader) };
		for (IMultiFileDiffChunkReader parser : parsers) {
			if (parser.isMyFormat(reader)) {
				return parser;
			}
		}
		return null;
	}
}
