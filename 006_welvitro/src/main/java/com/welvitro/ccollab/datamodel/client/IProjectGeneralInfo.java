/*
 * Exposes a project's title, description, creation time, creator and archive permission, with
 * listener registration and a link back to the owning summary.
 */
package com.welvitro.ccollab.datamodel.client;

import com.welvitro.ccollab.datamodel.client.impl.DMProjectParticipant;
import com.welvitro.ccollab.datamodel.client.listener.IProjectGeneralInfoListener;

import java.util.Date;

public interface IProjectGeneralInfo {
    /**
     * Implicitly public static final, so it is readable as IProjectGeneralInfo.MAX_TITLE_LENGTH
     * without an instance.
     */
    int MAX_TITLE_LENGTH = 255;

    IProjectSummary getProjectSummary();

    String getTitle();

    Date getCreationDate();

    String getCreationDateString();

    String getCreationTimeString();

    String getDescription();

    String getWhyNotAllowedToArchive();

    DMProjectParticipant getCreator();

    void addProjectGeneralInfoListener(IProjectGeneralInfoListener projectGeneralInfoListener);

    void removeProjectGeneralInfoListener(IProjectGeneralInfoListener projectGeneralInfoListener);
}
