/*
 * Builds JSON changelist and version descriptors and uploads them to a review, together with a zip
 * of file content, through the review materials addFiles call. There are two paths.
 * processChangeset builds the whole changelist and its zip in one step through Scm.buildChangeset
 * and uploads it. Otherwise a caller builds the changelist with createChangelist, createVersion
 * and setVersionPrevious, writes content with processContent, and then calls processChangelist,
 * which uploads the zip recorded in targetZip. Both paths store the id returned by the server in
 * the shared ClosureReturn. validate, revertChanges and submitContent do nothing here.
 */
package com.welvitro.ccollab.client.commands.diffs;

import com.welvitro.beans.ConfigUtils;
import com.welvitro.ccollab.client.commands.admin.review.AbstractReviewCommand;
import com.welvitro.ccollab.datamodel.Scm;
import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;
import com.welvitro.collaborator.json.interfaces.review.materials.Action;
import com.welvitro.collaborator.json.interfaces.review.materials.BaseVersionDescriptor;
import com.welvitro.collaborator.json.interfaces.review.materials.ChangelistDescriptor;
import com.welvitro.collaborator.json.interfaces.review.materials.CommitInfo;
import com.welvitro.collaborator.json.interfaces.review.materials.PreviousVersionDescriptor;
import com.welvitro.collaborator.json.interfaces.review.materials.Source;
import com.welvitro.collaborator.json.interfaces.review.materials.VersionDescriptor;
import com.welvitro.collaborator.json.interfaces.review.materials.request.AddFilesRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;
import com.welvitro.collections.ClosureReturn;
import com.welvitro.io.ContentBlob;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.ScmUtils;
import com.welvitro.scm.impl.none.NoneSystem;
import com.welvitro.util.PathUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

class JsonDiffProcessor implements IDiffProcessor<BaseVersionDescriptor, ChangelistDescriptor> {

	/**
	 * Shared with the creator of this processor, which reads the id stored by uploadChange.
	 */
	private final ClosureReturn<Integer> closureResponse;
	private final Integer reviewId;
	private final AbstractReviewCommand command;
	/**
	 * Set by processContent and read by processChangelist, so processContent must run first or
	 * processChangelist fails on null.
	 */
	private File targetZip;

	JsonDiffProcessor(ClosureReturn<Integer> closureResponse, Integer reviewId, AbstractReviewCommand command) {
		this.closureResponse = closureResponse;
		this.reviewId = reviewId;
		this.command = command;
	}

	@Override
	public void validate(IProgressMonitor monitor) throws CollabClientException {
		// nothing to validate
	}

	@Override
	public void processChangeset(String restrictedFilePattern, Scm.ChangesetParameters params, IProgressMonitor monitor)
			throws CollabClientException {
		// The changeset is built against NoneSystem rather than a concrete SCM.
		IScmSystem system = NoneSystem.INSTANCE;
		try {
			File targetZipFile = PathUtils.createTempFile("store-", ".zip");
			ChangelistDescriptor change = Scm.buildChangeset(restrictedFilePattern, null, params, system, null,
					targetZipFile, new SubProgressMonitor(monitor, 40));
			// The 40 ticks given to the build plus the 5 added below are all this method reports.
			monitor.subTask("Associating changelist with review...");
			uploadChange(change, targetZipFile, monitor);
			monitor.worked(5);
		} catch (IOException e) {
			throw new CollabClientException("Could not upload changest", e);
		}
	}

	@Override
	public ChangelistDescriptor createChangelist(IScmSystem scmSystem, boolean isLocal, Date date, String user,
			String comment) {
		ChangelistDescriptor changelist = JsonUtils.create(ChangelistDescriptor.class);
		changelist.setScmToken(ScmUtils.getScmTokenFromSystem(scmSystem));
		// The list starts empty and must be mutable, because createVersion appends current
		// versions to it.
		changelist.setVersions(new ArrayList<VersionDescriptor>());
		CommitInfo info = JsonUtils.create(CommitInfo.class);
		changelist.setCommitInfo(info);
		info.setLocal(isLocal);
		info.setDate(date);
		info.setAuthor(user);
		info.setComment(comment);
		info.setHostGuid(ConfigUtils.getClientGuid());
		return changelist;
	}

