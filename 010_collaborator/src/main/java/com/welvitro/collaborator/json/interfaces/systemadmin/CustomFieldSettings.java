package com.welvitro.collaborator.json.interfaces.systemadmin;

import com.welvitro.collaborator.json.interfaces.review.ReviewPhase;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface CustomFieldSettings {

    /**
     * Boxed Boolean flags can be null; unboxing them directly can throw.
     */
    Boolean isRequired();

    void setRequired(Boolean required);

    String getTitle();

    void setTitle(String title);

    /**
     * Phases are ReviewPhase values, the same type as ReviewMovingOn.getPhase.
     */
    List<ReviewPhase> getVisiblePhases();

    void setVisiblePhases(List<ReviewPhase> visiblePhases);

    List<ReviewPhase> getMandatoryPhases();

    void setMandatoryPhases(List<ReviewPhase> mandatoryPhases);

    CustomFieldType getCustomFieldType();

    void setCustomFieldType(CustomFieldType customFieldType);

    String getDescription();

    void setDescription(String description);

    Boolean isAnyPhaseMandatory();

    void setAnyPhaseMandatory(Boolean anyPhaseMandatory);

    Boolean isAllowInspectionReworkMoving();

    void setAllowInspectionReworkMoving(Boolean allowInspectionReworkMoving);

    CustomFieldModifyRole getCustomFieldModifyRole();

    void setCustomFieldModifyRole(CustomFieldModifyRole customFieldModifyRole);

    /**
     * Declared as ArrayList, so callers must pass an ArrayList, not any List.
     */
    ArrayList<String> getItems();

    void setItems(ArrayList<String> items);

    String getDefaultValue();

    void setDefaultValue(String defaultValue);

    String getValidator();

    void setValidator(String validator);

    /**
     * Boxed Integer lengths can be null, so check them before unboxing.
     */
    Integer getMinimumLength();

    void setMinimumLength(Integer minimumLength);

    Integer getMaximumLength();

    void setMaximumLength(Integer maximumLength);
}
