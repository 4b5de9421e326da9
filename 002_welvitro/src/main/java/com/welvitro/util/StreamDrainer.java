package com.welvitro.util;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads a character stream to its end on its own thread and keeps the text, so a process never
 * blocks on a full pipe.
 */
public class StreamDrainer implements Runnable {

	private final Reader reader;
	/**
	 * StringBuffer is synchronized, so another thread may read the text while draining goes on.
	 */
	private final StringBuffer buffer = new StringBuffer();
	private boolean finished = false;

	public StreamDrainer(Reader reader) {
		this.reader = reader;
	}

	@Override
	public void run() {
		char[] chars = new char[4096];
		try {
			int n;
			while ((n = reader.read(chars)) != -1) {
				buffer.append(chars, 0, n);
			}
		} catch (IOException e) {
			// the stream was closed under us; what was read so far is kept
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				// nothing more to read
			}
			// This is set in finally, so waiters wake even when reading failed.
			synchronized (this) {
				finished = true;
				notifyAll();
			}
		}
	}

	/** Blocks until the stream has been read to its end. */
	public synchronized void waitUntilFinished() {
		while (!finished) {
			try {
				wait();
			} catch (InterruptedException e) {
				// An interrupt ends the wait early and keeps the interrupt flag set, in which case
				// the text may be incomplete.
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	/** The text read so far. */
	public StringBuffer getBuffer() {
		return buffer;
	}
}
