package com.welvitro.diffs;

import com.welvitro.streams.ITypedInputStream;

import java.io.IOException;

/**
 * Reads the lines of one side of a file's diff chunks, and records each in a {@link VersionDiff}
 * under its line number in that side's file.
 */
public abstract class ReconstructedFileReader implements ITypedInputStream<String> {

	private final ITypedInputStream<DiffChunk> chunks;
	private final VersionDiff version;
	private DiffChunk chunk;
	private int index;

	protected ReconstructedFileReader(ITypedInputStream<DiffChunk> chunks, VersionDiff version) {
		this.chunks = chunks;
		this.version = version;
	}

	/** The chunk's lines of this side. */
	protected abstract String[] lines(DiffChunk chunk);

	/** The line number, in this side's file, of the chunk's first line of this side. */
	protected abstract int firstLineNumber(DiffChunk chunk);

	@Override
	public String read() throws IOException {
		// Loops because a chunk may have no lines on this side; index restarts at 0 for each new
		// chunk.
		while (chunk == null || index >= lines(chunk).length) {
			chunk = chunks.read();
			index = 0;
			if (chunk == null) {
				// A null chunk ends this stream; a later read asks the chunk stream again.
				return null;
			}
		}
		final String line = lines(chunk)[index];
		version.addLine(firstLineNumber(chunk) + index, line);
		index++;
		return line;
	}

	@Override
	public void close() throws IOException {
		chunks.close();
	}
}
