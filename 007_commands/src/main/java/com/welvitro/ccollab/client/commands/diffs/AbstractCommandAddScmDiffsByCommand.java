package com.welvitro.ccollab.client.commands.diffs;

import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.commands.Command;
import com.welvitro.cmdline.CommandLine;
import com.welvitro.cmdline.ICommandLine;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.client.exceptions.CollabClientInvalidInputException;
import com.welvitro.diffs.DiffChunk;
import com.welvitro.diffs.DiffParsingException;
import com.welvitro.io.SimpleLineReader;
import com.welvitro.scm.IScmSystem;
import com.welvitro.streams.ITypedInputStream;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Base of the commands that run an SCM's diff command with the arguments given after the review
 * and upload the differences it prints. Subclasses name the SCM and build the command line and
 * the reader of its diff format.
 */
public abstract class AbstractCommandAddScmDiffsByCommand extends AbstractCommandAddDiffs
{
	/**
	 * Empty until set, so the diff command runs with no extra arguments.
	 */
	private List<String> userDiffArgs = Collections.emptyList();

	@Override
	@ValidateBean.Optional
	@Command.Argument
	@ValidateBean.Ordering(2)
	@Command.Consuming
	@ValidateBean.Description("Options which should be passed to the diff command")
	@ValidateBean.Token("diff-arg")
	public void setUserDiffArgs(String[] args)
	{
		// The array is cloned, so later changes to the caller's array do not reach the diff
		// command.
		userDiffArgs = Arrays.asList(args.clone());
	}

	public String[] getUserDiffArgs()
	{
		// Returns a new array each call; changing it does not change the stored arguments.
		return userDiffArgs.toArray(new String[0]);
	}

	public abstract IScmSystem getScmSystem();

	/**
	 * @return the diff command as the user would type it, e.g. "hg diff"
	 */
	public abstract String getHumanReadableCommandName();

	/**
	 * Reads the diff chunks from the lines the diff command prints.
	 */
	protected abstract ITypedInputStream<DiffChunk> getDiffChunkReader(ITypedInputStream<String> lineReader) throws IOException;

	protected abstract ICommandLine getDiffCommand(List<String> userArgs) throws ScmCommunicationException;

	/**
	 * Runs the diff command and uploads its differences as a changelist of the review.
	 */
	protected <V, C> void doExecute(IDiffProcessor<V, C> processor, IProgressMonitor monitor) throws CollabClientException
	{
		// The 100 units split as 5 for validation, 85 for running and uploading, and 10 for the
		// changelist.
		monitor.beginTask("Attaching Diffs to Review", 100);
		processor.validate(new SubProgressMonitor(monitor, 5));
		monitor.subTask("Running '" + getHumanReadableCommandName() + "'...");
		C change;
		try
		{
			ICommandLine diffCommand = getDiffCommand(userDiffArgs);
			CommandLine commandLine = new CommandLine(diffCommand);
			// The output is decoded with the command's own charset, or UTF-8 when it names none.
			Charset charset = diffCommand.getIOCharset() != null ? diffCommand.getIOCharset() : StandardCharsets.UTF_8;
			try
			{
				InputStream output = commandLine.start(0);
				SimpleLineReader lines = new SimpleLineReader(new BufferedReader(new InputStreamReader(output, charset)), true, false);
				change = CommandAddDiffs.scmUploadDiffs(processor, getScmSystem(), getUploadComment(), getDiffChunkReader(lines));
			}
			finally
			{
				// Runs even when reading or parsing fails; the exit code is read only after this
				// close.
				commandLine.close();
			}
			// A non-zero exit fails the command after the differences were read and uploaded; the
			// changelist is then never associated with the review.
			if (commandLine.getExitCode() != 0)
			{
				throw new CollabClientException("'" + getHumanReadableCommandName() + "' failed with exit code " + commandLine.getExitCode());
			}
		}
		catch (ScmCommunicationException e)
		{
			throw new CollabClientException(e.getMessage(), e);
		}
		catch (DiffParsingException e)
		{
			// Malformed diff output is reported as invalid input, without the parsing exception as
			// cause.
			throw new CollabClientInvalidInputException("Error parsing the output of '" + getHumanReadableCommandName() + "': " + e.getMessage());
		}
		catch (IOException e)
		{
			throw new CollabClientException(e.getMessage(), e);
		}
		// Adds the 85 units of running, reading and uploading in one step, after the upload
		// completes.
		monitor.worked(85);
		monitor.subTask("Associating changes with review...");
		processor.processChangelist(change, new SubProgressMonitor(monitor, 10));
		monitor.done();
	}
}
