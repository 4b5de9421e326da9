package com.welvitro.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Stream utilities.
 */
public final class Streams {

	private Streams() {
	}

	/** The stream itself if it supports mark/reset, else a buffered wrapper that does. */
	public static InputStream getMarkableInputStream(InputStream in) {
		// Once wrapped, only the returned stream may be read, because bytes it has buffered are no
		// longer in the original.
		return in.markSupported() ? in : new BufferedInputStream(in);
	}

	/**
	 * Reads until len bytes are in buf or the stream ends.
	 *
	 * @return the number of bytes read, less than len only at the end of the stream
	 */
	public static int readAll(InputStream in, byte[] buf, int off, int len) throws IOException {
		int total = 0;
		while (total < len) {
			// read may return fewer bytes than asked, so the loop repeats. A len of 0 returns 0 at
			// once.
			int n = in.read(buf, off + total, len - total);
			if (n < 0) {
				break;
			}
			total += n;
		}
		return total;
	}

	/**
	 * Reads a file, at most maxSize bytes of it when maxSize is positive.
	 */
	public static byte[] readFile(File file, int maxSize, IProgressMonitor monitor) throws IOException {
		long length = file.length();
		// Both branches are capped within int range, so the cast keeps the value. For example, a
		// maxSize of 100 on a 1000-byte file expects 100.
		int expected = (int) (maxSize > 0 ? Math.min(maxSize, length) : Math.min(Integer.MAX_VALUE, length));
		monitor.beginTask("Reading " + file.getName(), expected);
		try (InputStream in = new FileInputStream(file)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream(expected);
			byte[] buf = new byte[8192];
			int n;
			while ((maxSize <= 0 || out.size() < maxSize)
					&& (n = in.read(buf, 0, maxSize <= 0 ? buf.length : Math.min(buf.length, maxSize - out.size()))) > 0) {
				out.write(buf, 0, n);
				monitor.worked(n);
			}
			return out.toByteArray();
		} finally {
			// done() runs even when opening or reading the file fails.
			monitor.done();
		}
	}
}
