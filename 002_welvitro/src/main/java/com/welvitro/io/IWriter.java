package com.welvitro.io;

import java.io.IOException;

/**
 * A sink for text.
 */
public interface IWriter {

	/**
	 * Has a single method, so a lambda or method reference can implement it.
	 */
	void print(String text) throws IOException;
}
