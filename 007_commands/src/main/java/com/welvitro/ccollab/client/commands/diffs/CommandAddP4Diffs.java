/*
 * Uploads Perforce diff output to a review through the JSON API. The command-line options
 * collected by setUserDiffArgs always get "-Od" put in front of them. executeJson resolves the
 * Perforce client configuration and builds a JsonProcessor that shares a ClosureReturn with this
 * command. It then runs doExecute, which validates, asks the Perforce configuration for a
 * changeset from the stored arguments and hands that changeset to the processor. executeJson
 * returns whatever id the processor left in the ClosureReturn.
 */
package com.welvitro.ccollab.client.commands.diffs;

import com.google.common.collect.Lists;
import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.commands.Command;
import com.welvitro.ccollab.client.commands.ICommandDescriptor;
import com.welvitro.ccollab.client.commands.SimpleCommandDescriptor;
import com.welvitro.ccollab.client.commands.admin.review.IProcessor;
import com.welvitro.ccollab.client.commands.admin.review.JsonProcessor;
import com.welvitro.ccollab.datamodel.Scm;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.client.exceptions.CollabClientInvalidInputException;
import com.welvitro.collections.ClosureReturn;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.ScmChangeset;
import com.welvitro.scm.impl.newp4.P4ClientConf;
import com.welvitro.scm.impl.perforce.PerforceSystem;
import com.welvitro.util.commons.ArrayUtils;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

public class CommandAddP4Diffs extends AbstractCommandAddDiffs {

	private static final String HUMAN_READABLE_COMMAND_NAME = "p4 diff2";

	/**
	 * "addperforcediffs" is registered below as an undocumented alias of this descriptor.
	 */
	public static final AddScmDiffsCommandDescriptor DESCRIPTOR = new AddScmDiffsCommandDescriptor(CommandAddP4Diffs.class,
			"addp4diffs", "Uploads diffs generated from p4 diff2 command.",
			Arrays.asList("-q", "-t", "-d<flag>", "-s<flag>"),
			"\n" +
					"Examples:\n" +
					"\tccollab addp4diffs 698 //depot/file1 //depot/file2\n" +
					"\tccollab addp4diffs new //depot/...@1523 //depot/...\n" +
					"\tccollab addp4diffs 698 -b my-branch\n"
			, HUMAN_READABLE_COMMAND_NAME,
			PerforceSystem.INSTANCE);

	public static final ICommandDescriptor DESCRIPTOR_ALIAS = SimpleCommandDescriptor.getUndocumentedAlias(DESCRIPTOR, "addperforcediffs");


	@Override
	@ValidateBean.Optional
	@Command.Argument
	@ValidateBean.Ordering(2)
	@Command.Consuming
	@ValidateBean.Description("Options which should be passed to the p4 diff2 command")
	@ValidateBean.Token("p4-diff-arg")
	public void setUserDiffArgs(String[] diffArgs) {
		// "-Od" is put in front of the user's options, so ["//depot/a", "//depot/b"] becomes
		// ["-Od", "//depot/a", "//depot/b"].
		List<String> args = Lists.asList("-Od", diffArgs);
		this.diffArgs = new String[args.size()];
		args.toArray(this.diffArgs);
	}

	public String[] getUserDiffArgs() {
		return diffArgs;
	}

	/**
	 * Stays empty if no options were given, in which case "-Od" is not added either.
	 */
	private String[] diffArgs = ArrayUtils.EMPTY_STRING_ARRAY;

	@Override
	protected int executeJson(Integer reviewId, IProgressMonitor monitor) throws CollabClientException {
		// Progress is split 5 ticks for resolving the SCM configuration and 95 for doExecute.
		IScmClientConfiguration clientConfig = requireScm(PerforceSystem.INSTANCE, new SubProgressMonitor(monitor, 5));
		// Left for the processor to fill once the upload finishes; its value is what this method
		// returns.
		ClosureReturn<Integer> closureResponse = new ClosureReturn<Integer>();
		JsonProcessor processor = new JsonProcessor(reviewId, PerforceSystem.INSTANCE,
				JsonProcessor.getScmDiffConnectionParameters(PerforceSystem.INSTANCE, clientConfig),
				closureResponse, this);
		doExecute(processor, clientConfig, new SubProgressMonitor(monitor, 95));
		return closureResponse.get();
	}

	private <V, C> void doExecute(IProcessor<V, C> processor, IScmClientConfiguration clientConfig,
								  IProgressMonitor monitor) throws CollabClientException {
		// The three sub-monitors below use 10 + 40 + 50 ticks, which adds up to the 100 declared
		// here.
		monitor.beginTask("Attaching Diffs to Review", 100);
		processor.validate(new SubProgressMonitor(monitor, 10));
		monitor.subTask("Querying Perforce server for diffs...");
		// The cast means the Perforce client configuration must be a P4ClientConf.
		ScmChangeset changeset = ((P4ClientConf)clientConfig).getChangesetFromDiffArguments(diffArgs,
				new SubProgressMonitor(monitor, 40));
		// Diff arguments that match no changes stop the command with an input error before
		// anything is uploaded.
		if (changeset.isEmpty()) {
			throw new CollabClientInvalidInputException("No differences were found.");
		}
		String uploadComment = getUploadComment();
		// With no user comment, one is built from the arguments, e.g. ["-Od", "//depot/a"] gives
		// "Perforce Diffs( -Od //depot/a )".
		if (uploadComment == null) {
			StringBuilder sb = new StringBuilder(300);
			sb.append("Perforce Diffs( ");
			for (String diffArg : diffArgs) {
				sb.append(diffArg).append(' ');
			}
			sb.append(')');
			uploadComment = sb.toString();
		}
		processor.processChangeset(getRestrictedFilePattern(), new Scm.ChangesetParameters(changeset, uploadComment), 
				new SubProgressMonitor(monitor, 50));
		monitor.done();
	}
	

}
