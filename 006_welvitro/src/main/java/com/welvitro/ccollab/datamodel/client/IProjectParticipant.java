/*
 * Describes one member of a project by user id, email and display name, links back to the project
 * summary, and supports listener registration.
 */
package com.welvitro.ccollab.datamodel.client;

import com.welvitro.ccollab.datamodel.client.impl.DMProjectParticipant;
import com.welvitro.ccollab.datamodel.client.listener.IProjectParticipantListener;

public interface IProjectParticipant {
    IProjectSummary getProjectSummary();

    DMProjectParticipant getUser();

    Integer getUserId();

    String getEmail();

    String getDisplayName();

    void addParticipantListener(IProjectParticipantListener participantListener);

    void removeParticipantListener(IProjectParticipantListener participantListener);
}
