/*
 * No-op IRemoteSystemLog that RsLogFactory returns when logging is disabled: every event method
 * returns without building or writing anything. The setters return this without storing a value,
 * so chained calls such as setReview(id).setRepo(name) still compile and run, but nothing is
 * remembered for later calls. Callers can therefore report progress the same way whether logging
 * is on or off.
 */
package com.welvitro.ccollab.datamodel.remotesystem.rsLog;

public class DisabledRsLog implements IRemoteSystemLog {
  @Override
  public void log(String message) {
  }

  @Override
  public void pullRequestEvent(String sourceBranch, String destinationBranch, String repo, Integer pullRequestId) {

  }

  @Override
  public void pushEvent(String branch, String fullName) {

  }

  @Override
  public void noCommitsFound() {

  }

  @Override
  public void commitsFound(Integer numberOfCommits, String commitList) {

  }

  @Override
  public void submoduleCommitsFound(Integer numberOfCommits, String commitList, String repo) {
  }

  @Override
  public void commitAdded(String commitHash) {

  }

  @Override
  public void endAllCommitsProcessing() {

  }

  @Override
  public void infoNumberOfFiles(Integer totalNumberOfFilesInCommit, String commitHash, Boolean isMerge) {

  }

  @Override
  public void startFilenamesLoading() {

  }

  @Override
  public void startFileLoading(String commitHash, String commitFileHash, String fileName, String changeTypeText) {

  }

  @Override
  public void startBigFileLoading(String commitHash, String commitFileHash, String fileName, String changeType) {

  }

  @Override
  public void endFileLoading(String commitHash, String commitFileHash, String fileName, String changeTypeText) {

  }

  @Override
  public void endBigFileLoading(String commitHash, String commitFileHash, String fileName, String changeType) {
  }

  @Override
  public void foundInCacheOrDb(String commitHash, String commitFileHash, String fileName, String changeType) {

  }

  @Override
  public void simulinkFileReused(String commitHash, String fileName) {

  }

  @Override
  public void infoAllFilesLoaded(String commitHash) {

  }

  @Override
  public void failLoadingFile(String commitHash, String commitFileHash, String fileName, String changeTypeText) {

  }

  @Override
  public void failLoadingFileButThisIsFine(String commitHash, String commitFileHash, String fileName) {

  }

  @Override
  public void infoReview(Integer reviewId) {

  }

  @Override
  public void fail(Throwable e) {

  }

  @Override
  public void successfullyProcessed() {

  }

  @Override
  public void reviewDeleted() {

  }

  @Override
  public void reviewUpdated(Integer humanReadableId, Integer reviewId, String fullName) {

  }

  @Override
  public void commitComment(String fullName, String commitHash) {

  }

  @Override
  public void foundFileLastCommit(String commitHash, String file) {

  }

  @Override
  public void commitNotHaveFileContent(String commitHash, String file) {

  }

  @Override
  public IRemoteSystemLog setReview(Integer reviewId) {
    return this;
  }

  @Override
  public IRemoteSystemLog setPullRequestId(Integer humanReadableId) {
    return this;
  }

  @Override
  public IRemoteSystemLog setBranch(String branch) {
    return this;
  }

  @Override
  public IRemoteSystemLog setCommit(String commit) {
    return this;
  }

  @Override
  public IRemoteSystemLog setRepo(String fullName) {
    return this;
  }

  @Override
  public void cacheStats() {

  }
}
