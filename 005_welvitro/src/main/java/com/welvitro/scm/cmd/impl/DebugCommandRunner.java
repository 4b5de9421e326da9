/*
 * Logs, at debug level, what a command run exchanges with its process by wrapping each ICmd before
 * passing it to another runner. The wrapper logs the working directory and the masked environment
 * and command line as they are asked for, and copies each standard stream into its own temporary
 * file as the real ICmd reads or writes it. handleExit then closes those files, hex-dumps them,
 * deletes them, logs the exit code and only then forwards the exit.
 */
package com.welvitro.scm.cmd.impl;

import com.google.common.base.Function;
import com.google.common.io.Closeables;
import com.welvitro.scm.cmd.CmdException;
import com.welvitro.scm.cmd.ICmd;
import com.welvitro.scm.cmd.ICmdProcess;
import com.welvitro.scm.cmd.ICmdRunner;
import com.welvitro.scm.cmd.IPasswordMasker;
import com.welvitro.utils.Hashing;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.input.TeeInputStream;
import org.apache.commons.io.output.TeeOutputStream;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DebugCommandRunner implements ICmdRunner
{
	public DebugCommandRunner( ICmdRunner wrapped, IPasswordMasker masker )
	{
		this.wrapped = wrapped;
		this.masker = masker;
	}

	@Override
	public void run( ICmd cmd) throws IOException, CmdException
	{
		wrapped.run( new DebugCmdWrapper( cmd, masker ));
	}

	private final ICmdRunner wrapped;
	private final IPasswordMasker masker;

	private static final Log LOG = LogFactory.getLog( DebugCommandRunner.class);

	static final String MASKED_TEXT = "HIDDEN: ";

	static class DebugCmdWrapper implements ICmd
	{
		/**
		 * Shared by all wrappers; the atomic counter gives each wrapper a distinct id, starting at
		 * 1, that prefixes its log lines.
		 */
		private static final AtomicInteger counter = new AtomicInteger( 1 );
		private final int id = counter.getAndIncrement();

		DebugCmdWrapper( ICmd cmd, IPasswordMasker masker )
		{
			this.cmd = cmd;
			this.masker = masker;
		}

		private final ICmd cmd;
		private final IPasswordMasker masker ;

		private final Function<String,String> maskPassword = new Function<String,String>()
		{
			@Override
			public String apply( String input)
			{
				// Each secret is replaced by a fixed mask: neither the clear text nor anything
				// derived from it is written.
				return MASKED_TEXT + "***";
			}
		};

		private final IPasswordMasker.DebugStreamTransformer debugStreamTransformer = new IPasswordMasker.DebugStreamTransformer()
		{
			@Override
			public InputStream transform( InputStream debugStream) throws IOException
			{
				// Replaces the stream with the UTF-8 bytes of the string Hashing.getMD5 returns
				// for it and a fixed string, so the dump shows that string instead of the content.
				String hash = Hashing.getMD5( "PasswordMaskSecret", debugStream);
				return new ByteArrayInputStream( hash.getBytes( StandardCharsets.UTF_8) );
			}
		};

		private void debug( String tag, Object val)
		{
			LOG.debug( id + " " + tag  + ": " + val);
		}

		private void debugStream( String tag, InputStream stream, final int length)
		{

			try
			{
				// The capacity is only a size hint taken from the file length; the builder grows
				// if the stream turns out longer.
				StringBuilder sb = new StringBuilder( 4 * length );
				{
					byte[] buf = new byte[16];
					int off = 0;
					int len;
					// Each pass yields one row of up to 16 bytes: a 40-byte stream gives rows at
					// offsets 0, 16 and 32 holding 16, 16 and 8 bytes, and readFully's 0 at end of
					// stream stops the loop.
					while( (len = readFully( buf, stream )) > 0 )
					{
						sb.append( hexDump( off, len, buf) ).append( '\n' );
						off += len;
					}
				}

				LOG.debug( id + " contents of " + tag + ":\n" + sb );
			}
			catch( IOException e )
			{
				LOG.debug( "error while logging " + tag, e );
			}
			finally
			{
				// The given stream is closed here whether or not the dump succeeded.
				IOUtils.closeQuietly( stream );
			}
		}

		private String hexDump( int off, int len, byte[] buf)
		{
			String offset = Integer.toHexString( off );
			// Left-pads the hex offset to eight digits: offset 32 becomes 20, then 00000020.
			offset = "00000000".substring( offset.length() ) + offset;
			// Trims the reused buffer to the bytes just read, so bytes left from the previous row
			// are not printed.
			buf = Arrays.copyOf( buf, len );
			String hexVals = Hashing.getHexFromBytes( buf, " ", 8 );
			return offset + " " + hexVals;
		}

		private int readFully( byte[] buf, InputStream stream) throws IOException
		{
			int len = 0;
			// Keeps reading until the buffer is full or the stream ends, since one read may return
			// fewer bytes than asked.
			while( len != buf.length )
			{
				int read = stream.read( buf, len, buf.length - len );
				if( read == -1 )
					break;
				len += read;
			}
			return len;
		}

		@Override
		public File getWorkingDirectory()
		{
			File val = cmd.getWorkingDirectory();
			debug( "working directory", val );
			return val;
		}

		@Override
		public Class<?> getCommandClass()
		{
			return cmd.getCommandClass();
		}

		@Override
		public Map<String, String> getEnvironment()
		{
			Map<String, String> val = cmd.getEnvironment();
			// Only the masked copy is logged; the original map goes back to the runner.
			debug( "env", masker.maskEnvironment( val, maskPassword ) );
			return val;
		}

		@Override
		public List<String> getCommand()
		{
			List<String> val = cmd.getCommand();
			debug( "CommandLine", masker.maskCmdArguments( val, maskPassword ));
			return val;
		}

		@Override
		public void setProcess( final ICmdProcess process)
		{
			// Wraps the handle so each destroy call is logged before it reaches the process.
			cmd.setProcess( new ICmdProcess()
			{
				@Override
				public void destroy()
				{
					LOG.debug( id + " process destroyed" );
					process.destroy();
				}
			} );
		}

		@Override
		public void handleStdOut( InputStream stdout) throws IOException, CmdException
		{
			// The temporary file fills only as the real handler reads through the tee, so output
			// the handler never reads is not captured.
			stdoutFile = File.createTempFile( "cmd" + id + "debug", ".stdout" );
			stdoutFileStream = new FileOutputStream( stdoutFile );
			cmd.handleStdOut( teeToFile( stdout, stdoutFileStream ));
		}

		private InputStream teeToFile( final InputStream stream, FileOutputStream fileStream) throws IOException
		{
			// With close propagation off, closing the tee leaves the file stream open, and
			// handleExit closes it.
			return new TeeInputStream( stream, fileStream, false );
		}


		private OutputStream teeToFile( final OutputStream stream, FileOutputStream fileStream) throws IOException
		{
			// Every byte goes to both the process pipe and the file; closing the tee closes both.
			return new TeeOutputStream( stream, fileStream );
		}

		/**
		 * Set by the stream handlers, which may run on other threads, and read and cleared by
		 * handleExit once they have returned.
		 */
		File stdoutFile, stderrFile, stdinFile;
		FileOutputStream stdoutFileStream, stderrFileStream, stdinFileStream;

		@Override
		public void handleStdErr( InputStream stderr) throws IOException, CmdException
		{
			stderrFile = File.createTempFile( "cmd" + id + "debug", ".stderr" );
			stderrFileStream = new FileOutputStream( stderrFile );
			cmd.handleStdErr( teeToFile( stderr, stderrFileStream ));
		}

		@Override
		public void handleStdIn( OutputStream stdin) throws IOException, CmdException
		{
			stdinFile = File.createTempFile( "cmd" + id + "debug", ".stdin" );
			stdinFileStream = new FileOutputStream( stdinFile );
			cmd.handleStdIn( teeToFile( stdin, stdinFileStream ));
		}

		@Override
		public void handleExit( int exitCode) throws CmdException, IOException
		{
			// STDIN
			Closeables.close( stdinFileStream, true );
			stdinFileStream = null;

			InputStream slurpStdin = null;
			try
			{
				slurpStdin = new FileInputStream( stdinFile );
				// A failure while dumping is only logged, so exit handling continues with the
				// other streams.
				debugStream( "stdin", masker.maskDebugCmdInput( cmd.getCommandClass(), slurpStdin, debugStreamTransformer), (int) stdinFile.length() );
			}
			catch( IOException e )
			{
				LOG.warn( "Error logging stdin", e );
			}
			finally
			{
				Closeables.closeQuietly( slurpStdin );
				FileUtils.deleteQuietly( stdinFile );
				stdinFile = null;
			}

			// STDOUT
			Closeables.close( stdoutFileStream, true );
			stdoutFileStream = null;

			slurpStdin = null;
			try
			{
				slurpStdin = new FileInputStream( stdoutFile );
				debugStream( "stdout", masker.maskDebugCmdOutput( cmd.getCommandClass(), slurpStdin, debugStreamTransformer), (int) stdoutFile.length() );
			}
			catch( IOException e )
			{
				LOG.warn( "Error logging stdout", e );
			}
			finally
			{
				Closeables.closeQuietly( slurpStdin );
				FileUtils.deleteQuietly( stdoutFile );
				stdoutFile = null;
			}

			// STDERR
			Closeables.close( stderrFileStream, true );
			stderrFileStream = null;

			slurpStdin = null;
			try
			{
				slurpStdin = new FileInputStream( stderrFile );
				// Stderr is dumped without passing through the masker.
				debugStream( "stderr", slurpStdin, (int) stderrFile.length() );
			}
			catch( IOException e )
			{
				LOG.warn( "Error logging stderr", e );
			}
			finally
			{
				Closeables.closeQuietly( slurpStdin );
				FileUtils.deleteQuietly( stderrFile );
				stderrFile = null;
			}

			debug( "exit code", exitCode );
			// The wrapped command sees its exit only after all three dumps are written and their
			// files deleted.
			cmd.handleExit( exitCode );
		}
	}
}
