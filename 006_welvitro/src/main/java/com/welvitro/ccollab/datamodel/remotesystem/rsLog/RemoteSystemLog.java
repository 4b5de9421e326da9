/*
 * Turns remote-system event callbacks into info lines on the "rsLog" logger, each made of a
 * message followed by key=value; pairs. Every event method starts a fresh buffer with newBuilder,
 * appends text and parameters through the chained helpers, and then calls log(). Context such as
 * review, repo, pull request, branch and commit is kept in fields by the setters and event
 * methods, so later lines can repeat it. Subclasses only supply flow-specific wording through the
 * abstract methods. Commit counting needs this order: commitsFound, then infoNumberOfFiles through
 * infoAllFilesLoaded for each commit, then endAllCommitsProcessing.
 */
package com.welvitro.ccollab.datamodel.remotesystem.rsLog;

import com.welvitro.ccollab.datamodel.remotesystem.cache.RemoteSystemCache;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Logs the progress of processing remote system events: received push/pull request events,
 * commits, files, review info and the end of processing - successful or not.
 */
abstract class RemoteSystemLog implements IRemoteSystemLog {
  /**
   * Static, so every instance and every subclass writes to the same logger.
   */
  public final static Log rsLog = LogFactory.getLog("rsLog");
  public static final String FILE = "file";
  private static final String REVIEW = "review";
  private static final String REPO = "repo";
  private static final String PULL_REQUEST = "pullRequestId";
  private static final String BRANCH = "branch";
  private static final String COMMIT = "commit";
  private static final String COMMENTED_COMMIT = "commitCommented";
  /**
   * Context is kept as text. setCommit keeps only the first 11 characters of a hash, and setReview
   * and setPullRequestId ignore null so that an earlier value survives.
   */
  protected String reviewId, repo, pullRequest, branch, commit;
  /**
   * Set only by commitComment and written as commitCommented= while no review ID is known.
   */
  private String committedCommentHash;
  private Integer numberOfFiles;
  /**
   * The total across commitsFound and submoduleCommitsFound. It is null outside a commit run, and
   * then commitNumber() prints nothing.
   */
  private Integer numberOfCommits;
  /**
   * The 1-based position of the commit being processed, shown as commit n/m.
   */
  private Integer commitNumber;
  /**
   * The single buffer for the line being built. Each event replaces it through newBuilder, and the
   * helpers append to whatever buffer is current, so newBuilder must run first in every event.
   */
  private StringBuilder builder;

  @Override
  public void log(String message) {
    newBuilder().addMessage(message).addMainParams();
    log();
  }

  @Override
  public void pushEvent(String branch, String repoName) {
    // The fields are set before the line is built, so addMainParams already includes them when no
    // review ID is set.
    this.branch = branch;
    this.repo = repoName;
    newBuilder().addMessage(composeEventReceivedMessage()).addMainParams();
    log();
  }

  @Override
  public void pullRequestEvent(String sourceBranch, String destinationBranch, String repo, Integer pullRequestId) {
    // The ID and repo are stored first so that this line and later ones carry them. The branch
    // names are appended after the main context and are not stored.
    setPullRequestId(pullRequestId);
    setRepo(repo);
    newBuilder().addMessage(composeEventReceivedMessage()).addMainParams()
        .addParam("sourceBranch", sourceBranch).addParam("destinationBranch", destinationBranch);
    log();
  }

  @Override
  public void commitComment(String repo, String commitHash) {
    this.setRepo(repo);
    // The hash is stored untruncated and appears as commitCommented= on later lines until a review
    // ID takes over.
    this.setCommitCommentedHash(commitHash);
    this.newBuilder().addMessage("Received comment on commit; checking reviews to update; ").addMainParams();
    this.log();
  }

  @Override
  public void foundFileLastCommit(String parentCommitId, String file) {
    // Only the review is added as context, not repo or branch. review() writes nothing when
    // reviewId is null, because addParam skips empty values.
    newBuilder().addMessage("Found commit to get content of file; ").addParam(FILE, file).addParam(COMMIT, getHash11(parentCommitId)).review();
    log();
  }

  @Override
  public void commitNotHaveFileContent(String parentCommitId, String file) {
    newBuilder().addMessage("Commit does not have content of file, check next commit in history; ").addParam(FILE, file).addParam(COMMIT, getHash11(parentCommitId)).review();
    log();
  }

  protected abstract String composeEventReceivedMessage();

