/*
 * Contract for reporting the progress of one remote-system event: the event received, commits
 * found, each file loaded, the review found or created, and a success or failure at the end. The
 * setters return the log itself so context can be set in a chain. RsLogFactory hands out either a
 * RemoteSystemLog subclass with wording for the flow or DisabledRsLog, which ignores every call.
 */
package com.welvitro.ccollab.datamodel.remotesystem.rsLog;

public interface IRemoteSystemLog {
  void log(String message);

  void pullRequestEvent(String sourceBranch, String destinationBranch, String repo, Integer pullRequestId);

  void pushEvent(String branch, String repoName);

  void noCommitsFound();

  /**
   * In RemoteSystemLog this sets the commit total and starts the counter at 1, so it must come
   * before submoduleCommitsFound and the per-commit calls.
   */
  void commitsFound(Integer numberOfCommits, String commitList);

  void submoduleCommitsFound(Integer numberOfCommits, String commitList, String fullName);

  void commitAdded(String commitHash);

  /**
   * In RemoteSystemLog this clears the commit counters, so no "commit n/m" text follows until
   * commitsFound runs again.
   */
  void endAllCommitsProcessing();

  /**
   * In RemoteSystemLog this and infoAllFilesLoaded bracket the work on one commit;
   * infoAllFilesLoaded then advances the commit counter.
   */
  void infoNumberOfFiles(Integer totalNumberOfFilesInCommit, String commitHash, Boolean isMerge);

  void startFilenamesLoading();

  void startFileLoading(String commitHash, String commitFileHash, String fileName, String changeType);

  void startBigFileLoading(String commitHash, String commitFileHash, String fileName, String changeType);

  void endFileLoading(String commitHash, String commitFileHash, String fileName, String changeType);

  void endBigFileLoading(String commitHash, String commitFileHash, String fileName, String changeType);

  void foundInCacheOrDb(String commitHash, String commitFileHash, String fileName, String changeType);

  void simulinkFileReused(String commitHash, String fileName);

  void infoAllFilesLoaded(String commitHash);

  void failLoadingFile(String commitHash, String commitFileHash, String fileName, String changeType);

  void failLoadingFileButThisIsFine(String commitHash, String commitFileHash, String fileName);

  void infoReview(Integer reviewId);

  void fail(Throwable e);

  void successfullyProcessed();

  void reviewDeleted();

  void reviewUpdated(Integer pullRequestId, Integer reviewId, String fullName);

  void commitComment(String repo, String commitHash);

  void foundFileLastCommit(String commitHash, String file);

  void commitNotHaveFileContent(String commitHash, String file);

  /**
   * RemoteSystemLog ignores a null ID here, leaving any earlier value in place.
   */
  IRemoteSystemLog setReview(Integer id);

  IRemoteSystemLog setPullRequestId(Integer id);

  IRemoteSystemLog setBranch(String branch);

  IRemoteSystemLog setCommit(String commit);

  IRemoteSystemLog setRepo(String fullName);

  void cacheStats();
}
