/*
 * Holds one review's summary of what the current user may do next: explanation and approve texts,
 * phase, per-activity reasons why waiting or finishing is not allowed, the annotate reason,
 * author-role data, signature needs and assignment state. An instance is built by the constructor
 * or through the Convert annotations, and then gets a link to its summary through
 * initBackReferences. updateFrom merges a newer copy into this one. It writes each changed field
 * at once and returns IUpdate objects that notify the registered listeners only when run, so state
 * changes and listener events happen in two separate steps.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.ActivityType;
import com.welvitro.ccollab.datamodel.client.AssignmentState;
import com.welvitro.ccollab.datamodel.client.IReviewMovingOn;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.SignatureStatus;
import com.welvitro.ccollab.datamodel.client.listener.IReviewMovingOnListener;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ListenerList;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * DM class to hold movingOn summary data
 */
@Convertible
public class DMReviewMovingOn implements IReviewMovingOn, IsSerializable {
    /**
     * Listeners notified by the IUpdate objects that updateFrom returns; marked GwtTransient so it
     * is not serialized, and each instance starts with its own empty list.
     */
    @GwtTransient private final ListenerList<IReviewMovingOnListener> listeners = new ListenerList<IReviewMovingOnListener>();

    /**
     * Set only through initBackReferences and not serialized, so it stays null until the owning
     * summary wires it in.
     */
    @GwtTransient private DMReviewSummary reviewSummary; // back reference to object model

    @Convert(optional = true)
    private String explanation = "";
    @Convert(since = 9100)
    private String approveText = "";
    @Convert
    private Phase phase;
    @Convert(since = 6010)
    private HashMap<ActivityType, String> whyNotAllowedToWait;
    @Convert(since = 6010)
    private HashMap<ActivityType, String> whyNotAllowedToFinish;
    /**
     * Starts as a notice that the annotating phase is unsupported; the constructor and updateFrom
     * replace it.
     */
    @Convert(optional=true)
    private String whyNotAllowedToAnnotate = "This client does not support the " + Phase.ANNOTATING.getName() + " phase.";
    @Convert
    private boolean authorRole;
    /**
     * Set only by the constructor; updateFrom never compares or copies it.
     */
    @Convert
    private String authorRoleName;
    @Convert(since = 7201)
    private Boolean needsSignatures;
    @Convert(since = 7201)
    private SignatureStatus signatureStatus;
    /**
     * Copied in updateFrom when the incoming value is non-null and differs; no listener event is
     * fired for it.
     */
    @Convert(since = 131200)
    private AssignmentState assignmentState;
    /**
     * Stores both maps by reference, so later updateFrom calls write into the caller's maps. There
     * is no parameter for approveText, which keeps its empty default unless withApplyText sets it.
     */
    public DMReviewMovingOn(String explanation, Phase phase, HashMap<ActivityType, String> whyNotAllowedToWait,
                            HashMap<ActivityType, String> whyNotAllowedToFinish, String whyNotAllowedToAnnotate,
                            boolean authorRole, String authorRoleName, boolean needsSignatures,
                            SignatureStatus signatureStatus, AssignmentState getAssignmentState)
    {
        this.explanation = explanation;
        this.phase = phase;
        this.whyNotAllowedToWait = whyNotAllowedToWait;
        this.whyNotAllowedToFinish = whyNotAllowedToFinish;
        this.whyNotAllowedToAnnotate = whyNotAllowedToAnnotate;
        this.authorRole = authorRole;
        this.authorRoleName = authorRoleName;
        this.needsSignatures = needsSignatures;
        this.signatureStatus = signatureStatus;
        this.assignmentState = getAssignmentState;
    }

    /**
     * Leaves every field at its declared default: empty explanation and approve text, the
     * unsupported-phase annotate text, and null or false for the rest.
     */
    private DMReviewMovingOn()
    {
    }

    protected void initBackReferences(DMReviewSummary reviewSummary)
    {
        this.reviewSummary = reviewSummary;
    }

