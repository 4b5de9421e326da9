package com.welvitro.diffs;

import com.welvitro.streams.ITypedInputStream;

import java.io.IOException;

/**
 * Rebuilds the known lines of a file version from diff chunks.
 */
public final class ReconstructedFileUtil {

	private ReconstructedFileUtil() {
	}

	/**
	 * Reads a reconstructing reader to its end, so every line it yields is recorded in its
	 * version.
	 *
	 * @return the number of lines read
	 */
	public static int buildDiffs(ITypedInputStream<String> reconstructedFileReader) throws IOException {
		int count = 0;
		// Reading is what records the lines in the version, so the lines themselves are dropped
		// here; the count spans all chunks.
		while (reconstructedFileReader.read() != null) {
			count++;
		}
		return count;
	}
}
