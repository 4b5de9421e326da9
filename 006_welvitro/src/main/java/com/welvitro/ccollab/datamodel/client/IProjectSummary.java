/*
 * Serves as the project's root object. It extends IProjectConversationProvider, so the summary
 * itself supplies the project conversations, and it links to general info, participants, reviews,
 * status and completion permission.
 */
package com.welvitro.ccollab.datamodel.client;

import com.welvitro.ccollab.datamodel.client.impl.DMProjectParticipant;
import com.welvitro.ccollab.datamodel.client.impl.DMProjectReviews;
import com.welvitro.ccollab.datamodel.client.listener.IProjectSummaryListener;

import java.util.List;

public interface IProjectSummary extends IProjectConversationProvider {
    IProjectGeneralInfo getGeneralInfo();

    List<DMProjectParticipant> getParticipants();

    DMProjectReviews getReviews();

    /**
     * The only mutator declared here; it takes a List, matching the type returned by
     * getParticipants.
     */
    void setParticipants(List<DMProjectParticipant> participants);

    void addProjectSummaryListener(IProjectSummaryListener projectSummaryListener);

    void removeProjectSummaryListener(IProjectSummaryListener projectSummaryListener);

    @Override
    String getName();

    ProjectStatus getStatus();

    boolean allowedToBeCompleted();

    @Override
    int getId();
}
