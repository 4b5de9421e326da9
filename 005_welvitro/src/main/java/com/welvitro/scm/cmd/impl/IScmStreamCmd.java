package com.welvitro.scm.cmd.impl;

import com.welvitro.cmdline.ScmCommunicationException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An SCM command whose streams are handled as bytes.
 */
public interface IScmStreamCmd<R> extends IScmCmd<R>
{
	/**
	 * Raw bytes; the runner applies no charset, so the command decodes its own output.
	 */
	void handleStdOut(InputStream stdout) throws IOException, ScmCommunicationException;

	void handleStdErr(InputStream stderr) throws IOException, ScmCommunicationException;

	void handleStdIn(OutputStream stdin) throws IOException, ScmCommunicationException;
}
