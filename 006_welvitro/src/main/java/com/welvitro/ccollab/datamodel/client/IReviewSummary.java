/*
 * Serves as the root of a review's client model. As an IReviewConversationProvider it supplies the
 * review conversations itself, and it links to general info, participants, defect log, checklists,
 * remote system items, SCM materials, moving-on state and pull request merges.
 */
package com.welvitro.ccollab.datamodel.client;

import com.welvitro.ccollab.datamodel.client.impl.DMPullRequestMerge;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewParticipant;
import com.welvitro.ccollab.datamodel.client.listener.IReviewSummaryListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public interface IReviewSummary extends IReviewConversationProvider, IClientEventProvider {
    IReviewGeneralInfo getGeneralInfo();

    /**
     * The same participants are offered as a HashSet here and as an Integer-keyed HashMap from
     * getParticipantsMap, which matches the argument type of setParticipants.
     */
    HashSet<? extends IReviewParticipant> getParticipants();

    /**
     * Replaces the participants with the given map, keyed by id.
     */
    void setParticipants(HashMap<Integer, DMReviewParticipant> participants);

    HashMap<Integer, DMReviewParticipant> getParticipantsMap();

    ArrayList<? extends IDefectLogEntry> getDefectLog();

    /**
     * Boxed Boolean, so it can be null.
     */
    Boolean getDefectLogInProgress();

    List<? extends IReviewChecklist> getReviewChecklists();

    List<? extends ITemplateChecklist> getTemplateChecklists();

    ArrayList<? extends IRemoteSystemItem> getRemoteSystemItems();

    ArrayList<? extends IScmMaterials> getMaterials();

    IReviewMovingOn getMovingOn();

    void addReviewSummaryListener(IReviewSummaryListener reviewSummaryListener);

    void removeReviewSummaryListener(IReviewSummaryListener reviewSummaryListener);

    boolean isCommitTodo();

    boolean hasOpenDefects();

    boolean showPullRequestMergeInfo();

    boolean showDefaultPullRequestMergeInfo();

    List<DMPullRequestMerge> getPullRequestMerges();
}
