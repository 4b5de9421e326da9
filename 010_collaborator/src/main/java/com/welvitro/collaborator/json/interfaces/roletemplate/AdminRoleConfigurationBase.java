/*
 * Declares the editable settings of a role template: name, description, participant limits,
 * Character codes for defect privileges and for finishing reviews, and Boolean permission flags.
 * Unlike AdminRole it does not extend HasId, and several similar settings use other names, such as
 * getMinimumRequiredInReview where AdminRole has getMinRequiredInReview.
 */
package com.welvitro.collaborator.json.interfaces.roletemplate;

public interface AdminRoleConfigurationBase {

    public String getName();

    public void setName(String name);

    public String getDescription();

    public void setDescription(String description);

    public Integer getMinimumRequiredInReview();

    public void setMinimumRequiredInReview(Integer minimumRequiredInReview);

    public Integer getMaximumAllowedInReview();

    public void setMaximumAllowedInReview(Integer maximumAllowedInReview);

    public Character getOwnDefectPrivilegesCode();

    public void setOwnDefectPrivilegesCode(Character ownDefectPrivilegesCode);

    public Character getOtherDefectPrivilegesCode();

    public void setOtherDefectPrivilegesCode(Character otherDefectPrivilegesCode);

    /**
     * The finish-review setting is a Character code here, while AdminRole instead has a Boolean
     * isAllowedToFinishReviews; the code values are not defined in this interface.
     */
    public Character getFinishReviewCode();

    public void setFinishReviewCode(Character finishReviewCode);

    public Boolean isForcedToReadAllComments();

    public void setForcedToReadAllComments(Boolean forcedToReadAllComments);

    public Boolean isAllowedToModifyReviewGeneralInfo();

    public void setAllowedToModifyReviewGeneralInfo(Boolean allowedToModifyReviewGeneralInfo);

    public Boolean isAllowedToModifyChecklist();

    public void setAllowedToModifyChecklist(Boolean allowedToModifyChecklist);

    public Boolean isAllowedToModifyParticipants();

    public void setAllowedToModifyParticipants(Boolean allowedToModifyParticipants);

    public Boolean isAllowedToModifyRemoteSystemLinks();

    public void setAllowedToModifyRemoteSystemLinks(
            Boolean allowedToModifyRemoteSystemLinks);

    public Boolean isAllowedToConvertComments();

    public void setAllowedToConvertComments(Boolean allowedToConvertComments);

    public Boolean isRequiredElectronicSignature();

    public void setRequiredElectronicSignature(Boolean requiredElectronicSignature);

    /**
     * Sits alongside the minimum and maximum counts above, and as with them, no relation between
     * the three values is enforced.
     */
    public void setMinimumNumberRequiredToFinish(Integer minimumNumberRequiredToFinish);

    public Integer getMinimumNumberRequiredToFinish();
}
