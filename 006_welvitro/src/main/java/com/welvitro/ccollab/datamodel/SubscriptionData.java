/*
 * Holds the stored columns of a subscription as public fields, with field-name constants and the
 * validators that bind those names to range, length and foreign-key rules. Every id starts at
 * UNASSIGNED (0) and the pattern starts empty. initialize fills the record from domain objects,
 * copying ids only for the optional ones that are non-null. setFilePattern keeps prefixLen in step
 * with the pattern.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

public class SubscriptionData
    extends DataObjectBase<Subscription, SubscriptionData>
{
  /**
   * Marks an id as unset; the kind tests in Subscription require ids above this value.
   */
  public static final int UNASSIGNED = 0;

  public Integer subscriberId = UNASSIGNED;
  public Integer roleId = UNASSIGNED;

  public Integer authorId = UNASSIGNED;
  public String filePattern = "";
  /**
   * Number of characters before the first '*' in filePattern. Only setFilePattern updates it, not
   * direct writes to filePattern.
   */
  public Integer prefixLen = UNASSIGNED;

  public Integer templateId = UNASSIGNED;

  public Integer groupId = UNASSIGNED;
  
  public Integer subscriberGroupId = UNASSIGNED;

  public static class Fields
  {
    public static final String ID = "id";
    public static final String SUBSCRIBER_ID = "subscriberId";
    public static final String ROLE_ID = "roleId";
    public static final String AUTHOR_ID = "authorId";
    public static final String FILE_PATTERN = "filePattern";
    public static final String TEMPLATE_ID = "templateId";
    public static final String GROUP_ID = "groupId";
    public static final String SUBSCRIBER_GROUP_ID = "subscriberGroupId";
  }

  /**
   * Role ids are accepted from 0 to 99999, and file patterns from 0 to 255 characters.
   */
  private static class Lengths
  {
    static final int ROLE_ID_MIN = 0;
    static final int ROLE_ID_MAX = 99999;

    static final int FILE_PATTERN_MIN = 0;
    static final int FILE_PATTERN_MAX = 255;
  }

  public static class Validators
  {
    public static final DataValidator SUBSCRIBER_ID = DataValidator.getObjectId().setForeignKey(UserData.class, false);
    public static final DataValidator ROLE_ID = new DataValidator(Lengths.ROLE_ID_MIN, Lengths.ROLE_ID_MAX).setForeignKey(RoleData.class, false);
    
    public static final DataValidator AUTHOR_ID = DataValidator.getIndexedId().setForeignKey(UserData.class, true);
    public static final DataValidator FILE_PATTERN = new DataValidator(Lengths.FILE_PATTERN_MIN, Lengths.FILE_PATTERN_MAX);

    public static final DataValidator TEMPLATE_ID = DataValidator.getIndexedId().setForeignKey(ReviewTemplateData.class, true).setSince(845);

    public static final DataValidator GROUP_ID = DataValidator.getIndexedId().setForeignKey(GroupDescriptionData.class, true).setSince(915);
    public static final DataValidator SUBSCRIBER_GROUP_ID = DataValidator.getIndexedId().setForeignKey(GroupDescriptionData.class, true).setSince(847);  
  }

  /**
   * Adds this type's rules after the base class's, keyed by the Fields names, so any name the base
   * also uses is overwritten here.
   */
  @Override
  public void getValidators(Map<String, DataValidator> validators)
  {
    super.getValidators(validators);
    validators.put(Fields.SUBSCRIBER_ID, Validators.SUBSCRIBER_ID);
    validators.put(Fields.ROLE_ID, Validators.ROLE_ID);
    validators.put(Fields.AUTHOR_ID, Validators.AUTHOR_ID);
    validators.put(Fields.FILE_PATTERN, Validators.FILE_PATTERN);
    validators.put(Fields.TEMPLATE_ID, Validators.TEMPLATE_ID);
    validators.put(Fields.GROUP_ID, Validators.GROUP_ID);
    validators.put(Fields.SUBSCRIBER_GROUP_ID, Validators.SUBSCRIBER_GROUP_ID);
  }
  
  /**
   * role must be non-null because its id is read unconditionally; other null arguments keep the
   * defaults. The pattern goes through setFilePattern, so a null pattern leaves the empty default.
   */
  public void initialize(User subscriber, GroupDescription subscriberGroup, Role role, User author, String filePattern, ReviewTemplate template, GroupDescription group)
  {
    if (subscriber != null)
      subscriberId = subscriber.getId();
    
    if (subscriberGroup != null)
      subscriberGroupId = subscriberGroup.getId();
    
    roleId = role.getId();
    if (author != null)
      authorId = author.getId();
    
    setFilePattern(filePattern);
    
    if (template != null)
      templateId = template.getId();
    if (group != null) {
      groupId = group.getId();
    }
  }

  public void setFilePattern(String filePattern)
  {
    if (filePattern != null)
    {
      this.filePattern = filePattern;
      // The prefix is the part of the pattern before the first wildcard.
      int prefixLen = filePattern.indexOf('*');
      if (prefixLen < 0)
        prefixLen = filePattern.length();
      this.prefixLen = prefixLen;
    }
  }
}
