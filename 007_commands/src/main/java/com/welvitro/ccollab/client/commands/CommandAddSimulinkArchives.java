/*
 * Uploads Simulink archives to a review, one request per archive. validate rejects an empty list,
 * missing paths and directories. executeJson then sends each canonical file with its own
 * AddZipFilesRequest, named after the file, and chains the review id so that every archive lands
 * in the same review. It returns the review id from the last response.
 */
package com.welvitro.ccollab.client.commands;

import com.google.common.collect.Lists;
import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.commands.admin.review.AbstractCreateReviewCommand;
import com.welvitro.ccollab.client.commands.argrefs.IFileListRef;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;
import com.welvitro.collaborator.json.interfaces.review.materials.request.AddZipFilesRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;
import com.welvitro.util.PathUtils;

import java.io.File;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Command line command that uploads simulink files to review.
 */
public final class CommandAddSimulinkArchives extends AbstractCreateReviewCommand {
	/**
	 * Command descriptor for command line parser.
	 */
	public final static ICommandDescriptor DESCRIPTOR = initCommandDescriptor();

	private static ICommandDescriptor initCommandDescriptor() {
		ICommandDescriptor result = new SimpleCommandDescriptor(
				CommandAddSimulinkArchives.class,
				"addsimulinkarchives",
				"attaches Simulink archives to a review",
				"Uploads Simulink archives to the " + Product.current.getProductName() + " server. " +
						"Archives are uploaded without a \"previous version\" so the entire file will " +
						"be shown without differences.\n\n" +
						"If you upload the same file path on more than one occasion, the server will " +
						"start making diffs of each version against the previous.\n\n" +
						"It is an error to specify a directory or a file that does not exist.\n\n" +
						"For example, to upload archives foo.zip and c:\\dev\\bar.zip into a brand new review:" +
						"\n\n\tccollab addfiles new foo.zip c:\\dev\\bar.zip" +
						"\n\nTo upload file c:\\dev\\bar.zip into review #62:" +
						"\n\n\tccollab addsimulinkarchives 62 c:\\dev\\bar.zip",
				//--------------------------------- 80 COLUMNS WIDE ---------------------------------------
				(Collection<ScmSystemDescriptor>) null
		);
		return result;
	}

	/**
	 * Raw file-list references from the command line; getFiles resolves and canonicalizes them on
	 * every call.
	 */
	private IFileListRef[] fileRefs;

	@Override
	public void validate() throws ValidateBean.ValidationException {
		// The base checks run before the file list is resolved, and the first bad file ends
		// validation.
		super.validate();

		List<File> files = getFiles();
		if (files.isEmpty())
			throw new ValidateBean.ValidationException("No files to attach to review.");

		for (File file : files) {
			if (!file.exists())
				throw new ValidateBean.ValidationException("File does not exist: " + file);
			if (file.isDirectory())
				throw new ValidateBean.ValidationException("Expected file but found directory: " + file);
		}
	}

	@Override
	protected int executeJson(Integer reviewId, IProgressMonitor monitor) throws CollabClientException {
		monitor.subTask("Attaching Simulink archives to review");
		monitor.beginTask("Attaching Simulink archives to review", 100);
		List<File> files = getFiles();
		// Zero marks that no upload has happened yet. It is also returned if the list is empty,
		// which validate rules out.
		int responseReviewId = 0;
		for (File file : files) {
			AddZipFilesRequest request = JsonUtils.create(AddZipFilesRequest.class);
			request.setZipName(file.getName());
			// The first upload goes to the given review; later ones go to the review it returned
			request.setReviewId(responseReviewId == 0 ? reviewId : Integer.valueOf(responseReviewId));
			monitor.subTask("Sending " + file.getName() + " to " + Product.current.getProductName() + " server");
			// A fresh JSON API client is created for each archive.
			CollaboratorJsonApi jsonApi = createJsonApi();
			responseReviewId = jsonApi.reviewApi().reviewMaterialsApi().addSimulinkFiles(request, file);
		}
		monitor.subTask("Simulink archives successfully attached to review with id " + responseReviewId);
		monitor.done();
		return responseReviewId;
	}

	private List<File> getFiles() {
		List<File> files = IFileListRef.Util.getFileList(getFilePaths());
		// Lists.transform gives a lazy view, so canonicalization is repeated on every access to
		// the returned list.
		return Lists.transform(files, (File from) -> PathUtils.getCanonicalFile(from, true));
	}

	@Command.Argument
	@ValidateBean.Ordering(2)
	@ValidateBean.Token("file-path")
	@ValidateBean.Description("Simulink archives to upload")
	public void setFilePaths(IFileListRef[] files) {
		this.fileRefs = files;
	}

	public IFileListRef[] getFilePaths() {
		return this.fileRefs;
	}
}
