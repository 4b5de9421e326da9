package com.welvitro.ccollab.client.commands.admin.review;

import com.welvitro.ccollab.datamodel.Scm;
import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.io.ContentBlob;

import java.io.IOException;
import java.util.Date;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Processes changelists, changesets and file versions into review content.
 * @param <V> "Version" entity - types meaning a specific version of a file in ChangeList
 * @param <C> "Change List" entity which is one of the sources of review content
 */
public interface IProcessor<V, C> {
	/**
	 * Called before any changelist or changeset is processed.
	 */
	void validate(IProgressMonitor monitor) throws CollabClientException;
	void processChangelist(C changeList, IProgressMonitor monitor) throws CollabClientException;
	void processChangeset(String changeSet, Scm.ChangesetParameters scmOptions, IProgressMonitor monitor) throws CollabClientException;

	C createChangelist(boolean distinct, Date date, String revision, String description);
	V createVersion(C changeList, String name, String oldRevision, ChangeType type, FileSource source, boolean binary);

	void setMd5(V versionBean, String md5);
	/**
	 * Links a file version to its earlier version within the review content.
	 */
	void setPrevious(V newVersion, V previousVersion);

	void processContent(ContentBlob content) throws IOException;
	/**
	 * Sends the content collected through processContent.
	 */
	void submitContent();
}