	@Override
	public BaseVersionDescriptor createVersion(ChangelistDescriptor changelist, String fileName,
			String versionName, ChangeType type, FileSource source, boolean isPrevious) {
		BaseVersionDescriptor version;
		if (isPrevious) {
			// A previous version is not added to the changelist's version list. Instead it gets
			// its own CommitInfo copied field by field from the changelist's commit info.
			version = JsonUtils.create(PreviousVersionDescriptor.class);
			setVersionInfo(version, fileName, versionName, type, source);
			CommitInfo info = JsonUtils.create(CommitInfo.class);
			CommitInfo commit = changelist.getCommitInfo();
			info.setScmId(commit.getScmId());
			info.setAuthor(commit.getAuthor());
			info.setComment(commit.getComment());
			info.setDate(commit.getDate());
			info.setLocal(commit.isLocal());
			info.setHostGuid(commit.getHostGuid());
			((PreviousVersionDescriptor) version).setCommitInfo(info);
		}
		else {
			version = JsonUtils.create(VersionDescriptor.class);
			setVersionInfo(version, fileName, versionName, type, source);
			// Only current versions become part of the changelist itself.
			changelist.getVersions().add((VersionDescriptor) version);
		}
		return version;
	}

	private void setVersionInfo(BaseVersionDescriptor version, String scmPath, String versionName, ChangeType type, 
								FileSource source) {
		version.setScmPath(scmPath);
		version.setScmVersionName(versionName);
		// Enum.valueOf maps by constant name, so a ChangeType or FileSource name with no matching
		// Action or Source constant throws IllegalArgumentException.
		version.setAction(Action.valueOf(type.name()));
		version.setSource(Source.valueOf(source.name()));
	}

	@Override
	public void setVersionMd5(BaseVersionDescriptor version, String md5) {
		version.setMd5(md5);
	}

	@Override
	public void setVersionPrevious(BaseVersionDescriptor version, BaseVersionDescriptor previous) {
		// Only a current version can take a base, and only a previous version can be one; any
		// other pairing is rejected.
		if (version instanceof VersionDescriptor && previous instanceof PreviousVersionDescriptor) {
			((VersionDescriptor) version).setBaseVersion((PreviousVersionDescriptor) previous);
		}
		else {
			throw new IllegalArgumentException("Invalid version type parameters detected");
		}
	}

	@Override
	public void revertChanges(ChangelistDescriptor changelist, ChangelistDescriptor changelistPrevious) {
		// nothing to do
	}

	@Override
	public void processContent(ContentBlob blob) throws IOException {
		// Each call makes a new temp file and replaces the field, so only the zip from the latest
		// blob is uploaded by processChangelist.
		targetZip = PathUtils.createTempFile("-store", ".zip");
		blob.toZipFile(targetZip);
	}

	@Override
	public void submitContent() {
		// nothing to do
	}

	@Override
	public void processChangelist(ChangelistDescriptor changelist, IProgressMonitor monitor)
			throws CollabClientException {
		// The changelist refers to its content by the zip's file name, which must match the file
		// attached by uploadChange.
		changelist.setZipName(targetZip.getName());
		try {
			uploadChange(changelist, targetZip, monitor);
		} catch (IOException e) {
			throw new CollabClientException(e);
		}
	}

	/**
	 * Sends one request that holds a single changelist for this.reviewId and attaches exactly one
	 * zip.
	 */
	private void uploadChange(ChangelistDescriptor changelist, File targetZipFile, IProgressMonitor monitor)
			throws IOException, CollabClientException {
		List<File> attachedFiles = new ArrayList<File>();
		attachedFiles.add(targetZipFile);

		final AddFilesRequest request = JsonUtils.create(AddFilesRequest.class);
		request.setReviewId(this.reviewId);
		request.setChangelists(new ArrayList<ChangelistDescriptor>());
		request.getChangelists().add(changelist);
		CollaboratorJsonApi jsonApi = command.createJsonApi();

		// This local variable hides the field; it holds the id returned by the server, which is
		// the value published to the shared ClosureReturn.
		final Integer reviewId = jsonApi.reviewApi().reviewMaterialsApi().addFiles(request, attachedFiles);

		closureResponse.set(reviewId);

		monitor.subTask("Changes successfully attached to Review " + closureResponse.get());
	}

}
