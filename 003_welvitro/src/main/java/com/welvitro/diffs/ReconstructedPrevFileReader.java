package com.welvitro.diffs;

import com.welvitro.streams.ITypedInputStream;

import java.io.IOException;

/**
 * Reads the lines of the previous side of a file's diff chunks (context and removed lines), and
 * records each in a {@link VersionDiff} under its line number in the previous file.
 */
public class ReconstructedPrevFileReader implements ITypedInputStream<String> {

	private final ITypedInputStream<DiffChunk> chunks;
	private final VersionDiff version;
	private DiffChunk chunk;
	private int index;

	public ReconstructedPrevFileReader(ITypedInputStream<DiffChunk> chunks, VersionDiff version) {
		this.chunks = chunks;
		this.version = version;
	}

	@Override
	public String read() throws IOException {
		while (chunk == null || index >= chunk.prevLines.length) {
			chunk = chunks.read();
			index = 0;
			if (chunk == null) {
				return null;
			}
		}
		final String line = chunk.prevLines[index];
		version.addLine(chunk.prevLineNumber + index, line);
		index++;
		return line;
	}

	@Override
	public void close() throws IOException {
		chunks.close();
	}
}
