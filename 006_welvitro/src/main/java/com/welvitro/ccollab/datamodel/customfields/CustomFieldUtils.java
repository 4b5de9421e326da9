package com.welvitro.ccollab.datamodel.customfields;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.MetaDataDescription;
import com.welvitro.ccollab.datamodel.MetaDataObject;
import com.welvitro.ccollab.datamodel.MetaDataUtilities;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.ccollab.datamodel.client.IDropDownItem;
import com.welvitro.ccollab.datamodel.client.Phase;

import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * Shared messages, category indices, and helpers for the four custom field categories.
 */
public class CustomFieldUtils {
  public static String NO_LONGER_EXIST_MSG = "The custom field you are editing no longer exists. It may have been deleted by another user.";

  /**
   * Message to the user that the field already exists
   */
  public static String ALREADY_EXIST_MSG = "Field '%s' already exists.";

  /**
   * Message to the user about validation error between minimum and maximum size
   */
  public static String MAX_LOWER_MIN_MSG = "Field '%s' has a maximum that is lower than its minimum.";

  /**
   * Message to the user about number of custom fields limitations
   */
  public static String LIMIT_CUSTOM_FIELD_MSG = "<p>You have the maximum number of custom fields of this type allowed by %s %s; Please consider upgrading.</p>";

  /**
   * Message to the user about invalid pair of phase's settings
   */
  public static String INVALID_SETTING_COMBINATION_MSG = "Invalid combination of the 'Visible Phase' and the 'Due By Phase' setting values.";

  /**
   * Message to the user about invalid default value
   */
  public static String INVALID_DEFAULT_VALUE_MSG = "Default value '%s' is not a valid entry for %s";

  /**
   * Message to the user about invalid custom field type
   */
  public static String INVALID_TYPE_MSG = "Custom field type '%s' is not valid";

  /**
   * Message to the user about ID is empty for custom field
   */
  public static String EMPTY_ID_MSG = "Custom field id is empty";

  /**
   * Message to the user about invalid modify role
   */
  public static String INVALID_MODIFY_ROLE_FOR_CUSTOM_FIELD_MSG = "'modifyRole' if specified must be one of: ";

  /**
   * Modify role - Assigned participant
   */
  public static String ASSIGNED_PARTICIPANT = "Assigned Participant";

  /**
   * Modify role - Author or Assigned Participant
   */
  public static String AUTHOR_OR_ASSIGNED_PARTICIPANT = "Author or Assigned Participant";

  /**
   * Modify role - Moderator or Assigned Participant
   */
  public static String MODERATOR_OR_ASSIGNED_PARTICIPANT = "Moderator or Assigned Participant";

  /**
   * Modify role - Reviewer
   */
  public static String REVIEWER = "Reviewer";

  /**
   * These indices pick the category in getBuilder, getCustomFieldDescription and
   * getCustomFieldLimit; all three switch statements must stay in step with these values.
   */
  public static final int REVIEW_CUSTOM_FIELD_INDEX = 0;
  public static final int PARTICIPANT_CUSTOM_FIELD_INDEX = 1;
  public static final int DEFECT_CUSTOM_FIELD_INDEX = 2;
  public static final int CHECKLIST_CUSTOM_FIELD_INDEX = 3;

  public static final int CUSTOM_FIELD_TYPE_COUNT = 4;