  @Override
  public void noCommitsFound() {
    newBuilder().addMessage("Terminating, because no commits were found; ").addMainParams();
    log();
  }

  @Override
  public void commitsFound(Integer numberOfCommits, String commitList) {
    // numberOfCommits must be non-null for toString. The total is recorded and the counter reset
    // to 1 here, which prepares commitNumber() for "commit 1/m".
    newBuilder().addMessage(composeCommitsFoundMessage(numberOfCommits.toString())).addMainParams()
        .addParam("commits", commitList);
    this.numberOfCommits = numberOfCommits;
    this.commitNumber = 1;
    log();
  }

  @Override
  public void submoduleCommitsFound(Integer numberOfCommits, String commitList, String submoduleRepo) {
    newBuilder().addMessage(composeSubmoduleCommitsFoundMessage(numberOfCommits.toString()))
        .addParam("submoduleRepo", submoduleRepo)
        .addMainParams().addParam("commits", commitList);
    // This adds to the total that commitsFound set, so commitsFound must run first, or unboxing a
    // null total throws NullPointerException. For example, 3 commits followed by 2 submodule
    // commits give a total of 5.
    this.numberOfCommits += numberOfCommits;
    log();
  }

  protected abstract String composeCommitsFoundMessage(String numberOfCommits);

  protected abstract String composeSubmoduleCommitsFoundMessage(String numberOfCommits);

  @Override
  public void commitAdded(String commitHash) {
    // The hash is logged in full here, while most other commit values are cut to 11 characters.
    newBuilder().addMessage("Commit added to review; ").addParam(COMMIT, commitHash).review()
        .log();
  }

  @Override
  public void endAllCommitsProcessing() {
    // The text is built before the counters are cleared so the total still appears. Clearing them
    // afterwards stops commitNumber() from printing a stale n/m.
    newBuilder().addMessage("Processed all " + numberOfCommits + " commits; ").addMainParams();
    commitNumber = null;
    numberOfCommits = null;
    log();
  }

  @Override
  public void infoNumberOfFiles(Integer totalNumberOfFilesInCommit, String commitHash, Boolean isMerge) {
    this.numberOfFiles = totalNumberOfFilesInCommit;
    // If no counter is set yet, it starts at 1. Otherwise the postfix expression assigns back the
    // value already held, and the counter moves on only in infoAllFilesLoaded.
    commitNumber = (commitNumber == null) ? 1 : commitNumber++;
    // The hash is stored, cut to 11 characters, so later addMainParams lines name this commit.
    // This line uses addMainParamsWithoutCommit plus an explicit commit parameter instead.
    setCommit(commitHash);
    newBuilder().addMessage("Files in commit: " + numberOfFiles + "; ").addParam(COMMIT, getHash11(commitHash))
        .addParam("merge", isMerge.toString())
        .addMainParamsWithoutCommit();
    log();

  }

  @Override
  public void startFilenamesLoading() {
    // Review, repo and pull request are listed together whether or not a review ID is set, unlike
    // in addMainParams.
    newBuilder().addMessage("Getting filenames; ").review().repo().pullRequest().log();
  }


  @Override
  public void startFileLoading(String commitHash, String commitFileHash, String fileName, String changeTypeText) {
    infoFileLoading(commitHash, "Start loading file;", commitFileHash, fileName, changeTypeText);
  }

  @Override
  public void startBigFileLoading(String commitHash, String commitFileHash, String fileName, String changeType) {
    infoFileLoading(commitHash, "Loading file > 1MB;", commitFileHash, fileName, changeType);

  }

  @Override
  public void endFileLoading(String commitHash, String commitFileHash, String fileName, String changeTypeText) {
    infoFileLoading(commitHash, "Finished loading file;", commitFileHash, fileName, changeTypeText);
  }

  @Override
  public void endBigFileLoading(String commitHash, String commitFileHash, String fileName, String changeType) {
    infoFileLoading(commitHash, "Finished loading file > 1MB;", commitFileHash, fileName, changeType);

  }

  @Override
  public void foundInCacheOrDb(String commitHash, String commitFileHash, String fileName, String changeType) {
    infoFileLoading(commitHash, "File found in cache or DB;", commitFileHash, fileName, changeType);

  }

  @Override
  public void simulinkFileReused(String commitHash, String fileName) {
    newBuilder().addMessage("Simulink file content was found in DB and reused; ").addMainParams().addParam(COMMIT, getHash11(commitHash)).addParam(FILE, fileName);
    log();
  }

