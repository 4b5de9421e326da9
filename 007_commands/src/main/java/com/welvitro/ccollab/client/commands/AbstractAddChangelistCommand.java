/*
 * Uploads one or more source-control changelists to a review through the JSON API. executeJson
 * prepares an AddFilesRequest and passes doExecute a Processor. For each changelist, doExecute
 * resolves it, validates it, has the processor build a descriptor plus a temporary zip, and queues
 * the result. The queued request and all zips then go to the server in one addFiles call. During
 * the loop doExecute also fills in the suggested review title and overview from changelist
 * metadata. Subclasses supply the changelist references, the include and exclude patterns, and the
 * client configuration.
 */
package com.welvitro.ccollab.client.commands;

import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.CollabClientAskIOException;
import com.welvitro.ccollab.client.CollabClientFilesNotManagedException;
import com.welvitro.ccollab.client.commands.admin.review.AbstractCreateReviewCommand;
import com.welvitro.ccollab.client.commands.argrefs.IChangelistRef;
import com.welvitro.ccollab.datamodel.DataModelException;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.ccollab.datamodel.Scm;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.client.exceptions.CollabClientInvalidInputException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;
import com.welvitro.collaborator.json.interfaces.review.materials.ChangelistDescriptor;
import com.welvitro.collaborator.json.interfaces.review.materials.request.AddFilesRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;
import com.welvitro.progress.IteratorWithProgress;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.ScmChangeset;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.ScmEmptyChangelistException;
import com.welvitro.scm.ScmMultiVersionChange;
import com.welvitro.scm.impl.clearcase.ClearCaseChangelist;
import com.welvitro.scm.impl.mks.MksChangePackage;
import com.welvitro.scm.impl.newp4.P4ClientConf;
import com.welvitro.scm.impl.perforce.PerforceSystem;
import com.welvitro.scm.impl.rtc.RtcSystem;
import com.welvitro.util.PathUtils;
import com.welvitro.util.Strings;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

public abstract class AbstractAddChangelistCommand extends AbstractCreateReviewCommand {
	private static final Log LOG = LogFactory.getLog(AbstractAddChangelistCommand.class);

	public abstract IChangelistRef[] getChangelists();

	public abstract String getInclude();

	public abstract String getExclude();

	@Override
	public void validate() throws ValidateBean.ValidationException {
		super.validate();
		// getChangelists() must return a non-null array; an empty array fails validation before
		// any SCM or server work starts.
		if (getChangelists().length == 0) {
			throw new ValidateBean.ValidationException("Specify one or more changelists to upload.");
		}
	}

	protected abstract IScmClientConfiguration getClientConfiguration(IProgressMonitor monitor)
			throws ScmConfigurationException, CollabClientInvalidInputException, CollabClientAskIOException, CollabClientFilesNotManagedException;

	/**
	 * When false, the first empty changelist aborts the upload with an error. When true, empty
	 * changelists are skipped and noted in executionResultMessage, unless every changelist is
	 * empty.
	 */
	private Boolean ignoreEmptyChangelists = Boolean.FALSE;

	@ValidateBean.Optional
	public void setIgnoreEmptyChangelists(Boolean ignoreEmptyChangelists) {
		this.ignoreEmptyChangelists = ignoreEmptyChangelists;
	}

	public Boolean getIgnoreEmptyChangelists() {
		return ignoreEmptyChangelists;
	}

	/**
	 * Passed unchanged into the AddFilesRequest built by executeJson.
	 */
	private Boolean postCommit = Boolean.FALSE;

	@ValidateBean.Optional
	public void setPostCommit(Boolean postCommit) {
		this.postCommit = postCommit;
	}

	public Boolean getPostCommit() {
		return postCommit;
	}

	/**
	 * Defaults to true and is copied unchanged into the AddFilesRequest.
	 */
	private Boolean skipIfExists = Boolean.TRUE;

	@ValidateBean.Optional
	@ValidateBean.BooleanStyle(ValidateBean.BooleanStyleType.VALUE)
	public void setSkipIfExists(Boolean skipIfExists) {
		this.skipIfExists = skipIfExists;
	}

	public Boolean getSkipIfExists() {
		return skipIfExists;
	}

