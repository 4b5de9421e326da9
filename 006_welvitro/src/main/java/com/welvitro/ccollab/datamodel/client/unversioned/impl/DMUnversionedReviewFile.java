package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.IUser;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.ReviewAccess;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewFile;
import com.welvitro.ccollab.datamodel.client.impl.IUpdate;
import com.welvitro.ccollab.datamodel.client.unversioned.IUnversionedReviewFile;
import com.welvitro.ccollab.datamodel.client.unversioned.IUnversionedReviewFileListener;
import com.welvitro.util.ListenerList;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * A review file for the browser client: besides the file, the review's phase and access, the
 * users who commented on the file, and the place to show first.
 */
@SuppressWarnings("serial")
public class DMUnversionedReviewFile extends DMReviewFile implements IUnversionedReviewFile, IsSerializable {
    /**
     * Not serialized. The initializer also runs with the private constructor, so deserialized
     * files start with an empty listener list.
     */
    @GwtTransient
    private final ListenerList<IUnversionedReviewFileListener> listeners = new ListenerList<>();
    private Phase phase;
    private ReviewAccess reviewAccess;
    private ArrayList<IUser> participants;
    private ILocator initialLocator;

    // for GWT serialization
    @SuppressWarnings("unused")
    private DMUnversionedReviewFile() {
    }

    /**
     * @param participants the users who commented on the file, by display name
     * @param initialLocator the place to show first; null for the start of the file
     */
    public DMUnversionedReviewFile(DMReviewFile.InitData initData, Phase phase, ReviewAccess reviewAccess, List<IUser> participants,
                                   ILocator initialLocator) {
        super(initData);
        this.phase = phase;
        this.reviewAccess = reviewAccess;
        // Copied, so later changes to the caller's list do not reach the file; a null list throws
        // NullPointerException.
        this.participants = new ArrayList<>(participants);
        this.initialLocator = initialLocator;
    }

    @Override
    public Phase getPhase() {
        return phase;
    }

    @Override
    public ReviewAccess getReviewAccess() {
        return reviewAccess;
    }

    @Override
    public List<IUser> getParticipants() {
        // Returns the stored list itself, not a copy.
        return participants;
    }

    @Override
    public ILocator getInitialLocator() {
        return initialLocator;
    }

    @Override
    public void addUnversionedReviewFileListener(IUnversionedReviewFileListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeUnversionedReviewSummaryListener(IUnversionedReviewFileListener listener) {
        listeners.remove(listener);
    }

    /**
     * Besides the file's own changes, takes over a newer phase, access and list of participants;
     * the place to show first is not changed by a refresh.
     */
    @Override
    public ArrayList<IUpdate> updateFrom(DMReviewFile other) throws IllegalArgumentException {
        // Base-class updates come first in the returned list, so their events run before the
        // phase, access and participant events.
        ArrayList<IUpdate> updates = Lists.newArrayList(super.updateFrom(other));
        // A plain DMReviewFile carries none of these fields, so only base changes apply.
        if (!(other instanceof DMUnversionedReviewFile)) {
            return updates;
        }
        final DMUnversionedReviewFile unversionedOther = (DMUnversionedReviewFile) other;
        // A null in the newer copy keeps the current value instead of clearing it. Values are
        // compared by reference.
        if (unversionedOther.phase != null && unversionedOther.phase != phase) {
            phase = unversionedOther.phase;
            // The value is stored now, but listeners run only when the caller runs the update, and
            // they read the field at that time.
            updates.add(() -> {
                for (IUnversionedReviewFileListener listener : listeners.getListeners()) {
                    listener.phaseChanged(this, phase);
                }
            });
        }
        if (unversionedOther.reviewAccess != null && unversionedOther.reviewAccess != reviewAccess) {
            reviewAccess = unversionedOther.reviewAccess;
            updates.add(() -> {
                for (IUnversionedReviewFileListener listener : listeners.getListeners()) {
                    listener.reviewAccessChanged(this, reviewAccess);
                }
            });
        }
        // Guava Objects.equal uses List.equals, so a new list with the same users in the same
        // order raises no event.
        if (unversionedOther.participants != null && !Objects.equal(unversionedOther.participants, participants)) {
            // Takes the other file's list itself, so both files share it afterwards.
            participants = unversionedOther.participants;
            updates.add(() -> {
                for (IUnversionedReviewFileListener listener : listeners.getListeners()) {
                    listener.participantsChanged(this, participants);
                }
            });
        }
        return updates;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("super()", super.toString());
        builder.append("phase", phase);
        builder.append("reviewAccess", reviewAccess);
        // Participants are left out of the text.
        builder.append("initialLocator", initialLocator);
        return builder.toString();
    }
}
