/*
 * Helpers for linking repositories to pull-request remote systems on GitHub, GitLab, Bitbucket
 * Server, Bitbucket and Azure Git. They cover URL keying and matching, pull-request URL parsing,
 * merge-commit flagging, moving a remote system to a new repository URL, listing repositories
 * through per-provider helpers, secret masking and merge-type lookup. Most methods choose their
 * behaviour by switching on a RemoteSystemToken, or on its name passed as a string and turned back
 * with valueOf. Every member is static; the only shared state is the MAPPER configured once in the
 * static block.
 */
package com.welvitro.ccollab.datamodel.remotesystem.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.RemoteSystemAutoPulling;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.Role;
import com.welvitro.ccollab.datamodel.Scm;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;
import com.welvitro.ccollab.datamodel.remotesystem.PrRemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIntegrationException;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemType;
import com.welvitro.ccollab.datamodel.remotesystem.azure.service.AzureGitRepositoryHelper;
import com.welvitro.ccollab.datamodel.remotesystem.azure.util.AzureGitUrlUtil;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.service.BitbucketSaasRepositoryHelper;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.service.BitbucketServerRepositoryHelper;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemCommit;
import com.welvitro.ccollab.datamodel.remotesystem.github.service.GitHubRepositoryHelper;
import com.welvitro.ccollab.datamodel.remotesystem.gitlab.service.GitLabRepositoryHelper;
import com.welvitro.ccollab.datamodel.remotesystem.service.RemoteSystemLifecycleManager;
import com.welvitro.collections.Pair;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.impl.common.ScmConnectionParameters;
import com.welvitro.scm.impl.git.GitSystem;
import com.welvitro.util.Strings;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RemoteSystemUtil {

    private static final Log log = LogFactory.getLog(RemoteSystemUtil.class);

    /**
     * Shared Jackson mapper; the static block below sets it up when the class loads, so every
     * caller sees the same lenient settings.
     */
    public static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Each pattern captures in group 1 the repository URL before the provider's pull-request path
     * segment, and in group 2 the digits after it. For "x/org/repo/pull/42/files", group 1 is
     * "x/org/repo" and group 2 is "42". The greedy (.*) picks the last occurrence of the segment,
     * and \d* lets group 2 be empty.
     */
    public static final Pattern GITHUB_PULL_REQUEST_PATTERN = Pattern.compile("(.*)/pull/(\\d*).*");
    public static final Pattern GITLAB_PULL_REQUEST_PATTERN = Pattern.compile("(.*)/-/merge_requests/(\\d*).*");
    public static final Pattern BITBUCKET_PULL_REQUEST_PATTERN = Pattern.compile("(.*)/pull-requests/(\\d*).*");
    public static final Pattern AZURE_PULL_REQUEST_PATTERN = Pattern.compile("(.*)/pullrequest/(\\d*).*");

    static {
        // Dates are read and written without a zone. Unknown JSON properties are ignored and
        // unknown enum values become null instead of failing. A lone value is accepted where an
        // array is expected, and a one-element array is accepted where a single value is expected.
        MAPPER.setDateFormat(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"));
        MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        MAPPER.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
        MAPPER.configure(DeserializationFeature.UNWRAP_SINGLE_VALUE_ARRAYS, true);
        MAPPER.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true);
    }

    /**
     * Builds a lookup from lower-cased repository URL to remote system, skipping systems with no
     * repo. For Azure Git, every URL variant that AzureGitUrlUtil yields maps to the same system.
     * A later system with the same key replaces an earlier one, because HashMap.put overwrites.
     */
    public static Map<String, RemoteSystem> toUrlToRemoteSystemMap(List<RemoteSystem> remoteSystems, RemoteSystemToken token) {
        Map<String, RemoteSystem> repoUrlToRemoteSystem = new HashMap<>();
        for (RemoteSystem remoteSystem : remoteSystems) {
            if (remoteSystem.getRepo() != null) {
                if (RemoteSystemToken.AZURE_GIT.equals(token)) {
                    AzureGitUrlUtil.getPossibleUrls(remoteSystem.getRepo()
                                    .toLowerCase())
                            .forEach(url -> repoUrlToRemoteSystem.put(url, remoteSystem));
                } else {
                    repoUrlToRemoteSystem.put(remoteSystem.getRepo()
                            .toLowerCase(), remoteSystem);
                }
            }
        }
        return repoUrlToRemoteSystem;
    }

    /**
     * Flags a merge commit to be handled as an ordinary commit when its parent hash is one of the
     * commits in the same collection. The first pass collects all hashes so that the order of the
     * collection does not matter. Example: with commits A and merge M whose parent is A, M is
     * flagged; if A is absent, M is left unchanged.
     */
    public static void processMergeCommits(Collection<? extends RemoteSystemCommit> commits) {
        Set<String> hashes = new HashSet<>(commits.size());
        for (RemoteSystemCommit commit : commits) {
            hashes.add(commit.getHash());
        }
        for (RemoteSystemCommit commit : commits) {
            if (commit.isMerge() && hashes.contains(commit.getParentHash())) {
                commit.setTreatMergeAsUsualCommit(true);
            }
        }
    }

    /**
     * Finds remote systems whose repo equals the configured repo URI, ignoring case. For Azure
     * Git, any of the URL's possible variants counts as a match.
     */
    public static List<RemoteSystem> findDuplicates(String token, RemoteSystemConfig config, Engine engine) {
        final Set<String> repos = new HashSet<>();

        if (RemoteSystemToken.AZURE_GIT.name()
                .equals(token)) {
            repos.addAll(AzureGitUrlUtil.getPossibleUrls(config.getRepoUri()));
        } else {
            repos.add(config.getRepoUri());
        }
        final Set<String> reposLowerCase = repos.stream()
                .map(String::toLowerCase)
                .collect(Collectors.toSet());

        // The engine is queried with the original-case URLs and may return loose matches. The
        // lists are concatenated into one ArrayList, and the filter below keeps only exact
        // case-insensitive matches.
        List<RemoteSystem> remoteSystems = repos.stream()
                .map(engine::remoteSystemByRepoLike)
                .filter(Objects::nonNull)
                .reduce(new ArrayList<RemoteSystem>(), (a, b) -> {
                    a.addAll(b);
                    return a;
                });

        return remoteSystems.stream()
                .filter(remoteSystem -> reposLowerCase.contains(remoteSystem.getRepo()
                        .toLowerCase()))
                .collect(Collectors.toList());
    }

    /**
     * Moves a pull-request remote system from one repository URL to another. The inputs are
     * checked first, then the system is looked up by the untrimmed fromRepo. Next, review-relation
     * titles are rewritten and saved, and Git SCM connections that point at the old URL are
     * repointed. Finally the system's JSON config and repo are updated and its services are
     * re-initialised. Every rejection is thrown as a RemoteSystemLinksMigrationException before
     * anything changes.
     */
    public static void migrateRemoteSystem(String fromRepo, String toRepo, Engine engine, User actor) throws IOException {
        if (StringUtils.isEmpty(fromRepo)) {
            throw new RemoteSystemLinksMigrationException("'fromRepo' cannot be empty");
        }
        if (StringUtils.isEmpty(toRepo)) {
            throw new RemoteSystemLinksMigrationException("'toRepo' cannot be empty");
        }

        try {
            // The URL is constructed only to validate the syntax of toRepo; the object itself is
            // discarded.
            new URL(toRepo);
        } catch (MalformedURLException e) {
            throw new RemoteSystemLinksMigrationException("'toRepo' is not a valid URL");
        }

        RemoteSystem remoteSystem = engine.remoteSystemByRepo(fromRepo);
        if (remoteSystem == null) {
            throw new RemoteSystemLinksMigrationException("There is no remote system with specified 'fromRepo'");
        }
        if (!RemoteSystemType.isPullRequest(remoteSystem.getType())) {
            throw new RemoteSystemLinksMigrationException("Only pull request remote systems can be migrated");
        }

        // Strings are immutable, so the trimmed values are assigned back to fromRepo and toRepo
        // for the replacements and comparisons below.
        fromRepo = Strings.removeTrailingSlash(fromRepo);
        toRepo = Strings.removeTrailingSlash(toRepo);
        final String fromRepoTrimmed = fromRepo;
        final String toRepoTrimmed = toRepo;

        // Appending "/" to both URLs means that only path-prefixed occurrences in titles are
        // replaced, so "org/repo2/..." is not rewritten when fromRepo is "org/repo".
        List<RemoteSystemReviewRelation> relations = engine.remoteSystemReviewRelationFind(null, remoteSystem.getId());
        relations.forEach(relation -> relation.setTitle(relation.getTitle()
                .replace(fromRepoTrimmed + "/", toRepoTrimmed + "/")));
        engine.saveAll();

        // Fix up SCM connection params
        for (Scm scm : engine.scmFind(GitSystem.INSTANCE)) {
            IScmConnectionParameters fromScmConn = scm.getConnectionParams();
            // Matches on the slash-trimmed fromRepo. The new parameters keep configA and replace
            // configB with toRepo.
            if (fromScmConn.getConfigB()
                    .equals(fromRepo)) {
                ScmConnectionParameters newScmConn = new ScmConnectionParameters(fromScmConn.getConfigA(), toRepo);
                scm.setConnectionParams(newScmConn);
            }
        }

        // The cast holds because the type check above admits only pull-request systems. The repo
        // URI is written both into the JSON config and into the repo column, so later lookups by
        // either see the new URL.
        PrRemoteSystemConfig rsConfig = (PrRemoteSystemConfig) remoteSystem.getJsonConfig();
        rsConfig.repoURI(toRepo);
        remoteSystem.setConfig(rsConfig.toJson());
        remoteSystem.setRepo(toRepo);
        RemoteSystemLifecycleManager.initServices(remoteSystem, true);

        // The message goes both to the "audit" logger and to this class's logger.
        String logMsg = String.format("User " + actor.getLogin() + " migrated RemoteSystem fromRepo=%s toRepo=%s", fromRepo, toRepo);
        LogFactory.getLog("audit")
                .info(logMsg);
        log.info(logMsg);
    }

    /**
     * Returns the review of the first PR-type relation found for this pull request number and
     * remote system, or null when none exists.
     */
    public static Review findReviewForPullRequest(Engine engine, int pullRequestId, RemoteSystem remoteSystem) {
        List<RemoteSystemReviewRelation> relations = engine.remoteSystemReviewRelationFind(10, null, pullRequestId, remoteSystem.getId(), null, null, RemoteSystemReviewRelation.Type.PR.name());
        return relations.isEmpty() ? null : relations.get(0)
                .getReview();
    }

    /**
     * Picks the URL pattern for the provider; the two Bitbucket flavours share one pattern. It
     * returns null for an unsupported token or a URL that does not match. On a match, the pair
     * holds the remote system found for the captured repository URL, which may itself be null, and
     * the pull-request number as a string.
     */
    public static Pair<RemoteSystem, String> parsePullRequestUrl(Engine engine, String url, RemoteSystemToken remoteSystemToken) {
        Matcher matcher;
        switch (remoteSystemToken) {
            case GITHUB:
                matcher = GITHUB_PULL_REQUEST_PATTERN.matcher(url);
                break;
            case GITLAB:
                matcher = GITLAB_PULL_REQUEST_PATTERN.matcher(url);
                break;
            case BITBUCKET_SERVER:
            case BITBUCKET:
                matcher = BITBUCKET_PULL_REQUEST_PATTERN.matcher(url);
                break;
            case AZURE_GIT:
                matcher = AZURE_PULL_REQUEST_PATTERN.matcher(url);
                break;
            default:
                return null;
        }
        if (matcher.find()) {
            RemoteSystem remoteSystem = getRemoteSystem(engine, matcher.group(1), remoteSystemToken);
            final String pullRequestId = matcher.group(2);
            return new Pair<>(remoteSystem, pullRequestId);
        }
        return null;
    }

    /**
     * Azure Git needs its own lookup because one repository can be written as several URL forms;
     * every other provider is matched by the exact repo string.
     */
    public static RemoteSystem getRemoteSystem(Engine engine, String repoUri, RemoteSystemToken remoteSystemToken) {
        switch (remoteSystemToken) {
            case AZURE_GIT:
                return AzureGitUrlUtil.azureGitRemoteSystemByRepo(repoUri, engine);
            default:
                return engine.remoteSystemByRepo(repoUri);
        }
    }

    /**
     * Returns the provider's URL prefix for browsing a branch. Bitbucket Server uses an at= query
     * with refs/heads/ percent-encoded, and Azure uses a version=GB query. valueOf throws
     * IllegalArgumentException for a token name that is not an enum constant.
     */
    public static String getBranchUrl(String token, String rsUrl) {
        RemoteSystemToken rsToken = RemoteSystemToken.valueOf(token);
        switch (rsToken) {
            case GITHUB:
                return rsUrl + "/tree/";
            case GITLAB:
                return rsUrl + "/tree/";
            case BITBUCKET_SERVER:
                return rsUrl + "/browse?at=refs%2Fheads%2F";
            case BITBUCKET:
                return rsUrl + "/branch/";
            case AZURE_GIT:
                return rsUrl + "?version=GB";
            default:
                return "";
        }
    }

    /**
     * Lists repositories using the auto-pulling record's credentials and delegates to the
     * overload's logic for each provider. GitHub and GitLab receive only the password as the
     * credential, and GitLab receives no scopes.
     */
    public static List<String> getRepositories(RemoteSystemAutoPulling autoPulling) throws IOException {
        RemoteSystemToken remoteSystemToken = RemoteSystemToken.valueOf(autoPulling.getToken());
        final String host = autoPulling.getHost();
        final String username = autoPulling.getUsername();
        final String password = autoPulling.getPassword();
        final List<String> scopes = autoPulling.getScopeAsList();

        switch (remoteSystemToken) {
            case GITHUB:
                return new GitHubRepositoryHelper().getRepositories(host, password, scopes);
            case GITLAB:
                return new GitLabRepositoryHelper().getRepositories(host, password);
            case BITBUCKET_SERVER:
                return new BitbucketServerRepositoryHelper().getRepositories(host, username, password);
            case BITBUCKET:
                return new BitbucketSaasRepositoryHelper().getRepositories(host, username, password, scopes);
            case AZURE_GIT:
                return new AzureGitRepositoryHelper().getRepositoriesUri(host, username, password);
            default:
                // A token constant with no helper here ends in RemoteSystemIntegrationException,
                // not in a null or empty list.
                throw new RemoteSystemIntegrationException("Did not find suitable service for " + remoteSystemToken);
        }
    }

    /**
     * Same dispatch as the record-based overload, with the host, credentials and scopes given
     * directly.
     */
    public static List<String> getRepositories(RemoteSystemToken remoteSystemToken, final String host, final String username, final String password, List<String> scopes) throws IOException {
        switch (remoteSystemToken) {
            case GITHUB:
                return new GitHubRepositoryHelper().getRepositories(host, password, scopes);
            case GITLAB:
                return new GitLabRepositoryHelper().getRepositories(host, password);
            case BITBUCKET_SERVER:
                return new BitbucketServerRepositoryHelper().getRepositories(host, username, password);
            case BITBUCKET:
                return new BitbucketSaasRepositoryHelper().getRepositories(host, username, password, scopes);
            case AZURE_GIT:
                return new AzureGitRepositoryHelper().getRepositoriesUri(host, username, password);
            default:
                throw new RemoteSystemIntegrationException("Did not find suitable service for " + remoteSystemToken);
        }
    }

    /**
     * Masks secrets in a JSON config string by regex, matching compact "key":"value" pairs only.
     * apiToken and clientSecret keep their first and last two characters, while password and
     * smtp-password become one star per character. Each find() calls replaceAll over the whole
     * config, which rewrites every pair with that key using the mask of the value just found. The
     * matcher keeps scanning the string it was created on.
     */
    public static String getMaskedConfig(String config) {
        Pattern apiTokenPattern = Pattern.compile("\"apiToken\":\"(.*?)\"");
        Pattern clientSecretPattern = Pattern.compile("\"clientSecret\":\"(.*?)\"");
        Pattern passwordPattern = Pattern.compile("\"password\":\"(.*?)\"");
        Pattern smtpPasswordPattern = Pattern.compile("\"smtp-password\":\"(.*?)\"");

        Matcher apiTokenMatcher = apiTokenPattern.matcher(config);
        while (apiTokenMatcher.find()) {
            String token = apiTokenMatcher.group(1);
            config = config.replaceAll(apiTokenPattern.toString(), "\"apiToken\":\"" + maskToken(token) + "\"");
        }

        Matcher clientSecretMatcher = clientSecretPattern.matcher(config);
        while (clientSecretMatcher.find()) {
            String token = clientSecretMatcher.group(1);
            config = config.replaceAll(clientSecretPattern.toString(), "\"clientSecret\":\"" + maskToken(token) + "\"");
        }

        Matcher passwordMatcher = passwordPattern.matcher(config);
        while (passwordMatcher.find()) {
            String password = passwordMatcher.group(1);
            // An empty password is left as is, since there would be nothing to star out.
            if (StringUtils.isNotEmpty(password)) {
                password = org.apache.commons.lang.StringUtils.repeat("*", password.length());
                config = config.replaceAll(passwordPattern.toString(), "\"password\":\"" + password + "\"");
            }
        }

        Matcher smtpPasswordMatcher = smtpPasswordPattern.matcher(config);
        while (smtpPasswordMatcher.find()) {
            String smtpPassword = smtpPasswordMatcher.group(1);
            if (StringUtils.isNotEmpty(smtpPassword)) {
                smtpPassword = org.apache.commons.lang.StringUtils.repeat("*", smtpPassword.length());
                config = config.replaceAll(smtpPasswordPattern.toString(), "\"smtp-password\":\"" + smtpPassword + "\"");
            }
        }
        return config;
    }

    /**
     * Replaces the characters between the first unmaskFirst and the last unmaskLast with '*'. If
     * that would hide fewer than three characters, the whole text is starred. For example, an
     * 8-character text with 2 and 2 gives 2 visible, 4 stars and 2 visible, while a 6-character
     * text would hide only 2, so all 6 become stars. Null or empty input is returned unchanged.
     */
    public static String maskToken(String text, int unmaskFirst, int unmaskLast) {
        if (StringUtils.isEmpty(text)) {
            return text;
        }
        int textLength = text.length();
        int maskStart = unmaskFirst;
        int maskEnd = textLength - unmaskLast;
        // if number of masked characters is less than 3, mask all characters
        if (maskEnd - maskStart < 3) {
            maskStart = 0;
            maskEnd = textLength;
        }
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < textLength; i++) {
            if (i >= maskStart && i < maskEnd) {
                masked.append("*");
            } else {
                masked.append(text.charAt(i));
            }
        }
        return masked.toString();
    }

    /**
     * Default masking that keeps two characters visible at each end.
     */
    public static String maskToken(String text) {
        return maskToken(text, 2, 2);
    }

    /**
     * A review needs a signature when global e-signatures are enabled, or when template
     * e-signatures are enabled and any role in the review's template requires an electronic
     * signature. The merge waits only if that holds and the system's PR config has
     * waitForSignBeforeMerge set. The cast assumes a pull-request config.
     */
    public static boolean shouldMergeReviewOnESign(Review review, RemoteSystem remoteSystem) {
        boolean globalBasedESigns = review.getEngine().getSystemGlobals().getEnableGlobalBasedESigs();
        boolean templateEsigns = review.getEngine().getSystemGlobals().getEnableTemplateBasedESigs();

        boolean signThisTemplate = globalBasedESigns;

        if (templateEsigns) {
            for (Role role : review.getTemplate().getRoles(true)) {
                if (role.isRequiredElectronicSignature()) {
                    signThisTemplate = true;
                    break;
                }
            }
        }

        return signThisTemplate && ((PrRemoteSystemConfig) remoteSystem.getJsonConfig()).getWaitForSignBeforeMerge();
    }

    /**
     * Maps a merge-type title to the MergeType of the given provider. It returns null for an empty
     * title, or for a title that is not valid for that provider. The NO_MERGE title is accepted
     * for every provider and is checked before the token is parsed. valueOf throws
     * IllegalArgumentException for an unknown token name.
     */
    public static MergeType getMergeType(String remoteSystemToken, String mergeType) {
        if (StringUtils.isEmpty(mergeType)) {
            return null;
        }
        if(mergeType.equals(MergeType.NO_MERGE.getTitle())) {
            return MergeType.NO_MERGE;
        }
        switch (RemoteSystemToken.valueOf(remoteSystemToken)) {
            case GITHUB:
                if(mergeType.equals(MergeType.GITHUB_MERGE.getTitle())) {
                    return MergeType.GITHUB_MERGE;
                } else if(mergeType.equals(MergeType.GITHUB_SQUASH.getTitle())) {
                    return MergeType.GITHUB_SQUASH;
                } else if(mergeType.equals(MergeType.GITHUB_REBASE.getTitle())) {
                    return MergeType.GITHUB_REBASE;
                }
                break;
            case GITLAB:
                if(mergeType.equals(MergeType.GITLAB_MERGE.getTitle())) {
                    return MergeType.GITLAB_MERGE;
                }
                break;
            case BITBUCKET_SERVER:
                if(mergeType.equals(MergeType.BITBUCKET_SERVER_MERGE.getTitle())) {
                    return MergeType.BITBUCKET_SERVER_MERGE;
                }
                break;
            case BITBUCKET:
                if(mergeType.equals(MergeType.BITBUCKET_SAAS_MERGE.getTitle())) {
                    return MergeType.BITBUCKET_SAAS_MERGE;
                } else if(mergeType.equals(MergeType.BITBUCKET_SAAS_SQUASH.getTitle())) {
                    return MergeType.BITBUCKET_SAAS_SQUASH;
                } else if(mergeType.equals(MergeType.BITBUCKET_SAAS_FAST_FORWARD.getTitle())) {
                    return MergeType.BITBUCKET_SAAS_FAST_FORWARD;
                }
                break;
            case AZURE_GIT:
                if(mergeType.equals(MergeType.AZURE_MERGE.getTitle())) {
                    return MergeType.AZURE_MERGE;
                } else if(mergeType.equals(MergeType.AZURE_SQUASH.getTitle())) {
                    return MergeType.AZURE_SQUASH;
                } else if(mergeType.equals(MergeType.AZURE_REBASE.getTitle())) {
                    return MergeType.AZURE_REBASE;
                } else if(mergeType.equals(MergeType.AZURE_MERGE_SEMI_LINEAR.getTitle())) {
                    return MergeType.AZURE_MERGE_SEMI_LINEAR;
                }
                break;
            default: return null;
        }
        return null;
    }

}
