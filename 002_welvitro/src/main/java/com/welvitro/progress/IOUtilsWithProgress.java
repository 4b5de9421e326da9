package com.welvitro.progress;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;

/**
 * Stream copies that report to a progress monitor and stop when it is cancelled.
 */
public final class IOUtilsWithProgress {

	private static final int BUFFER_SIZE = 8192;

	private IOUtilsWithProgress() {
	}

	/**
	 * Copies the input to its end into the output; the streams are not closed.
	 *
	 * @return the number of bytes copied
	 * @throws OperationCanceledException if the monitor is cancelled during the copy
	 */
	public static long copy(InputStream input, OutputStream output, IProgressMonitor monitor) throws IOException {
		// The total is unknown, so each chunk reports one unit of work rather than a share.
		monitor.beginTask("Copying", IProgressMonitor.UNKNOWN);
		try {
			byte[] buf = new byte[BUFFER_SIZE];
			long total = 0;
			int n;
			while ((n = input.read(buf)) != -1) {
				// Checked after each read, so the chunk in hand when cancelled is not written.
				if (monitor.isCanceled()) {
					throw new OperationCanceledException();
				}
				output.write(buf, 0, n);
				total += n;
				monitor.worked(1);
			}
			return total;
		} finally {
			// done runs also on cancellation or a stream error.
			monitor.done();
		}
	}

	/** Reads the input to its end; the stream is not closed. */
	public static byte[] toByteArray(InputStream input, IProgressMonitor monitor) throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// Cancellation propagates, so no partial array is ever returned.
		copy(input, output, monitor);
		return output.toByteArray();
	}
}
