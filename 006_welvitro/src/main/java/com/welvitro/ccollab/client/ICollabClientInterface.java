package com.welvitro.ccollab.client;

import com.welvitro.collaborator.client.ssl.IUserConfirmation;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewInfo;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.ScmChangeset;
import com.welvitro.scm.ScmMultiVersionChange;

import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The user-facing side of a client (console or IDE): the commands ask and show things through it.
 * Cancelling a prompt throws OperationCanceledException.
 */
public interface ICollabClientInterface extends IUserConfirmation {

	/**
	 * @return the user's answer; defaultValue when the user just confirms it
	 */
	String askUser(String prompt, String defaultValue) throws CollabClientAskIOException;

	/**
	 * Like askUser, for answers that may span several lines.
	 */
	String askUserMultiLine(String prompt, String defaultValue) throws CollabClientAskIOException;

	/**
	 * Asks for a secret; the answer is not echoed.
	 */
	String askUserPassword(String prompt) throws CollabClientAskIOException;

	/**
	 * Lets the user narrow the files about to be uploaded.
	 * @return the files to upload, possibly empty
	 */
	Set<IScmLocalCheckout> selectFiles(IScmClientConfiguration clientConfig, Set<IScmLocalCheckout> checkouts, IProgressMonitor monitor);

	/**
	 * Lets the user leave out files of a changelist.
	 * @return the edited changeset, or null to keep the whole changelist
	 */
	ScmChangeset editChangelist(ScmMultiVersionChange changelist, IProgressMonitor monitor);

	/**
	 * Shows the review to the user (for example in a browser).
	 */
	void openReview(ReviewInfo review);
}
