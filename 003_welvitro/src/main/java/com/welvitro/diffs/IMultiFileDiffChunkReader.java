package com.welvitro.diffs;

import java.io.IOException;

import com.welvitro.streams.BufferedTypedInputStream;
import com.welvitro.streams.ITypedInputStream;

/**
 * Reads the chunks of a diff text that may cover several files.
 */
public interface IMultiFileDiffChunkReader extends ITypedInputStream<DiffChunk> {

	/** A readable name of the diff format. */
	String getFormatName();

	/** Whether the lines ahead in the reader are in this format; nothing is consumed. */
	boolean isMyFormat(BufferedTypedInputStream<String> reader) throws IOException;

	/** The next chunk, or null at the end of the diff. */
	@Override
	DiffChunk read() throws IOException, DiffParsingException;
}
