package com.welvitro.ccollab.client.commands.diffs;

import com.welvitro.ccollab.datamodel.Scm;
import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.io.ContentBlob;
import com.welvitro.scm.IScmSystem;

import java.io.IOException;
import java.util.Date;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Steps for turning a changeset into review materials; V is the version type and C the changelist
 * type the processor builds.
 */
interface IDiffProcessor<V, C> {
	// validate should ensure that preparations are complete and command issued correctly
	void validate(IProgressMonitor monitor) throws CollabClientException;
	// processChangeset should create changelist, add versions, process contents, and process changelist
	void processChangeset(String restrictedFilePattern, Scm.ChangesetParameters parameters,
						  IProgressMonitor monitor) throws CollabClientException;
	// should be creating changelist
	C createChangelist(IScmSystem scmSystem, boolean isLocal, Date date, String user, String comment);
	// should be creating version, either a current or a previous one
	V createVersion(C changelist, String fileName, String versionName, ChangeType changeType,
					FileSource source, boolean isPrevious);
	// should attach md5 fingerprint
	void setVersionMd5(V version, String md5);
	// should connect version with previous version
	void setVersionPrevious(V version, V previous);
	// should remove revision in each version that belongs to previous revision
	void revertChanges(C changelist, C changelistPrevious);
	// process individual blob content
	void processContent(ContentBlob blob) throws IOException;
	// submit content processed so far
	void submitContent();
	// processing changelist and related content
	void processChangelist(C changelist, IProgressMonitor monitor) throws CollabClientException;
}
