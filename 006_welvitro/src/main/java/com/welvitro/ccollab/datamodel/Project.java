/*
 * Wraps a ProjectData record as an engine object. Status and access restriction are stored as
 * database codes and converted on each get or set. Reviews, participants and the conversation are
 * fetched through the engine's DAOs on every call and are not stored. The access and archive
 * checks return a readable reason string, or null when the action is allowed, and the boolean
 * helpers are built on them. Deleting a project removes its participant rows and clears each
 * affected user's entry in the projects-by-user cache.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.ProjectAccessRestriction;
import com.welvitro.ccollab.datamodel.client.ProjectStatus;
import com.welvitro.ccollab.datamodel.utils.AuditLogBuilder;
import com.welvitro.ccollab.service.CacheService;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringEscapeUtils;

public class Project extends EngineObjectBase<Project, ProjectData> {
    public static final String UNTITLED_PROJECT_TITLE = "Untitled Project";
    public static final int MAX_TITLE_LENGTH = 255;

    public Project(Engine engine, ProjectData data) {
        super(engine, data);
    }

    public User getCreator() {
        return getEngine().loadEngineObjectById(User.class, data.creator);
    }

    public Date getCreationDate() {
        return data.creationDate;
    }

    public String getTitle() {
        return data.title;
    }

    public ProjectStatus getStatus() {
        return ProjectStatus.fromDbCode(data.statusId);
    }

    public void setStatus(ProjectStatus projectStatus) { data.statusId = projectStatus.getDbCode(); }

    public List<ProjectReview> getProjectReviews() {
        // Every call runs a new DAO query, and getReviews, getReviewIds, hasOpenReviews and the
        // archive check each call this again.
        return getEngine().getProjectReviewDao().findByProject(this);
    }

    public List<Review> getReviews() {
        return getProjectReviews().stream().map(ProjectReview::getReview).collect(Collectors.toList());
    }

    public List<Integer> getReviewIds() {
        return getProjectReviews().stream().map(ProjectReview::getReviewId).collect(Collectors.toList());
    }

    public ProjectAccessRestriction getAccessRestriction() {
        return ProjectAccessRestriction.fromDbCode(data.accessRestrictionId);
    }

    public void setAccessRestriction(ProjectAccessRestriction projectAccessRestriction) {
        data.accessRestrictionId = projectAccessRestriction.getDbCode();
    }

    public String getDescription() {
        return data.description;
    }

    public void setTitle(String title) {
        // A null or empty title is ignored and the previous title is kept.
        if (title != null && title.length() > 0)
            data.title = title;
    }

    public void setDescription(String description) {
        // A null description is ignored, but an empty string is accepted and clears it.
        if (description != null)
            data.description = description;
    }

    public String getDisplayText(boolean withTitle) {
        return getDisplayText(withTitle, false);
    }

    public String getDisplayText(boolean withTitle, boolean withHtml) {
        // For id 7 and title Alpha this builds Project #7: "Alpha". With withHtml the whole string
        // is escaped afterwards, so the quotes become &quot;.
        String result = "Project #" + getId();
        if (withTitle)
            result += ": \"" + getTitle() + "\"";
        if (withHtml)
            result = StringEscapeUtils.escapeHtml(result);
        return result;
    }

    public List<ProjectParticipant> getParticipants() {
        return getEngine().getProjectParticipantDao().findByProject(this);
    }

    public List<User> getParticipantsAsUsers() {
        return getParticipants().stream().map(ProjectParticipant::getUser).collect(Collectors.toList());
    }

    @Override
    protected void deleteParts() {
        // Each participant row of this project is deleted, and that user's entry in the
        // projects-by-user cache is invalidated so it is rebuilt and not reused.
        getEngine().getProjectParticipantDao().findByProject(this)
                .stream()
                .filter(projectParticipant -> projectParticipant.getProjectId().equals(getId()))
                .collect(Collectors.toList())
                .forEach(projectParticipant -> {
                    projectParticipant.delete();
                    CacheService.PROJECTS_BY_USER_CACHE.invalidate(projectParticipant.getUserId());
                });
    }

    @Override
    public String toString() {
        return super.toString() + " (" + getTitle() + ")";
    }

    @Override
    public AuditLogBuilder getAuditLogBuilder() {
        return new AuditLogBuilder("id", getId())
                .append("title", getTitle())
                .append("description", getDescription());
    }

    public boolean hasOpenReviews() {
        // This is false when the project has no reviews, and true as soon as any review is in a
        // non-terminal phase.
        return getReviews().stream().anyMatch(review -> !review.getPhase().isTerminal());
    }

    public boolean canAccessContent(User user) {
        return whyIsNotAllowedToAccessContent(user) == null;
    }

    public String whyIsNotAllowedToAccessContent(User user) {
        // Administrators pass before the participant query runs.
        if (user.isAdministrator())
            return null;
        // Objects.equals compares the ids without unboxing, so a null id gives false and does not
        // throw.
        boolean isParticipant =getParticipants().stream().anyMatch(p -> Objects.equals(p.getUserId(), user.getId()));
        if (!isParticipant)
            return user.getDisplayName() + " is not a participant in " + this.getDisplayText(false);
        return null;
    }

    public String whyIsNotAllowedToArchiveProject(User user) {
        IFeatures features=Product.getFeatures();
        // The edition check comes first, so an edition without archiving gets this message
        // whatever the reviews or the user.
        if (!features.supportsArchiveToZip()){
            return features.getPrimaryName() + " " + features.getSecondaryName() + " does not support project archiving; please consider upgrading.";
        }
        if (getReviews().isEmpty()) {
            return "There are no reviews in the project to archive.";
        }

        for (Review review : getReviews()) {
            Phase phase = review.getPhase();
            SystemGlobals systemGlobals=getEngine().getSystemGlobals();
            // When the global setting is off, a single review outside COMPLETED, CANCELLED or
            // REJECTED blocks archiving. For example, reviews in COMPLETED and ANNOTATING fail at
            // the second review.
            if (!systemGlobals.getAllowToArchiveReviewInAnyPhase() &&
                    phase != Phase.COMPLETED && phase != Phase.CANCELLED && phase != Phase.REJECTED)
                    return "Any/All review is not in completed/cancelled/rejected phase.";
        }
        SystemGlobals.ProjectArchiveAccess projectArchiveAccess =
                getEngine().getSystemGlobals().getProjectArchiveAccessRestricted();
        // This check runs last, so a non-administrator with a review in an open phase sees the
        // phase message instead of this one.
        if (projectArchiveAccess == SystemGlobals.ProjectArchiveAccess.ADMINISTRATOR &&
                     !user.isAdministrator()) {
            return "Cannot archive Review/Reviews in Project unless you are an administrator";
        }
        return null;

    }

    public List<ProjectConversation> getConversation() {
        // The conversation is looked up by this project's id through the project DAO on each call.
        return getEngine().getProjectDao().findConversation(this.getId());
    }

}
