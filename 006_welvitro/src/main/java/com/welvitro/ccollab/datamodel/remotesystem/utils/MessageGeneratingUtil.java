/*
 * Builds the text and HTML shown when a pull request cannot be auto merged or auto closed, and the
 * link markup for pull requests, commits, status checks and branches. The comment-and-log methods
 * test the request's state in a fixed order and pick the first matching reason, returning null
 * when none applies. Messages for the system named "Gitlab" are reworded to say merge request.
 * Each URL and text put into HTML goes through Guava's HTML escaper first.
 */
package com.welvitro.ccollab.datamodel.remotesystem.utils;

import com.google.common.html.HtmlEscapers;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.client.unversioned.IPullRequestInfo;
import com.welvitro.collections.Pair;
import com.welvitro.util.Strings;

import java.util.List;

public class MessageGeneratingUtil {

  // defined constants are for gitHub by default
  private static final String CANNOT_MERGE_PR_LOG = "Cannot auto merge pull request #%s in %s repo %s%s";
  private static final String CANNOT_MERGE_PR_COMMENT = "Collaborator failed to auto merge pull request";
  private static final String CANNOT_CLOSE_PR_LOG = "Cannot auto close pull request #%s in %s repo %s%s";
  private static final String CANNOT_CLOSE_PR_COMMENT = "Collaborator failed to auto close pull request";


  private static final String PR_NOT_OPEN_REASON = " - it is not open";
  private static final String HAS_CONFLICT_REASON = " - conflicts must be resolved first";
  private static final String UNFINISHED_STATUS_CHECKS_REASON = " - there are other unfinished status checks";
  private static final String OTHER_STATUS_CHECKS_REASON = " - there are other status checks";

  /**
   * Comments posted on the request join a failure sentence with the reason, e.g. 'Collaborator
   * failed to auto merge pull request - conflicts must be resolved first'.
   */
  private static final String HAS_CONFLICTS = CANNOT_MERGE_PR_COMMENT + HAS_CONFLICT_REASON;
  private static final String HAS_UNFINISHED_BUILDS = CANNOT_MERGE_PR_COMMENT + UNFINISHED_STATUS_CHECKS_REASON;
  private static final String HAS_OTHER_BUILDS = CANNOT_CLOSE_PR_COMMENT + OTHER_STATUS_CHECKS_REASON;


  public static Pair<String, String> getAutoMergeCommentAndLog(IPullRequestInfo pullRequestInfo, int pullRequestId,
                                                               String repoURI, String system) {

    String comment;
    String log;
    // A request that is not open gets only a log line; its comment is empty.
    if (!pullRequestInfo.isOpen()) {
      comment = "";
      log = String.format(CANNOT_MERGE_PR_LOG, pullRequestId, system, repoURI, PR_NOT_OPEN_REASON);
    } else if (pullRequestInfo.hasConflicts()) {
      comment = HAS_CONFLICTS;
      log = String.format(CANNOT_MERGE_PR_LOG, pullRequestId, system, repoURI, HAS_CONFLICT_REASON);
    } else if (pullRequestInfo.hasUnfinishedBuilds()) {
      comment = HAS_UNFINISHED_BUILDS;
      log = String.format(CANNOT_MERGE_PR_LOG, pullRequestId, system, repoURI, UNFINISHED_STATUS_CHECKS_REASON);
    } else {
      // Null means none of the three blocking states applies.
      return null;
    }

    return Pair.of(correctForGitlab(comment, system), correctForGitlab(log, system));
  }

  /**
   * Returns only the reason suffix, checked in the same order as the merge case, or an empty
   * string when nothing blocks.
   */
  public static String getAutoMergeCommentForNotification(IPullRequestInfo pullRequestInfo) {
    if (!pullRequestInfo.isOpen()) {
      return PR_NOT_OPEN_REASON;
    } else if (pullRequestInfo.hasConflicts()) {
      return HAS_CONFLICT_REASON;
    } else if (pullRequestInfo.hasUnfinishedBuilds()) {
      return UNFINISHED_STATUS_CHECKS_REASON;
    } else {
      return "";
    }
  }

  public static Pair<String, String> getAutoCloseCommentAndLog(IPullRequestInfo pullRequestInfo, int pullRequestId,
                                                               String repoURI, String system) {
    String comment;
    String log;
    if (!pullRequestInfo.isOpen()) {
      comment = "";
      log = String.format(CANNOT_CLOSE_PR_LOG, pullRequestId, system, repoURI, PR_NOT_OPEN_REASON);
    } else if (pullRequestInfo.hasOtherBuilds()) {
      comment = HAS_OTHER_BUILDS;
      log = String.format(CANNOT_CLOSE_PR_LOG, pullRequestId, system, repoURI, OTHER_STATUS_CHECKS_REASON);
    } else {
      return null;
    }
    return Pair.of(correctForGitlab(comment, system), correctForGitlab(log, system));
  }

