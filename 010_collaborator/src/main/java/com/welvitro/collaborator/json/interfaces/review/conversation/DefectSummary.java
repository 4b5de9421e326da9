/*
 * Describes a defect as a client sees it, adding to the inherited DefectInfo data its creator, its
 * custom field values and text reasons for refused actions.
 */
package com.welvitro.collaborator.json.interfaces.review.conversation;

import com.welvitro.collaborator.json.interfaces.review.Contributor;
import com.welvitro.collaborator.json.interfaces.systemadmin.CustomFieldSettingsTarget;

import java.util.List;

public interface DefectSummary extends DefectInfo {
    /**
     * The creator appears twice, once as an integer id and once as a Contributor object, each with
     * its own setter.
     */
    public Integer getCreatorId();

    public void setCreatorId(Integer aCreatorId);

    public Contributor getCreator();

    public void setCreator(Contributor aCreator);

    /**
     * Each of the four WhyNotAllowedTo strings pairs with one action on the defect: fix, reject,
     * modify or delete.
     */
    public String getWhyNotAllowedToFix();

    public void setWhyNotAllowedToFix(String aValue);

    public String getWhyNotAllowedToReject();

    public void setWhyNotAllowedToReject(String aValue);

    public String getWhyNotAllowedToModify();

    public void setWhyNotAllowedToModify(String aValue);

    public String getWhyNotAllowedToDelete();

    public void setWhyNotAllowedToDelete(String aValue);

    public List<CustomFieldSettingsTarget> getCustomFieldValue();

    public void setCustomFieldValue(List<CustomFieldSettingsTarget> aCustomFieldValues);
}
