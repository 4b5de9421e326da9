/*
 * Holds one changed file: its current and previous names and contents, and a status. Instances are
 * filled only through builder(), which makes an empty FileInfo with an inner Builder bound to it.
 * Each Builder setter writes straight into that instance, and build() returns that same object, so
 * later setter calls still change it.
 */
package com.welvitro.ccollab.datamodel.remotesystem.domain;

import com.welvitro.util.PathUtils;

import org.apache.commons.lang.StringUtils;

public class FileInfo {
  private String name;
  private FileContent fileContent;
  private FileStatus status;
  private String prevName;
  private FileContent prevFileContent;

  private FileInfo() {
  }

  public String getName() {
    return name;
  }

  /**
   * Cuts at the last path separator of any kind; for example, "src/a/B.java" gives "B.java", a
   * name without a separator comes back whole, and a null name gives null because lastIndexOfAny
   * returns -1.
   */
  public String getNameOnly() {
    int lastSlashIndex = StringUtils.lastIndexOfAny(getName(), PathUtils.getPathSeparatorStrings());
    if (lastSlashIndex < 0) {
      return getName();
    }
    return getName().substring(lastSlashIndex + 1);
  }

  public void setName(String name) {
    this.name = name;
  }

  public FileContent getFileContent() {
    return fileContent;
  }

  public FileStatus getStatus() {
    return status;
  }

  public String getPrevName() {
    return prevName;
  }

  public FileContent getPrevFileContent() {
    return prevFileContent;
  }

  public static Builder builder() {
    return new FileInfo().new Builder();
  }

  /**
   * The check is on the full name and is case-sensitive, so ".SLX" does not match.
   */
  public boolean isSimulinkFile() {
    return name.endsWith(".slx");
  }

  public class Builder {
    public FileInfo builder() {
      return new FileInfo();
    }

    public Builder name(final String fullPath) {
      FileInfo.this.name = fullPath;
      return this;
    }

    public Builder status(final FileStatus status) {
      FileInfo.this.status = status;
      return this;
    }

    public Builder prevName(final String prevName) {
      FileInfo.this.prevName = prevName;
      return this;
    }

    public Builder fileContent(final FileContent fileContent) {
      FileInfo.this.fileContent = fileContent;
      return this;
    }

    public Builder prevFileContent(final FileContent prevFileContent) {
      FileInfo.this.prevFileContent = prevFileContent;
      return this;
    }

    /**
     * Returns the enclosing instance the setters wrote to, not a copy.
     */
    public FileInfo build() {
      return FileInfo.this;
    }
  }
}
