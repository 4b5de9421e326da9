/*
 * No-op participant listener whose static init sends the participant's current user through
 * userChanged, so a listener attached later starts with that value.
 */
package com.welvitro.ccollab.datamodel.client.listener.adapter;

import com.welvitro.ccollab.datamodel.client.IProjectParticipant;
import com.welvitro.ccollab.datamodel.client.listener.IProjectParticipantListener;

public class ProjectParticipantAdapter implements IProjectParticipantListener {

  @Override
  public void userChanged(IProjectParticipant projectParticipant, IProjectParticipant user) {}

  public static void init(IProjectParticipant projectParticipant,
      IProjectParticipantListener projectParticipantListener) {
    projectParticipantListener.userChanged(projectParticipant, projectParticipant.getUser());
  }
}
