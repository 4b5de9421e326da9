package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IRecentParticipants;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;

import java.util.ArrayList;

/**
 * Recent fellow participants of the current user, as sent to clients.
 */
@SuppressWarnings("serial")
@Convertible
public class DMRecentParticipants implements IRecentParticipants, IsSerializable {
    @Convert
    private ArrayList<DMUser> moderators;
    @Convert
    private ArrayList<DMUser> authors;
    @Convert
    private ArrayList<DMUser> reviewers;
    @Convert
    private ArrayList<DMUser> observers;

    /**
     * For serialization.
     */
    @SuppressWarnings("unused")
    private DMRecentParticipants() {
    }

    /**
     * All four lists are kept by reference, and the getters return them as they are; any of them
     * may be null, since nothing here checks.
     */
    public DMRecentParticipants(ArrayList<DMUser> moderators, ArrayList<DMUser> authors, ArrayList<DMUser> reviewers,
                                ArrayList<DMUser> observers) {
        this.moderators = moderators;
        this.authors = authors;
        this.reviewers = reviewers;
        this.observers = observers;
    }

    @Override
    public ArrayList<DMUser> getModerators() {
        return moderators;
    }

    @Override
    public ArrayList<DMUser> getAuthors() {
        return authors;
    }

    @Override
    public ArrayList<DMUser> getReviewers() {
        return reviewers;
    }

    @Override
    public ArrayList<DMUser> getObservers() {
        return observers;
    }
}