    /**
     * Despite the query-like name, copies a non-null differing explanation or approve text into
     * this object and returns true if either was copied, so both kinds of change share one
     * explanationChanged event. Example: incoming explanation "x" against local "", with incoming
     * approveText null, sets explanation to "x", keeps the approve text and returns true.
     */
    private boolean isExplanationUpdateNeeded(DMReviewMovingOn other)
    {
        boolean needsUpdate = false;

        if(other.explanation != null && !other.explanation.equals(explanation))
        {
            explanation = other.explanation;
            needsUpdate = true;
        }

        if(other.approveText != null && !other.approveText.equals(approveText))
        {
            approveText = other.approveText;
            needsUpdate = true;
        }

        return needsUpdate;
    }

    /**
     * Compares each field with other and copies every difference into this object right away. The
     * returned list holds one deferred notification per change, in field order, and is empty when
     * nothing changed. A null incoming explanation, approve text, phase, map, needsSignatures,
     * signatureStatus or assignmentState counts as no news and keeps the local value.
     */
    ArrayList<IUpdate> updateFrom(final DMReviewMovingOn other)
    {
        if (other == null)
            throw new IllegalArgumentException("updateFrom(null) not valid.");

        ArrayList<IUpdate> updates = Lists.newArrayList();
        if(isExplanationUpdateNeeded(other))
            updates.add(new IUpdate()
            {
                // Reads the explanation field when run, not when created, so it reports whatever
                // value is current at that moment.
                public void run()
                {
                    for (IReviewMovingOnListener l : listeners.getListeners())
                        l.explanationChanged(DMReviewMovingOn.this, explanation);
                }
            });

        if (other.phase != null && !other.phase.equals(phase))
        {
            phase = other.phase;
            updates.add(new IUpdate()
            {
                public void run()
                {
                    for (IReviewMovingOnListener l : listeners.getListeners())
                        l.phaseChanged(DMReviewMovingOn.this, phase);
                }
            });
        }

        // Walks every ActivityType rather than the map keys, so a type present in only one of the
        // two maps still counts as a change; the local map is read without a null check, so it
        // must exist whenever the incoming one does.
        if (other.whyNotAllowedToWait != null)
        {
            for (final ActivityType activityType : ActivityType.values())
            {
                final String otherWhyNot = other.whyNotAllowedToWait.get(activityType);
                String thisWhyNot = whyNotAllowedToWait.get(activityType);

                if (!Objects.equal(otherWhyNot, thisWhyNot))
                {
                    // A type absent from the incoming map is stored with a null value rather than
                    // removed, and the event carries that null.
                    whyNotAllowedToWait.put(activityType, otherWhyNot);

                    updates.add(new IUpdate()
                    {
                        public void run()
                        {
                            // otherWhyNot is captured as a final local, so this event reports the
                            // value at merge time, unlike the events that read fields.
                            for (IReviewMovingOnListener l : listeners.getListeners())
                                l.whyNotAllowedToWaitChanged(DMReviewMovingOn.this, activityType, otherWhyNot);
                        }
                    });
                }
            }
        }

        if (other.whyNotAllowedToFinish != null)
        {
            for (final ActivityType activityType : ActivityType.values())
            {
                final String otherWhyNot = other.whyNotAllowedToFinish.get(activityType);
                String thisWhyNot = whyNotAllowedToFinish.get(activityType);

                if (!Objects.equal(otherWhyNot, thisWhyNot))
                {
                    whyNotAllowedToFinish.put(activityType, otherWhyNot);

                    updates.add(new IUpdate()
                    {
                        public void run()
                        {
                            for (IReviewMovingOnListener l : listeners.getListeners())
                                l.whyNotAllowedToFinishChanged(DMReviewMovingOn.this, activityType, otherWhyNot);
                        }
                    });
                }
            }
        }

        // Objects.equal treats two nulls as equal and null against text as different, so a null
        // incoming reason does replace the local one.
        if (!Objects.equal(other.whyNotAllowedToAnnotate, whyNotAllowedToAnnotate))
        {
            whyNotAllowedToAnnotate = other.whyNotAllowedToAnnotate;
            updates.add(new IUpdate()
            {
                public void run()
                {
                    for (IReviewMovingOnListener l : listeners.getListeners())
                        l.whyNotAllowedToAnnotateChanged(DMReviewMovingOn.this, whyNotAllowedToAnnotate);
                }
            });
        }

        // authorRole is a primitive and always present in other, so it is compared without a null
        // guard.
        if (other.authorRole != authorRole)
        {
            authorRole = other.authorRole;
            updates.add(new IUpdate()
            {
                public void run()
                {
                    for (IReviewMovingOnListener l : listeners.getListeners())
                        l.isAuthorRoleChanged(DMReviewMovingOn.this, authorRole);
                }
            });
        }

        if (other.needsSignatures != null && !other.needsSignatures.equals(needsSignatures))
        {
            needsSignatures = other.needsSignatures;
            updates.add(new IUpdate()
            {
                public void run()
                {
                    for (IReviewMovingOnListener l : listeners.getListeners())
                        l.needSignaturesChanged(DMReviewMovingOn.this, needsSignatures);
                }
            });
        }

        // Enum constants are compared by identity, which gives the same result as equals for
        // enums.
        if(other.signatureStatus != null && other.signatureStatus != signatureStatus)
        {
            signatureStatus = other.signatureStatus;

            updates.add(new IUpdate()
            {
                @Override
                public void run()
                {
                    for (IReviewMovingOnListener l : listeners.getListeners())
                        l.signatureStatusChanged(DMReviewMovingOn.this, signatureStatus);
                }
            });
        }

        if(other.assignmentState != null && other.assignmentState != assignmentState)
            assignmentState = other.assignmentState;

        return updates;
    }

