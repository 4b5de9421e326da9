/*
 * A stored value of a custom field, generic over its data class D and value type T. fieldId points
 * to the field's MetaDataDescription, targetId to the object the value belongs to, and userId to a
 * user. getAuditLogBuilder turns a change into a readable property/value entry, choosing a branch
 * by field category and title. It loads related users, templates, fields or checklists by targetId
 * or by value, and it returns an empty builder for values that are skipped or that fail while
 * being described.
 */
package com.welvitro.ccollab.datamodel;

import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.welvitro.ccollab.datamodel.client.DiffViewerDisplayMode;
import com.welvitro.ccollab.datamodel.client.ReviewAccess;
import com.welvitro.ccollab.datamodel.customfields.CustomFieldUtils;
import com.welvitro.ccollab.datamodel.customfields.MandatoryPhaseItem;
import com.welvitro.ccollab.datamodel.customfields.VisiblePhaseItem;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.ccollab.datamodel.remotesystem.utils.RemoteSystemUtil;
import com.welvitro.ccollab.datamodel.utils.AuditLogBuilder;
import com.welvitro.ccollab.html.diffviewer.DiffViewerCaptionItem;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class MetaDataValue<D extends MetaDataValueDataBase<D,T>,T> extends EngineObjectBase<MetaDataValue<D,T>,D> {
  
  /**
   * An object-id check with a foreign key to UserData.
   */
  public static final DataValidator USER_ID_VALIDATOR = DataValidator.getObjectId().
                     setForeignKey(UserData.class, true).
                     setSince(601);
  public MetaDataValue(Engine engine, D data) {
    super(engine, data);
  }

  public MetaDataDescription getMetaDataDescription() {
    return getEngine().loadEngineObjectById(MetaDataDescription.class, data.fieldId);
  }

  public MetaDataDescription getMetaDataDescriptionByTarget() {

    // When the field targets MetaDataDescription and a target is set, this value describes another
    // field, so that field is returned instead of the value's own.
    if(data.targetId != 0 && getMetaDataDescription().getTargetType() == MetaDataDescription.class) {
      return getEngine().loadEngineObjectById(MetaDataDescription.class, data.targetId);
    }
    else return getMetaDataDescription();
  }

  public Integer getMetaDataDescriptionId() {
    return data.fieldId;
  }
  
  public Integer getTargetId() {
    return data.targetId;
  }

  public Integer getUserId() {
    return data.userId;
  }

  public T getValue() {
    return data.<T>getValue();
  }

  public void setValue(T obj) {
    data.setValue(obj);
  }

  public boolean isUnassigned() {
    return data.isUnassigned();
  }

  @Override
  public AuditLogBuilder getAuditLogBuilder() {
    try {
      MetaDataDescription mdd = getMetaDataDescription();
      // Skipped entirely: fields marked not loggable, INTEGER_SET fields stored as character data,
      // and the ReviewInternalFields category.
      if (mdd.isNotLoggable() ||
          (mdd.getType().equals(MetaDataDescription.Type.INTEGER_SET) && data instanceof MetaDataValueCharacterData) ||
          mdd.getCategory().equals("ReviewInternalFields")){
        return new AuditLogBuilder();
      }

      // Builds a metadata object holding only this field, to read its value as a string by title;
      // SELECTION values are mapped to their display name.
      MetaDataObject mdo = MetaDataObject.createFromFields(getEngine(), Lists.newArrayList(mdd), null);

      String category = mdd.getCategory();
      String title = mdd.getTitle();
      String user = null;
      String reviewTemplate = null;
      String checklist = null;
      String prop = "value";
      // A default for the branches below, which may replace it.
      String value = mdd.getType() == MetaDataDescription.Type.SELECTION ?
              CustomFieldUtils.getDefaultDisplayName(mdd, mdo.getObjectAsString(title)) : mdo.getObjectAsString(title);

      switch (category) {
      case "SystemUserPrefs":
        // For this category, targetId is a user id; the login is logged only if the user loads.
        IEngineObject<?> obj = getEngine().loadById(UserData.class, getTargetId());
        if(obj != null) {
          user = ((User)obj).getLogin();
        }

        switch (title) {
          case "defaultVersion":
            // These casts assume Integer values; any other type throws ClassCastException, which
            // the catch below turns into an empty builder.
            value = DiffViewerDisplayMode.fromValue((Integer)getValue(), DiffViewerDisplayMode.ALL).getName();
            break;
          case "notification":
            value = User.NotificationLevel.fromValue((Integer)getValue()).getLevel();
            break;
          case "notification_channel":
            value = User.NotificationChannel.fromValue((Integer)getValue()).getChannel();
            break;
          case "notification_wait":
          case "notification_sendto":
            value = User.NotificationWaitSendToLevel.fromValue((Integer)getValue()).getActivityTypeString();
            break;
          case "itemCaptionContent":
            prop = "Revision Caption Pattern";
            value = Joiner.on(", ").join(DiffViewerCaptionItem.itemsByBits((Integer)getValue()));
            break;
          case "ChildrenStyle":
            prop = "File View";
            value = getValue().toString();
            break;
          default:
            value = getValue().toString();
            break;

        }
        break;
      case "ReviewCustomFieldProperties":
        // The property is named after the field title unless a case below renames it.
        prop = title;
        // Built from the described field, which is the targeted field when there is one.
        ReviewCustomFieldProperties customFieldProperties = new ReviewCustomFieldProperties(getMetaDataDescriptionByTarget());
        switch (title) {
          case "Visible on Phases":
            value = VisiblePhaseItem.fromBitValue((Integer) getValue()).getHtmlName();
            prop = "Visible Phase";
            break;
          case "Apply to Subitems":
            value = String.valueOf(customFieldProperties.getVisiblePhasesManager().isApplyForSubPhases());
            prop = "Apply to All Subphases";
            break;
          case "Mandatory on Phases":
            value = MandatoryPhaseItem.fromBitValue((Integer)getValue()).getHtmlName();
            prop = "Due By Phase";
            break;
          case "AllowReworkVisit":
            // A value of 1 shows as COMPLETED, and any other value as INSPECTION.
            value = ((Integer)getValue()) == 1 ? MandatoryPhaseItem.COMPLETED.getHtmlName() :
                    MandatoryPhaseItem.INSPECTION.getHtmlName();
            prop = "Due By Phase";
            break;
          case "Allowed to Modify":
            value = customFieldProperties.getModifyRoleManager().getModifyRole().getHtmlName();
            break;
          default:
            break;
          }
        break;
      case "SelectCustomFieldProperties":
        value = new SelectCustomFieldProperties(getMetaDataDescriptionByTarget()).getOrdering().toString();
        prop = "Ordering";
        break;
      case "AdminReviewFields":
      case "AdminReviewParticipantFields":
      case "AdminDefectFields":
      case "AdminChecklistFields":
        // A non-zero target marks a value set on one object rather than the field's default, and
        // these are not logged.
        if(getTargetId() != 0) {
          return new AuditLogBuilder();
        }
        value = getValue().toString();

        if(mdd.getType() == MetaDataDescription.Type.SELECTION) {
          // Reverse lookup from item id to display name; if no entry matches, the toString value
          // stays.
          for(Map.Entry<String, Integer> entry : mdd.getDropDownDisplayValueIDs().entrySet()) {
            if(entry.getValue().equals(getValue())) {
              value = entry.getKey();
            }
          }
        }

        prop = "Default value";
        break;
        case "TemplateDisabledExternalLinks":
          value = getEngine().loadById(ExternalLinkData.class, (Integer)getValue()).toString();
          // For these categories, targetId is a review template id and the value is the id of the
          // linked object.
          reviewTemplate = ((ReviewTemplate) getEngine().loadById(ReviewTemplateData.class, getTargetId())).getDisplayName();
          break;
        case "TemplateCustomFields":
        case "ReviewFields":
        case "ParticipantFields":
          value = ((MetaDataDescription) getEngine().loadById(MetaDataDescriptionData.class, (Integer)getValue())).getTitle();
          reviewTemplate = ((ReviewTemplate) getEngine().loadById(ReviewTemplateData.class, getTargetId())).getDisplayName();
          break;
        case "ChecklistCustomFields":
          value = ((MetaDataDescription) getEngine().loadById(MetaDataDescriptionData.class, (Integer)getValue())).getTitle();
          // Here targetId is a checklist id.
          checklist = ((Checklist) getEngine().loadById(ChecklistData.class, getTargetId())).getTitle();
          break;
      case "System":
        switch (title) {
          case "allow-reject-reviews":
            // Only 'Y' picks the first caption; null or any other value picks the second.
            value = Objects.equals(getValue(), Character.valueOf('Y')) ? SystemGlobals.ALLOW_REJECT_REVIEW_ADMIN_AND_PARTICIPANTS : SystemGlobals.ADMIN_ONLY_CAPTION;
            break;
          case "review_access_restricted":
            value = ReviewAccess.fromCode((Character) getValue()).getDisplayName();
            break;
          case "review_archive_access_restricted":
            value = SystemGlobals.ReviewArchiveAccess.fromCode((Character) getValue()).getDisplayName();
            break;
          case "allow-edit-display-name":
            value = Objects.equals(getValue(), Character.valueOf('Y')) ? SystemGlobals.ADMIN_ONLY_CAPTION : SystemGlobals.EVERYONE_CAPTION;
            break;
          case "allow-see-all-projects":
            value = Objects.equals(getValue(), Character.valueOf('Y')) ? "All projects" : "Projects where user is a participant";
            break;
          case "hided-files-changes-policy":
            value = Objects.equals(getValue(), Character.valueOf('Y')) ? SystemGlobals.KEEP_FILE_HIDDEN : SystemGlobals.UNHIDE_FILE;
            break;
          case "remote_login_options":
          case "smtp-password":
            // Masks the string form from the metadata object before it is written to the log.
            value = RemoteSystemUtil.getMaskedConfig(value);
            break;
          case "e_sigs_roles":
            List<String> esigs = Lists.newArrayList();

            // Each character stands for one role; characters that fromCharCode does not know are
            // skipped.
            for(char c : getValue().toString().toCharArray()) {
              SystemGlobals.ESigRole eSigRole = SystemGlobals.ESigRole.fromCharCode(c);
              if(eSigRole != null){
                esigs.add(eSigRole.getDisplayName());
              }
            }

            value = Joiner.on(", ").join(esigs);
            break;
        }
        break;
        // Other categories, and System titles not listed, keep the "value" property and the string
        // from the metadata object.
        default: break;
      }

      return new AuditLogBuilder(prop, value).
                append("user", user).
                append("reviewTemplate", reviewTemplate).
                append("checklist", checklist);

    } catch (Exception e) {
      // Any failure is logged and gives an empty builder, so describing the value for the audit
      // log does not throw to the caller.
      getLog().error(e, e);
      return new AuditLogBuilder();
    }
  }
}
