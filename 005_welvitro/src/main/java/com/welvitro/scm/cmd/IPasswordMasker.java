package com.welvitro.scm.cmd;

import com.google.common.base.Function;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Hides secrets of a command before its details are written to the debug log.
 */
public interface IPasswordMasker
{
	/**
	 * Replaces the secret parts of a debug copy of a stream.
	 */
	interface DebugStreamTransformer
	{
		/**
		 * Receives the debug copy of a stream and returns what to log in its place; the masker
		 * decides whether to call it and may pass the input through unchanged.
		 */
		InputStream transform(InputStream debugStream) throws IOException;
	}

	/** The environment with secret values replaced through the mask function. */
	Map<String, String> maskEnvironment(Map<String, String> environment, Function<String, String> mask);

	/** The command line with secret arguments replaced through the mask function. */
	List<String> maskCmdArguments(List<String> arguments, Function<String, String> mask);

	/** The stdin copy of a command of the given class, made safe to log. */
	InputStream maskDebugCmdInput(Class<?> commandClass, InputStream input, DebugStreamTransformer transformer)
			throws IOException;

	/** The stdout copy of a command of the given class, made safe to log. */
	InputStream maskDebugCmdOutput(Class<?> commandClass, InputStream output, DebugStreamTransformer transformer)
			throws IOException;
}
