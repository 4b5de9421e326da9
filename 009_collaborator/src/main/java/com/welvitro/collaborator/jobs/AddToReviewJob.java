/*
 * Runs as a background Eclipse job that adds material to a Collaborator review in three steps: a
 * subclass supplies the target review through processReviewInfo, the SCM changes are uploaded to
 * that review, and each supporting document is then sent as its own changelist. The review found
 * in the first step is stored in a field that both later steps read, so the order of calls is
 * fixed. Failures become ERROR statuses, upload messages become a WARNING status, and
 * getReviewInfo can be called only after the job has finished.
 */
package com.welvitro.collaborator.jobs;

import com.google.common.base.Strings;
import com.welvitro.ccollab.client.commands.admin.review.AbstractReviewCommand;
import com.welvitro.ccollab.datamodel.Scm;
import com.welvitro.collaborator.Collaborator;
import com.welvitro.collaborator.JsonBatchCommand;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;
import com.welvitro.collaborator.json.interfaces.review.materials.ChangelistDescriptor;
import com.welvitro.collaborator.json.interfaces.review.materials.request.AddFilesRequest;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewInfo;
import com.welvitro.collaborator.json.interfaces.user.response.UserInfo;
import com.welvitro.collaborator.json.utils.JsonUtils;
import com.welvitro.collaborator.resourcebundlers.Messages;
import com.welvitro.collaborator.scm.IScmChangeAdapter;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.ScmChangeset;
import com.welvitro.scm.ScmUtils;
import com.welvitro.util.PathUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;

public abstract class AddToReviewJob extends Job {

	private UserInfo currentUserInfo;
	IScmChangeAdapter changes;
	List<File> supportingDocuments;
	/**
	 * Set only inside run from processReviewInfo; processChanges reads it, and it is also passed
	 * to the supporting-document step.
	 */
	private ReviewInfo reviewInfo;

	public AddToReviewJob(UserInfo currentUserInfo, String name, IScmChangeAdapter changes, List<File> supportingDocuments) {
		super(name);
		this.currentUserInfo = currentUserInfo;
		// Marks the job as user-initiated, so Eclipse treats it as a job the user started rather
		// than a background system job.
		setUser(true);
		this.changes = changes;
		this.supportingDocuments = supportingDocuments;
	}

	public UserInfo getCurrentUserInfo() {
		return currentUserInfo;
	}

	@Override
	public boolean belongsTo(Object family) {
		// Compares by identity, so only the exact JOB_FAMILY object matches, not an equal copy.
		return family == Collaborator.JOB_FAMILY;
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		try {
			// Of the 100 units, 5 go to finding the review and the other 95 go to the later steps.
			monitor.beginTask(Messages.getString("ReviewJob.task.updateReview"), 100); //$NON-NLS-1$
			reviewInfo = processReviewInfo(new SubProgressMonitor(monitor, 5));
			IProgressMonitor changesMonitor;
			IProgressMonitor supportingMonitor;
			// With no supporting documents, the changes upload gets all 95 remaining units and the
			// document step reports to a NullProgressMonitor. Otherwise the split is 75 for
			// changes and 20 for documents, which still totals 100 with the first 5.
			if (supportingDocuments.isEmpty()) {
				changesMonitor = new SubProgressMonitor(monitor, 95);
				supportingMonitor = new NullProgressMonitor();
			} else {
				changesMonitor = new SubProgressMonitor(monitor, 75);
				supportingMonitor = new SubProgressMonitor(monitor, 20);
			}
			String executionResultMsg = processChanges(changesMonitor);
			changesMonitor.done();
			processSupportingDocumentsJson(supportingMonitor, reviewInfo);
			supportingMonitor.done();

			// The upload command's result message is empty when nothing was reported, so any text
			// in it becomes a WARNING rather than a failure.
			if (executionResultMsg.length() == 0)
				return Status.OK_STATUS;
			else {
				return new MultiStatus("com.welvitro.collaborator", 0,
						new IStatus[]{
								new Status(IStatus.WARNING, "com.welvitro.collaborator",
										executionResultMsg)
						}, "Some warnings occurred trying to " + getName(), null);
			}
		} catch (OperationCanceledException e) {
			// Cancellation is reported as CANCEL_STATUS rather than as an error.
			return Status.CANCEL_STATUS;
		} catch (Exception e) {
			Exception cause = e;
			String message = Strings.nullToEmpty(cause.getMessage());
			// A server reply whose message contains both "Errors found:" and
			// "InvalidAuthentication" is replaced with a clearer error asking the user to log in
			// again. Any other exception is wrapped unchanged.
			if (message.contains("Errors found:") && message.contains("InvalidAuthentication")) {
				cause = new CollabClientException("Your login ticket is invalid.  Please try \"ccollab --use-json-api login\" on the command line and retry this command.");
			}

			return new MultiStatus("com.welvitro.collaborator", 0,
					new IStatus[]{
							new Status(IStatus.ERROR, "com.welvitro.collaborator", 0,
									"Could not finish Review Job", cause)
					}, "An error occurred trying to " + getName(), null);
		} finally {
			monitor.done();
		}
	}

