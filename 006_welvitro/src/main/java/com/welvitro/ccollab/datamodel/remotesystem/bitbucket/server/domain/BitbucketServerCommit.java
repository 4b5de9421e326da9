/*
 * Represents one commit read from Bitbucket Server JSON through Jackson and exposes it through the
 * RemoteSystemCommit contract. The JSON keys authorTimestamp and committerTimestamp fill the date
 * and commitDate fields. The commit id serves as the hash and is the only input to equality, so
 * commits with the same id collapse in sets and maps. Parents are nested objects of this same
 * type. The parent hash and parent date lookups pick the second parent of a two-parent merge, or
 * the first parent when treatMergeAsUsualCommit is set.
 */
package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketLinks;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.BitbucketServerUrlConverter;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemCommit;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class BitbucketServerCommit extends RemoteSystemCommit {
    public static final String URL = "/commits/";
    private String id;
    private BitbucketLinks links;
    private String message;
    /**
     * The parent getters read this list without a null check, so it must be set before any of them
     * is called.
     */
    private List<BitbucketServerCommit> parents;
    private BitbucketServerAuthor author;
    @JsonProperty(value = "authorTimestamp")
    private Date date;
    @JsonProperty(value = "committerTimestamp")
    private Date commitDate;
    /**
     * Ignored by Jackson, so this is never filled from JSON and stays false unless
     * setSubmoduleCommit is called.
     */
    @JsonIgnore
    private boolean submoduleCommit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public Date getCommitDate() {
        return commitDate;
    }

    public void setCommitDate(Date commitDate) {
        this.commitDate = commitDate;
    }

    public BitbucketLinks getLinks() {
        return links;
    }

    public void setLinks(BitbucketLinks links) {
        this.links = links;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<BitbucketServerCommit> getParents() {
        return parents;
    }

    public void setParents(List<BitbucketServerCommit> parents) {
        this.parents = parents;
    }

    @Override
    public String getHash() {
        // The id is returned as the hash, so getId and getHash always agree.
        return id;
    }

    public BitbucketServerAuthor getAuthor() {
        return author;
    }

    public void setAuthor(BitbucketServerAuthor author) {
        this.author = author;
    }

    @Override
    public String getAuthorName() {
        // A missing author gives a null name instead of an exception.
        return author == null ? null : author.getName();
    }

    @Override
    public List<String> getAuthorAliases() {
        // The set drops the duplicate when name and email are equal, so the list can hold one or
        // two entries, or none without an author. A null name or email is kept as a null entry,
        // and the order is whatever the HashSet yields.
        Set<String> authorAliases = new HashSet<>();
        if (author != null) {
            authorAliases.add(author.getName());
            authorAliases.add(author.getEmailAddress());
        }
        return new ArrayList<>(authorAliases);
    }

    @Override
    @JsonIgnore
    public String getParentHash() {
        if (getParents().isEmpty()) {
            return null;
        } else {
            // With parents [A, B] and the flag off, the result is B's hash; with the flag on it is
            // A's hash. With one parent, or three or more, it is always the first parent's hash.
            return getParents().size() == 2 && !treatMergeAsUsualCommit
                    ? getParents().get(1).getHash() : getParents().get(0).getHash();
        }
    }

    @Override
    @JsonIgnore
    public List<String> getParentHashes() {
        List<String> hashes = new ArrayList<>();
        // One hash per parent, in list order, with no merge-specific selection.
        for (BitbucketServerCommit parent : parents) {
            hashes.add(parent.getHash());
        }
        return hashes;
    }

    @Override
    @JsonIgnore
    public Date getParentDate() {
        if (getParents().isEmpty()) {
            return null;
        } else {
            // This uses the same parent choice as getParentHash, so the returned date belongs to
            // the same parent as that hash.
            return getParents().size() == 2 && !treatMergeAsUsualCommit
                    ? getParents().get(1).getDate() : getParents().get(0).getDate();
        }
    }

    @Override
    public String getUrl() {
        // The links and their html entry must be present, otherwise this throws
        // NullPointerException.
        String url = getLinks().getHtml().getHref();
        return new BitbucketServerUrlConverter(url).getCleanUrl();
    }

    @Override
    public boolean isMerge() {
        // Only exactly two parents counts as a merge, so a commit with three or more parents is
        // reported as not a merge.
        return getParents().size() == 2;
    }

    public void setSubmoduleCommit(boolean submoduleCommit) {
        this.submoduleCommit = submoduleCommit;
    }

    @Override
    public boolean isSubmoduleCommit() {
        return submoduleCommit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BitbucketServerCommit that = (BitbucketServerCommit) o;
        // Only the id is compared; message, dates, parents and the submodule flag are ignored, and
        // two commits with null ids are equal.
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
