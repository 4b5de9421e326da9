/*
 * Callbacks for a project summary: name, status and the can-be-completed flag are reported as
 * single values, and participants as added or removed lists.
 */
package com.welvitro.ccollab.datamodel.client.listener;

import com.welvitro.ccollab.datamodel.client.IProjectParticipant;
import com.welvitro.ccollab.datamodel.client.IProjectSummary;
import com.welvitro.ccollab.datamodel.client.ProjectStatus;

import java.util.List;

public interface IProjectSummaryListener {
    public void nameChanged(IProjectSummary changedProjectSummary, String projectName);
    public void statusChanged(IProjectSummary changedProjectSummary, ProjectStatus projectStatus);
    /**
     * The flag is a boxed Boolean, so a listener must handle a possible null before unboxing it.
     */
    public void allowedToBeCompletedChanged(IProjectSummary projectSummary, Boolean allowedToBeCompleted);
    public void participantsAdded(IProjectSummary projectSummary, List<? extends IProjectParticipant> participants);
    public void participantsRemoved(IProjectSummary projectSummary, List<? extends IProjectParticipant> participants);
    /**
     * Carries nothing but the summary, so a listener must read the reviews back from that summary
     * itself.
     */
    public void projectReviewsChanged(IProjectSummary projectSummary);
}