	/**
	 * Supplies the review that receives the material. Its review id is used for both the changes
	 * upload and the document uploads, so a null result fails on the next step and ends up as an
	 * error status.
	 */
	abstract ReviewInfo processReviewInfo(final IProgressMonitor monitor) throws CollabClientException;

	private String processChanges(final IProgressMonitor monitor) throws CollabClientException, IOException {
		AbstractReviewCommand command = changes.getUploadCommand();
		// The upload command receives the review id as a string, so processReviewInfo must already
		// have set reviewInfo.
		command.setReview(reviewInfo.getReviewId().toString());
		Collaborator.executeJson(command, currentUserInfo, changes.getScmOptions(), monitor);
		return command.getExecutionResultMessage().toString();
	}

	private void processSupportingDocumentsJson(IProgressMonitor monitor, ReviewInfo reviewInfo) throws CollabClientException, IOException {
		// Each document is given 100 units of work, so two documents give a total of 200. A list
		// that is empty gives a total of 0.
		monitor.beginTask(Messages.getString("ReviewJob.task.supportingDocuments"), supportingDocuments.size() * 100);
		JsonBatchCommand jsonBatchSysAdminCommand = new JsonBatchCommand();
		CollaboratorJsonApi jsonApi = jsonBatchSysAdminCommand.getCollaboratorJsonApi();

		// The binary and restricted file patterns are fetched once, before the loop, and reused
		// for every document. The fetch happens even when the list is empty.
		String binaryFilePatterns = jsonApi.systemAdminApi().systemApi().fileTypesApi().getBinaryFilePatterns();
		String restrictedFilePatterns = jsonApi.systemAdminApi().systemApi().fileTypesApi().getRestrictedFilePatterns();
		for (File file : supportingDocuments) {
			ScmChangeset changeSet = new ScmChangeset();
			// Each document is wrapped as an uncontrolled local file and placed in its own
			// changeset, so every document becomes a separate changelist on the review.
			IScmLocalCheckout checkout = ScmUtils.getUncontrolledFile(file);
			changeSet.addLocalCheckout(checkout, false, new SubProgressMonitor(monitor, 20));
			IScmClientConfiguration config = checkout.getClientConfiguration();
			IScmSystem system = config.getScmSystem();
			IScmConnectionParameters connectionParams = config.getServerConfiguration(checkout, null, null);

			AddFilesRequest request = JsonUtils.create(AddFilesRequest.class);
			request.setReviewId(reviewInfo.getReviewId());
			request.setChangelists(new ArrayList<ChangelistDescriptor>());

			// buildChangeset writes the packed content into this temporary zip, which is then
			// attached to the addFiles request.
			File targetZipFile = PathUtils.createTempFile("store-", ".zip");
			List<File> attachedFiles = new ArrayList<File>();
			attachedFiles.add(targetZipFile);
			ChangelistDescriptor changelist = Scm.buildChangeset(restrictedFilePatterns, binaryFilePatterns, new Scm.ChangesetParameters(changeSet), system, connectionParams, targetZipFile, monitor);
			request.getChangelists().add(changelist);
			// Sends one request per document; a failure here stops the remaining documents and
			// surfaces from run as an error.
			jsonApi.reviewApi().reviewMaterialsApi().addFiles(request, attachedFiles);
		}

		monitor.done();
	}

	public final ReviewInfo getReviewInfo() {
		// getResult stays null until the job has finished, so calling this earlier throws instead
		// of returning a review that may not be set yet.
		if (getResult() == null) {
			throw new RuntimeException("AddToReview job is not done");
		}
		return reviewInfo;
	}
}
