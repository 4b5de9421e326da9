package com.welvitro.io;

/**
 * An {@link IWriter} collecting the text in memory; toString() returns it.
 */
public class StringBuilderWriter implements IWriter {

	private final StringBuilder builder = new StringBuilder();

	@Override
	public void print(String text) {
		// Appends as given, with no separator; StringBuilder is unsynchronized, so use from one
		// thread at a time.
		builder.append(text);
	}

	@Override
	public String toString() {
		return builder.toString();
	}
}
