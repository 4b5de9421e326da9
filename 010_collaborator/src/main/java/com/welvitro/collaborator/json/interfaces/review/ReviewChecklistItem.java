package com.welvitro.collaborator.json.interfaces.review;

import com.welvitro.collaborator.json.interfaces.systemadmin.CustomFieldSettingsTarget;
import com.welvitro.collaborator.json.interfaces.user.response.UserInfo;

import java.util.List;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface ReviewChecklistItem extends HasReviewId {

    Integer getId();

    void setId(Integer id);

    String getTitle();

    void setTitle(String title);

    /**
     * Boxed, so null is possible as well as true and false; compare with Boolean.TRUE.equals
     * rather than unboxing.
     */
    Boolean isChecked();

    void setChecked(Boolean checked);

    UserInfo getUserInfo();

    void setUserInfo(UserInfo userInfo);

    /**
     * Kept as text, not a Date; nothing here parses it.
     */
    String getDateModified();

    void setDateModified(String dateModified);

    List<CustomFieldSettingsTarget> getCustomFieldValue();

    void setCustomFieldValue(List<CustomFieldSettingsTarget> customFieldValue);
}
