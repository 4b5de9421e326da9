package com.welvitro.diffs;

import com.welvitro.streams.ITypedInputStream;

import java.io.IOException;

/**
 * Reads the lines of the next side of a file's diff chunks (context and added lines), and
 * records each in a {@link VersionDiff} under its line number in the next file.
 */
public class ReconstructedNextFileReader implements ITypedInputStream<String> {

	private final ITypedInputStream<DiffChunk> chunks;
	private final VersionDiff version;
	private DiffChunk chunk;
	private int index;

	public ReconstructedNextFileReader(ITypedInputStream<DiffChunk> chunks, VersionDiff version) {
		this.chunks = chunks;
		this.version = version;
	}

	@Override
	public String read() throws IOException {
		while (chunk == null || index >= chunk.nextLines.length) {
			chunk = chunks.read();
			index = 0;
			if (chunk == null) {
				return null;
			}
		}
		final String line = chunk.nextLines[index];
		version.addLine(chunk.nextLineNumber + index, line);
		index++;
		return line;
	}

	@Override
	public void close() throws IOException {
		chunks.close();
	}
}
