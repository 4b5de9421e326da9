package com.welvitro.ccollab.datamodel.filter.actionItemsFilter;

import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.client.unversioned.ActionItemColumn;
import com.welvitro.ccollab.datamodel.client.unversioned.IUnversionedActionItem;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Matches a dashboard action item against a search text, case-insensitively, in the review title
 * and in the columns the user shows.
 */
public class ActionItemsFilter implements IActionItemsFilter {

    @Override
    public boolean filter(String query, IUnversionedActionItem actionItem, User user) {
        // An empty query matches every item.
        if (StringUtils.isEmpty(query)) {
            return true;
        }
        // The query is lowercased and trimmed, so a query of only blanks matches every non-null
        // value it is checked against.
        String caseIgnoreQuery = query.toLowerCase().trim();
        // The review title is always searched, whatever columns are shown.
        if (checkString(actionItem.getReviewTitle(), caseIgnoreQuery)) {
            return true;
        }
        List<String> columns = user.getDashboardColumns();
        // With no saved column list, the default columns are searched.
        if (columns == null) {
            columns = ActionItemColumn.getDefaultColumns();
        }
        // Each column is searched only when the user shows it. The first match ends the search.
        return (columns.contains(ActionItemColumn.AUTHOR.getTitle()) && checkString(actionItem.getAuthorText(), caseIgnoreQuery))
                || (columns.contains(ActionItemColumn.PHASE.getTitle()) && actionItem.getPhase() != null
                        && checkString(actionItem.getPhase().getName(), caseIgnoreQuery))
                || (columns.contains(ActionItemColumn.GROUP.getTitle()) && checkString(actionItem.getGroupTitle(), caseIgnoreQuery))
                || (columns.contains(ActionItemColumn.PROJECT.getTitle()) && checkString(actionItem.getProjectTitle(), caseIgnoreQuery))
                || (columns.contains(ActionItemColumn.CREATION_DATE.getTitle()) && checkDate(actionItem.getCreationDate(), caseIgnoreQuery, user))
                || (columns.contains(ActionItemColumn.DEADLINE.getTitle()) && checkDate(actionItem.getDeadline(), caseIgnoreQuery, user))
                || (columns.contains(ActionItemColumn.LAST_ACTIVITY.getTitle()) && checkDate(actionItem.getLastActivityDate(), caseIgnoreQuery, user))
                || checkCustomFields(actionItem.getCustomFieldMap(), columns, caseIgnoreQuery);
    }

    /**
     * Custom field columns are listed as the prefix followed by the field's name.
     */
    private boolean checkCustomFields(Map<String, String> customFields, List<String> columns, String caseIgnoreQuery) {
        if (customFields == null) {
            return false;
        }
        for (Map.Entry<String, String> field : customFields.entrySet()) {
            // The key must match a column entry exactly, once the prefix is added.
            if (columns.contains(IUnversionedActionItem.CUSTOM_FIELD_PREFIX + field.getKey()) && checkString(field.getValue(), caseIgnoreQuery)) {
                return true;
            }
        }
        return false;
    }

    private boolean checkString(String value, String caseIgnoreQuery) {
        // Null values never match.
        return value != null && value.toLowerCase().contains(caseIgnoreQuery);
    }

    private boolean checkDate(Date date, String value, User user) {
        // The date is matched as the text the user sees, in his own date format.
        return date != null && user.getFormattedDate(date).contains(value);
    }
}
