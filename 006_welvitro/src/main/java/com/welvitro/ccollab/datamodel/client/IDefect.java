/*
 * Exposes a defect's identity, text, state, creator, assignee and creation time in three string
 * forms. It also gives permission strings for fixing, rejecting, modifying and deleting, and
 * listener registration; custom fields come through ICustomFieldTarget.
 */
package com.welvitro.ccollab.datamodel.client;

import com.welvitro.ccollab.datamodel.client.impl.DMUser;
import com.welvitro.ccollab.datamodel.client.listener.IDefectListener;

import java.util.Date;
import java.util.HashMap;

public interface IDefect extends ICustomFieldTarget {
    int getId();

    IUser getCreator();

    String getText();

    DefectState getState();

    Date getCreationDate();

    String getCreationDateTimeString();

    String getCreationDateString();

    String getCreationTimeString();

    String getExternalName();

    /**
     * Returns the concrete DMUser from the impl package, whereas getCreator returns the IUser
     * interface.
     */
    DMUser getAssignee();

    String getWhyNotAllowedToFix();

    String getWhyNotAllowedToReject();

    String getWhyNotAllowedToModify();

    String getWhyNotAllowedToDelete();

    boolean isOutdated();

    void addDefectListener(IDefectListener defectListener);

    void removeDefectListener(IDefectListener defectListener);

    HashMap<String, String> whyNotAllowedToModifyDefectCustomFields();
}
