/*
 * Implements AbstractGitlabApi over a GitlabAPI client connected when the object is built. Most
 * methods forward to the client unchanged. Commit, diff, compare and file reads also record a REST
 * path in RemoteSystemApiLog, but only after the client call returns, so a call that throws is not
 * recorded. Merge request commits, merge acceptance, project members, pipelines and project
 * settings build their requests through api.retrieve(), using paths from projectPath.
 */
package com.welvitro.ccollab.datamodel.remotesystem.gitlab;

import com.welvitro.ccollab.datamodel.remotesystem.rsLog.RemoteSystemApiLog;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.gitlab.api.GitlabAPI;
import org.gitlab.api.http.Method;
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

public class GitLabApi extends AbstractGitlabApi {
  private GitlabAPI api;
  /**
   * Each instance has its own log, created in the constructor and written only by the commit,
   * diff, compare and file methods.
   */
  private RemoteSystemApiLog apiLog;

  public GitLabApi(String host, String token) {
    api = GitlabAPI.connect(host, token);
    apiLog = new RemoteSystemApiLog();
  }

  @Override
  public GitlabProject getProject(Serializable projectId) throws IOException {
    return api.getProject(projectId);
  }

  @Override
  public List<GitlabProject> getMembershipProjects() throws IOException {
    return api.getMembershipProjects();
  }

  @Override
  public GitlabCommit getCommit(Serializable projectId, String hash) throws IOException {
    GitlabCommit response = api.getCommit(projectId, hash);
    // The logged path is built here from the arguments and is written only when getCommit returned
    // without throwing.
    apiLog.logApiCall("/projects/" + projectId + "/repository/commits/" + hash);
    return response;
  }

  @Override
  public List<GitlabCommitDiff> getCommitDiffs(Serializable projectId, String hash) throws IOException {
    List<GitlabCommitDiff> response = api.getCommitDiffs(projectId, hash);
    apiLog.logApiCall("/projects/" + projectId + "/repository/commits/" + hash + "/diff");
    return response;
  }


  @Override
  public List<GitlabCommit> getCommits(String projectId, String branch, String file) throws IOException {
    List<GitlabCommit> commits = api.getCommits(projectId, null, branch, file);
    // The branch and file are written into the logged string as given, without encoding.
    apiLog.logApiCall("/projects/" + projectId + "/repository/commits?ref_name=" + branch + "&path=" + file);
    return commits;
  }

  @Override
  public GitlabCommitComparison compareCommits(Serializable projectId, String fromHash, String toHash) throws IOException {
    GitlabCommitComparison commitComparison = api.compareCommits(projectId, fromHash, toHash);
    apiLog.logApiCall("/projects/" + projectId + "/repository/compare?from=" + fromHash + "&to=" + toHash);
    return commitComparison;
  }

  @Override
  public List<GitlabMergeRequest> getMergeRequests(Serializable projectId) {
    return api.getMergeRequests(projectId);
  }

  @Override
  public GitlabMergeRequest getMergeRequest(Serializable projectId, int mergeRequestIid) throws IOException {
    return api.getMergeRequest(projectId, mergeRequestIid);
  }

  @Override
  public GitlabMergeRequest getMergeRequestByIid(Serializable projectId, Integer pullRequestIid) throws IOException {
    return api.getMergeRequestByIid(projectId, pullRequestIid);
  }

  @Override
  public List<GitlabCommit> getMergeRequestCommits(Serializable projectId, int pullRequestIid) throws IOException {
    // The path is the encoded project path, the merge request URL constant, the iid, then the
    // commit URL constant; getAll collects every page into one list.
    return api.retrieve().getAll(projectPath(projectId) + GitlabMergeRequest.URL + "/" + pullRequestIid + GitlabCommit.URL, GitlabCommit[].class);
  }

  @Override
  public GitlabMergeRequest updateMergeRequest(Serializable projectId, Integer mergeRequestId, String targetBranch, Integer assigneeId, String title, String description, String stateEvent, String labels) throws IOException {
    return api.updateMergeRequest(projectId, mergeRequestId, targetBranch, assigneeId, title, description, stateEvent, labels);
  }

  @Override
  public GitlabMergeRequest acceptMergeRequest(Serializable projectId, Integer pullRequestIid, String mergeCommitMessage,
                                               String squashCommitMessage, boolean shouldRemoveSourceBranch) throws IOException {
    // Sends a PUT to the merge request's /merge path with the commit messages and the branch
    // removal flag, and reads the response back as a GitlabMergeRequest.
    return api.retrieve().method(Method.PUT)
        .with("merge_commit_message", mergeCommitMessage)
        .with("squash_commit_message", squashCommitMessage)
        .with("should_remove_source_branch", shouldRemoveSourceBranch)
        .to(projectPath(projectId) + GitlabMergeRequest.URL + "/" + pullRequestIid + "/merge", GitlabMergeRequest.class);
  }

  @Override
  public GitlabBranch getBranch(Serializable projectId, String branchName) throws IOException {
    return api.getBranch(projectId, branchName);
  }

