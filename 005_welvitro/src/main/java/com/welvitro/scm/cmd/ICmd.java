package com.welvitro.scm.cmd;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * An external command: what to start and how to feed and read its streams. A runner calls the
 * stream handlers concurrently, then handleExit.
 */
public interface ICmd
{
	/** The working directory, or null for the runner's default. */
	File getWorkingDirectory();

	/** The class of the command object that describes what runs; used to choose debug masking. */
	Class<?> getCommandClass();

	/** Variables added to the inherited environment. */
	Map<String, String> getEnvironment();

	/** The executable followed by its arguments. */
	List<String> getCommand();

	/**
	 * The process handle lets the command stop the run through destroy.
	 */
	void setProcess(ICmdProcess process);

	void handleStdOut(InputStream stdout) throws IOException, CmdException;

	void handleStdErr(InputStream stderr) throws IOException, CmdException;

	/**
	 * Called concurrently with the output handlers, so it must not wait for their results.
	 */
	void handleStdIn(OutputStream stdin) throws IOException, CmdException;

	/**
	 * Called after the stream handlers; throwing here fails the whole run.
	 */
	void handleExit(int exitCode) throws CmdException, IOException;
}
