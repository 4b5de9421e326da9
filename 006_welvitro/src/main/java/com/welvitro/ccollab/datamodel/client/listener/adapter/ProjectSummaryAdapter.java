/*
 * No-op project summary listener with a static init and deInit pair. init sends the current
 * participants as an added batch, then the current name. deInit sends the current participants as
 * a removed batch. Neither replays status, the completion flag or review changes.
 */
package com.welvitro.ccollab.datamodel.client.listener.adapter;

import com.google.common.collect.Lists;
import com.welvitro.ccollab.datamodel.client.IProjectParticipant;
import com.welvitro.ccollab.datamodel.client.IProjectSummary;
import com.welvitro.ccollab.datamodel.client.ProjectStatus;
import com.welvitro.ccollab.datamodel.client.listener.IProjectSummaryListener;

import java.util.List;

public class ProjectSummaryAdapter implements IProjectSummaryListener {
  public void participantsAdded(IProjectSummary projectSummary,
      List<? extends IProjectParticipant> participants) {}

  public void participantsRemoved(IProjectSummary projectSummary,
      List<? extends IProjectParticipant> participants) {}

  public void nameChanged(IProjectSummary projectSummary, String name) {}

  public void statusChanged(IProjectSummary projectSummary, ProjectStatus projectStatus) {}

  public void allowedToBeCompletedChanged(IProjectSummary projectSummary, Boolean allowedToBeCompleted) {}

  public void projectReviewsChanged(IProjectSummary projectSummary) {}

  public static void init(IProjectSummary projectSummary, IProjectSummaryListener projectSummaryListener) {
    // Participants are copied into a new list before sending. An empty summary skips
    // participantsAdded but still gets nameChanged.
    List<IProjectParticipant> test = Lists.newArrayList(projectSummary.getParticipants());
    if (!test.isEmpty()) {
      projectSummaryListener.participantsAdded(projectSummary, test);
    }
    projectSummaryListener.nameChanged(projectSummary, projectSummary.getName());
  }

  public static void deInit(IProjectSummary projectSummary, IProjectSummaryListener projectSummaryListener) {
    // The participants are read again at detach time, so the removal event carries whoever is
    // present when deInit runs. The name is not reset.
    List<? extends IProjectParticipant> test = projectSummary.getParticipants();
    if (!test.isEmpty()) {
      projectSummaryListener.participantsRemoved(projectSummary, Lists.newArrayList(test));
    }
  }
}
