/*
 * Declares a single no-argument close operation for implementing classes.
 */
package com.welvilix.util;

public interface Closable{
	public void close();
}
