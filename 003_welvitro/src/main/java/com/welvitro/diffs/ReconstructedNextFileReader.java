package com.welvitro.diffs;

import com.welvitro.streams.ITypedInputStream;

/**
 * Reads the lines of the next side of a file's diff chunks (context and added lines).
 */
public class ReconstructedNextFileReader extends ReconstructedFileReader {

	public ReconstructedNextFileReader(ITypedInputStream<DiffChunk> chunks, VersionDiff version) {
		super(chunks, version);
	}

	@Override
	protected String[] lines(DiffChunk chunk) {
		// Context and added lines; a chunk that only deletes lines gives nothing on this side.
		return chunk.nextLines;
	}

	@Override
	protected int firstLineNumber(DiffChunk chunk) {
		// Pairs with nextLines, so recorded numbers are positions in the next file.
		return chunk.nextLineNumber;
	}
}
