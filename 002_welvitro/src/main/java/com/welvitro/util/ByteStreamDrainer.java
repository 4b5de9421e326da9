package com.welvitro.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a byte stream to its end on its own thread and keeps the bytes.
 */
public class ByteStreamDrainer implements Runnable {

	private final InputStream input;
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

	public ByteStreamDrainer(InputStream input) {
		this.input = input;
	}

	@Override
	public void run() {
		byte[] buf = new byte[8192];
		try {
			int n;
			while ((n = input.read(buf)) != -1) {
				// Writes and getBytes lock the same object, so a copy taken mid-run is a
				// consistent prefix.
				synchronized (bytes) {
					bytes.write(buf, 0, n);
				}
			}
		} catch (IOException e) {
			// the stream was closed under us; what was read so far is kept
		} finally {
			try {
				// The input is closed on every exit, also after a read error.
				input.close();
			} catch (IOException e) {
				// nothing more to read
			}
		}
	}

	/** The bytes read so far. */
	public byte[] getBytes() {
		synchronized (bytes) {
			return bytes.toByteArray();
		}
	}
}
