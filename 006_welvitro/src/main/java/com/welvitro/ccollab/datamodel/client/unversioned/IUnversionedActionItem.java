/*
 * Action item carrying the review details the dashboard columns show: title, author, deadline,
 * phase, creation and last activity dates, group, project and a custom field map. Each of the
 * three dates comes both as a Date and as a separate string.
 */
package com.welvitro.ccollab.datamodel.client.unversioned;

import com.welvitro.ccollab.datamodel.client.IActionItem;
import com.welvitro.ccollab.datamodel.client.Phase;

import java.util.Date;
import java.util.Map;

public interface IUnversionedActionItem extends IActionItem {

    String CUSTOM_FIELD_PREFIX = "cf_";

    String getReviewTitle();
    String getAuthorText();
    Boolean isAuthorCurrentUser();
    Date getDeadline();
    String getDeadlineString();
    Phase getPhase();
    String getDisplayText();
    Date getCreationDate();
    String getCreationDateString();
    Date getLastActivityDate();
    String getLastActivityDateString();
    String getGroupTitle();
    String getProjectTitle();
    Map<String, String> getCustomFieldMap();
}
