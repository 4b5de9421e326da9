/*
 * Decides whether a project action item matches a free-text search, looking only at fields the
 * user can see on the projects dashboard. Title and id are always searched. Creator, status, role
 * and creation date are searched only when their column title is in the user's column list. A null
 * list falls back to title, creator, status and id.
 */
package com.welvitro.ccollab.datamodel.filter.projectActionItemsFilter;

import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.client.IProjectActionItem;
import com.welvitro.ccollab.datamodel.client.unversioned.ProjectActionItemColumn;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ProjectActionItemsFilter implements IProjectActionItemsFilter {

    @Override
    public boolean filter(String query, IProjectActionItem actionItem, User user) {
        // A null or empty query matches everything. A query of only spaces is not empty here: it
        // trims to an empty string, which any non-null text field contains.
        if (StringUtils.isEmpty(query)) {
            return true;
        }

        // The query is lowercased once so that checkString compares without regard to case, then
        // trimmed, so " Alpha " becomes "alpha".
        String queryLowercase = query.toLowerCase();
        String caseIgnoreQuery = queryLowercase.trim();

        List<String> dashboardColumns = user.getProjectsDashboardColumns();

        if (dashboardColumns == null) {
            return (checkString(actionItem.getProjectTitle(), caseIgnoreQuery)
                    || checkString(actionItem.getCreatorText(), caseIgnoreQuery)
                    || checkString(actionItem.getProjectStatus(), caseIgnoreQuery)
                    || checkInteger(actionItem.getId(), caseIgnoreQuery));
        }

        // An empty list means no optional columns are shown, so only title and id count.
        if (dashboardColumns.isEmpty()) {
            return (checkString(actionItem.getProjectTitle(), caseIgnoreQuery)
                    || checkInteger(actionItem.getId(), caseIgnoreQuery));
        }

        return (checkString(actionItem.getProjectTitle(), caseIgnoreQuery)
                || checkInteger(actionItem.getId(), caseIgnoreQuery)
                || (dashboardColumns.contains(ProjectActionItemColumn.CREATOR.getTitle()) && checkString(actionItem.getCreatorText(), caseIgnoreQuery))
                || (dashboardColumns.contains(ProjectActionItemColumn.STATUS.getTitle()) && checkString(actionItem.getProjectStatus(), caseIgnoreQuery))
                || (dashboardColumns.contains(ProjectActionItemColumn.ROLE.getTitle()) && checkString(actionItem.getRole().getValue(), caseIgnoreQuery))
                || (dashboardColumns.contains(ProjectActionItemColumn.CREATION_DATE.getTitle()) && checkDate(actionItem.getCreationDate(), caseIgnoreQuery, user))
        );
    }

    private boolean checkString(String value, String caseIgnoreQuery) {
        return value != null && value.toLowerCase().contains(caseIgnoreQuery);
    }

    private boolean checkInteger(Integer value, String caseIgnoreQuery) {
        // The id must equal the whole query rather than contain it, so query "12" matches id 12
        // but not id 123.
        return value != null && value.toString().equals(caseIgnoreQuery);
    }

    private boolean checkDate(Date date, String value, User user) {
        // Compares against the date as formatted for this user; the lowercased query is matched
        // against that text as it stands.
        return date != null && user.getFormattedDate(date).contains(value);
    }
}
