package com.welvitro.scm.impl.git;

import com.welvitro.cmdline.ScmCommunicationException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

/**
 * "git cat-file blob HASH": the content of a blob, cut to a maximum size when that is positive.
 */
class GitCatFileCmd extends GitStreamCmd<byte[]>
{
	private final int maxContentSize;
	private byte[] content;

	GitCatFileCmd(String hash, int maxContentSize)
	{
		super("cat-file", "blob", hash);
		this.maxContentSize = maxContentSize;
	}

	@Override
	public void handleStdOut(InputStream stdout) throws IOException, ScmCommunicationException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reads at most maxContentSize bytes; zero or less reads the whole blob.
		if (maxContentSize > 0)
			IOUtils.copyLarge(stdout, out, 0, maxContentSize);
		else
			IOUtils.copy(stdout, out);
		content = out.toByteArray();
	}

	/**
	 * Null until git's output was handled.
	 */
	@Override
	public byte[] result()
	{
		return content;
	}
}
