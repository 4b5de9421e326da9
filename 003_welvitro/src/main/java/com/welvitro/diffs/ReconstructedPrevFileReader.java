package com.welvitro.diffs;

import com.welvitro.streams.ITypedInputStream;

/**
 * Reads the lines of the previous side of a file's diff chunks (context and removed lines).
 */
public class ReconstructedPrevFileReader extends ReconstructedFileReader {

	public ReconstructedPrevFileReader(ITypedInputStream<DiffChunk> chunks, VersionDiff version) {
		super(chunks, version);
	}

	@Override
	protected String[] lines(DiffChunk chunk) {
		// Context and removed lines; a chunk that only inserts lines gives nothing on this side.
		return chunk.prevLines;
	}

	@Override
	protected int firstLineNumber(DiffChunk chunk) {
		// Pairs with prevLines, so recorded numbers are positions in the previous file.
		return chunk.prevLineNumber;
	}
}
