package com.welvitro.ccollab.client;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.ScmUtils;

import java.io.File;
import java.util.List;

/**
 * None of the SCM systems tried manages the given file or directory.
 */
public class CollabClientFilesNotManagedException extends CollabClientException {
	private static final long serialVersionUID = 1L;

	public CollabClientFilesNotManagedException(File file, List<IScmSystem> scms) {
		// The message names the file and lists every SCM system that was tried, as formatted by
		// ScmUtils.
		super("'" + file + "' is not managed by any of the SCM systems tried (" + ScmUtils.formatScmTokens(scms, false) + ")");
	}
}
