package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.AssignmentState;
import com.welvitro.ccollab.datamodel.client.IReviewParticipant;
import com.welvitro.ccollab.datamodel.client.IRole;
import com.welvitro.ccollab.datamodel.client.SignatureStatus;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * A participant of a review as sent to clients, with what the current user may not do to them.
 * User and role are looked up in the review summary, so {@link #initBackReferences} must be
 * called first.
 */
@SuppressWarnings("serial")
@Convertible
public class DMReviewParticipant implements IReviewParticipant, IUpdateable<DMReviewParticipant>, IsSerializable {

    /**
     * Not sent over GWT RPC, so after transfer it is null until initBackReferences runs. getUser
     * and getRole would throw NullPointerException before then.
     */
    @GwtTransient
    private DMReviewSummary reviewSummary;

    /**
     * The user and the role are held only as ids and resolved against the review summary on each
     * read.
     */
    @Convert
    private Integer userId;
    @Convert
    private DMGroup poolGroup;
    @Convert
    private Integer roleId;
    @Convert
    private AssignmentState state;
    @Convert
    private String email;
    @Convert
    private String phone;
    @Convert
    private String whyNotAllowedToPoke;
    @Convert
    private String whyNotAllowedToRemove;
    @Convert
    private String whyNotAllowedToTake;
    @Convert
    private String whyNotAllowedToChangeRole;
    @Convert
    private String whyNotAllowedToAccessContent;
    @Convert
    private String whyNotAllowedToCreateJiraTicket;
    @Convert
    private HashMap<String, HashSet<String>> customFieldValues;
    @Convert
    private SignatureStatus signatureStatus;
    @Convert
    private String jiraTicketLink;

    /**
     * For serialization.
     */
    @SuppressWarnings("unused")
    private DMReviewParticipant() {
    }

    /**
     * @param userId the participant's user; null for a review pool
     * @param poolGroup the pool the participant comes from; null if none
     */
    public DMReviewParticipant(Integer userId, DMGroup poolGroup, Integer roleId, AssignmentState state, String email, String phone,
                               String whyNotAllowedToPoke, String whyNotAllowedToRemove, String whyNotAllowedToTake,
                               String whyNotAllowedToChangeRole, String whyNotAllowedToAccessContent,
                               String whyNotAllowedToCreateJiraTicket, HashMap<String, HashSet<String>> customFieldValues,
                               SignatureStatus signatureStatus, String jiraTicketLink) {
        this.userId = userId;
        this.poolGroup = poolGroup;
        this.roleId = roleId;
        this.state = state;
        this.email = email;
        this.phone = phone;
        this.whyNotAllowedToPoke = whyNotAllowedToPoke;
        this.whyNotAllowedToRemove = whyNotAllowedToRemove;
        this.whyNotAllowedToTake = whyNotAllowedToTake;
        this.whyNotAllowedToChangeRole = whyNotAllowedToChangeRole;
        this.whyNotAllowedToAccessContent = whyNotAllowedToAccessContent;
        this.whyNotAllowedToCreateJiraTicket = whyNotAllowedToCreateJiraTicket;
        this.customFieldValues = customFieldValues;
        this.signatureStatus = signatureStatus;
        this.jiraTicketLink = jiraTicketLink;
    }

    /**
     * Must be called after transfer and before getUser or getRole.
     */
    void initBackReferences(DMReviewSummary reviewSummary) {
        this.reviewSummary = reviewSummary;
    }

    public Integer getUserId() {
        return userId;
    }

    /**
     * @return the user among the review's contributors; null for a review pool
     */
    @Override
    public DMContributor getUser() {
        // A null user id returns null without touching the review summary.
        return userId == null ? null : reviewSummary.getUser(userId);
    }

    /**
     * @return the role among the roles of the review's template; null when it is not there
     */
    @Override
    public IRole getRole() {
        // The role is searched linearly each time. An id with no match gives null.
        List<? extends IRole> roles = reviewSummary.getGeneralInfo().getReviewTemplate().getRoles();
        for (IRole role : roles) {
            if (role.getId().equals(roleId)) {
                // Each DMRole that is returned is first given the full role list of the template.
                if (role instanceof DMRole) {
                    ((DMRole) role).initBackReferences(roles);
                }
                return role;
            }
        }
        return null;
    }

    public Integer getRoleId() {
        return roleId;
    }

    @Override
    public AssignmentState getState() {
        return state;
    }

    @Override
    public SignatureStatus getSignatureStatus() {
        return signatureStatus;
    }

    @Override
    public DMGroup getPoolGroup() {
        return poolGroup;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getWhyNotAllowedToPoke() {
        return whyNotAllowedToPoke;
    }

    public HashMap<String, HashSet<String>> getCustomFieldValues() {
        return customFieldValues;
    }

    public String getJiraTicketLink() {
        return jiraTicketLink;
    }

    @Override
    public DMReviewParticipant copy() {
        // The outer map is copied, but the value sets inside it are shared with this participant.
        DMReviewParticipant copy = new DMReviewParticipant(userId, poolGroup, roleId, state, email, phone, whyNotAllowedToPoke,
                whyNotAllowedToRemove, whyNotAllowedToTake, whyNotAllowedToChangeRole, whyNotAllowedToAccessContent,
                whyNotAllowedToCreateJiraTicket, customFieldValues == null ? null : new HashMap<String, HashSet<String>>(customFieldValues),
                signatureStatus, jiraTicketLink);
        // The constructor does not take the summary, so it is set separately to keep the copy able
        // to resolve its user and role.
        copy.reviewSummary = reviewSummary;
        return copy;
    }

    /**
     * Takes over the state of the newer copy. Participants have no listeners of their own; the
     * review summary reports participants that come and go, and (through participantsChanged)
     * a change of state, role or signature.
     */
    @Override
    public ArrayList<IUpdate> updateFrom(DMReviewParticipant other) {
        // Must be computed before the fields below are overwritten; otherwise it would always be
        // false. Only state, role and signature count, so other fields change with no event.
        final boolean changed = !Objects.equals(state, other.state) || !Objects.equals(roleId, other.roleId)
                || !Objects.equals(signatureStatus, other.signatureStatus);
        userId = other.userId;
        poolGroup = other.poolGroup;
        roleId = other.roleId;
        state = other.state;
        email = other.email;
        phone = other.phone;
        whyNotAllowedToPoke = other.whyNotAllowedToPoke;
        whyNotAllowedToRemove = other.whyNotAllowedToRemove;
        whyNotAllowedToTake = other.whyNotAllowedToTake;
        whyNotAllowedToChangeRole = other.whyNotAllowedToChangeRole;
        whyNotAllowedToAccessContent = other.whyNotAllowedToAccessContent;
        whyNotAllowedToCreateJiraTicket = other.whyNotAllowedToCreateJiraTicket;
        // The map is taken from the other participant by reference.
        customFieldValues = other.customFieldValues;
        signatureStatus = other.signatureStatus;
        jiraTicketLink = other.jiraTicketLink;
        ArrayList<IUpdate> updates = new ArrayList<IUpdate>();
        // Nothing is reported when no relevant field changed, or when the participant is not
        // linked to a summary.
        if (changed && reviewSummary != null) {
            // The list of one is built now, so the event names this object.
            final ArrayList<DMReviewParticipant> changedParticipants = new ArrayList<DMReviewParticipant>(1);
            changedParticipants.add(this);
            // Returned rather than fired. Listeners hear of the change only when the caller runs
            // the update.
            updates.add(new IUpdate() {
                @Override
                public void run() {
                    reviewSummary.fireParticipantsChanged(changedParticipants);
                }
            });
        }
        return updates;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("userId", userId);
        builder.append("poolGroup", poolGroup);
        builder.append("roleId", roleId);
        builder.append("state", state);
        return builder.toString();
    }
}