    public DMReviewSummary getReviewSummary()
    {
        return reviewSummary;
    }

    public String getExplanation()
    {
        return explanation;
    }

    public Phase getPhase()
    {
        return phase;
    }

    public HashMap<ActivityType, String> getWhyNotAllowedToFinish()
    {
        return whyNotAllowedToFinish;
    }

    public HashMap<ActivityType, String> getWhyNotAllowedToWait()
    {
        return whyNotAllowedToWait;
    }

    /**
     * Returns null when the type has no entry or was stored with a null reason by updateFrom.
     */
    public String getWhyNotAllowedToWait(ActivityType activityType)
    {
        return whyNotAllowedToWait.get(activityType);
    }

    public String getWhyNotAllowedToFinish(ActivityType activityType)
    {
        return whyNotAllowedToFinish.get(activityType);
    }

    public String getWhyNotAllowedToAnnotate()
    {
        return whyNotAllowedToAnnotate;
    }

    public AssignmentState getAssignmentState()
    {
        return assignmentState;
    }

    public boolean isAuthorRole()
    {
        return authorRole;
    }
    public String getAuthorRoleName()
    {
        return authorRoleName;
    }

    public boolean isNeedsSignatures()
    {
        return needsSignatures;
    }

    @Override
    public SignatureStatus getSignatureStatus()
    {
        return signatureStatus;
    }

    @Override
    public void addMovingOnListener(IReviewMovingOnListener listener)
    {
        listeners.add(listener);
    }

    @Override
    public void removeMovingOnListener(IReviewMovingOnListener listener)
    {
        listeners.remove(listener);
    }

    public String toString()
    {
        ToStringBuilder b = new ToStringBuilder(this);

        b.append("explanation", explanation);
        b.append("phase", phase);
        b.append("whyNotAllowedToWait", whyNotAllowedToWait);
        b.append("whyNotAllowedToFinish", whyNotAllowedToFinish);
        b.append("whyNotAllowedToAnnotate", whyNotAllowedToAnnotate);
        b.append("assignmentState", assignmentState);
        b.append("authorRole", authorRole);
        b.append("authorRoleName", authorRoleName);
        b.append("needsSignatures", needsSignatures);
        b.append("signatureStatus", signatureStatus);

        return b.toString();
    }

    /**
     * Sets approveText and returns this so the call can be chained after the constructor, which
     * takes no approve text.
     */
    public DMReviewMovingOn withApplyText(String applyText)
    {
        this.approveText = applyText;
        return this;
    }

    @Override
    public String getApproveText()
    {
        return approveText;
    }
}
