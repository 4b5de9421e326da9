/*
 * Helpers used when review templates are disabled or replaced during an edit. disableTemplate
 * deactivates and saves a template, filling in a description only when it has none. After an edit
 * creates a new template, copySubscriptions recreates the old template's subscriptions on it, and
 * modifyGroupTemplatesAndDefaultTemplateDuringEdit moves group links and group default ids from
 * the old template to the new one. The remaining members are a checklist-list comparison and
 * message strings, two of which carry a %s slot for an id.
 */
package com.welvitro.ccollab.datamodel.utils;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.GroupDescription;
import com.welvitro.ccollab.datamodel.ReviewTemplate;
import com.welvitro.ccollab.datamodel.ReviewTemplateChecklists;
import com.welvitro.util.UtcDateUtils;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;

public class TemplateUtils {
    public static final String EMPTY_NAME_MSG = "Template must have a non-empty name.";
    public static final String NAME_LENGTH_MSG = "Template name length is limited to 255 characters.";
    public static final String EMPTY_ID_MSG = "Template id is empty";
    public static final String NOT_EXIST_ID_MSG = "No review template with id %s";
    public static final String EMPTY_ROLEID_MSG = "Role id is empty";
    public static final String NOT_EXIST_ROLEID_MSG = "No role with id %s";
    public static final String NEW_WORKITEM_ONE_REMOTESYSTEM = "Automatic creation of new work item can be chosen only for one remote system.";
    public static String ALREADY_ENABLED_MSG = "Template already enabled";
    public static String ALREADY_DISABLED_MSG = "Template is already disabled";
    public static String DISABLE_NOT_ALLOWED_MSG = "%s is the only active template, so it cannot be disabled. To disable it, first create another template or enable one that is currently disabled.";
    public static String DEADLINES_NOT_SUPPORTED =
            "Deadlines are supported only with Enterprise license";

    public static String RESTRICTIONS_NOT_SUPPORTED =
            "Restricting access to Review content is supported only with Enterprise license";

    public static String INVALID_REVIEW_ACCESS_RESTRICTION =
            "Invalid reviewAccessRestriction parameter";

    public static void disableTemplate(ReviewTemplate template) {
        template.setActive(false);
        // StringUtils.isEmpty treats null and "" alike, so an existing description is kept and
        // only a blank one gets the timestamp.
        if (StringUtils.isEmpty(template.getDescription())) {
            template.setDescription("Automatically updated on " + UtcDateUtils.UTC(System.currentTimeMillis()).toString() + "UTC");
        }
        template.save(true);
    }

    public static void copySubscriptions(ReviewTemplate baseTemplate, ReviewTemplate newTemplate, boolean forceCopy) {
        // Unless forceCopy is true, nothing is copied when the two templates are equal by their
        // non-editable fields.
        if (!forceCopy && baseTemplate.equalsByNonEditableFields(newTemplate)) {
            return;
        }
        Engine engine = baseTemplate.getEngine();
        // Each subscription of the base template is recreated with the same subscriber, group,
        // role, author and file pattern, but bound to newTemplate; the originals stay on the base
        // template.
        engine.findSubscriptionsByTemplate(baseTemplate, false).forEach(sub ->
                engine.subscriptionCreate(sub.getSubscriber(), sub.getSubscriberGroup(), sub.getRole(),
                        sub.getAuthor(), sub.getFilePattern(), newTemplate));
    }

    public static void modifyGroupTemplatesAndDefaultTemplateDuringEdit(ReviewTemplate baseTemplate, ReviewTemplate newTemplate) {
        Iterable<GroupDescription> customGroupsContainOldTemplate = baseTemplate.getEngine().groupsByTemplate(baseTemplate);
        // Groups that list the old template also get the new one added and their default
        // repointed.
        updateGroupDescriptionData(customGroupsContainOldTemplate, baseTemplate, newTemplate, true);
        Iterable<GroupDescription> groupsContainAllTemplates = baseTemplate.getEngine().getGroupsByAllTemplatesFlag(true);
        // Groups with the all-templates flag only have their default repointed, because false
        // skips the add.
        updateGroupDescriptionData(groupsContainAllTemplates, baseTemplate, newTemplate, false);
    }

    private static void updateGroupDescriptionData(Iterable<GroupDescription> groups, ReviewTemplate baseTemplate, ReviewTemplate newTemplate, boolean neededAddToGroup) {
        // Ids are read once before the loop: with base id 7 and new id 12, a group defaulting to 7
        // moves to 12 and one defaulting to 3 is unchanged.
        int baseTemplateId = baseTemplate.getId();
        int newTemplateId = newTemplate.getId();
        groups.forEach(group -> {
            if (neededAddToGroup) {
                baseTemplate.getEngine().groupTemplateAdd(group, newTemplate);
            }
            if (group.getDefaultReviewTemplateId() == baseTemplateId) {
                group.setDefaultReviewTemplateId(newTemplateId);
            }
        });
    }

    /**
     * Neither list may be null, since size() is called on both. Record ids are ignored; entries
     * match on checklist id, default flag and mandatory flag, compared with Objects.equals so null
     * values compare without error.
     */
    public static boolean isReviewTemplateChecklistsEqualIgnoreIds(List<ReviewTemplateChecklists> list1, List<ReviewTemplateChecklists> list2) {
        if (list1.size() != list2.size()) {
            return false;
        }
        // For example, [(5, default, optional)] matches [(5, default, optional)] but not [(5,
        // non-default, optional)], which returns false here.
        for (ReviewTemplateChecklists itemList1 : list1) {
            boolean hasValue = false;
            for (ReviewTemplateChecklists itemList2 : list2) {
                if (Objects.equals(itemList2.getChecklistId(), itemList1.getChecklistId()) &&
                        Objects.equals(itemList2.isChecklistDefault(), itemList1.isChecklistDefault()) &&
                        Objects.equals(itemList2.isChecklistMandatory(), itemList1.isChecklistMandatory())) {
                    hasValue = true;
                }
            }
            if (!hasValue) {
                return false;
            }
        }
        return true;
    }
}
