/*
 * Client-side record of one file version in a review: content checksum, SCM metadata, paths, type
 * information and flags, attached to its review file by initBackReferences. updateFrom merges only
 * the title, the version type and the error-content flag from a newer copy with the same id. It
 * returns IUpdate objects that notify the registered listeners when they are run. Equality and
 * hashing use only id and title, so two separately loaded objects compare equal when those match.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Objects;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.ccollab.datamodel.client.FileType;
import com.welvitro.ccollab.datamodel.client.IReviewFile;
import com.welvitro.ccollab.datamodel.client.IVersion;
import com.welvitro.ccollab.datamodel.client.VersionType;
import com.welvitro.ccollab.datamodel.client.listener.IVersionListener;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ListenerList;
import com.welvitro.util.ToStringBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

@Convertible
public class DMVersion implements IVersion, IUpdateable<DMVersion>, IsSerializable {
  
  /**
   * Marks the build from which fileType is converted.
   */
  static final int BUILD_ADDED_FILE_TYPE = 8100;
  
  /**
   * Not serialized; copy() gives the new object an empty listener list.
   */
  @GwtTransient 
  private final ListenerList<IVersionListener> listeners = new ListenerList<IVersionListener>();
  @GwtTransient
  private DMReviewFile reviewFile;
  
  @Convert
  private String contentMd5;
  @Convert
  private Integer id;
  @Convert 
  private String scmVersion;
  @Convert(since=6003)
  private String comment;
  @Convert(since=6003)
  private Date date;
  @Convert
  private String author;
  @Convert
  private String path;
  @Convert
  private String localFilePath;
  @Convert
  private String name;
  @Convert
  private ChangeType changeType;
  @Convert
  private FileSource fileSource;
  @Convert
  private String title;
  @Convert(since=6003)
  private String changelistScmId;
  @Convert(since=7222)
  private VersionType versionType;
  @Convert(since=6013)
  private Integer numPages;
  @Convert(since=BUILD_ADDED_FILE_TYPE)
  private FileType fileType;
  
	@Convert(since=9101)
	private Date uploadedDate;

	/**
	 * One of the three values that updateFrom merges, together with title and versionType.
	 */
	@Convert
  private boolean errorContent;

  /**
   * All-argument constructor used by copy(); the review file back reference is set separately.
   */
  public DMVersion(String contentMd5, Integer id, String scmVersion,
      String comment, Date date, String author, String path, String localFilePath,
      String name, FileType fileType, ChangeType changeType, FileSource fileSource, String title,
      String changelistScmId, Integer numPages, VersionType versionType, Date uploadedDate, boolean errorContent) {
    this.contentMd5 = contentMd5;
    this.id = id;
    this.scmVersion = scmVersion;
    this.comment = comment;
    this.date = date;
    this.author = author;
    this.path = path;
    this.localFilePath = localFilePath;
    this.name = name;
    this.fileType = fileType;
    this.changeType = changeType;
    this.fileSource = fileSource;
    this.title = title;
    this.changelistScmId = changelistScmId;
    this.numPages = numPages;
    this.versionType = versionType;
	  this.uploadedDate = uploadedDate;
    this.errorContent = errorContent;
  }

  /**
   * No-argument constructor for GWT RPC.
   */
  @SuppressWarnings("unused")
  private DMVersion() {
    super();
  }

  void initBackReferences(DMReviewFile reviewFile) {
    this.reviewFile = reviewFile;
  }

  @Override
  public IReviewFile getReviewFile() {
    return reviewFile;
  }

  @Override
  public String getContentMd5() {
    return contentMd5;
  }

  /**
   * Unboxes the Integer id, so it requires a non-null id; equals, hashCode and updateFrom all go
   * through it.
   */
  public int getId() {
    return id;
  }

  @Override
  public String getScmVersion() {
    return scmVersion;
  }

  @Override
  public String getComment() {
    return comment;
  }
  
  @Override
  public Date getDate() {
    return date;
  }

  @Override
  public Date getUploadedDate() {
    return uploadedDate;
  }
  
  @Override 
  public String getChangelistScmId() {
    return changelistScmId;
  }
  
  public String getAuthor() {
    return author;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getPath() {
    return path;
  }
  
  @Override
  public File getLocalFile() {
    // A null or empty stored path yields null rather than a File for the current directory.
    return Strings.isNullOrEmpty(localFilePath) ? null : new File(localFilePath);
  }
  
  @Override
  public String getLocalFilePath() {
    // Goes through getLocalFile, so an empty stored path comes back as null; otherwise the result
    // is File.getPath of the stored string.
    if(getLocalFile() == null) {
      return null;
    } 
    return getLocalFile().getPath();
  }
  
  @Override
  public FileType getFileType() {
    return fileType;
  }

  public ChangeType getChangeType() {
    return changeType;
  }

  public FileSource getFileSource() {
    return fileSource;
  }

  @Override
  public Integer getNumPages() {
    return numPages;
  }
  
  @Override
  public void setNumPages(int numPages) {
    this.numPages = numPages;
  }
  
  @Override
  public VersionType getVersionType() {
    return versionType;
  }

  @Override
  public boolean isErrorContent() {
    return errorContent;
  }

  @Override
  public void setErrorContent(boolean errorContent) {
    this.errorContent = errorContent;
  }

  public ArrayList<IUpdate> updateFrom(DMVersion other) throws IllegalArgumentException{
    // Both checks run before anything changes, so a rejected call leaves this version untouched;
    // ids are compared as ints.
    if(other == null) throw new IllegalArgumentException("updateFrom(null) not valid.");
    if(other.getId() != getId()) throw new IllegalArgumentException("updateFrom(...) called with different version");
    ArrayList<IUpdate> updates = Lists.newArrayListWithExpectedSize(1);
    
    // A null title in other means not sent and keeps the current one; the closure reads the field
    // when it runs, so it reports the latest value.
    if(null != other.title && !other.title.equals(title)) {
      title = other.title;
      
      updates.add(new IUpdate() { public void run() {
          for(IVersionListener listener : listeners.getListeners()) {
          listener.titleChanged(DMVersion.this, title);
          }
      }});
    }

    if(null != other.versionType && !other.versionType.equals(versionType)) {
      versionType = other.versionType;

      updates.add(new IUpdate() { public void run() {
        for(IVersionListener listener : listeners.getListeners()) {
          listener.versionTypeChanged(DMVersion.this, versionType);
        }
      }});
    }

    // The flag is a primitive, so it is always compared; e.g. false here and true in other sets it
    // to true and queues one errorContentChanged.
    if (other.errorContent != errorContent) {
      errorContent = other.errorContent;
      updates.add(new IUpdate() { public void run() {
        for(IVersionListener listener : listeners.getListeners()) {
          listener.errorContentChanged(DMVersion.this, errorContent);
        }
      }});

    }
    
    return updates;
  }

  public DMVersion copy() {
    // Copies every field and keeps the same review file back reference; listeners are not copied.
    DMVersion newVersion = new DMVersion(contentMd5, id, scmVersion, comment, date, author, path, localFilePath, name, 
        fileType, changeType, fileSource, title, changelistScmId, numPages, versionType, uploadedDate, errorContent);
    newVersion.initBackReferences(reviewFile);
    return newVersion;
  }
  
  @Override
  public boolean equals(Object other) {
    // Accepts any IVersion, not only DMVersion, and compares id and title; because updateFrom can
    // change the title, a stored version's hash can change too.
    if (!(other instanceof IVersion)) {
      return false;
    }

    IVersion that = (IVersion)other;

    // Compare id and title
    return  this.getId() == that.getId() &&
        Objects.equal(this.getTitle(),that.getTitle());
  }

  @Override
  public int hashCode() {
    // Built from the same two values as equals, so equal versions hash alike.
    return Objects.hashCode(getId(), getTitle());
  }
  
  @Override 
  public String getTitle() {
    return title;
  }
  
  @Override
  public void addVersionListener(IVersionListener listener) {
    listeners.add(listener);
  }
  
  @Override
  public void removeVersionListener(IVersionListener listener) {
    listeners.remove(listener);
  }

  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this);
    builder.append("contentMd5", contentMd5);
    builder.append("id", id);
    builder.append("scmVersion", scmVersion);
    builder.append("comment", comment);
    builder.append("date", date);
    builder.append("author", author);
    builder.append("path", path);
    builder.append("localFilePath", localFilePath);
    builder.append("name", name);
    builder.append("fileType", fileType);
    builder.append("changeType", changeType);
    builder.append("fileSource", fileSource);
    builder.append("title", title);
    builder.append("changelistScmId", changelistScmId);
    builder.append("numPages", numPages);
    builder.append("versionType", versionType);
    return builder.toString();
  }

}
