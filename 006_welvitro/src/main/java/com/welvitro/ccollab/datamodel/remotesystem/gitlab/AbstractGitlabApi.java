package com.welvitro.ccollab.datamodel.remotesystem.gitlab;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import org.gitlab.api.models.CommitComment;
import org.gitlab.api.models.GitlabBranch;
import org.gitlab.api.models.GitlabCommit;
import org.gitlab.api.models.GitlabCommitComparison;
import org.gitlab.api.models.GitlabCommitDiff;
import org.gitlab.api.models.GitlabCommitStatus;
import org.gitlab.api.models.GitlabGroupMember;
import org.gitlab.api.models.GitlabMergeRequest;
import org.gitlab.api.models.GitlabNote;
import org.gitlab.api.models.GitlabPipeline;
import org.gitlab.api.models.GitlabProject;
import org.gitlab.api.models.GitlabProjectHook;
import org.gitlab.api.models.GitlabProjectMember;
import org.gitlab.api.models.GitlabRepositoryFile;

/**
 * Contract of GitLab API wrapper. Contains util methods, that needed for operating GitLab entities.
 */
public abstract class AbstractGitlabApi {
  /**
   * Format patterns for building resource paths; each %s is filled in the order shown, starting
   * with the repository name.
   */
  protected static final String PROJECT = "%s/project";
  protected static final String COMMIT = "%s/commits/%s"; //repoName/commits/hash
  protected static final String COMMIT_DIFF = "%s/commits/%s/diffs";
  protected static final String COMMITS_FOR_FILE = "%s/commits/%s/%s";
  protected static final String COMPARE_COMMITS = "%s/commits/compare/%s/%s";
  /**
   * MERGE_REQUEST_COMMITS extends this pattern, so changing its placeholders changes both.
   */
  protected static final String MERGE_REQUEST = "%s/request/merge/%s";
  protected static final String MERGE_REQUEST_COMMITS = MERGE_REQUEST + "/commits";
  protected static final String REPO_FILE = "%s/files/%s/commit/%s"; // repoName/files/{fileName}/commit/{commitHash}
  protected static final String FILE_CONTENT = "%s/file/content/%s/%s";
  /**
   * Get project information by project id
   *
   * @param projectId contains ID of the project
   * @return project information for specified repository
   * @throws IOException if the server returns an error
   */
  public abstract GitlabProject getProject(Serializable projectId) throws IOException;

  /**
   * Get a list of projects that current user is a member of
   *
   * @return returns list of projects related to current user
   * @throws IOException if failed to make request to GitLab server
   */
  public abstract List<GitlabProject> getMembershipProjects() throws IOException;

  /**
   * Get the specific commit for this project.
   *
   * @param projectId project ID
   * @param hash      hash of commit, which need to load
   * @return result commit object
   * @throws IOException if the server returns an error
   */
  public abstract GitlabCommit getCommit(Serializable projectId, String hash) throws IOException;

  /**
   * Get the diffs for specific commit in this project.
   *
   * @param projectId contains projectId, for which we should get commit diffs
   * @param hash      hash of the commit
   * @return returns list of diffs of the commit
   * @throws IOException if there was a problem communicating with the server
   */
  public abstract List<GitlabCommitDiff> getCommitDiffs(Serializable projectId, String hash) throws IOException;

  /**
   * Get commits by tag code, branch or commit hash
   *
   * @param projectId       contains identifier of project
   * @param tagOrBranchName contains tag code, branch or commit hash
   * @param filePath         contains filename, for which we should find commits
   * @return returns list of commits
   * @throws IOException if the server returns an error
   */
  public abstract List<GitlabCommit> getCommits(String projectId, String tagOrBranchName, String filePath) throws IOException;

  /**
   * Compare two commits of a project
   *
   * @param projectId contains identifier of project
   * @param fromHash  contains "from" value in compare operation (Older commit)
   * @param toHash    contains "to" value in compare operation (Newer commit)
   * @return returns entity, contains list of compared commits and diffs
   * @throws IOException if the server returns an error
   */
  public abstract GitlabCommitComparison compareCommits(Serializable projectId, String fromHash, String toHash) throws IOException;

  /**
   * Get all the merge requests for this project.
   *
   * @param projectId project ID
   * @return Issues associated with this project
   */
  public abstract List<GitlabMergeRequest> getMergeRequests(Serializable projectId);

  /**
   * Get the specific merge request for this project.
   *
   * @param projectId      project ID
   * @param pullRequestIid merge request ID
   * @return result merge request object
   */
  public abstract GitlabMergeRequest getMergeRequest(Serializable projectId, int pullRequestIid) throws IOException;