	@Override
	protected int executeJson(Integer reviewId, IProgressMonitor monitor) throws CollabClientException {
		// The binary file patterns are fetched once, before any changelist is processed, and both
		// createChangelist variants below share them.
		final CollaboratorJsonApi jsonApiBinaryPatterns = createJsonApi();
		final String binaryFilePatterns = jsonApiBinaryPatterns.systemAdminApi()
				.systemApi().fileTypesApi().getBinaryFilePatterns();

		// Collects every temporary zip built for this request, in the order their descriptors are
		// added, so that addFiles can send them along with the request.
		final List<File> attachedFiles = new ArrayList<>();
		final AddFilesRequest request = JsonUtils.create(AddFilesRequest.class);
		request.setReviewId(reviewId);
		request.setChangelists(new ArrayList<ChangelistDescriptor>());
		request.setPostCommit(postCommit);
		request.setSkipIfExists(skipIfExists);

		// This processor does no per-changelist validation. It writes each changelist into its own
		// temporary zip, records the file, and appends the descriptor to the shared request.
		Processor<ChangelistDescriptor> processor = new Processor<ChangelistDescriptor>() {
			@Override
			public void validate(String changelistId, IProgressMonitor monitor) throws CollabClientException {
				/* nop */
			}

			@Override
			public ChangelistDescriptor createChangelist(IScmChangelist changelist, IScmSystem scmSystem, IScmConnectionParameters serverConfig,
					IProgressMonitor monitor) throws CollabClientException, ScmEmptyChangelistException, ScmCommunicationException, DataModelException, IOException {
				// The zip is recorded in attachedFiles only after buildChangelist returns, so a
				// changelist whose build throws contributes no file.
				File targetZipFile = PathUtils.createTempFile("store-", ".zip");
				ChangelistDescriptor value = Scm.buildChangelist(
						getInclude(), getExclude(), getRestrictedFilePattern(),
						binaryFilePatterns,
						changelist, scmSystem, serverConfig,
						targetZipFile, monitor);
				attachedFiles.add(targetZipFile);
				return value;
			}

			@Override
			public ChangelistDescriptor createChangelist(Scm.ChangesetParameters params, IScmChangelist change, IScmSystem scmSystem,
					IScmConnectionParameters serverConfig,
					IProgressMonitor monitor) throws CollabClientException, DataModelException, IOException {
				File targetZipFile = PathUtils.createTempFile("store-", ".zip");
				// This variant, used for user-edited changesets, passes only the restricted and
				// binary patterns, so getInclude() and getExclude() do not apply here.
				ChangelistDescriptor value = Scm.buildChangeset(
						getRestrictedFilePattern(),
						binaryFilePatterns,
						params,
						scmSystem, serverConfig,
						targetZipFile, monitor);
				attachedFiles.add(targetZipFile);
				return value;
			}

			@Override
			public void processChangelist(ChangelistDescriptor changelist,
										  String name, IProgressMonitor monitor) {
				monitor.subTask("Processing change " + name);
				request.getChangelists().add(changelist);
			}
		};

		// we reuse the code to build the json request through a processor
		doExecute(processor, "Processing", new SubProgressMonitor(monitor, 100));
		// now perform the request
		final int responseReviewId = createJsonApi().reviewApi().reviewMaterialsApi().addFiles(request, attachedFiles);
		monitor.subTask("Changes successfully uploaded to review " + responseReviewId);
		monitor.done();
		return responseReviewId;
	}

	/**
	 * For each changelist, doExecute calls validate, then exactly one createChangelist variant
	 * (the changeset one when the user edited the change), then processChangelist. A changelist
	 * skipped as empty never reaches processChangelist.
	 */
	interface Processor<C> {
		void validate(String changelistId, IProgressMonitor monitor) throws CollabClientException;

		C createChangelist(
				IScmChangelist changelist,
				IScmSystem scmSystem,
				IScmConnectionParameters serverConfig,
				IProgressMonitor monitor)
				throws CollabClientException, ScmEmptyChangelistException, ScmCommunicationException, DataModelException, IOException;

		C createChangelist(
				Scm.ChangesetParameters changesetParameters,
				IScmChangelist changelist,
				IScmSystem scmSystem,
				IScmConnectionParameters serverConfig,
				IProgressMonitor monitor)
				throws CollabClientException, DataModelException, IOException;

		void processChangelist(C change, String name, IProgressMonitor progress);
	}

