package com.welvitro.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Writes to a scratch file next to the target and moves it onto the target on close, so readers
 * never see a partly written target. After {@link #abort()} the scratch file is deleted and close
 * does nothing.
 */
public class ScratchFileOutputStream extends OutputStream {
	private final File target;
	private final boolean overwrite;
	private final File scratch;
	private final OutputStream out;
	private boolean done;

	/**
	 * @param overwrite whether an existing target is replaced; if not, close fails when the target
	 *        exists
	 */
	public ScratchFileOutputStream(File target, boolean overwrite) throws IOException {
		this.target = target;
		this.overwrite = overwrite;
		// The absolute path gives a bare file name a parent. The scratch file sits in the target's
		// directory, so the move stays on one file system.
		File directory = target.getAbsoluteFile().getParentFile();
		// The prefix must have at least three characters, so a one-character target name throws
		// IllegalArgumentException.
		this.scratch = File.createTempFile(target.getName() + ".", ".scratch", directory);
		this.out = new FileOutputStream(scratch);
	}

	@Override
	public void write(int b) throws IOException {
		out.write(b);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		out.write(b, off, len);
	}

	@Override
	public void flush() throws IOException {
		out.flush();
	}

	/**
	 * Moves the written content onto the target. On failure the scratch file is deleted.
	 */
	@Override
	public void close() throws IOException {
		if (done) {
			return;
		}
		// Set before the work, so a failed close is not retried and a later abort does nothing.
		done = true;
		try {
			out.close();
			if (overwrite) {
				Files.move(scratch.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} else {
				// Without REPLACE_EXISTING the move throws FileAlreadyExistsException when the
				// target exists.
				Files.move(scratch.toPath(), target.toPath());
			}
		} finally {
			// After a successful move the scratch file is gone, so this removes it only after a
			// failure.
			if (scratch.exists() && !scratch.delete()) {
				scratch.deleteOnExit();
			}
		}
	}

	/**
	 * Discards everything written; the target is left as it was.
	 */
	public void abort() {
		if (done) {
			return;
		}
		done = true;
		try {
			// Closing first releases the file so that it can be deleted.
			out.close();
		} catch (IOException e) {
			// the content is discarded anyway
		}
		if (!scratch.delete()) {
			scratch.deleteOnExit();
		}
	}
}
