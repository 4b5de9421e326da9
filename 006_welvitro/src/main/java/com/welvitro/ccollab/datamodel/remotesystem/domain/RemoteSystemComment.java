/*
 * A remote comment's text, commit hash, file path and line range, or overall flag.
 */
package com.welvitro.ccollab.datamodel.remotesystem.domain;

public interface RemoteSystemComment {
  String getText();

  boolean isOverallComment();

  String getCommitHash();

  String getPath();

  int getLineNumber();

  int getLineNumberEnd();
}