	/**
	 * Progress is split 5 units for loading the client configuration and 95 for the loop. Each
	 * iteration's 100 units divide into 5 resolve, 5 edit (multi-version changes only), 5 upload
	 * checks, 15 processor validation, 65 build and 5 processing.
	 */
	private<C> void doExecute(Processor<C> processor, String action, IProgressMonitor monitor) throws CollabClientException {
		monitor.beginTask("adding changelists", 100);
		monitor.subTask("Attaching changelists to review");

		IScmClientConfiguration clientConfig = getClientConfiguration(new SubProgressMonitor(monitor,
				5));
		// Accumulates commit comments across changelists handled by the final, generic branch
		// below; it starts empty so the first comment has no leading separator.
		String suggestedNewReviewOverview = "";
		int totalChangelists = getChangelists().length;
		int skippedChangelists = 0;

		IteratorWithProgress<IChangelistRef> itr =
				IteratorWithProgress.getIterator(Arrays.asList(getChangelists()),
						action + " and attaching changelists", new SubProgressMonitor(monitor, 95));
		// Evaluated once, before the loop. If no title was set beforehand, every changelist
		// overwrites the suggested title, so the last changelist processed wins. If a title was
		// already set, it is never replaced.
		boolean overrideTitle = getSuggestedReviewTitle() == null;

		while (itr.hasNext()) {
			IChangelistRef changelistRef = itr.next();
			IProgressMonitor loopMonitor = itr.getIterationProgressMonitor();
			loopMonitor.beginTask(action + " changelist", 100);
			IScmChangelist changelist = changelistRef.getChangelist(clientConfig, new SubProgressMonitor(loopMonitor, 5));
			// The server configuration is looked up per changelist, because each changelist may
			// resolve to different connection parameters.
			IScmConnectionParameters params = clientConfig.getServerConfiguration(null, null, changelist);
			String changelistName = changelist.getClientConfiguration().getScmSystem().formatChangelist(changelist.getId());
			checkAbort(loopMonitor);

			ScmChangeset editedChangeset = null;
			// For multi-version changes the user may deselect files; a non-null edited changeset
			// sends the build through the changeset variant of createChangelist.
			if (changelist instanceof ScmMultiVersionChange) {
				// allow users to optionally skip some of the files in the changelist
				editedChangeset = getClient().editChangelist(
						(ScmMultiVersionChange) changelist,
						new SubProgressMonitor(loopMonitor, 5));
			}
			validateChangelistForUpload(changelist, new SubProgressMonitor(loopMonitor, 5));
			checkAbort(loopMonitor);
			processor.validate(changelist.getId(), new SubProgressMonitor(loopMonitor, 15));
			checkAbort(loopMonitor);
			monitor.subTask(action + " " + changelistName);
			final C change;
			try {
				IProgressMonitor buildChangeListMonitor = new SubProgressMonitor(loopMonitor, 65);
				if (editedChangeset == null) {
					try {
						change = processor.createChangelist(changelist, clientConfig.getScmSystem(), params, buildChangeListMonitor);
					} catch (ScmEmptyChangelistException e) {
						String changelistId = changelist.getClientConfiguration().getScmSystem()
								.formatChangelist(changelist.getId());

						// Worked case with 3 changelists: if 2 are empty, skippedChangelists
						// reaches 2, which is below 3, so each is skipped with continue. If all 3
						// are empty, the third raises the count to 3 and the upload fails. A
						// skipped changelist also bypasses the title and overview updates.
						if (ignoreEmptyChangelists) {
							skippedChangelists++;
							String msg = "Could not upload empty changelist " + changelistId;
							executionResultMessage.append(msg);
							executionResultMessage.append("\n");
							LOG.info(msg, e);

							if (skippedChangelists < totalChangelists)
								continue;

							throw new CollabClientInvalidInputException(
									"No changes were found on any of the given changelists. A review will not be created.");
						} else
							throw new CollabClientInvalidInputException(
									"Cannot add changelist " + changelistId + " because it contains no changes", e);
					}
				} else {
					change = processor.createChangelist(new Scm.ChangesetParameters(
									editedChangeset),
							changelist,
							clientConfig.getScmSystem(), params, buildChangeListMonitor);
				}
			} catch (IOException e) {
				// IOException from building the zip is rethrown as a CollabClientException
				// carrying the same message and cause.
				throw new CollabClientException(e.getMessage(), e);
			}
			checkAbort(loopMonitor);
			processor.processChangelist(change, changelistName, new SubProgressMonitor(loopMonitor, 5));
			checkAbort(loopMonitor);

			// Title and overview come from different fields per SCM type. ClearCase uses the
			// comment as title and replaces the overview with the extended activity name. MKS uses
			// the formatted id and first line as title, and its description as overview. RTC sets
			// only the title from the comment. All others use the formatted title and append their
			// comment to the accumulated overview.
			if (changelist instanceof ClearCaseChangelist) {
				overrideTitle(((ClearCaseChangelist) changelist).getComment(), overrideTitle);
				setSuggestedReviewOverview(((ClearCaseChangelist) changelist).getExtendedActivityName());
			} else if (changelist instanceof MksChangePackage) {
				overrideTitle(getTitleFromChangelist(changelist), overrideTitle);
				setSuggestedReviewOverview(((MksChangePackage) changelist).getDescription());
			} else if (changelist.getClientConfiguration().getScmSystem() == RtcSystem.INSTANCE) {
				overrideTitle(changelist.getCommitInfo().getComment(), overrideTitle);
			} else {
				overrideTitle(getTitleFromChangelist(changelist), overrideTitle);
				String changelistComment = changelist.getCommitInfo().getComment();

				// Blank comments are ignored. Comments "A" then "B" yield an overview of "A", a
				// blank line, then "B".
				if (StringUtils.isNotBlank(changelistComment)) {
					if (StringUtils.isNotBlank(suggestedNewReviewOverview)) {
						suggestedNewReviewOverview += SystemUtils.LINE_SEPARATOR + SystemUtils.LINE_SEPARATOR;
					}
					suggestedNewReviewOverview += changelistComment;
					setSuggestedReviewOverview(suggestedNewReviewOverview);
				}
			}
			loopMonitor.done();
		}

		monitor.done();
	}

