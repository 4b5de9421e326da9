/*
 * Models a GitHub commit with its sha, html_url, nested git author and committer details, parent
 * commits and changed files, and adapts it to RemoteSystemCommit. Dates live inside the nested
 * commit details. The date setters therefore create missing CommitDetails and CommitAuthorInfo
 * objects on demand, while the date getters assume those objects exist. Which parent a merge
 * reports depends on treatMergeAsUsualCommit, inherited from RemoteSystemCommit. Equality and
 * hashing use only the sha.
 */
package com.welvitro.ccollab.datamodel.remotesystem.github.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemCommit;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class GitHubCommit extends RemoteSystemCommit {

    @JsonProperty("sha")
    private String hash;

    @JsonProperty("html_url")
    private String url;

    /**
     * Git-level details (author, committer, message), separate from the GitHub account held in
     * author.
     */
    private CommitDetails commit;

    private List<GitHubCommit> parents;

    private List<GitHubFile> files;

    /**
     * GitHub account linked to the commit. It may be null, which getAuthorName and
     * getAuthorAliases both handle.
     */
    private Author author;


    /**
     * Not read from JSON; it is set only through setSubmoduleCommit.
     */
    @JsonIgnore
    private boolean submoduleCommit;

    public GitHubCommit() {

    }

    public GitHubCommit(String hash) {
        this.hash = hash;
    }

    public CommitDetails getCommit() {
        return commit;
    }

    public void setCommit(CommitDetails commit) {
        this.commit = commit;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public List<GitHubCommit> getParents() {
        return parents;
    }

    public void setParents(List<GitHubCommit> parents) {
        this.parents = parents;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Creates the CommitDetails and its author entry if they are absent, so a date can be set on a
     * commit built from just a hash. An existing author's name and email are kept.
     */
    public void setDate(Date date) {
        if (getCommit() == null) {
            CommitDetails commitDetails = new CommitDetails();
            setCommit(commitDetails);
        }
        if (getCommit().getAuthor() == null) {
            CommitDetails.CommitAuthorInfo author = new CommitDetails.CommitAuthorInfo();
            getCommit().setAuthor(author);
        }
        getCommit().getAuthor().setDate(date);
    }

    public List<GitHubFile> getFiles() {
        return files;
    }

    public void setFiles(List<GitHubFile> files) {
        this.files = files;
    }

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    /**
     * Reads the author date through commit and its author with no null checks, so it needs
     * deserialized data or a prior setDate call.
     */
    @Override
    public Date getDate() {
        return commit.getAuthor().getDate();
    }

    @Override
    public Date getCommitDate() {
        return commit.getCommitter().getDate();
    }

    /**
     * Same lazy creation as setDate, applied to the committer entry.
     */
    public void setCommitDate(Date commitDate) {
        if (getCommit() == null) {
            CommitDetails commitDetails = new CommitDetails();
            setCommit(commitDetails);
        }
        if (getCommit().getCommitter() == null) {
            CommitDetails.CommitAuthorInfo committer = new CommitDetails.CommitAuthorInfo();
            getCommit().setCommitter(committer);
        }
        getCommit().getCommitter().setDate(commitDate);
    }

    @Override
    public String getHash() {
        return hash;
    }

    /**
     * Returns null when there are no parents. For a two-parent merge it returns the second parent
     * unless treatMergeAsUsualCommit is set, in which case it returns the first. For example,
     * parents [a, b] give b, or a when merges are treated as usual commits. A null parents list
     * throws.
     */
    @Override
    public String getParentHash() {
        if (getParents().isEmpty()) {
            return null;
        }
        return getParents().size() == 2 && !treatMergeAsUsualCommit ? getParents().get(1).getHash() : getParents().get(0).getHash();
    }

    /**
     * Returns the hashes of all parents in order. It iterates the field directly, so a null
     * parents list throws.
     */
    @Override
    public List<String> getParentHashes() {
        List<String> hashes = new ArrayList<>();
        for (GitHubCommit parent : parents) {
            hashes.add(parent.getHash());
        }
        return hashes;
    }

    /**
     * Picks the parent by the same rule as getParentHash and returns that parent's author date,
     * which requires the parent's commit details to be populated.
     */
    @Override
    public Date getParentDate() {
        if (getParents().isEmpty()) {
            return null;
        }
        return getParents().size() == 2 && !treatMergeAsUsualCommit ? getParents().get(1).getDate() : getParents().get(0).getDate();
    }

    @Override
    public String getMessage() {
        return commit.getMessage();
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * A commit counts as a merge only with exactly two parents.
     */
    @Override
    public boolean isMerge() {
        return getParents().size() == 2;
    }

    @Override
    public String getAuthorName() {
        return author == null ? null : author.getLogin();
    }

    /**
     * Gathers the account login and the git author's email and name into a set so that duplicates
     * collapse. A missing value adds null. The list order follows the HashSet, not insertion
     * order.
     */
    @Override
    public List<String> getAuthorAliases() {
        Set<String> authorAliases = new HashSet<>();

        if (author != null) {
            authorAliases.add(author.getLogin());
        }

        if (commit != null && commit.getAuthor() != null) {
            authorAliases.add(commit.getAuthor().getEmail());
            authorAliases.add(commit.getAuthor().getName());
        }

        return new ArrayList<>(authorAliases);
    }

    @Override
    public boolean isSubmoduleCommit() {
        return submoduleCommit;
    }

    public void setSubmoduleCommit(boolean submoduleCommit) {
        this.submoduleCommit = submoduleCommit;
    }

    /**
     * Two commits are equal when their sha values match, whatever their other fields, so sets and
     * maps key commits by hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GitHubCommit that = (GitHubCommit) o;
        return Objects.equals(hash, that.hash);
    }

    @Override
    public int hashCode() {
        return Objects.hash(hash);
    }

    /**
     * Mirrors the nested commit object of the JSON.
     */
    public static class CommitDetails {
        private CommitAuthorInfo author;
        private CommitAuthorInfo committer;
        private String message;

        public CommitDetails() {
        }

        public CommitDetails(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public CommitAuthorInfo getAuthor() {
            return author;
        }

        public void setAuthor(CommitAuthorInfo author) {
            this.author = author;
        }

        public CommitAuthorInfo getCommitter() {
            return committer;
        }

        public void setCommitter(CommitAuthorInfo committer) {
            this.committer = committer;
        }

        /**
         * Used for both author and committer, each carrying its own date.
         */
        public static class CommitAuthorInfo {
            private Date date;
            private String name;
            private String email;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public Date getDate() {
                return date;
            }

            public void setDate(Date date) {
                this.date = date;
            }
        }
    }

    /**
     * Holds only the GitHub login of the linked account.
     */
    public static class Author {
        private String login;

        public String getLogin() {
            return login;
        }

        public void setLogin(String login) {
            this.login = login;
        }
    }
}
