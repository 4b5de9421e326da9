package com.welvitro.ccollab.database;
import com.welvitro.ccollab.database.converters.BaseConverterContainer;
import com.welvitro.ccollab.database.helpers.DatabaseHelper;
import com.welvitro.collections.PathTree;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.Strings;
import com.welvitro.utils.Hashing;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import org.apache.commons.lang.StringUtils;

/**
 * Stored procedure logic for the collaborator database.
 */
public abstract class AbstractCollaboratorStoredProcedures extends BaseConverterContainer implements ICollaboratorStoredProcedures {

    /**
     Upgrades the database schema from version 527 to version 528, migrating enterprise organizations into groups.
     */
    @Override
    public void upgradeDatabaseVersion527ToVersion528()
    {
        IDatabaseDialect dialect = connection.getDialect();
        String mdd = dialect.getNormalizedTableName("metadatadescription");
        String mddForFields = dialect.getNormalizedTableNameForFields("metadatadescription");
        String mddId = dialect.getNormalizedFieldName(mddForFields, "id");
        String mddTitle = dialect.getNormalizedFieldName(mddForFields, "title");
        String mddDescription = dialect.getNormalizedFieldName(mddForFields, "description");
        String mddType = dialect.getNormalizedFieldName(mddForFields, "type");
        String mddCategory = dialect.getNormalizedFieldName(mddForFields, "category");
        String mddSeq = dialect.getNormalizedFieldName(mddForFields, "seq");
        String mddMin = dialect.getNormalizedFieldName(mddForFields, "min");
        String mddMax = dialect.getNormalizedFieldName(mddForFields, "max");
        String mddValidator = dialect.getNormalizedFieldName(mddForFields, "validator");
        String mddTargetType = dialect.getNormalizedFieldName(mddForFields, "targetType");
        String mdsi = dialect.getNormalizedTableName("metadataselectitem");
        String mdsiForFields = dialect.getNormalizedTableNameForFields("metadataselectitem");
        String mdsiId = dialect.getNormalizedFieldName(mdsiForFields, "id");
        String mdsiEnabled = dialect.getNormalizedFieldName(mdsiForFields, "enabled");
        String mdsiTitle = dialect.getNormalizedFieldName(mdsiForFields, "title");
        String mdsiFieldId = dialect.getNormalizedFieldName(mdsiForFields, "fieldid");
        String mdvi = dialect.getNormalizedTableName("metadatavalueinteger");
        String mdviForFields = dialect.getNormalizedTableName("metadatavalueinteger");
        String mdviId = dialect.getNormalizedFieldName(mdviForFields, "id");
        String mdviTargetId = dialect.getNormalizedFieldName(mdviForFields, "targetid");
        String mdviValue = dialect.getNormalizedFieldName(mdviForFields, "value");
        String mdviFieldId = dialect.getNormalizedFieldName(mdviForFields, "fieldid");
        String mdvs = dialect.getNormalizedTableName("metadatavaluestring");
        String mdvsForFields = dialect.getNormalizedTableNameForFields("metadatavaluestring");
        String mdvsId = dialect.getNormalizedFieldName(mdvsForFields, "id");
        String mdvsValue = dialect.getNormalizedFieldName(mdvsForFields, "value");
        String mdvsFieldId = dialect.getNormalizedFieldName(mdvsForFields, "fieldid");
        String mdvsTargetId = dialect.getNormalizedFieldName(mdvsForFields, "targetid");
        String review = dialect.getNormalizedTableName("review");
        String reviewForFields = dialect.getNormalizedTableNameForFields("review");
        String reviewId = dialect.getNormalizedFieldName(reviewForFields, "id");
        String reviewGroupId = dialect.getNormalizedFieldName(reviewForFields, "groupId");
        String group = dialect.getNormalizedTableName("groupdescription");
        String groupForFields = dialect.getNormalizedTableNameForFields("groupdescription");
        String groupId = dialect.getNormalizedFieldName(groupForFields, "id");
        String groupGuid = dialect.getNormalizedFieldName(groupForFields, "guid");
        String groupType = dialect.getNormalizedFieldName(groupForFields, "type");
        String groupTitle = dialect.getNormalizedFieldName(groupForFields, "title");
        String groupDescription = dialect.getNormalizedFieldName(groupForFields, "description");
        String groupReportingOnly = dialect.getNormalizedFieldName(groupForFields, "reportingOnly");
        String groupGroups = dialect.getNormalizedTableName("groupgroups");
        String groupGroupsForFields = dialect.getNormalizedTableNameForFields("groupgroups");
        String groupGroupsId = dialect.getNormalizedFieldName(groupGroupsForFields, "id");
        String groupGroupsParentId = dialect.getNormalizedFieldName(groupGroupsForFields, "parentid");
        String groupGroupsChildId = dialect.getNormalizedFieldName(groupGroupsForFields, "childid");
        String groupAncestry = dialect.getNormalizedTableName("groupancestry");
        String groupAncestryForFields = dialect.getNormalizedTableNameForFields("groupancestry");
        String groupAncestryId = dialect.getNormalizedFieldName(groupAncestryForFields, "id");
        String groupAncestryAncestorId = dialect.getNormalizedFieldName(groupAncestryForFields, "ancestorid");
        String groupAncestryDescendantId = dialect.getNormalizedFieldName(groupAncestryForFields, "descendantid");

        String selectEntOrgTitleAndDescription = "SELECT " + mddTitle + ',' + mddDescription + " FROM " + mdd + " WHERE " + dialect.getStringComparisonExpression(mddCategory, "=", dialect.getStringConstant("ReviewEnterpriseCategory"));
        String selectGroupLabelsAndPromptFields = "SELECT " + mddTitle + ',' + mddId + " FROM " + mdd + " WHERE " + dialect.getStringComparisonExpression(mddCategory, "=", dialect.getStringConstant("System")) + " AND " + '(' + dialect.getStringComparisonExpression(mddTitle, "=", dialect.getStringConstant("group-label-singular")) + " OR " + dialect.getStringComparisonExpression(mddTitle, "=", dialect.getStringConstant("groups-label-plural")) + " OR " + dialect.getStringComparisonExpression(mddTitle, "=", dialect.getStringConstant("select-group-prompt")) + ')';
        String selectGroupLabelsAndPromptValues = "SELECT " + "mdvs." + mdvsId + ',' + "mdd." + mddTitle + " FROM " + mdd + " mdd," + mdvs + " mdvs" + " WHERE " + dialect.getStringComparisonExpression("mdd." + mddCategory, "=", dialect.getStringConstant("System")) + " AND " + "mdvs." + mdvsFieldId + " = mdd." + mddId + " AND " + '(' + dialect.getStringComparisonExpression("mdd." + mddTitle, "=", dialect.getStringConstant("group-label-singular")) + " OR " + dialect.getStringComparisonExpression("mdd." + mddTitle, "=", dialect.getStringConstant("groups-label-plural")) + " OR " + dialect.getStringComparisonExpression("mdd." + mddTitle, "=", dialect.getStringConstant("select-group-prompt")) + ')';
        String selectEntOrgs = "SELECT" + " mdsi." + mdsiId + ',' + " mdsi." + mdsiEnabled + ',' + " mdsi." + mdsiTitle + " FROM " + mdsi + " mdsi," + mdd + " mdd" + " WHERE " + "mdsi." + mdsiFieldId + " = mdd." + mddId + " AND " + dialect.getStringComparisonExpression("mdd." + mddCategory, "=", dialect.getStringConstant("ReviewEnterpriseCategory"));
        String selectReviewEntOrgs = "SELECT " + "mdvi." + mdviTargetId + ',' + "mdsi." + mdsiId + " FROM " + mdvi + " mdvi," + mdsi + " mdsi," + mdd + " mdd" + " WHERE " + "mdvi." + mdviValue + " = mdsi." + mdsiId + " AND " + "mdvi." + mdviFieldId + " = mdd." + mddId + " AND " + "mdsi." + mdsiFieldId + " = mdd." + mddId + " AND " + dialect.getStringComparisonExpression("mdd." + mddCategory, "=", dialect.getStringConstant("ReviewEnterpriseCategory"));
        String selectAllUsersGroup = "SELECT " + groupId + " FROM " + group + " WHERE " + dialect.getStringComparisonExpression(groupType, "=", dialect.getStringConstant('E'));
        String selectEntOrgMdsi = "SELECT " + "mdsi." + mdsiId + " FROM " + mdsi + " mdsi," + mdd + " mdd" + " WHERE " + "mdsi." + mdsiFieldId + " = mdd." + mddId + " AND " + dialect.getStringComparisonExpression("mdd." + mddCategory, "=", dialect.getStringConstant("ReviewEnterpriseCategory"));
        String selectEntOrgMdvi = "SELECT " + "mdvi." + mdviId + " FROM " + mdvi + " mdvi," + mdsi + " mdsi," + mdd + " mdd" + " WHERE " + "mdvi." + mdviValue + " = mdsi." + mdsiId + " AND " + "mdvi." + mdviFieldId + " = mdd." + mddId + " AND " + "mdsi." + mdsiFieldId + " = mdd." + mddId + " AND " + dialect.getStringComparisonExpression("mdd." + mddCategory, "=", dialect.getStringConstant("ReviewEnterpriseCategory"));
        // Pattern for a system string field with seq 0 and min and max 1. Constants go through
        // escapeForSubstitute so their text is not read as {n} placeholders; {0} is the quoted
        // title.
        String insertSystemMddPattern = "INSERT INTO " + mdd + " (" + mddCategory + ',' + mddTitle + ',' + mddDescription + ',' + mddType + ',' + mddSeq + ',' + mddMin + ',' + mddMax + ',' + mddValidator + ',' + mddTargetType + ')' + " VALUES " + '(' + Strings.escapeForSubstitute(dialect.getStringConstant("System")) + ',' + "{0}" + ',' + Strings.escapeForSubstitute(dialect.getStringConstant("")) + ',' + Strings.escapeForSubstitute(dialect.getStringConstant('S')) + ',' + Strings.escapeForSubstitute(dialect.getIntegerConstant(0)) + ',' + Strings.escapeForSubstitute(dialect.getIntegerConstant(1)) + ',' + Strings.escapeForSubstitute(dialect.getIntegerConstant(1)) + ',' + Strings.escapeForSubstitute(dialect.getStringConstant("")) + ',' + Strings.escapeForSubstitute(dialect.getStringConstant("")) + ')';
        // Target id 0 makes the value system-wide rather than tied to one record; {0} is the field
        // id and {1} the quoted value.
        String insertSystemMdvsPattern = "INSERT INTO " + mdvs + " (" + mdvsTargetId + ',' + mdvsFieldId + ',' + mdvsValue + ')' + " VALUES " + '(' + Strings.escapeForSubstitute(dialect.getIntegerConstant(0)) + ',' + "{0}" + ',' + "{1}" + ')';
        String updateMdvsPattern = "UPDATE " + mdvs + " SET " + mdvsValue + "={1}" + " WHERE " + mdvsId + "={0}";
        String updateReviewGroupPattern = "UPDATE " + review + " SET " + reviewGroupId + "={1}" + " WHERE " + reviewId + "={0}";
        String insertGroupPattern = "INSERT INTO " + group + " (" + groupGuid + ',' + groupType + ',' + groupTitle + ',' + groupDescription + ',' + groupReportingOnly + ')' + " VALUES " + '(' + "{0}" + ',' + Strings.escapeForSubstitute(dialect.getStringConstant('A')) + ',' + "{1}" + ',' + Strings.escapeForSubstitute(dialect.getStringConstant("")) + ',' + "{2}" + ')';
        String insertGroupGroupsPattern = "INSERT INTO " + groupGroups + " (" + groupGroupsParentId + ',' + groupGroupsChildId + ')' + " VALUES " + '(' + "{0}" + ',' + "{1}" + ')';
        // Every group is its own ancestor; the closure insert joins on these self rows, so a group
        // without one would drop out of every later ancestry expansion.
        String insertGroupAncestrySelfPattern = "INSERT INTO " + groupAncestry + '(' + groupAncestryAncestorId + ',' + groupAncestryDescendantId + ')' + " VALUES ({0},{0})";
        // Inner query of the closure insert. "a" rows end at {0}, so they list {0} and its
        // ancestors. "d" rows start at {1}, so they list {1} and its descendants. Their cross
        // product gives all new ancestor-descendant pairs.
        String newAncestry = new StringBuilder("SELECT a.").append(groupAncestryAncestorId).append(", d.").append(groupAncestryDescendantId).append(" FROM ").append(groupAncestry).append(" a INNER JOIN ").append(groupAncestry).append(" d").append(" ON ").append("a.").append(groupAncestryDescendantId).append('=').append("{0}").append(" AND ").append("d.").append(groupAncestryAncestorId).append('=').append("{1}").toString();
        // Adds every ancestor of {0} as an ancestor of every descendant of {1}, and skips pairs
        // already in the table. The LEFT OUTER JOIN with "IS NULL" keeps only new pairs, so
        // rerunning a link never creates duplicate ancestry rows. For example, linking parent 7
        // under ancestor 3 (itself under 1) to child 9 (with descendant 12) yields (3,9), (1,9),
        // (7,9), (3,12), (1,12), (7,12), and so on, less existing rows.
        String insertGroupAncestryPattern = new StringBuilder("INSERT INTO ").append(groupAncestry).append('(').append(groupAncestryAncestorId).append(',').append(groupAncestryDescendantId).append(')').append(" SELECT newAncestry.").append(groupAncestryAncestorId).append(", newAncestry.").append(groupAncestryDescendantId).append(" FROM (").append(newAncestry).append(") newAncestry LEFT OUTER JOIN ").append(groupAncestry).append(" existing").append(" ON ").append("newAncestry.").append(groupAncestryAncestorId).append("=existing.").append(groupAncestryAncestorId).append(" AND ").append("newAncestry.").append(groupAncestryDescendantId).append("=existing.").append(groupAncestryDescendantId).append(" WHERE ").append("existing.").append(groupAncestryAncestorId).append(" IS NULL").toString();
        String deleteEntOrgMdd = "DELETE FROM " + mdd + " WHERE " + dialect.getStringComparisonExpression(mddCategory, "=", dialect.getStringConstant("ReviewEnterpriseCategory"));
        String deleteMdsiPattern = "DELETE FROM " + mdsi + " WHERE " + mdsiId + " IN ( {0} )";
        String deleteMdviPattern = "DELETE FROM " + mdvi + " WHERE " + mdviId + " IN ( {0} )";

        try {

            //
            // Query the existing enterprise organizations.
            //

            Map<Integer, String> entOrgById = new HashMap<>();
            Set<Integer> enabledEntOrgIds = new HashSet<>();
            // Row layout is id, enabled flag, title; only "Y" marks an organization as enabled.
            for (Object[] row : QueryResultStreamUtils.resultsToList(DatabaseHelper.executeQuery(connection, 10000, selectEntOrgs))) {
                int id = ((Number) row[0]).intValue();
                entOrgById.put(id, (String)row[2]);
                if ("Y".equals(row[1])) {
                    enabledEntOrgIds.add(id);
                }
            }
            Map<Integer, Integer> entOrgIdByReviewId = new HashMap<>();
            // Maps review id to the selection item id stored as the review's integer value; a
            // review maps to one organization, since later rows replace earlier ones.
            for (Object[] row : QueryResultStreamUtils.resultsToList(DatabaseHelper.executeQuery(connection, 100000, selectReviewEntOrgs))) {
                entOrgIdByReviewId.put(((Number)row[0]).intValue(), ((Number)row[1]).intValue());
            }
            // Labels and prompt are only written when something will be migrated: a review tracked
            // to an organization, or an enabled organization.
            if (!entOrgIdByReviewId.isEmpty() || !enabledEntOrgIds.isEmpty()) {

                //
                // Make sure the metadata fields for the system group labels and prompt exist.
                //

                Map<String, Integer> fieldIdByTitle = new HashMap<>();
                for (Object[] row : QueryResultStreamUtils.resultsToList(DatabaseHelper.executeQuery(connection, 3, selectGroupLabelsAndPromptFields))) {
                    fieldIdByTitle.put((String)row[0], ((Number)row[1]).intValue());
                }
                // Any of the three system fields not found is inserted, so the value step below
                // always has a field id for each title.
                for (String groupCustomLabel : new String[] {"group-label-singular", "groups-label-plural", "select-group-prompt"}) {
                    if (!fieldIdByTitle.containsKey(groupCustomLabel)) {
                        fieldIdByTitle.put(groupCustomLabel, connection.executeInsertStatement(mdd, mddId, Strings.substitute(insertSystemMddPattern, new String[] {dialect.getStringConstant(groupCustomLabel)}), false));
                    }
                }
                // Value rows are looked up after the fields are ensured. A field inserted just
                // above has no value yet, so the insert branches below cover it.
                Map<String, Integer> valueIdByTitle = new HashMap<>();
                for (Object[] row : QueryResultStreamUtils.resultsToList(DatabaseHelper.executeQuery(connection, 3, selectGroupLabelsAndPromptValues))) {
                    valueIdByTitle.put((String)row[1], ((Number)row[0]).intValue());
                }

                //
                // Set the group custom labels and prompt from the existing enterprise organization title and
                // description, falling back to "Organization".
                //

                Object[] row = (Object[]) SmartBearUtils.getFirstObject(QueryResultStreamUtils.resultsToList(DatabaseHelper.executeQuery(connection, 1, selectEntOrgTitleAndDescription)));
                // An empty or missing category title or description falls back to "Organization";
                // the plural label appends "s", for example "Organizations".
                String entOrgTitle = StringUtils.defaultIfEmpty((String)(row == null ? null : row[0]), "Organization");
                String entOrgDesc = StringUtils.defaultIfEmpty((String)(row == null ? null : row[1]), "Organization");
                if (valueIdByTitle.containsKey("group-label-singular")) {
                    DatabaseHelper.executeQueryIgnoreResult(connection, Strings.substitute(updateMdvsPattern, new String[] {dialect.getIntegerConstant(valueIdByTitle.get("group-label-singular")), dialect.getStringConstant(entOrgTitle)}));
                }
                else {
                    connection.executeInsertStatement(mdd, mddId, Strings.substitute(insertSystemMdvsPattern, new String[] {dialect.getIntegerConstant(fieldIdByTitle.get("group-label-singular")), dialect.getStringConstant(entOrgTitle)}), false);
                }
                if (valueIdByTitle.containsKey("groups-label-plural")) {
                    DatabaseHelper.executeQueryIgnoreResult(connection, Strings.substitute(updateMdvsPattern, new String[] {dialect.getIntegerConstant(valueIdByTitle.get("groups-label-plural")), dialect.getStringConstant(entOrgTitle + "s")}));
                }
                else {
                    connection.executeInsertStatement(mdd, mddId, Strings.substitute(insertSystemMdvsPattern, new String[] {dialect.getIntegerConstant(fieldIdByTitle.get("groups-label-plural")), dialect.getStringConstant(entOrgTitle + "s")}), false);
                }
                if (valueIdByTitle.containsKey("select-group-prompt")) {
                    DatabaseHelper.executeQueryIgnoreResult(connection, Strings.substitute(updateMdvsPattern, new String[] {dialect.getIntegerConstant(valueIdByTitle.get("select-group-prompt")), dialect.getStringConstant(entOrgDesc)}));
                }
                else {
                    connection.executeInsertStatement(mdd, mddId, Strings.substitute(insertSystemMdvsPattern, new String[] {dialect.getIntegerConstant(fieldIdByTitle.get("select-group-prompt")), dialect.getStringConstant(entOrgDesc)}), false);
                }
            }

            //
            // Create group hierarchy based on the enterprise organization hierarchy.
            //

            //
            // First create the tree of enterprise organizations from both the enabled enterprise organization metadata items
            // and the enterprise organizations that were used for tracking reviews (a review might have been reported for an
            // enterprise organization that is no longer enabled in the selection list). Enterprise organizations that are
            // not enabled and that no review was tracked for are left out.
            //

            PathTree<Integer> entOrgIdsTree = new PathTree(null);
            // Organization titles use "|" as a path separator, so "A|B" becomes node B under node
            // A. Organizations used only by reviews are added too, so their reviews still get a
            // group.
            for (Integer id : enabledEntOrgIds) {
                entOrgIdsTree.addPath(entOrgById.get(id), id, "|");
            }
            // An id both enabled and used by reviews is added twice under the same path; the tree
            // keys nodes by path.
            for (Integer id : entOrgIdByReviewId.values()) {
                entOrgIdsTree.addPath(entOrgById.get(id), id, "|");
            }

            //
            // Look up the "All Users" group.
            //

            Integer allUsersGroupId = ((Number)DatabaseHelper.executeQueryScalar(connection, selectAllUsersGroup, -1)).intValue();

            //
            // Walk the enterprise organization ids tree depth-first, creating a group for each node and linking it
            // to the group of its parent node.
            //

            Map<Integer, Integer> groupIdByEntOrgId = new HashMap<>();
            Stack<Integer> parentGroupIds = new Stack<>();
            Map<Integer, Integer> remainingChildrenByGroupId = new HashMap<>();
            Stack<Map.Entry<String, PathTree<Integer>>> stack = new Stack<>();
            // Depth-first walk with an explicit stack. Top-level nodes start with no parent group;
            // a node's children are pushed after it, so they are handled before its remaining
            // siblings.
            stack.addAll(entOrgIdsTree.getChildren(PathTree.ChildrenStyle.TREE, '|').entrySet());

            while (!stack.isEmpty()) {

                //
                // Create the group.
                //

                Map.Entry<String, PathTree<Integer>> entry = stack.pop();
                // Tree keys are trimmed so spacing around "|" in titles does not reach group
                // names.
                String title = StringUtils.trim(entry.getKey());
                PathTree<Integer> node = entry.getValue();
                Integer parentId = parentGroupIds.isEmpty() ? null : parentGroupIds.peek();
                boolean reportingOnly = false;
                // An empty node is only a path segment with no organization of its own, so its
                // group is reporting-only. A node for an organization that reviews used but that
                // is no longer enabled is also reporting-only.
                if (node.isEmpty()) {
                    reportingOnly = true;
                }
                else if (!enabledEntOrgIds.contains(node.getValue())) {
                    reportingOnly = true;
                }
                // Each group gets a freshly generated guid and type 'A', with an empty
                // description.
                Integer id = connection.executeInsertStatement(group, groupId, Strings.substitute(insertGroupPattern, new String[] {dialect.getStringConstant(Hashing.getGuid()), dialect.getStringConstant(title), dialect.getStringConstant(reportingOnly ? 'Y' : 'N')}), false);
                // Only nodes holding an organization id get a mapping. The review update below
                // looks groups up by organization id.
                if (!node.isEmpty()) {
                    groupIdByEntOrgId.put(node.getValue(), id);
                }
                // The self row must be written before any ancestry insert that uses this id,
                // because the closure query needs (id, id) to include the group itself as a pair
                // end.
                connection.executeInsertStatement(groupAncestry, groupAncestryId, Strings.substitute(insertGroupAncestrySelfPattern, new String[] {dialect.getIntegerConstant(id)}), false);

                //
                // If the node holds an enterprise organization, link the group with the "All Users" group.
                //

                if (!node.isEmpty()) {
                    connection.executeInsertStatement(groupGroups, groupGroupsId, Strings.substitute(insertGroupGroupsPattern, new String[] {dialect.getIntegerConstant(id), dialect.getIntegerConstant(allUsersGroupId)}), false);
                    connection.executeInsertStatement(groupAncestry, groupAncestryId, Strings.substitute(insertGroupAncestryPattern, new String[] {dialect.getIntegerConstant(id), dialect.getIntegerConstant(allUsersGroupId)}), false);
                }

                //
                // Make the group a child member of the current parent group.
                //

                if (parentId != null) {
                    connection.executeInsertStatement(groupGroups, groupGroupsId, Strings.substitute(insertGroupGroupsPattern, new String[] {dialect.getIntegerConstant(parentId), dialect.getIntegerConstant(id)}), false);
                    connection.executeInsertStatement(groupAncestry, groupAncestryId, Strings.substitute(insertGroupAncestryPattern, new String[] {dialect.getIntegerConstant(parentId), dialect.getIntegerConstant(id)}), false);
                    // Every parent id on the stack was given a count when it was pushed, so this
                    // lookup finds a value. It counts down one per child created, and reaching 0
                    // is what pops the parent below.
                    remainingChildrenByGroupId.put(parentId, remainingChildrenByGroupId.get(parentId) - 1);
                }

                //
                // If the group node has children, make the new group the current parent group for the child groups.
                // Otherwise, once the current parent group has no children left, restore the previous parent group.
                //

                if (node.isBranch()) {
                    Set<Map.Entry<String, PathTree<Integer>>> children = node.getChildren(PathTree.ChildrenStyle.TREE, '|').entrySet();
                    stack.addAll(children);
                    parentGroupIds.push(id);
                    remainingChildrenByGroupId.put(id, children.size());
                }
                else if (parentId != null && remainingChildrenByGroupId.get(parentId) == 0) {
                    parentGroupIds.pop();
                }
            }

            //
            // Replace enterprise organization used by reviews with the group created for it so that reviews are still
            // associated with the correct group.
            //

            for (Map.Entry<Integer, Integer> entry : entOrgIdByReviewId.entrySet()) {
                DatabaseHelper.executeQueryIgnoreResult(connection, Strings.substitute(updateReviewGroupPattern, new String[] {dialect.getIntegerConstant(entry.getKey()), dialect.getIntegerConstant(groupIdByEntOrgId.get(entry.getValue()))}));
            }

            //
            // Delete the old enterprise organization metadata definition, metadata values and review values because they have
            // all been migrated to groups now.
            //

            DatabaseHelper.updateOrDeleteRowsByIds(connection, deleteMdviPattern, QueryResultStreamUtils.queryToIdList(DatabaseHelper.executeQuery(connection, 100000, selectEntOrgMdvi)));
            DatabaseHelper.updateOrDeleteRowsByIds(connection, deleteMdsiPattern, QueryResultStreamUtils.queryToIdList(DatabaseHelper.executeQuery(connection, 10000, selectEntOrgMdsi)));
            DatabaseHelper.executeQueryIgnoreResult(connection, deleteEntOrgMdd);
        }
        catch (SQLException sqle) {
            throw new CollaboratorDatabaseException("Error upgrading database", sqle);
        }
    }
}
