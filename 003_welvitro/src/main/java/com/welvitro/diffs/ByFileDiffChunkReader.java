package com.welvitro.diffs;

import com.welvitro.streams.BufferedTypedInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Reads the chunks of a multi-file diff grouped by file: each group holds the consecutive chunks
 * that name the same previous and next file.
 */
public class ByFileDiffChunkReader {

	private final BufferedTypedInputStream<DiffChunk> chunks;

	public ByFileDiffChunkReader(BufferedTypedInputStream<DiffChunk> chunks) {
		this.chunks = chunks;
	}

	/**
	 * @return the chunks of the next file block, or null at the end of the diff
	 */
	public List<DiffChunk> readFileChunks() throws IOException {
		final DiffChunk first = chunks.read();
		if (first == null) {
			return null;
		}
		final List<DiffChunk> fileChunks = new ArrayList<DiffChunk>();
		fileChunks.add(first);
		DiffChunk next;
		while ((next = chunks.peek()) != null && Objects.equals(next.prevFileName, first.prevFileName)
				&& Objects.equals(next.nextFileName, first.nextFileName)) {
			fileChunks.add(chunks.read());
		}
		return fileChunks;
	}
}