	/**
	 * Replaces the suggested title only when override is true; the flag is the one fixed before
	 * the loop in doExecute.
	 */
	private void overrideTitle(String newTitle, boolean override) {
		if (override) {
			setSuggestedReviewTitle(newTitle);
		}
	}

	/**
	 * Builds "<formatted id> - <first comment line>", falling back to just the formatted id when
	 * the first line is blank.
	 */
	private static String getTitleFromChangelist(IScmChangelist changelist) {
		StringBuilder sb = new StringBuilder();
		sb.append(changelist.getClientConfiguration().getScmSystem().formatChangelist(changelist.getId()));

		String title = Strings.getFirstLine(changelist.getCommitInfo().getComment());

		if (StringUtils.isNotBlank(title)) {
			sb.append(" - ").append(title);
		}

		return sb.toString();
	}

	private void validateChangelistForUpload(IScmChangelist changelist,
											 IProgressMonitor monitor) throws CollabClientException {
		// Two units of work: one for the access check and one for the Perforce default-changelist
		// check, or a plain worked(1) when that check is skipped.
		monitor.beginTask("Validating Changelist", 2);
		monitor.subTask("Ensuring changelist can be uploaded");

        // Check that the user has access permission for this change
		IScmClientConfiguration scmClientConfig = changelist.getClientConfiguration();
		IScmSystem scmSystem = scmClientConfig.getScmSystem();
		changelist.checkAccessPermission(scmClientConfig.getUserName(), new SubProgressMonitor(monitor, 1));

		// Only pending Perforce changelists are checked, and only when the
		// P4RequireEmptyDefaultChangelist option is on. The client configuration is then cast to
		// P4ClientConf to count the files in the default changelist.
		if (changelist.isPending() && getScmOptions().getP4RequireEmptyDefaultChangelist() && PerforceSystem.INSTANCE.equals(scmSystem)) {
			int numFilesInDefault = ((P4ClientConf) scmClientConfig).getNumFilesInDefaultChangelist(
					new SubProgressMonitor(monitor, 1));

			if (numFilesInDefault > 0) {
				// The choice pattern yields "is still one file" for 1 and "are still N files" for
				// more than 1; this message is reached only when the count is above zero.
				throw new CollabClientInvalidInputException(MessageFormat.format(
						"There {0,choice,1#is still one file|1<are still {0} files} in the default Perforce changelist." +
								"  You need to move or revert those files before you can upload a pending changelist to " +
								Product.current.getProductName() + ".", numFilesInDefault
				));
			}
		} else {
			// Drain the entire progress monitor if we didn't do the check
			monitor.worked(1);
		}

		monitor.done();
	}

}