  private static String correctForGitlab(String msg, String system) {
    // Exact, case-sensitive match on the system name; e.g. 'Cannot auto merge pull request #7...'
    // becomes 'Cannot auto merge the merge request #7...'.
    return system.equals("Gitlab") ? msg.replaceAll("pull request", "the merge request") : msg;
  }

  public static String remoteSystemLinkTitle(String pullRequestUrl, Integer pullRequestId, String pullRequestTitle, RemoteSystem remoteSystem) {
    StringBuilder prHtmlLink = new StringBuilder("<a href=\"");
    // The 'PR#' prefix is reworded by the remote system when one is given; the id is appended
    // without escaping.
    prHtmlLink.append(escapeHtml(pullRequestUrl))
        .append("\" target=\"_blank\">")
        .append(remoteSystem != null ? remoteSystem.correctPrName("PR#") : "PR#")
        .append(pullRequestId)
        .append(": ")
        .append(escapeHtml(pullRequestTitle))
        .append("</a>\n");
    return prHtmlLink.toString();

  }

  public static String remoteSystemLinkTitle(List<String> commitUrlList) {
    StringBuilder commitHtmlLinks = new StringBuilder();
    // Shows at most the first two links, an ellipsis and the last link: for 5 URLs, indexes 0 and
    // 1 are links, 2 becomes '...', 3 is skipped and 4 is linked; with 3 URLs all three are links.
    for (int i = 0; i < commitUrlList.size(); i++) {
      if (i == 2 && i != commitUrlList.size() - 1) {
        commitHtmlLinks.append("<span>...</span>").append("<br/>");
      } else if (i > 2 && i < commitUrlList.size() - 1) {
        continue;
      } else {
        String commit = escapeHtml(commitUrlList.get(i));
        commitHtmlLinks.append("<a href=\"").append(commit).append("\"  target=\"_blank\">")
            .append(commit).append("</a>").append("<br/>");
      }
    }
    return commitHtmlLinks.toString();
  }

  public static String commentWithCommitLink(List<String> commits, String source) {
    // Plural forms depend on the list size: one commit gives 'Link to X commit:', two or more give
    // 'Links to X commits:'.
    String comment = String.format("Link%s to %s commit%s:", commits.size() > 1 ? "s" : "", source, commits.size() > 1 ? "s" : "");
    StringBuilder commentBuilder = new StringBuilder(comment);
    for (String commit : commits) {
      String escapedCommit = escapeHtml(commit);
      commentBuilder.append("</br><a href=\"").append(escapedCommit).append("\"  target=\"_blank\">").append(escapedCommit).append("</a>");
    }
    return commentBuilder.toString();
  }

  public static String composeGithubStatusTitle(String targetUrl, String description, String context) {
    // With no target URL, the context and description come back as plain escaped text instead of a
    // link.
    return (targetUrl != null && !targetUrl.isEmpty())
        ? "<a href=\"" + escapeHtml(targetUrl) + "\" target =\"_blank\">" + escapeHtml(context) + " -- " + escapeHtml(description) + "</a>"
        : escapeHtml(context) + " -- " + escapeHtml(description);
  }

  public static String branchesTitle(String branchUrlStart,
                                     String sourceBranch,
                                     String destinationBranch) {
    // An empty base URL yields an empty string instead of links with no target.
    if (Strings.isNullOrEmpty(branchUrlStart)) {
      return "";
    }
    return getBranchUrl(sourceBranch, branchUrlStart) + "  -->  " + getBranchUrl(destinationBranch, branchUrlStart);
  }

  public static String getBranchUrl(String branchName, String baseUrl) {
    if (Strings.isNullOrEmpty(baseUrl)) {
      return "";
    }
    // The branch name is appended straight to the base URL, so the base must already end where the
    // name belongs.
    return getHtmlUrl(baseUrl + branchName, branchName);
  }

  public static String getHtmlUrl(String url, String text) {
    return "<a href=\"" + escapeHtml(url) + "\" target =\"_blank\">" + escapeHtml(text) + "</a>";
  }

  private static String escapeHtml(String value) {
    // Null passes through unchanged instead of being escaped.
    return value == null ? null : HtmlEscapers.htmlEscaper().escape(value);
  }

  public static String getHtmlUrl(String url) {
    return getHtmlUrl(url, url);
  }
}
