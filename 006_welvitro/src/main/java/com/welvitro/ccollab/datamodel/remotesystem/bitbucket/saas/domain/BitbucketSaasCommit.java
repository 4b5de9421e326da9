/*
 * Represents one commit returned by the hosted Bitbucket API as a setter-filled bean, with its
 * parents held as nested commits of the same type. Author identity comes from the linked user's
 * name or from the raw author string. Parent lookups choose which parent stands for the change,
 * based on whether the commit has two parents and on treatMergeAsUsualCommit from the base class.
 * Equality and hashing use only the hash.
 */
package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketLinks;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.BitbucketServerUrlConverter;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemCommit;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BitbucketSaasCommit extends RemoteSystemCommit {

    /**
     * Group 1 is the text before the first '<', and group 2 is the text inside the first pair of
     * angle brackets.
     */
    private static final Pattern pattern = Pattern.compile("(^.*?(?=<))\\<(.*?)\\>");

    private Date date;
    private BitbucketLinks links;
    private String message;
    private List<BitbucketSaasCommit> parents;
    private String hash;
    private BitbucketSaasAuthor author;
    /**
     * Left out of JSON, so it stays false unless setSubmoduleCommit is called.
     */
    @JsonIgnore
    private boolean submoduleCommit;

    public BitbucketSaasCommit() {
    }

    public BitbucketSaasCommit(String hash, Date date) {
        this.date = date;
        this.hash = hash;
    }

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public Date getCommitDate() { return date; }

    public void setDate(Date date) {
        this.date = date;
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

    public List<BitbucketSaasCommit> getParents() {
        return parents;
    }

    public void setParents(List<BitbucketSaasCommit> parents) {
        this.parents = parents;
    }

    @Override
    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public BitbucketSaasAuthor getAuthor() {
        return author;
    }

    public void setAuthor(BitbucketSaasAuthor author) {
        this.author = author;
    }

    @Override
    public String getAuthorName() {

        // Prefers the linked account's username and falls back to the raw author string.
        return author == null ? null : (author.getUser() == null ? author.getRaw() : author.getUser().getUsername());
    }

    @Override
    public List<String> getAuthorAliases() {
        // The set drops duplicates, such as a username equal to the parsed name, and the returned
        // order is not fixed.
        Set<String> authorAliases = new HashSet<>();
        if (author != null) {
            if (author.getUser() != null && author.getUser().getUsername() != null) {
                authorAliases.add(author.getUser().getUsername());
            }
            if (author.getRaw() != null) {
                // Spaces are removed first, so a raw value like A B <x> yields the aliases AB and
                // x.
                Matcher matcher = pattern.matcher(author.getRaw().replace(" ", ""));
                if (matcher.find()) {
                    authorAliases.add(matcher.group(1));
                    authorAliases.add(matcher.group(2));
                }
            }
        }
        return new ArrayList<>(authorAliases);
    }

    @Override
    @JsonIgnore
    public String getParentHash() {
        if (getParents().isEmpty()) {
            return null;
        } else {
            // For a two-parent merge the second parent is used unless merges count as ordinary
            // commits: parents [p0, p1] give p1, or p0 with the flag set, and a single parent
            // gives p0.
            return (getParents().size() == 2 && !treatMergeAsUsualCommit) ? getParents().get(1).getHash() : getParents().get(0).getHash();
        }
    }

    @Override
    @JsonIgnore
    public List<String> getParentHashes() {
        List<String> hashes = new ArrayList<>();
        for (BitbucketSaasCommit parent : parents) {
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
            // Chooses the parent by the same rule as getParentHash.
            return (getParents().size() == 2 && !treatMergeAsUsualCommit) ? getParents().get(1).getDate() : getParents().get(0).getDate();
        }
    }

    @Override
    public String getUrl() {
        String url = getLinks().getHtml().getHref();
        return new BitbucketServerUrlConverter(url).getCleanUrl();
    }

    @Override
    public boolean isMerge() {
        // Only exactly two parents count as a merge, so a commit with three parents does not.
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
        // Uses getClass rather than instanceof, so a subclass instance never equals this class;
        // two commits with the same hash are equal whatever their other fields hold.
        if (o == null || getClass() != o.getClass()) return false;

        BitbucketSaasCommit that = (BitbucketSaasCommit) o;
        return Objects.equals(hash, that.hash);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(hash);
    }
}
