package com.welvitro.scm.impl.accurev;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.cmd.impl.IScmStreamCmd;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.w3c.dom.Element;

/**
 * An accurev command run with -fx, whose XML answer the subclass turns into its result.
 */
abstract class AccuRevXmlCommand<R> extends AccuRevCommand<R> implements IScmStreamCmd<R>
{
	private final List<String> args;
	private byte[] output;
	private R result;

	AccuRevXmlCommand(AccuRevClientConfiguration clientConfig, String... args) throws ScmCommunicationException
	{
		super(clientConfig);
		this.args = Arrays.asList(args);
	}

	AccuRevXmlCommand(File accurevExe, String... args)
	{
		super(accurevExe);
		this.args = Arrays.asList(args);
	}

	@Override
	public List<String> getCommand()
	{
		// For example, args "stat", "-R", "a" give "EXE stat -fx -R a". args must not be empty, or
		// get(0) throws.
		List<String> command = new ArrayList<String>();
		command.add(getExe());
		command.add(args.get(0));
		command.add("-fx");
		command.addAll(args.subList(1, args.size()));
		return command;
	}

	@Override
	public void handleStdOut(InputStream stdout) throws IOException, ScmCommunicationException
	{
		// All of stdout is kept, because the XML is parsed only in handleExit.
		output = IOUtils.toByteArray(stdout);
	}

	/** The XML is read only once accurev has exited without error; on an error it prints its message, and no XML. */
	@Override
	public void handleExit(int exitCode) throws ScmCommunicationException
	{
		super.handleExit(exitCode);
		result = parse(AccuRevUtils.readXml(output));
	}

	protected abstract R parse(Element response) throws ScmCommunicationException;

	@Override
	public R result()
	{
		// This stays null until handleExit has parsed the output.
		return result;
	}
}