  @Override
  public void infoAllFilesLoaded(String commitHash) {
    // The position comes before the context, for example "commit 2/5; ", and only when both
    // counters are set.
    newBuilder().addMessage("All files found for commit; ").commitNumber().addParam(COMMIT, getHash11(commitHash))
        .addMainParamsWithoutCommit();
    // The per-commit context is cleared so that lines between commits do not name the finished
    // commit.
    commit = null;
    numberOfFiles = null;
    // commitNumber must be non-null here; commitsFound or infoNumberOfFiles set it, and unboxing
    // null would throw NullPointerException.
    commitNumber++;
    log();
  }

  @Override
  public void failLoadingFile(String commitHash, String commitFileHash, String fileName, String changeTypeText) {
    infoFileLoading(commitHash, "Failed loading file; ", commitFileHash, fileName, changeTypeText);
  }

  @Override
  public void failLoadingFileButThisIsFine(String commitHash, String commitFileHash, String fileName) {
    // The change type passed is null, so addParam omits it. The message is longer than 30
    // characters, so addMessage40Sym adds no padding.
    infoFileLoading(commitHash, "Failed loading file, we assume this is fine because most likely it was removed earlier in the history. " +
        "Using empty content and ContentType.ADD for this version; ", commitFileHash, fileName, null);
  }

  @Override
  public void reviewUpdated(Integer pullRequest, Integer reviewId, String repo) {
    // The review ID is stored here, so this line and later addMainParams lines show only review=
    // plus the commit instead of repo, pull request and branch.
    setPullRequestId(pullRequest);
    setReview(reviewId);
    setRepo(repo);
    newBuilder().addMessage("Start updating existing review; ").addMainParams();
    log();
  }

  /**
   * Synchronized on the instance, so its build-then-log sequence is not interleaved with another
   * infoFileLoading call on the same object. It adds the padded message, the context, then commit
   * and fileVersion (each cut to 11 characters), the file name and the lowercased change type.
   * commitHash and commitFileHash must be non-null for getHash11.
   */
  private synchronized void infoFileLoading(String commitHash, String message, String commitFileHash, String fileName,
                                            String changeType) {
    newBuilder().addMessage40Sym(message).addMainParamsWithoutCommit()
        .addParam(COMMIT, getHash11(commitHash))
        .addParam(FILE, fileName)
        .addParam("fileVersion", getHash11(commitFileHash))
        .addParam("changeType", (changeType == null) ? null : changeType.toLowerCase());
    log();
  }

  private String getHash11(String hash) {
    // A 40-character hash keeps its first 11 characters, and anything of 11 or fewer is returned
    // as is. A null hash throws NullPointerException.
    return (hash.length() > 11) ? hash.substring(0, 11) : hash;
  }

  // appends the message padded with spaces to 30 characters
  private RemoteSystemLog addMessage40Sym(String message) {
    addMessage(message);
    // For example, "Finished loading file;" has 22 characters and gets 8 spaces, so the parameters
    // line up. Messages of 30 or more characters make the bound negative, and no spaces are added.
    for (int i = 0; i < 30 - message.length(); i++) {
      builder.append(" ");
    }
    return this;
  }

  private RemoteSystemLog commitNumber() {
    // With commitNumber 2 and numberOfCommits 5 this appends "commit 2/5; ".
    if ((commitNumber != null) && (numberOfCommits != null)) {
      builder.append("commit ").append(commitNumber).append("/").append(numberOfCommits).append("; ");
    }
    return this;
  }

  @Override
  public void infoReview(Integer reviewId) {
    // The new ID is added explicitly because the field is set only afterwards. If no review was
    // known before, addMainParams still sees a null reviewId, so the line carries both the new ID
    // and the repo, pull request and branch context.
    newBuilder().addMessage(getReviewFoundOrCreatedMessage()).review(reviewId).addMainParams();
    setReview(reviewId);
    log();
  }

  @Override
  public void cacheStats() {
    // Each entry from the cache statistics becomes its own info line.
    RemoteSystemCache.INSTANCE.getStats().forEach(rsLog::info);
  }

  private RemoteSystemLog review(Integer reviewId) {
    // A null ID adds nothing, which avoids calling toString on null.
    if (reviewId != null) {
      addParam(REVIEW, reviewId.toString());
    }
    return this;
  }

