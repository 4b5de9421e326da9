/*
 * Attaches AccuRev transactions that are pending promotion in a stream, or in the current
 * workspace, to a review. executeJson fetches the AccuRev client configuration and its server
 * parameters and wraps them in a JsonProcessor that records the resulting review id in a
 * ClosureReturn. doExecute then validates through the processor, lists the pending transactions
 * and merges them into one changeset. It fills in a default comment when none was given and hands
 * the changeset to the processor. executeJson returns whatever id the processor stored.
 */
package com.welvitro.ccollab.client.commands;

import com.welvitro.beans.ConfigUtils;
import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.commands.admin.review.AbstractCreateReviewCommand;
import com.welvitro.ccollab.client.commands.admin.review.IProcessor;
import com.welvitro.ccollab.client.commands.admin.review.JsonProcessor;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.ccollab.datamodel.Scm;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.client.exceptions.CollabClientInvalidInputException;
import com.welvitro.collections.ClosureReturn;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.ScmChangeset;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.impl.accurev.AccuRevClientConfiguration;
import com.welvitro.scm.impl.accurev.AccuRevSystem;
import com.welvitro.util.UtcDateUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

public class CommandAddStream extends AbstractCreateReviewCommand {

	public final static ICommandDescriptor DESCRIPTOR = new SimpleCommandDescriptor(
		CommandAddStream.class,
		"addstream",
		"Attaches pending differences from an AccuRev stream",
		"Attaches differences pending promotion in an AccuRev stream. ",
		AccuRevSystem.INSTANCE);

	/**
	 * Left blank, it is passed as is to getTransactionsPendingPromotion, which per the option text
	 * means the current workspace.
	 */
	private String stream;
	private String uploadComment;

	@Command.Argument
	@ValidateBean.Ordering(2)
	@ValidateBean.Optional
	@ValidateBean.Description("Specify an AccuRev stream by name, or leave blank to use the current workspace")
	public void setStream(String stream) {
		this.stream = stream;
	}

	public String getStream() {
		return stream;
	}

	@ValidateBean.Optional
	@ValidateBean.Description("Comment used to upload files")
	public void setUploadComment(String uploadComment) {
		this.uploadComment = uploadComment;
	}

	public String getUploadComment() {
		return uploadComment;
	}

	@Override
	protected int executeJson(Integer reviewId, IProgressMonitor monitor)
			throws CollabClientException {
		AccuRevClientConfiguration scmClient = getClientConfig(new SubProgressMonitor(monitor, 5));
		IScmConnectionParameters serverConfStrings = getConnectionParameters(scmClient);
		// Empty until JsonProcessor fills it during processChangeset; get is read only after
		// doExecute returns.
		ClosureReturn<Integer> closureResponse = new ClosureReturn<Integer>();
		JsonProcessor processor = new JsonProcessor(reviewId, scmClient.getScmSystem(), serverConfStrings,
			closureResponse, this);
		doExecute(processor, scmClient, new SubProgressMonitor(monitor, 95));
		return closureResponse.get();
	}
	
	
	
	/**
	 * Progress is split 5 ticks for validation, 10 for listing transactions, 35 for building the
	 * changeset and 50 for the upload. Generic so that it works with any IProcessor, not only the
	 * JSON one.
	 */
	private <V, C> void doExecute(IProcessor<V, C> processor, AccuRevClientConfiguration scmClient, IProgressMonitor monitor) throws CollabClientException {
		String progressMessage = StringUtils.isBlank(getStream()) ? 
				"Attaching workspace changes to review" :
				"Attaching changes from \"" + getStream() + "\" to review";
		monitor.subTask(progressMessage);
		monitor.beginTask(progressMessage, 100);
		
		// Progress - 5
		processor.validate( new SubProgressMonitor( monitor, 5 ) );

		List<IScmChangelist> changes = scmClient.getTransactionsPendingPromotion(getStream(), new SubProgressMonitor(monitor, 10));
		// Stops before any changeset or upload work when the stream has nothing pending.
		if (changes.size() == 0) throw new CollabClientInvalidInputException("No changes pending promotion in stream");

		// Progress - 35
		final ScmChangeset changeset = new ScmChangeset();
		changeset.addAtomicChanges(null, null, changes, new SubProgressMonitor(monitor, 35));
		
		// Example: stream dev with transaction 12 produces "Differences from stream "dev"", then a
		// block with the transaction id, its author and date, and its commit comment. Each
		// transaction adds one such block in list order.
		if (StringUtils.isBlank(getUploadComment())) {
			StringBuilder comment = new StringBuilder(500);
			comment.append("Differences from stream \"" + getStream() + "\"");
			for (IScmChangelist change : changes) {
				comment.append("\n\n* Transaction ID ").append(change.getId()).append(" by ").append(change.getCommitInfo().getAuthor()).append(" on ").append(change.getCommitInfo().getDate()).append("\n")
				.append(change.getCommitInfo().getComment());
			}
			// Stores the generated text in the field, so getUploadComment below, and any later run
			// of this object, sees it as an explicit comment.
			setUploadComment(comment.toString());
		}
		
		// Progress - 50
		monitor.subTask("Sending file contents to " + Product.current.getProductName() + " server");	
		String guid = "";
		// Stamps the upload with the current UTC time and the AccuRev user name rather than
		// per-transaction data.
		Scm.ChangesetParameters params = new Scm.ChangesetParameters(changeset, getUploadComment())
			.setGuid(guid)
			.setDate(UtcDateUtils.UTC())
			.setAuthor(scmClient.getUserName())
			.setHostGuid(ConfigUtils.getClientGuid());
		processor.processChangeset(getRestrictedFilePattern(), params, new SubProgressMonitor(monitor, 50));

		monitor.done();
	}
	
	private AccuRevClientConfiguration getClientConfig(IProgressMonitor monitor) throws ScmConfigurationException {
		// requireScm is given AccuRevSystem.INSTANCE, and its result is cast to the AccuRev
		// configuration type that this command needs for getTransactionsPendingPromotion.
		return (AccuRevClientConfiguration) requireScm(AccuRevSystem.INSTANCE, monitor);
	}
	
	private IScmConnectionParameters getConnectionParameters(AccuRevClientConfiguration scmClient) throws ScmConfigurationException, ScmCommunicationException {
		// Asks for server parameters with all three arguments null, so the lookup is not tied to a
		// particular checkout.
		return scmClient.getServerConfiguration(null, null, null);
	}	

	
	
}
