/*
 * Collects the settings of one custom field definition and passes them to
 * Engine.metaDataDescriptionCreate in a single build call. The static factories fix the category
 * and the target class. The setters chain and can be called in any order before build. Once build
 * has run, every setter and build itself throws IllegalStateException, so each builder produces at
 * most one definition. The nested Type enum maps the builder's field types to storage types and
 * back.
 */
package com.welvitro.ccollab.datamodel.customfields;

import com.welvitro.annotations.NotThreadSafe;
import com.welvitro.ccollab.datamodel.Checklist;
import com.welvitro.ccollab.datamodel.Defect;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.EngineObjectBase;
import com.welvitro.ccollab.datamodel.MetaDataDescription;
import com.welvitro.ccollab.datamodel.Review;

import java.util.EnumMap;

import org.apache.commons.lang.StringUtils;

/**
 * Instances hold mutable state and the built flag without synchronization.
 */
@NotThreadSafe
public class CustomFieldBuilder {
  // Filled by the Type constructor; lives in the outer class so it exists before the enum constants are created.
  private static final EnumMap<MetaDataDescription.Type, Type> STORAGE_TYPE_MAP = new EnumMap<>(MetaDataDescription.Type.class);

  /**
   * Each constant registers itself in STORAGE_TYPE_MAP from its constructor, which is what makes
   * the reverse lookup in byStorageType work.
   */
  public enum Type {
    BIG_STRING(MetaDataDescription.Type.STRINGBIG),
    CHARACTER(MetaDataDescription.Type.CHARACTER),
    INTEGER(MetaDataDescription.Type.INTEGER),
    DATE(MetaDataDescription.Type.DATE),
    MULTI_SELECTION(MetaDataDescription.Type.MULTI_SELECTION),
    SELECTION(MetaDataDescription.Type.SELECTION),
    TREE_SELECTION(MetaDataDescription.Type.TREE_SELECTION),
    STRING(MetaDataDescription.Type.STRING);

    private MetaDataDescription.Type metadataType;

    Type(MetaDataDescription.Type metadataType) {
      CustomFieldBuilder.STORAGE_TYPE_MAP.put(metadataType, this);
      this.metadataType = metadataType;
    }

    /**
     * Returns null for a storage type that no constant registered.
     */
    public static Type byStorageType(MetaDataDescription.Type storageType) {
      return CustomFieldBuilder.STORAGE_TYPE_MAP.get(storageType);
    }
  }

  static public CustomFieldBuilder reviewField(String fieldName, Type type) {
    return new CustomFieldBuilder("AdminReviewFields", fieldName, type.metadataType, Review.class);
  }

  /**
   * Participant fields still target Review and differ from review fields only by category and the
   * per-user flag.
   */
  static public CustomFieldBuilder reviewParticipantField(String fieldName, Type type) {
    return new CustomFieldBuilder("AdminReviewParticipantFields", fieldName, type.metadataType, Review.class)
            .setPerUser(true);
  }

  /**
   * Unlike the other factories, the caller chooses the category, and the type is fixed to STRING
   * with a length range of 0 to 255.
   */
  static public CustomFieldBuilder reviewString(String category, String key) {
    return new CustomFieldBuilder(category, key, MetaDataDescription.Type.STRING, Review.class)
            .setMin(0)
            .setMax(255)
            .setPerUser(false);
  }

  static public CustomFieldBuilder defectField(String fieldName, Type type) {
    return new CustomFieldBuilder("AdminDefectFields", fieldName, type.metadataType, Defect.class);
  }

  static public CustomFieldBuilder checklistField(String fieldName, Type type) {
    return new CustomFieldBuilder("AdminChecklistFields", fieldName, type.metadataType, Checklist.class);
  }

  private String category;
  private String prompt;
  private MetaDataDescription.Type type;
  private Class<? extends EngineObjectBase<?, ?>> targetType;
  private String description;
  private boolean perUser;
  /**
   * Boxed so that an unset bound reaches the engine as null rather than zero.
   */
  private Integer min;
  private Integer max;
  private int sequence = 0;
  /**
   * Null means never set, which lets build fall back to the validator; false is a real setting
   * that still takes precedence.
   */
  private Boolean typeIn = null;
  private String validator;
  private boolean built = false;

  /**
   * Type is stored without a null check, unlike the other arguments.
   */
  public CustomFieldBuilder(String category, String fieldName, MetaDataDescription.Type type, Class<? extends EngineObjectBase<?, ?>> targetType) {
    if (StringUtils.isBlank(category)) {
      throw new IllegalArgumentException("The category must be specified.");
    }
    if (StringUtils.isBlank(fieldName)) {
      throw new IllegalArgumentException("The field name must be specified.");
    }
    if (targetType == null) {
      throw new IllegalArgumentException("The target type must be specified.");
    }
    this.category = category;
    this.prompt = fieldName;
    this.type = type;
    this.targetType = targetType;
  }

  public CustomFieldBuilder setDescription(String description) {
    checkState();
    this.description = description;
    return this;
  }

  public CustomFieldBuilder setPerUser(boolean perUser) {
    checkState();
    this.perUser = perUser;
    return this;
  }

  public CustomFieldBuilder setMin(int min) {
    checkState();
    this.min = min;
    return this;
  }

  public CustomFieldBuilder setMax(int max) {
    checkState();
    this.max = max;
    return this;
  }

  public CustomFieldBuilder setSequence(int sequence) {
    checkState();
    this.sequence = sequence;
    return this;
  }

  /**
   * Only plain SELECTION accepts this; TREE_SELECTION and MULTI_SELECTION fields throw.
   */
  public CustomFieldBuilder setTypeIn(boolean typeIn) {
    checkState();
    if (type != MetaDataDescription.Type.SELECTION) {
      throw new UnsupportedOperationException("Type in only supported for selection custom fields.");
    }
    this.typeIn = typeIn;
    return this;
  }

  public CustomFieldBuilder setValidator(String validator) {
    checkState();
    // A selection field's validator slot is reserved for the type-in flag, so a validator is
    // refused here.
    if (type == MetaDataDescription.Type.SELECTION) {
      throw new UnsupportedOperationException("Validator not allowed on selection custom fields.");
    }
    this.validator = validator;
    return this;
  }

  public MetaDataDescription build(Engine engine) {
    checkState();
    // The flag is set before the engine call, so the builder cannot be reused even if creation
    // throws.
    built = true;
    String validatorString;
    // Type-in and validator share one engine parameter. For example, a selection field with
    // setTypeIn(true) passes "true". Otherwise the validator text is passed, or null if it was
    // never set.
    if (typeIn != null) {
      validatorString = Boolean.toString(typeIn);
    } else {
      validatorString = this.validator;
    }
    return engine.metaDataDescriptionCreate(category, prompt, description, sequence, type, min, max, validatorString, targetType, perUser);
  }

  private void checkState() {
    if (built) {
      throw new IllegalStateException("Custom field has already been built.");
    }
  }
}