  protected abstract String getReviewFoundOrCreatedMessage();

  @Override
  public void fail(Throwable e) {
    newBuilder().addMessage("Failed to process event; ").addMainParams();
    // The context line is written at info level, and the throwable follows as a separate error
    // entry.
    log(e);
  }

  @Override
  public void successfullyProcessed() {
    // addAllParams lists every stored value, even when a review ID is set, so the closing line
    // carries the full context.
    newBuilder().addMessage(getEndProcessMessage()).addAllParams();
    log();
  }

  @Override
  public void reviewDeleted() {
    // Only the review ID is added, and only if one is stored.
    newBuilder().addMessage("Failed to create review, it will be deleted; ").review();
    log();
  }

  protected abstract String getEndProcessMessage();

  protected void log(Throwable e) {
    rsLog.info(builder.toString());
    rsLog.error(e);
  }

  protected void log() {
    rsLog.info(builder.toString());
  }

  protected RemoteSystemLog addMainParams() {
    // With a review ID, the review alone identifies the event, for example "review=42;
    // commit=abc1234def5; ". Without one, repo, commented commit, pull request and branch are
    // added instead. The commit is appended in both cases when one is stored.
    if (reviewId != null) {
      review();
    } else {
      repo().commentedCommit().pullRequest().branch();
    }
    commit();
    return this;
  }

  protected RemoteSystemLog addMainParamsWithoutCommit() {
    if (reviewId != null) {
      review();
    } else {
      repo().commentedCommit().pullRequest().branch();
    }
    return this;
  }

  protected RemoteSystemLog addAllParams() {
    // The order is fixed: review, repo, commitCommented, pullRequestId, branch, commit. Any value
    // that is empty is skipped.
    review().repo().commentedCommit().pullRequest().branch().commit();
    return this;
  }

  private RemoteSystemLog review() {
    addParam(REVIEW, reviewId);
    return this;
  }

  private RemoteSystemLog repo() {
    addParam(REPO, repo);
    return this;
  }

  private RemoteSystemLog pullRequest() {
    addParam(PULL_REQUEST, pullRequest);
    return this;
  }

  private RemoteSystemLog commentedCommit() {
    addParam(COMMENTED_COMMIT, committedCommentHash);
    return this;
  }

  private RemoteSystemLog branch() {
    addParam(BRANCH, branch);
    return this;
  }

  private RemoteSystemLog commit() {
    addParam(COMMIT, commit);
    return this;
  }

  protected RemoteSystemLog addParam(String key, String value) {
    // A null or empty key or value appends nothing, so addParam("branch", null) leaves the buffer
    // unchanged. This is how unset context drops out of lines.
    if (StringUtils.isNotEmpty(key) && StringUtils.isNotEmpty(value)) {
      builder.append(key).append("=").append(value).append("; ");
    }
    return this;
  }

  protected RemoteSystemLog newBuilder() {
    // The previous line's buffer is discarded, because log() has already written it.
    builder = new StringBuilder();
    return this;
  }

  protected RemoteSystemLog addMessage(String text) {
    // Empty or null text is skipped, but addMessage40Sym still pads after it.
    if (StringUtils.isNotEmpty(text)) {
      builder.append(text);
    }
    return this;
  }

  @Override
  public IRemoteSystemLog setReview(Integer reviewId) {
    // A null ID keeps the previous value, unlike setBranch and setRepo, which store null and so
    // clear it.
    if (reviewId != null) {
      this.reviewId = reviewId.toString();
    }
    return this;
  }

  @Override
  public IRemoteSystemLog setPullRequestId(Integer pullRequestId) {
    if (pullRequestId != null) {
      this.pullRequest = pullRequestId.toString();
    }
    return this;
  }

  @Override
  public IRemoteSystemLog setBranch(String branch) {
    this.branch = branch;
    return this;
  }

  @Override
  public IRemoteSystemLog setCommit(String commit) {
    // Stores the first 11 characters. A null commit throws NullPointerException in getHash11.
    this.commit = getHash11(commit);
    return this;
  }

  @Override
  public IRemoteSystemLog setRepo(String repo) {
    this.repo = repo;
    return this;
  }

  /**
   * Private and reached only through commitComment. The hash is kept in full.
   */
  private IRemoteSystemLog setCommitCommentedHash(String hash) {
    this.committedCommentHash = hash;
    return this;
  }
}
