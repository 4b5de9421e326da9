/*
 * Describes one stored version of a file in a review. It exposes the owning review file, SCM and
 * changelist identifiers, commit and upload dates, a content MD5, a local copy and its path, and
 * file, change, source and version classifications. Only the page count and the error-content flag
 * can be changed through it. Listeners can be added and removed for the version.
 */
package com.welvitro.ccollab.datamodel.client;

import com.welvitro.ccollab.datamodel.client.listener.IVersionListener;

import java.io.File;
import java.util.Date;

public interface IVersion
{
	public abstract IReviewFile getReviewFile();

	public abstract int getId();

	public abstract String getScmVersion();

	public abstract String getComment();

	public abstract Date getDate();

	public abstract Date getUploadedDate();

	public abstract String getChangelistScmId();

	public String getContentMd5();

	public String getPath();

	public File getLocalFile();

	public String getLocalFilePath();

	public String getName();

	public FileType getFileType();

	public ChangeType getChangeType();

	public FileSource getFileSource();

	public String getTitle();

	public Integer getNumPages();

	/**
	 * Takes a primitive int, while getNumPages returns an Integer.
	 */
	public void setNumPages( int numPages );

	public VersionType getVersionType();

	public void addVersionListener( IVersionListener listener );

	public void removeVersionListener( IVersionListener listener );

	public boolean isErrorContent();

	public void setErrorContent( boolean errorContent );
}
