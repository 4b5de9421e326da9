/*
 * Holds a pull request that Jackson may fill from either of two JSON shapes. One shape uses
 * source, destination and links; the other uses the server-style fromRef, toRef and version. Each
 * derived getter checks which shape is populated and reads from it. The JsonIgnore annotations
 * keep these computed values from being serialized as properties. Some getters
 * (getUpstreamHeadHash, getForkRepo) read only one shape, so they need that shape to be present.
 */
package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.BitbucketServerUrlConverter;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain.BitbucketServerRepositoryDump;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemRepository;

import java.util.List;

public class BitbucketPullRequest implements RemoteSystemPullRequest {
    private int id;
    private String title;
    private String description;
    private BitbucketPullRequestState state;
    private BitbucketUser author;
    private BitbucketLinks links;
    private BitbucketPullRequestRepositoryDump source;
    private BitbucketPullRequestRepositoryDump destination;
    private List<BitbucketUser> reviewers;
    /**
     * Bound from the JSON key "closed_by".
     */
    @JsonProperty("closed_by")
    private BitbucketUser closedBy;
    private String reason;
    /**
     * Server-style refs; when present they serve as fallbacks for branch names and head hashes.
     */
    private BitbucketServerRepositoryDump fromRef;
    private BitbucketServerRepositoryDump toRef;
    private String version;
    /**
     * Set by Jackson or callers and exposed only through hasConflicts().
     */
    private boolean hasConflicts;

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public BitbucketPullRequestState getState() {
        return state;
    }

    public void setState(BitbucketPullRequestState state) {
        this.state = state;
    }

    public BitbucketUser getAuthor() {
        return author;
    }

    public void setAuthor(BitbucketUser author) {
        this.author = author;
    }

    public BitbucketLinks getLinks() {
        return links;
    }

    public void setLinks(BitbucketLinks links) {
        this.links = links;
    }

    public BitbucketPullRequestRepositoryDump getSource() {
        return source;
    }

    public void setSource(BitbucketPullRequestRepositoryDump source) {
        this.source = source;
    }

    public BitbucketPullRequestRepositoryDump getDestination() {
        return destination;
    }

    public void setDestination(BitbucketPullRequestRepositoryDump destination) {
        this.destination = destination;
    }

    @Override
    public List<BitbucketUser> getReviewers() {
        return reviewers;
    }

    public void setReviewers(List<BitbucketUser> reviewers) {
        this.reviewers = reviewers;
    }

    public BitbucketUser getClosedBy() {
        return closedBy;
    }

    public void setClosedBy(BitbucketUser closedBy) {
        this.closedBy = closedBy;
    }

    @Override
    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public BitbucketServerRepositoryDump getFromRef() {
        return fromRef;
    }

    public void setFromRef(BitbucketServerRepositoryDump fromRef) {
        this.fromRef = fromRef;
    }

    public BitbucketServerRepositoryDump getToRef() {
        return toRef;
    }

    public void setToRef(BitbucketServerRepositoryDump toRef) {
        this.toRef = toRef;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setHasConflicts(boolean hasConflicts) {
        this.hasConflicts = hasConflicts;
    }

    @Override
    public RemoteSystemRepository getRepo() {
        // Checks toRef first, whereas the branch getters check destination first. If both toRef
        // and destination are null, this throws NullPointerException.
        return toRef == null ? destination.getRepository() : toRef.getRepository();
    }

    @Override
    @JsonIgnore
    public String getDestinationBranch() {
        // Uses the destination branch name when destination exists, otherwise the display id of
        // toRef.
        return getDestination() != null ? getDestination().getBranch().getName() : getToRef().getDisplayId();
    }

    @Override
    @JsonIgnore
    public String getSourceBranch() {
        // Same choice as the destination branch, using source and then fromRef.
        return getSource() != null ? getSource().getBranch().getName() : getFromRef().getDisplayId();
    }

    @Override
    @JsonIgnore
    public String getUrl() {
        // Prefers the html link and falls back to the self link. For example, with html=null and
        // self href=X, X is the URL passed on. The result goes through
        // BitbucketServerUrlConverter.getCleanUrl.
        String url = getLinks().getHtml() == null ? getLinks().getSelf().getHref() : getLinks().getHtml().getHref();
        return new BitbucketServerUrlConverter(url).getCleanUrl();
    }

    @Override
    @JsonIgnore
    public boolean isActive() {
        // Only OPEN counts as active; a null state throws NullPointerException.
        return getState().equals(BitbucketPullRequestState.OPEN);
    }

    @Override
    @JsonIgnore
    public String getAction() {
        // The action is the enum constant name, such as "OPEN".
        return getState().name();
    }

    @Override
    @JsonIgnore
    public String closedBy() {
        // Returns an empty string rather than null when no closer was recorded.
        return getClosedBy() != null ? getClosedBy().getUsername() : "";
    }

    @Override
    @JsonIgnore
    public BitbucketRepository getForkRepo() {
        // Detects a fork by comparing repository uuids. Equal uuids give null (same repo);
        // different uuids return the source repository. Both source and destination must be set.
        return getSource().getRepository().getUuid().equals(getDestination().getRepository().getUuid()) ? null : getSource().getRepository();
    }

    @Override @JsonIgnore
    public int getHumanReadableId() {
        return getId();
    }

    @Override
    public String getReadableState() {
        // Lower-cased enum name, so OPEN becomes "open".
        return state.name().toLowerCase();
    }

    @Override
    @JsonIgnore
    public String getHeadHash() {
        // Prefers the source commit hash and falls back to the latest commit of fromRef when
        // source is absent.
        return getSource() == null ? getFromRef().getLatestCommit() : getSource().getCommit().getHash();
    }

    @Override
    public String getUpstreamHeadHash() {
        // Reads only toRef and has no destination fallback, so it needs the server-style shape.
        return getToRef().getLatestCommit();
    }

    @Override
    public long getTimestamp() {
        // Always 0; no timestamp is kept.
        return 0;
    }

    @Override
    public boolean hasConflicts() {
        return hasConflicts;
    }
}
