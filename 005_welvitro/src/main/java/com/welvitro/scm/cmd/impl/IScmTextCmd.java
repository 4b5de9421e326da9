package com.welvitro.scm.cmd.impl;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.streams.ITypedInputStream;
import com.welvitro.streams.ITypedOutputStream;

import java.io.IOException;

/**
 * An SCM command whose streams are read and written as UTF-8 lines.
 */
public interface IScmTextCmd<R> extends IScmCmd<R>
{
	void handleStdOut(ITypedInputStream<String> stdout) throws IOException, ScmCommunicationException;

	void handleStdErr(ITypedInputStream<String> stderr) throws IOException, ScmCommunicationException;

	/**
	 * The runner ends each written line with a newline and flushes when the handler closes or
	 * returns.
	 */
	void handleStdIn(ITypedOutputStream<String> stdin) throws IOException, ScmCommunicationException;
}