  /**
   * Checks if given default display name is a valid one for given custom field.
   * NOTE: We do not check uniqueness of the name here.
   *
   * @param metaDataDescription Custom field description.
   * @param defaultDisplayName  display name to check for.
   *
   * @return <code>true</code> if given name can be used as a default value for the custom field; otherwise it returns <code>false</code>
   */
  public static boolean isValidDefaultDisplayName(MetaDataDescription metaDataDescription, String defaultDisplayName) {
    // Only string, selection and tree-selection types are checked; any other type is always
    // accepted.
    if (metaDataDescription.getType() == MetaDataDescription.Type.STRING || metaDataDescription.getType() == MetaDataDescription.Type.STRINGBIG) {
      if (StringUtils.isNotEmpty(defaultDisplayName)) {
        int len = defaultDisplayName.length();

        // An empty name skips the length check entirely.
        if (len < metaDataDescription.getMinimum() || len > metaDataDescription.getMaximum()) {
          return false;
        }
      }

    } else {
      // Matches against the display name, ignoring case; a null name never matches, so the result
      // is false.
      if (metaDataDescription.getType() == MetaDataDescription.Type.SELECTION || metaDataDescription.getType() == MetaDataDescription.Type.TREE_SELECTION) {
        boolean containsIgnoreCase = metaDataDescription.getDropDownItems(true).stream()
                .anyMatch(item -> item.getDisplayName().equalsIgnoreCase(defaultDisplayName));

        if (!containsIgnoreCase) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Gets the appropriate name for a given default value.
   *
   * @param metaDataDescription custom field description
   * @param defaultValue default value of the field
   *
   * @return default display name that associated with the given default value
   */
  public static String getDefaultDisplayName(MetaDataDescription metaDataDescription, String defaultValue) {
    String defaultDisplayName = null;

    if (metaDataDescription.getType() == MetaDataDescription.Type.SELECTION
            || metaDataDescription.getType() == MetaDataDescription.Type.TREE_SELECTION) {
      // Matches against the item value, ignoring case, and takes the first hit; returns null for
      // non-selection types or when nothing matches.
      defaultDisplayName = metaDataDescription.getDropDownItems(true).stream()
              .filter(item -> item.getValue().equalsIgnoreCase(defaultValue))
              .map(IDropDownItem::getDisplayName)
              .findFirst().orElse(null);
    }

    return defaultDisplayName;
  }

  /**
   * Checks that the visible phases are compatible with the due by phase.
   *
   * @param visiblePhases       new visible Phase values
   * @param mandatoryPhaseBits  new mandatory (dueBy) phase
   * @param modifyMandatsPhases if set, any of planning, annotating, inspecting or rework being visible is enough
   *
   * @return true if settings are valid for Phase logic
   */
  public static boolean validateNewPhaseValues(Set<Phase> visiblePhases, int mandatoryPhaseBits, boolean modifyMandatsPhases) {
    // Checks run in order: no bits, then all seven bits, then the modifyMandatsPhases flag, and
    // only then a single-phase lookup.
    if (mandatoryPhaseBits == 0x0) { // no DueBy phase is selected
      return true;

    } else if (mandatoryPhaseBits == 0x7F) { // all phase bits are set
      return visiblePhases.size() > 0; // just need any of phases to be selected

    } else if (modifyMandatsPhases) {
      return visiblePhases.contains(Phase.PLANNING) || visiblePhases.contains(Phase.ANNOTATING) || visiblePhases.contains(Phase.INSPECTING) || visiblePhases.contains(Phase.REWORK);
    }

    // A bit pattern that maps to no single existing phase, such as two bits together, is rejected.
    Phase mandatoryPhase = AbstractPhasesManager.getExistingPhase(mandatoryPhaseBits);
    if (mandatoryPhase == null) {
      return false;
    }

    return visiblePhases.contains(mandatoryPhase);
  }

  /**
   * Converts a string to the value of a custom field
   *
   * @param fieldValue  given value
   * @param customField custom field that the value corresponds to
   *
   * @return custom field value as an object for given field using its type
   */
  public static Object getValueFromString(String fieldValue, MetaDataDescription customField) {
    // Only string and selection types convert; other types fall through and throw. Selections
    // resolve a title to its item and return its id.
    switch (customField.getType()) {
      case STRING:
      case STRINGBIG:
        return fieldValue;
      case SELECTION:
      case TREE_SELECTION:
        IDropDownItem dropDownItem = MetaDataUtilities.convertTitleToDropDownItem(fieldValue, customField.getDropDownItems(true));
        return MetaDataObject.getDropDownValueAsId(dropDownItem);
    }
    throw new UnsupportedOperationException("Type " + customField.getType() + " is not supported in CustomFieldUtils.getValueFromString()");
  }

  /**
   * Returns custom field builder by index and param name
   */
  public static CustomFieldBuilder getBuilder(String fieldName, CustomFieldBuilder.Type type, int fieldIndex) {
    switch (fieldIndex) {
      case REVIEW_CUSTOM_FIELD_INDEX:
        return CustomFieldBuilder.reviewField(fieldName, type);
      case PARTICIPANT_CUSTOM_FIELD_INDEX:
        return CustomFieldBuilder.reviewParticipantField(fieldName, type);
      case DEFECT_CUSTOM_FIELD_INDEX:
        return CustomFieldBuilder.defectField(fieldName, type);
      case CHECKLIST_CUSTOM_FIELD_INDEX:
        return CustomFieldBuilder.checklistField(fieldName, type);
    }
    throw new IllegalArgumentException("Wrong custom field index " + fieldIndex);
  }

  /**
   * Returns list of custom field descriptions by index from CustomFieldUtils
   */
  public static List<MetaDataDescription> getCustomFieldDescription(Engine engine, int fieldIndex) {
    switch (fieldIndex) {
      case REVIEW_CUSTOM_FIELD_INDEX:
        return engine.metaDataDescriptionsForCategory("AdminReviewFields", true);
      case PARTICIPANT_CUSTOM_FIELD_INDEX:
        return engine.metaDataDescriptionsForCategory("AdminReviewParticipantFields", true);
      case DEFECT_CUSTOM_FIELD_INDEX:
        return engine.metaDataDescriptionsForCategory("AdminDefectFields", true);
      case CHECKLIST_CUSTOM_FIELD_INDEX:
        return engine.metaDataDescriptionsForCategory("AdminChecklistFields", true);
    }
    throw new IllegalArgumentException("Wrong custom field index " + fieldIndex);
  }

  /**
   * Returns maximum sequential Number of given custom field category
   */
  public static int getMaxSequenceNumber(Engine engine, int fieldIndex) {
    List<MetaDataDescription> metaDataDescriptionList = getCustomFieldDescription(engine, fieldIndex);
    return MetaDataUtilities.getMaxSequenceNumber(metaDataDescriptionList);
  }

  /**
   * Returns maximum limit of given custom field category
   */
  public static int getCustomFieldLimit(int fieldIndex) {
    switch (fieldIndex) {
      case REVIEW_CUSTOM_FIELD_INDEX:
        return Product.getFeatures().getReviewCustomFieldLimit();
      case PARTICIPANT_CUSTOM_FIELD_INDEX:
        return Product.getFeatures().getParticipantCustomFieldLimit();
      case DEFECT_CUSTOM_FIELD_INDEX:
        return Product.getFeatures().getDefectCustomFieldLimit();
      case CHECKLIST_CUSTOM_FIELD_INDEX:
        return Product.getFeatures().getChecklistCustomFieldLimit();
    }
    throw new IllegalArgumentException("Wrong custom field index " + fieldIndex);
  }

  /**
   * Unknown categories fall back to the raw category name.
   */
  public static String getCategoryLabel(MetaDataDescription metaData) {
    switch (metaData.getCategory()) {
      case "AdminReviewFields":
        return "Review Custom Field";
      case "AdminReviewParticipantFields":
        return "Participant Custom Field";
      case "AdminDefectFields":
        return "Defect Custom Field";
      case "AdminChecklistFields":
        return "Checklist Custom Field";
    }
    return metaData.getCategory();
  }
}