  @Override
  public void deleteBranch(Serializable projectId, String branchName) throws IOException {
    api.deleteBranch(projectId, branchName);
  }

  @Override
  public GitlabRepositoryFile getRepositoryFile(GitlabProject project, String filename, String commitId) throws IOException {
    GitlabRepositoryFile file = api.getRepositoryFile(project, filename, commitId);
    // This entry uses project.getId(), unlike the others, which log the projectId passed in.
    apiLog.logApiCall("/projects/" + project.getId() + "/repository/files/" + filename + "?ref=" + commitId);
    return file;
  }

  @Override
  public byte[] getRawFileContent(Serializable projectId, String sha, String filename) throws IOException {
    byte[] bytes =api.getRawFileContent(projectId, sha, filename);
    // Logs the raw file path with the sha as the ref, after the bytes have been read.
    apiLog.logApiCall("/projects/" + projectId + "/repository/files/" + filename + "/raw?ref=" + sha);
    return bytes;
  }

  @Override
  public List<GitlabProjectHook> getProjectHooks(Serializable projectId) throws IOException {
    return api.getProjectHooks(projectId);
  }

  @Override
  public GitlabProjectHook addProjectHook(Serializable projectId, String projectUrl, boolean pushEvent, boolean issuesEvent,
                                          boolean mergeRequestEvent, boolean noteEvent, boolean tagPushEvent,
                                          boolean enableSSLVerification, boolean buildEvents, boolean pipelineEvents,
                                          String token) throws IOException {
    // The extra false argument fills a library flag that this interface does not expose, so
    // callers cannot set it.
    return api.addProjectHook(projectId, projectUrl, pushEvent, issuesEvent, mergeRequestEvent, noteEvent, tagPushEvent,
        enableSSLVerification, buildEvents, pipelineEvents, false, token);
  }

  @Override
  public void deleteProjectHook(GitlabProjectHook hook) throws IOException {
    api.deleteProjectHook(hook);
  }

  @Override
  public List<GitlabGroupMember> getGroupMembers(Integer groupId) throws IOException {
    return api.getGroupMembers(groupId);
  }

  @Override
  public List<GitlabProjectMember> getProjectMembers(Serializable projectId) throws IOException {
    // Uses GitLab's members/all endpoint, which also lists members inherited from parent groups,
    // unlike the plain members list.
    return api.retrieve().getAll(projectPath(projectId) + "/members/all", GitlabProjectMember[].class);
  }

  @Override
  public GitlabCommitStatus createCommitStatus(Serializable projectId, String hash, String state, String ref, String name, String targetUrl, String description) throws IOException {
    return api.createCommitStatus(projectId, hash, state, ref, name, targetUrl, description);
  }

  @Override
  public List<GitlabCommitStatus> getCommitStatuses(Serializable projectId, String hash) throws IOException {
    return api.getCommitStatuses(projectId, hash);
  }

  @Override
  public CommitComment createCommitComment(Serializable projectId, String hash, String note, String path, String line, String lineType) throws IOException {
    return api.createCommitComment(projectId, hash, note, path, line, lineType);
  }

  @Override
  public List<GitlabNote> getNotes(GitlabMergeRequest mergeRequest) throws IOException {
    return api.getNotes(mergeRequest);
  }

  @Override
  public GitlabNote createNote(GitlabMergeRequest mergeRequest, String note) throws IOException {
    return api.createNote(mergeRequest, note);
  }

  @Override
  public List<GitlabPipeline> getMergeRequestPipelines(Serializable projectId, Integer mergeRequestId) throws IOException {
    // Pipelines are read from the merge request's own pipelines path, and getAll gathers every
    // page.
    return api.retrieve().getAll(projectPath(projectId) + GitlabMergeRequest.URL + "/" + mergeRequestId + GitlabPipeline.URL, GitlabPipeline[].class);
  }

  /**
   * A project setting the client's project model does not carry, e.g. "merge_method"; null when
   * GitLab does not send it.
   */
  @Override
  public String getProjectSetting(Serializable projectId, String name) throws IOException {
    // Each call fetches the whole project JSON as a Map and returns one top-level key. For
    // example, asking for "merge_method" returns that value as text, and a nested value comes back
    // through its toString.
    Object value = api.retrieve().to(projectPath(projectId), java.util.Map.class).get(name);
    // A missing key and a JSON null both yield null, so callers cannot tell them apart.
    return value == null ? null : value.toString();
  }

  /**
   * "/projects/" and the project's id, or its URL-encoded "namespace/name".
   */
  private static String projectPath(Serializable projectId) throws UnsupportedEncodingException {
    // A numeric id 42 gives /projects/42, and group/app gives /projects/group%2Fapp. URLEncoder
    // turns a space into "+", and UTF-8 is always supported, so the declared
    // UnsupportedEncodingException is not raised here.
    return GitlabProject.URL + "/" + URLEncoder.encode(String.valueOf(projectId), "UTF-8");
  }
}
