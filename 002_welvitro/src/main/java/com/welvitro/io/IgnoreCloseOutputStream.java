package com.welvitro.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Passes writes through but only flushes on close, so code handed the stream cannot close the
 * underlying stream.
 */
public class IgnoreCloseOutputStream extends FilterOutputStream {
	public IgnoreCloseOutputStream(OutputStream out) {
		super(out);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		// Writes the whole block at once, since FilterOutputStream would otherwise pass it on one
		// byte at a time.
		out.write(b, off, len);
	}

	@Override
	public void close() throws IOException {
		// Flushes instead of closing. The owner of the underlying stream closes it.
		flush();
	}
}