  /**
   * Get the specific merge request for this project.
   *
   * @param projectId      project ID
   * @param pullRequestIid merge request IID
   * @return result merge request object
   */
  public abstract GitlabMergeRequest getMergeRequestByIid(Serializable projectId, Integer pullRequestIid) throws IOException;

  /**
   * Get the commits for this merge request.
   *
   * @param projectId      project ID
   * @param pullRequestIid merge request IID
   * @return result list of commits
   */
  public abstract List<GitlabCommit> getMergeRequestCommits(Serializable projectId, int pullRequestIid) throws IOException;

  /**
   * Updates a merge request. Each argument is passed straight through to the client, so null
   * handling is whatever the concrete implementation does.
   */
  public abstract GitlabMergeRequest updateMergeRequest(Serializable projectId, Integer mergeRequestId, String targetBranch, Integer assigneeId,
                                                        String title, String description, String stateEvent, String labels) throws IOException;

  /**
   * Accepts (merges) a merge request identified by IID, with optional merge and squash messages
   * and a flag to delete the source branch afterwards.
   */
  public abstract GitlabMergeRequest acceptMergeRequest(Serializable projectId, Integer pullRequestIid, String mergeCommitMessage,
                                                        String squashCommitMessage, boolean shouldRemoveSourceBranch) throws IOException;

  /**
   * Get a branch for this project.
   *
   * @param projectId  project ID
   * @param branchName branch name
   * @return result branch object
   * @throws IOException if the server returns an error
   */
  public abstract GitlabBranch getBranch(Serializable projectId, String branchName) throws IOException;
  /**
   * Delete a branch for this project.
   *
   * @param projectId  project ID
   * @param branchName branch name
   * @throws IOException if the server returns an error
   */
  public abstract void deleteBranch(Serializable projectId, String branchName) throws IOException;

  /**
   * Takes the whole project rather than an id; implementations may read fields from it, such as
   * its id.
   */
  public abstract GitlabRepositoryFile getRepositoryFile(GitlabProject project, String filename, String commitId)  throws IOException;

  /**
   * Returns the raw bytes of a file at the given revision, with no decoding.
   */
  public abstract byte[] getRawFileContent(Serializable projectId, String sha, String filename) throws IOException;

  public abstract List<GitlabProjectHook> getProjectHooks(Serializable projectId) throws IOException;

  /**
   * Registers a webhook for the project. The booleans choose which event types fire and whether
   * the server verifies SSL when delivering; token is sent with each delivery.
   */
  public abstract GitlabProjectHook addProjectHook(Serializable projectId, String projectUrl, boolean pushEvent, boolean issuesEvent,
                                                   boolean mergeRequestEvent, boolean noteEvent, boolean tagPushEvent,
                                                   boolean enableSSLVerification, boolean buildEvents, boolean pipelineEvents,
                                                   String token) throws IOException;

  public abstract void deleteProjectHook(GitlabProjectHook hook) throws IOException;

  /**
   * Group members are looked up by numeric group id, unlike project calls, which take a
   * Serializable id.
   */
  public abstract List<GitlabGroupMember> getGroupMembers(Integer groupId) throws IOException;
  public abstract List<GitlabProjectMember> getProjectMembers(Serializable projectId) throws IOException;

  /**
   * Sets a pipeline-style status on a commit; state, ref and targetUrl are passed to the server as
   * given.
   */
  public abstract GitlabCommitStatus createCommitStatus(Serializable projectId, String commitId, String state, String ref,
                                                        String name, String targetUrl, String description) throws IOException;
  public abstract List<GitlabCommitStatus> getCommitStatuses(Serializable projectId, String commitId) throws IOException;

  /**
   * Line and lineType are strings handed to the server unchanged, so callers must send values it
   * accepts.
   */
  public abstract CommitComment createCommitComment(Serializable projectId, String commitId, String note, String path, String line,
                                                    String lineType) throws IOException;

  /**
   * Notes are addressed through the merge request object rather than by ids.
   */
  public abstract List<GitlabNote> getNotes(GitlabMergeRequest mergeRequest) throws IOException;
  public abstract GitlabNote createNote(GitlabMergeRequest mergeRequest, String note) throws IOException;

  /**
   * The merge request is identified by mergeRequestId; it is passed to the client as given.
   */
  public abstract List<GitlabPipeline> getMergeRequestPipelines(Serializable projectId, Integer mergeRequestId) throws IOException;

  /**
   * A setting of the project by its name in GitLab's project API (e.g. "merge_method",
   * "squash_option"); null when GitLab does not send it.
   */
  public abstract String getProjectSetting(Serializable projectId, String name) throws IOException;
}
