package com.welvitro.collaborator.json.interfaces.review.response;

import com.welvitro.collaborator.json.interfaces.group.response.GroupDescription;
import com.welvitro.collaborator.json.interfaces.systemadmin.CustomFieldSettingsTarget;
import com.welvitro.collaborator.json.interfaces.systemadmin.RoleSettings;
import com.welvitro.collaborator.json.interfaces.user.response.UserInfo;

import java.util.List;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface ReviewParticipant {

    UserInfo getUser();

    void setUser(UserInfo user);

    GroupDescription getPoolGroup();

    void setPoolGroup(GroupDescription poolGroup);

    RoleSettings getRole();

    void setRole(RoleSettings role);

    /**
     * Assignment state and signature status are free strings, not enums, so compare them as text.
     */
    String getAssignmentState();

    void setAssignmentState(String assignmentState);

    String getWhyNotAllowedToPoke();

    void setWhyNotAllowedToPoke(String whyNotAllowedToPoke);

    /**
     * Custom field values for this participant, each a title with its own list of values.
     */
    List<CustomFieldSettingsTarget> getCustomFieldValue();

    void setCustomFieldValue(List<CustomFieldSettingsTarget> customFieldValue);

    String getSignatureStatus();

    void setSignatureStatus(String signatureStatus);
}
