/*
 * Runs an external command, described by an ICmd, as an operating-system process and hands the
 * process's three standard streams to that ICmd on pooled threads. run builds a ProcessBuilder,
 * starts it, gives the ICmd a destroy handle, then submits one task per stream to the shared
 * executor. It waits for all three stream tasks before reading the exit code and passing it to
 * handleExit.
 */
package com.welvitro.scm.cmd.impl;

import com.google.common.collect.Lists;
import com.google.common.io.Closeables;
import com.welvitro.scm.cmd.CmdException;
import com.welvitro.scm.cmd.ICmd;
import com.welvitro.scm.cmd.ICmdProcess;
import com.welvitro.scm.cmd.ICmdRunner;
import com.welvitro.util.PoolThreadFactory;

import java.io.Closeable;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.output.NullOutputStream;

public class CommandRunner implements ICmdRunner
{
/**
 *
 * @param workingDir Default working directory for cmd
 */
public CommandRunner( File workingDir)
{
	// The public constructor gets its own pool; the package-private constructor lets callers
	// supply the executor.
	this(newDaemonCachedThreadPool(), workingDir);
}

/**
 * Creates new cached thread pool, with daemon threads, suitable for
 * {@link CommandRunner} or related instances.
 */
private static ExecutorService newDaemonCachedThreadPool()
{
	boolean daemon = true;
	// Daemon threads do not keep the JVM alive; the hash of a fresh Object varies the thread-name
	// prefix between pools.
	return Executors.newCachedThreadPool(new PoolThreadFactory("CommandRunner-"
		+ new Object().hashCode(), daemon) );
}

CommandRunner( ExecutorService exec, File workingDir)
{
	this.exec = exec;
	this.workingDir=workingDir;
}

@Override
public void run( ICmd cmd) throws IOException, CmdException
{
	final ProcessBuilder builder = buildProcess( cmd);
	final Process p;
	try
	{
		p = builder.start();
	}
	catch( IOException ioe) // thrown if exe is not found
	{
		String message = ioe.getMessage();
		String exe = builder.command().get( 0);
		// Three platform message forms are matched; any other start failure is rethrown unchanged.
		if( message.endsWith( exe + ": not found" ))
			throw new ExeNotFoundException( exe, message, ioe);

		// This is for Windows environment
		if( message.endsWith( "The system cannot find the file specified") )
			throw new ExeNotFoundException( exe, message, ioe);

		// This is for Linux and macOS: "Cannot run program ...: error=2, No such file or directory"
		if( message.contains( "error=2," ) )
			throw new ExeNotFoundException( exe, message, ioe);

		throw ioe;
	}

	// Set before the stream tasks start, so the ICmd can destroy the process while its streams are
	// being handled.
	cmd.setProcess( new CmdProcess( p));

	final List<Future<?>> ioFutures = Lists.newArrayList();
	// The three streams are served concurrently, so a process blocked writing one pipe cannot
	// stall the others.
	ioFutures.add( exec.submit(  wrapStdInStream( cmd, p.getOutputStream() )));
	ioFutures.add( exec.submit(  wrapStdOutStream( cmd, p.getInputStream() )));
	ioFutures.add( exec.submit(  wrapStdErrStream( cmd, p.getErrorStream() )));

	waitForIOCompletion( ioFutures);

	try
	{
		// Reached only after every stream task has finished, so all handlers have returned before
		// handleExit runs.
		final int exitCode = p.waitFor();
		cmd.handleExit( exitCode);
	}
	catch( InterruptedException ie )
	{
		throw new CmdException( "Interrupted while waiting for exit code", ie);
	}
}

protected void waitForIOCompletion( final List<Future<?>> ioFutures) throws IOException, CmdException
{
	// wait for subsequent IO processing to complete
	try
	{
		// Futures are awaited in submission order; the first failure ends the wait, and the later
		// futures are not awaited.
		for( Future<?> f : ioFutures )
			f.get();
	}
	catch( ExecutionException ee )
	{
		// IOException and CmdException from a handler are rethrown as they are; any other cause is
		// wrapped in a CmdException.
		if( ee.getCause() instanceof IOException )
			throw (IOException) ee.getCause();
		if( ee.getCause() instanceof CmdException )
			throw (CmdException) ee.getCause();
		throw new CmdException( "Error while processing output", ee.getCause());
	}
	catch( InterruptedException ie )
	{
		throw new CmdException( "Interrupted while processing output", ie );
	}
}

protected Callable<Void> wrapStdInStream( final ICmd cmd, final OutputStream stream)
{
	return new StreamHandler<OutputStream>( stream)
	{
		@Override
		protected void run( OutputStream stream) throws Exception
		{
			cmd.handleStdIn( stream);
		}
	};
}

protected Callable<Void> wrapStdOutStream( final ICmd cmd, final InputStream stream)
{
	return new StreamHandler<InputStream>( stream)
	{
		@Override
		public void run( final InputStream stream) throws Exception
		{
			// The wrapper keeps the handler from closing the pipe, so the drain below can still
			// read whatever the handler left.
			cmd.handleStdOut( new UnclosableInputStream( stream));
			try( NullOutputStream nullOutputStream = new NullOutputStream())
			{
				IOUtils.copy( stream, nullOutputStream);
			}
			catch( IOException e ){}; // if failed to consume - waitFor might hang
		};
	};
}

protected Callable<Void> wrapStdErrStream( final ICmd cmd, final InputStream stream)
{
	return new StreamHandler<InputStream>( stream)
	{
		@Override
		public void run( final InputStream stream) throws Exception
		{
			cmd.handleStdErr( new UnclosableInputStream( stream));
			try( NullOutputStream nullOutputStream = new NullOutputStream())
			{
				IOUtils.copy( stream, nullOutputStream);
			}
			catch( IOException e ){}; // if failed to consume - waitFor might hang
		};
	};
}

protected ProcessBuilder buildProcess( ICmd cmd)
{
	final ProcessBuilder builder = new ProcessBuilder();
	builder.command( cmd.getCommand());
	final File cwd = cmd.getWorkingDirectory();
	// A per-command directory wins over the runner's default; if both are null the process starts
	// in the JVM's current directory.
	builder.directory( cwd == null ? workingDir : cwd );
	// Entries are added on top of the inherited environment and override variables of the same
	// name.
	builder.environment().putAll( cmd.getEnvironment());

	return builder;
}

private ExecutorService exec;

private File workingDir;

private static class UnclosableInputStream extends FilterInputStream
{

	protected UnclosableInputStream( InputStream in)
	{
		super( in);
	}

	@Override
	public void close()
	{
		// no-op
	}

}

/**
 * Runs a handler against one stream and closes that stream afterwards, even when the handler
 * throws.
 */
private abstract static class StreamHandler<S extends Closeable> implements Callable<Void>
{
	private S stream;

	public StreamHandler( S stream)
	{
		this.stream = stream;
	}

	@Override
	public Void call() throws Exception
	{
		try
		{
			run( stream );
		}
		finally
		{
			// Close failures are swallowed so they cannot hide the handler's own exception.
			Closeables.close( stream, true );
		}

		return null;
	}

	protected abstract void run( S stream) throws Exception;
}

private static class CmdProcess implements ICmdProcess
{
	public CmdProcess( Process process)
	{
		this.process = process;
	}

	@Override
	public void destroy()
	{
		process.destroy();
	}

	private Process process;
}

}
