/*
 * No-op listener for project general info, plus a static init that sends the current title,
 * description and archive reason to a listener, in that order, so a newly attached listener starts
 * with the current values.
 */
package com.welvitro.ccollab.datamodel.client.listener.adapter;

import com.welvitro.ccollab.datamodel.client.IProjectGeneralInfo;
import com.welvitro.ccollab.datamodel.client.listener.IProjectGeneralInfoListener;

public class ProjectGeneralInfoAdapter implements IProjectGeneralInfoListener {

  public void titleChanged(IProjectGeneralInfo projectGeneralInfo, String title) {}

  public void descriptionChanged(IProjectGeneralInfo projectGeneralInfo, String description) {}

  public void whyNotAllowedToArchiveChanged(IProjectGeneralInfo projectGeneralInfo, String whyNotAllowedToArchive) {}

  public static void init(IProjectGeneralInfo projectGeneralInfo,
      IProjectGeneralInfoListener projectGeneralInfoListener) {
    // None of the three calls is guarded, so each value is sent even when it is empty.
    projectGeneralInfoListener.titleChanged(projectGeneralInfo, projectGeneralInfo.getTitle());
    projectGeneralInfoListener.descriptionChanged(projectGeneralInfo, projectGeneralInfo.getDescription());
    projectGeneralInfoListener.whyNotAllowedToArchiveChanged(projectGeneralInfo,
        projectGeneralInfo.getWhyNotAllowedToArchive());

  }

}
