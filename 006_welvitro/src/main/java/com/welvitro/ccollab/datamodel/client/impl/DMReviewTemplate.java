/*
 * Carries one review template's settings as a value that can be sent over GWT RPC and is marked
 * for the Convert annotations. These are roles, custom fields for reviews, participants and
 * defects, reject reasons, automatic links, and behaviour flags with their switches for overriding
 * global settings. The public constructor fixes every field except the access-restriction pair,
 * which has two setters. Identity rests on the numeric id alone, and getDisplayName builds a label
 * from the name, the active flag and the description.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Objects;
import com.google.common.base.Strings;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IReviewTemplate;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;

@Convertible
public class DMReviewTemplate implements IReviewTemplate, IsSerializable {
  /**
   * The only field that equals and hashCode use.
   */
  @Convert(since = 8000)
  private int id;
  @Convert
  private String name;
  @Convert
  private String description;
  /**
   * Reported through isDefault, whose name differs from the field's.
   */
  @Convert
  private boolean userDefault;
  @Convert
  private ArrayList<DMRole> roles;
  @Convert
  private ArrayList<DMCustomField>  reviewCustomFields;
  @SuppressWarnings(value = "unused")
  @GwtTransient
  @Deprecated
  @Convert(deprecated = 7237)
  private DMCustomFieldSelection reviewRejectReasonsCustomField;
  /**
   * Plain string reasons; the constructor takes these rather than a custom field selection.
   */
  @Convert(since = 7237)
  private ArrayList<String> reviewRejectReasons;
  @Convert
  private ArrayList<DMCustomField> participantCustomFields;
  @Convert
  private ArrayList<DMCustomField> defectCustomFields;
  @Convert
  private ArrayList<DMAutomaticLink> automaticLinks;
  @Convert(since = 8000)
  private boolean isActive;
  @Convert(since = 11400)
  private boolean isRemoteSystemLinksEnabled;
  @Convert(since = 13300)
  private boolean isCommentsDuringReworkEnabled;
  @Convert(since = 13300)
  private boolean isCommentsAfterDeadlineEnabled;
  @Convert(since = 13600)
  private boolean isReopenReviewIfCommentAdded;
  @Convert(since = 131000)
  private boolean isAllowToAssignDefects;
  /**
   * Paired with reviewDeadlineDays; this class stores both as given and does not decide which
   * deadline applies.
   */
  @Convert(since = 14500)
  private boolean isOverrideGlobalReviewDeadline;
  @Convert(since = 14500)
  private int reviewDeadlineDays;
  @Convert(since = 14500)
  private boolean isOverrideGlobalEnableEditableComments;
  @Convert(since = 14500)
  private boolean isEnableEditableComments;
  /**
   * Paired with reviewAccessRestriction; these two can be changed after construction through their
   * setters.
   */
  @Convert(since = 14500)
  private boolean isOverrideGlobalReviewAccessRestriction;
  @Convert(since = 14500)
  private String reviewAccessRestriction;
  @Convert(since = 14600)
  private boolean isRemoveHeadersAndFooters;

  /**
   * Stores every list as passed, without copying, so later changes by the caller reach this
   * template. The booleans are positional, and isRemoveHeadersAndFooters comes right after
   * isAllowToAssignDefects, earlier than its place among the fields. Callers must therefore follow
   * this signature's order.
   */
  public DMReviewTemplate(int id, String name, String description, boolean userDefault, ArrayList<DMRole> roles,
      ArrayList<DMCustomField> reviewCustomFields, ArrayList<String> reviewRejectReasons,
      ArrayList<DMCustomField> participantCustomFields, ArrayList<DMCustomField> defectCustomFields, ArrayList<DMAutomaticLink> automaticLinks, boolean isActive,
      boolean isRemoteSystemLinksEnabled, boolean isCommentsDuringReworkEnabled, boolean isCommentsAfterDeadlineEnabled,
      boolean isReopenReviewIfCommentAdded, boolean isAllowToAssignDefects, boolean isRemoveHeadersAndFooters,
      boolean isOverrideGlobalReviewDeadline, int reviewDeadlineDays, boolean isOverrideGlobalEnableEditableComments,
      boolean isEnableEditableComments, boolean isOverrideGlobalReviewAccessRestriction, String reviewAccessRestriction) {
    this.id = id;
    this.name = name;
    this.description = description;
    this.userDefault = userDefault;
    this.roles = roles;
    this.reviewCustomFields = reviewCustomFields;
    this.reviewRejectReasons = reviewRejectReasons;
    this.participantCustomFields = participantCustomFields;
    this.defectCustomFields = defectCustomFields;
    this.automaticLinks = automaticLinks;
    this.isActive = isActive;
    this.isRemoteSystemLinksEnabled = isRemoteSystemLinksEnabled;
    this.isCommentsDuringReworkEnabled = isCommentsDuringReworkEnabled;
    this.isCommentsAfterDeadlineEnabled = isCommentsAfterDeadlineEnabled;
    this.isReopenReviewIfCommentAdded = isReopenReviewIfCommentAdded;
    this.isAllowToAssignDefects = isAllowToAssignDefects;
    this.isRemoveHeadersAndFooters = isRemoveHeadersAndFooters;
    this.isOverrideGlobalReviewDeadline = isOverrideGlobalReviewDeadline;
    this.reviewDeadlineDays = reviewDeadlineDays;
    this.isOverrideGlobalEnableEditableComments = isOverrideGlobalEnableEditableComments;
    this.isEnableEditableComments = isEnableEditableComments;
    this.isOverrideGlobalReviewAccessRestriction = isOverrideGlobalReviewAccessRestriction;
    this.reviewAccessRestriction = reviewAccessRestriction;
  }

  @SuppressWarnings(value = "unused")
  private DMReviewTemplate() {
    //just for gwtrpc
  }

  @Override
  public int getId() {
    return id;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public boolean isDefault() {
    return userDefault;
  }

  /**
   * Returns the stored list itself, not a copy; the other list getters behave the same way.
   */
  @Override
  public ArrayList<DMRole> getRoles() {
    return roles;
  }

  @Override
  public ArrayList<DMCustomField> getReviewCustomFields() {
    return reviewCustomFields;
  }

  @Override
  public ArrayList<String> getReviewRejectReasons() {
      return reviewRejectReasons;
  }

  @Override
  public ArrayList<DMCustomField> getParticipantCustomFields() {
    return participantCustomFields;
  }

  @Override
  public ArrayList<DMCustomField> getDefectCustomFields() {
    return defectCustomFields;
  }

  @Override
  public ArrayList<DMAutomaticLink> getAutomaticLinks() {
    return automaticLinks;
  }

  @Override
  public boolean isActive() {
    return isActive;
  }

  @Override
  public boolean isRemoteSystemLinksEnabled() {
    return isRemoteSystemLinksEnabled;
  }

  @Override
  public boolean isCommentsDuringReworkEnabled() {
    return isCommentsDuringReworkEnabled;
  }

  @Override
  public boolean isCommentsAfterDeadlineEnabled() {
    return isCommentsAfterDeadlineEnabled;
  }

  @Override
  public boolean isReopenReviewIfCommentAdded() {
    return isReopenReviewIfCommentAdded;
  }

  @Override
  public boolean isAllowToAssignDefects() {
    return isAllowToAssignDefects;
  }

  @Override
  public boolean isRemoveHeadersAndFooters() {
    return isRemoveHeadersAndFooters;
  }

  @Override
  public boolean isOverrideGlobalReviewDeadline() {
    return isOverrideGlobalReviewDeadline;
  }

  @Override
  public int getReviewDeadlineDays() {
    return reviewDeadlineDays;
  }

  @Override
  public boolean isOverrideGlobalEnableEditableComments() {
    return isOverrideGlobalEnableEditableComments;
  }

  @Override
  public boolean isEnableEditableComments() {
    return isEnableEditableComments;
  }

  @Override
  public boolean isOverrideGlobalReviewAccessRestriction() {
    return isOverrideGlobalReviewAccessRestriction;
  }

  /**
   * Changing this flag, like changing the restriction text, leaves equals and hashCode unaffected
   * because they depend on id alone.
   */
  @Override
  public void setOverrideGlobalReviewAccessRestriction(boolean overrideGlobalReviewAccessRestriction) {
    this.isOverrideGlobalReviewAccessRestriction = overrideGlobalReviewAccessRestriction;
  }

  @Override
  public String getReviewAccessRestriction() {
    return reviewAccessRestriction;
  }

  @Override
  public void setReviewAccessRestriction(String reviewAccessRestriction) {
    this.reviewAccessRestriction = reviewAccessRestriction;
  }

  /**
   * Appends " (Disabled)" for an inactive template, then adds the description in square brackets
   * when it is non-empty and differs from the raw name. Descriptions of 100 characters or more are
   * cut to their first 96 plus "...", giving 99; a 99-character description is kept whole.
   * Example: an inactive "Standard" with description "Standard" gives "Standard (Disabled)", while
   * an active "Std" with "Default checks" gives "Std [Default checks]".
   */
  public String getDisplayName() {
    String name = getName() + (isActive() ? "" : " (Disabled)");
    String description = Strings.nullToEmpty(getDescription());

    // Compares against the name returned by getName, without the disabled suffix added above.
    if (!getName().equals(getDescription()) && !Strings.nullToEmpty(getDescription()).isEmpty()) {
      String descriptionForName = description.length() >= 100 ? description.substring(0, 96) + "..." : description;
      name += " [" + descriptionForName + "]";
    }

    return name;
  }

  /**
   * Two templates with the same id are equal even if every other field differs, which stays
   * consistent with hashCode.
   */
  @Override
  public boolean equals(Object o) {
    return o instanceof DMReviewTemplate && ((DMReviewTemplate) o).id == id;
  }

  /**
   * Objects.hashCode wraps the id in a one-element array, so the result is 31 + id; an id of 5
   * hashes to 36.
   */
  @Override
  public int hashCode() {
    return Objects.hashCode(id);
  }

  /**
   * Lists every field except the deprecated custom field selection.
   */
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this);
    builder.append("id", id);
    builder.append("name", name);
    builder.append("description", description);
    builder.append("userDefault", userDefault);
    builder.append("roles", roles);
    builder.append("reviewCustomFields", reviewCustomFields);
    builder.append("reviewRejectReasons", reviewRejectReasons);
    builder.append("participantCustomFields", participantCustomFields);
    builder.append("defectCustomFields", defectCustomFields);
    builder.append("automaticLinks", automaticLinks);
    builder.append("isActive", isActive);
    builder.append("isRemoteSystemLinksEnabled", isRemoteSystemLinksEnabled);
    builder.append("isCommentsDuringReworkEnabled", isCommentsDuringReworkEnabled);
    builder.append("isCommentsAfterDeadlineEnabled", isCommentsAfterDeadlineEnabled);
    builder.append("isReopenReviewIfCommentAdded", isReopenReviewIfCommentAdded);
    builder.append("isAllowToAssignDefects", isAllowToAssignDefects);
    builder.append("isRemoveHeadersAndFooters", isRemoveHeadersAndFooters);
    builder.append("isOverrideGlobalReviewDeadline", isOverrideGlobalReviewDeadline);
    builder.append("reviewDeadlineDays", reviewDeadlineDays);
    builder.append("isOverrideGlobalEnableEditableComments", isOverrideGlobalEnableEditableComments);
    builder.append("isEnableEditableComments", isEnableEditableComments);
    builder.append("isOverrideGlobalReviewAccessRestriction", isOverrideGlobalReviewAccessRestriction);
    builder.append("reviewAccessRestriction", reviewAccessRestriction);
    return builder.toString();
  }


}
