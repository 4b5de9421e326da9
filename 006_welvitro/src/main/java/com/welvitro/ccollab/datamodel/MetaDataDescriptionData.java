/*
 * Holds the stored column values of a custom field definition, each with a default that stays in
 * place when initialize is given a null. getValidators adds checks for several fields on top of
 * those from the base class. initialize copies each non-null argument over the current values and
 * always overwrites targetType and perUser. It then calls clampRange, so min and max are checked
 * against the type that was just stored.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class MetaDataDescriptionData extends DataObjectBase<MetaDataDescription,MetaDataDescriptionData> {

  public String category = "";
  public String title = "";
  public String description = "";
  public Integer seq = 1;
  /**
   * Stored as the database char of a MetaDataDescription.Type; clampRange converts it back with
   * fromDatabaseChar, so it must hold a char that method accepts.
   */
  public Character type = MetaDataDescription.Type.STRING.getDatabaseChar();
  /**
   * The default range spans the whole database integer range; clampRange narrows it to the limits
   * of the chosen type.
   */
  public Integer min = MetaDataDescription.MIN_DATABASE_INTEGER;
  public Integer max = MetaDataDescription.MAX_DATABASE_INTEGER;
  public String validator = "";
  /**
   * Simple class name from MetaDataUtilities.toTargetTypeString, or an empty string when no target
   * class was given.
   */
  public String targetType = "";
  /**
   * Per-user flag, stored as Engine.CHAR_Y or Engine.CHAR_N.
   */
  public Character perUser = Engine.CHAR_N;

  /**
   * Keys for the validator map filled in getValidators, named after the public fields above.
   */
  public static final String FIELD_ID = "id";
  public static final String FIELD_CATEGORY = "category";
  public static final String FIELD_TITLE = "title";
  public static final String FIELD_DESCRIPTION = "description";
  public static final String FIELD_SEQ = "seq";
  public static final String FIELD_TYPE = "type";
  public static final String FIELD_MIN = "min";
  public static final String FIELD_MAX = "max";
  public static final String FIELD_VALIDATOR = "validator";
  public static final String FIELD_TARGET_TYPE = "targetType";
  public static final String FIELD_PER_USER = "perUser";

  @Override
  public void getValidators(Map<String,DataValidator> validators) {
    super.getValidators(validators);

    // Text fields get bounds of 0 and 255, and seq gets -99999 to 99999; this override adds no
    // entry for type, min or max.
    validators.put(FIELD_CATEGORY, new DataValidator(0, 255, true));
    validators.put(FIELD_TITLE, new DataValidator(0, 255));
    validators.put(FIELD_DESCRIPTION, new DataValidator(0, 255));
    validators.put(FIELD_SEQ, new DataValidator(-99999, 99999));
    validators.put(FIELD_VALIDATOR, new DataValidator(0, 255));

    validators.put(FIELD_TARGET_TYPE, new DataValidator(0,30).setSince(510));

    validators.put(FIELD_PER_USER, MetaDataDescription.PER_USER_DATA_VALIDATOR);
  }

  public void initialize(String category,
                         String prompt,
                         String description,
                         Integer sequence,
                         MetaDataDescription.Type type,
                         Integer min,
                         Integer max,
                         String validator,
                         Class<?extends EngineObjectBase<?,?>> targetClass)
  {
    // Same as the ten-argument form, with perUser set to false.
    initialize(category, prompt, description, sequence, type, min, max, validator, targetClass, false);
  }

  public void initialize(String category,
                         String prompt,
                         String description,
                         Integer sequence,
                         MetaDataDescription.Type type,
                         Integer min,
                         Integer max,
                         String validator,
                         Class<?extends EngineObjectBase<?,?>> targetClass,
                         boolean perUser)
  {
    // A null argument keeps the current value, which on a new object is the declared default.
    if (category != null) this.category = category;
    if (prompt != null) this.title = prompt;
    if (description != null) this.description = description;
    if (sequence != null) this.seq = sequence;
    if (type != null) this.type = type.getDatabaseChar();
    if (min != null) this.min = min;
    if (max != null) this.max = max;
    if (validator != null) this.validator = validator;
    // Overwritten even when targetClass is null: toTargetTypeString then returns null and
    // defaultString turns it into "".
    this.targetType = StringUtils.defaultString(MetaDataUtilities.toTargetTypeString(targetClass));
    this.perUser = perUser ? Engine.CHAR_Y : Engine.CHAR_N;
    clampRange();
  }

  public void clampRange() {
    // Clamping only narrows the range. For example, if the type's smallest minimum were 0 and min
    // were -5, min would become 0. A min that is already greater than max is left as it is.
    MetaDataDescription.Type t = MetaDataDescription.Type.fromDatabaseChar(type);
    min = Math.max(min, t.getSmallestMinimum());
    max = Math.min(max, t.getLargestMaximum());
  }

}
