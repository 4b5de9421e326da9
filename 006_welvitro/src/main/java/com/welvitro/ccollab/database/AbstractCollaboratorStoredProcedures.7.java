package com.welvitro.ccollab.database;
import com.welvitro.ccollab.database.converters.BaseConverterContainer;
import com.welvitro.ccollab.database.helpers.DatabaseHelper;
import com.welvitro.ccollab.database.search.ISearchHelper;
import com.welvitro.ccollab.diagnostics.IDiagnosticRunner;
import com.welvitro.database.DialectTable;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.util.Strings;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class AbstractCollaboratorStoredProcedures extends BaseConverterContainer implements ICollaboratorStoredProcedures {

   private ISearchHelper searchHelper;

   /**
    * An empty title matches every group. Otherwise the title is split on commas and each piece is
    * matched with the dialect's LIKE, combined by OR. For example, "a,b" matches a title like a or
    * like b. At most 100000 ids are returned.
    */
   public IQueryResultStream searchGroupsByTitle(String title)
   {
       final IDatabaseDialect dialect = connection.getDialect();

       final String groupDescriptionTable = dialect.getNormalizedTableName("groupdescription");
       final String groupId = dialect.getNormalizedFieldName(groupDescriptionTable, "id");
       final String groupTitle = dialect.getNormalizedFieldName(groupDescriptionTable, "title");

       StringBuilder query = new StringBuilder(100);
       query.append(  "SELECT " + groupId + " FROM " + groupDescriptionTable);
       if (!title.isEmpty())
       {
           query.append(" WHERE ");
           String[] titlelist = title.split(",");
           for (int i=0; i<titlelist.length; i++)
           {
               // OR is placed only between terms, so the first term follows WHERE directly.
               if (i==0)
               {
                   query.append(dialect.getSqlLike(groupTitle, titlelist[i]));
               }
               else
               {
                   query.append(" OR ");
                   query.append(dialect.getSqlLike(groupTitle, titlelist[i]));
               }
           }
       }

      return DatabaseHelper.executeQuery(connection, 100000, query.toString());
   }
   
   public IQueryResultStream getGroupsByAllTemplatesFlag(boolean allTemplatesValue)
   {
        IDatabaseDialect dialect = connection.getDialect();
        
       String groupDescriptionTable = dialect.getNormalizedTableName("groupdescription");
       String groupDescription_idField = dialect.getNormalizedFieldName(groupDescriptionTable, "id");
       String groupDescription_allTemplatesField = dialect.getNormalizedFieldName(groupDescriptionTable, "allTemplates");

       // The flag is stored as the string constant Y or N, not as a boolean column.
       String yes = dialect.getStringConstant("Y");
       String no = dialect.getStringConstant("N");
       String allTemplates = allTemplatesValue ? yes : no;
       
       String sql = "SELECT " + groupDescription_idField + " FROM " + groupDescriptionTable
                    + " WHERE  " + groupDescription_allTemplatesField + " = " + allTemplates;

       return DatabaseHelper.executeQuery(connection, 100000, sql);
   }
      
   /**
    * Because each group has a self row, the user's own groups come back from both halves of the
    * query. UNION drops the duplicates, so each group id is listed once. Results are capped at
    * 1000 rows.
    */
   public IQueryResultStream queryGroupsDeepByUser(int userId)
   {
      // groups the user belongs to directly, joined with their ancestors and descendants
      IDatabaseDialect dialect = connection.getDialect();
      String userConstant = dialect.getIntegerConstant(userId);
      
      String groupUsersTable = dialect.getNormalizedTableName("GroupUsers");
      String groupUsersTableForFields = dialect.getNormalizedTableNameForFields("GroupUsers");
      
      String groupAncestryTable = dialect.getNormalizedTableName("GroupAncestry");
      String groupAncestryTableForFields = dialect.getNormalizedTableNameForFields("GroupAncestry");

      String userIdField = dialect.getNormalizedFieldName(groupUsersTableForFields, "userId");
      String groupIdField = dialect.getNormalizedFieldName(groupUsersTableForFields, "groupId");
      
      String ancestorIdField = dialect.getNormalizedFieldName(groupAncestryTableForFields, "ancestorId");
      String descendantIdField = dialect.getNormalizedFieldName(groupAncestryTableForFields, "descendantId");
      
      StringBuilder sql = new StringBuilder();
      
      //here, user is a 'descendant' of ancestor, so find it by descendant and list ancestor
      sql.append("SELECT ancestry.")
            .append(ancestorIdField)
         .append(" FROM ")
            .append(groupUsersTable)
            .append(" groupUsers, ")
            .append(groupAncestryTable)
            .append(" ancestry")
         .append(" WHERE ")
            .append("groupUsers.").append(userIdField).append('=').append(userConstant)
            .append(" AND ")
            .append("groupUsers.").append(groupIdField).append('=').append("ancestry.").append(descendantIdField);

      sql.append(" UNION ");

      //here, user's group is an 'ancestor', so find it by ancestor and list descendant
      sql.append("SELECT ancestry.")
            .append(descendantIdField)
         .append(" FROM ")
            .append(groupUsersTable)
            .append(" groupUsers, ")
            .append(groupAncestryTable)
            .append(" ancestry")
         .append(" WHERE ")
            .append("groupUsers.").append(userIdField).append('=').append(userConstant)
            .append(" AND ")
            .append("groupUsers.").append(groupIdField).append('=').append("ancestry.").append(ancestorIdField);

      return DatabaseHelper.executeQuery(connection, 1000, sql.toString());
   }
   
   public IQueryResultStream queryUsersByGroupOrDescendants(Integer groupId)
   {
      return searchHelper.queryUsersByGroupOrDescendants(groupId);
   }
   
   public IQueryResultStream queryTemplatesByGroup(Integer groupId)
   {
      return searchHelper.queryTemplatesByGroup(groupId);
   }

   /**
    * Maintains GroupAncestry as a closure table, storing one row per ancestor-descendant pair for
    * a new parent-child relation.
    */
   public void addGroupAncestry(Integer parentGroupId, Integer childGroupId)
   {
      IDatabaseDialect dialect = connection.getDialect();
      String childGroupConstant = dialect.getIntegerConstant(childGroupId);
      String parentGroupConstant = dialect.getIntegerConstant(parentGroupId);
      String groupAncestryTable = dialect.getNormalizedTableName("GroupAncestry");
      String groupAncestryTableForFields = dialect.getNormalizedTableNameForFields("GroupAncestry");

      String ancestorIdField = dialect.getNormalizedFieldName(groupAncestryTableForFields, "ancestorId");
      String descendantIdField = dialect.getNormalizedFieldName(groupAncestryTableForFields, "descendantId");

      // With equal ids only the self row is written. Later calls depend on that row when a
      // relation is added, because the join reaches the parent and the child through their self
      // rows.
      if (parentGroupId.equals(childGroupId))
      {
         // just add self reference to ancestry
         String sql = new StringBuilder().append("INSERT INTO ")
               .append(groupAncestryTable)
               .append('(')
               .append(ancestorIdField)
               .append(',')
               .append(descendantIdField)
               .append(')')

               .append(" VALUES (")
               .append(parentGroupConstant)
               .append(',')
               .append(childGroupConstant)
               .append(')')
         .toString();

         DatabaseHelper.executeQueryIgnoreResult(connection, sql);
         return;
      }
      // query new ancestries determined by the parent-child relationship and
      // then filter
      // out the ones we already have
      String newAncestry = new StringBuilder("SELECT a.")
            .append(ancestorIdField)
            .append(", d.")
            .append(descendantIdField)

            .append(" FROM ")
               .append(groupAncestryTable)
               .append(" a INNER JOIN ")
               .append(groupAncestryTable)
               .append(" d")

            .append(" ON ")
            .append("a.")
            .append(descendantIdField)
            .append('=')
            .append(parentGroupConstant)
            .append(" AND ")
            .append("d.")
            .append(ancestorIdField)
            .append('=')
            .append(childGroupConstant)
         .toString();

      // insert only the new ancestries that are not stored yet
      String sql = new StringBuilder("INSERT INTO ")
         .append(groupAncestryTable)
         .append('(')
         .append(ancestorIdField)
         .append(',')
         .append(descendantIdField)
         .append(')')

         .append(" SELECT newAncestry.")
         .append(ancestorIdField)
         .append(", newAncestry.")
         .append(descendantIdField)
         .append(" FROM (")
            .append(newAncestry)
         .append(") newAncestry LEFT OUTER JOIN ")
            .append(groupAncestryTable)
            .append(" existing")
         .append(" ON ")
            .append("newAncestry.").append(ancestorIdField).append("=existing.").append(ancestorIdField)
            .append(" AND ")
            .append("newAncestry.").append(descendantIdField).append("=existing.").append(descendantIdField)
         .append(" WHERE ")
            .append("existing.").append(ancestorIdField).append(" IS NULL")
      .toString();
      DatabaseHelper.executeQueryIgnoreResult(connection, sql);
   }

   /**
    * Removes a parent-child relation from the closure table. First every ancestor-to-descendant
    * row routed through it is deleted, then paths that still exist through other relations are
    * rebuilt.
    */
   public void removeGroupAncestry(Integer parentGroupId, Integer childGroupId)
   {
      IDatabaseDialect dialect = connection.getDialect();
      final String childGroupConstant = dialect.getIntegerConstant(childGroupId);
      final String parentGroupConstant = dialect.getIntegerConstant(parentGroupId);

      final String groupGroupsTable = dialect.getNormalizedTableName("GroupGroups");
      final String groupAncestryTable = dialect.getNormalizedTableName("GroupAncestry");
      final String groupGroupsTableForFields = dialect.getNormalizedTableNameForFields("GroupGroups");
      final String groupAncestryTableForFields = dialect.getNormalizedTableNameForFields("GroupAncestry");

      final String parentIdField = dialect.getNormalizedFieldName(groupGroupsTableForFields, "parentId");
      final String childIdField = dialect.getNormalizedFieldName(groupGroupsTableForFields, "childId");
      
      final String groupAncestryIdField = dialect.getNormalizedFieldName(groupAncestryTableForFields, "id");
      final String ancestorIdField = dialect.getNormalizedFieldName(groupAncestryTableForFields, "ancestorId");
      final String descendantIdField = dialect.getNormalizedFieldName(groupAncestryTableForFields, "descendantId");

      // With equal ids only the self row is deleted; no other paths pass through a self reference.
      if (parentGroupId.equals(childGroupId))
      {
         // just remove self reference from ancestry
         String sql = new StringBuilder().append("DELETE FROM ")
               .append(groupAncestryTable)
               .append(" WHERE ")
               .append(ancestorIdField)
               .append('=')
               .append(parentGroupConstant)
               .append(" AND ")
               .append(descendantIdField)
               .append('=')
               .append(childGroupConstant)
         .toString();
         DatabaseHelper.executeQueryIgnoreResult(connection, sql);
         return;
      }
 
      // query the current ancestries for any ancestry that uses the parent-child
      // relation.  when we remove a parent-child, we have to visit every tree path that uses this relationship
      //Note: you can't do a self join for deletion that refers to the same table or use the top of a subquery
      //also, we have to store the results, since we also delete from this table!
      String sql = new StringBuilder().append("SELECT g.")
            .append(parentIdField)
            .append(", g.")
            .append(childIdField)
            .append(" FROM ")
            .append(groupGroupsTable)
            .append(" g")
            .append(" WHERE ")
            .append("g.")
            .append(parentIdField)
            .append(" IN (")
               .append(" SELECT ")
               .append(ancestorIdField)
               .append(" FROM ")
               .append(groupAncestryTable)
               .append(" a")
               .append(" WHERE a.")
               .append(descendantIdField)
               .append('=')
               .append(parentGroupConstant)
            .append(')')
            .toString();
      
      // The rows are materialized into a list now, since later steps delete from the ancestry
      // table this lookup reads. They are all GroupGroups relations whose parent is the removed
      // parent or one of its ancestors.
      List<Object[]> potentialOtherPaths = QueryResultStreamUtils.resultsToList(DatabaseHelper.executeQuery(connection, 100000, sql));
      
      // query for all redundant paths that need to be removed and store their ids
      sql = new StringBuilder("SELECT ")
            .append(groupAncestryIdField)
            .append(" FROM ")
            .append(groupAncestryTable)
            .append(" WHERE ")
            .append(ancestorIdField)
            .append(" IN (")
               .append(" SELECT ")
               .append(ancestorIdField)
               .append(" FROM ")
               .append(groupAncestryTable)
               .append(" a")
               .append(" WHERE a.")
               .append(descendantIdField)
               .append('=')
               .append(parentGroupConstant)
            .append(')')
            .append(" AND ")
            .append(descendantIdField)
            .append(" IN (")
               .append(" SELECT ")
               .append(descendantIdField)
               .append(" FROM ")
               .append(groupAncestryTable)
               .append(" d")
               .append(" WHERE d.")
               .append(ancestorIdField)
               .append('=')
               .append(childGroupConstant)
            .append(')')
            .append(" AND ")
            .append(" NOT ")
            .append(ancestorIdField)
            .append('=')
            .append(descendantIdField)
            .toString();
     
      //delete rows based on ids
      DatabaseHelper.updateOrDeleteRowsByIds(connection,
            "DELETE FROM " + groupAncestryTable + " WHERE " + groupAncestryIdField + " IN ( {0} )",
             QueryResultStreamUtils.queryToIdList(DatabaseHelper.executeQuery(connection, 100000, sql)));
            
      // The relation rows were read before the delete above because the delete removes ancestry
      // rows that the lookup depends on. Each stored parent-child relation whose parent was an
      // ancestor of the removed parent is re-added, which restores every path still reachable
      // another way.
      for (Object[] otherPath : potentialOtherPaths)
      {
         // Columns come back in SELECT order: index 0 is the parent id and index 1 is the child
         // id.
         int otherPathParent = ((Number) otherPath[0]).intValue();
         int otherPathChild = ((Number) otherPath[1]).intValue();
         // The relation being removed is skipped; re-adding it would restore exactly the paths
         // just deleted.
         if (otherPathParent == parentGroupId.intValue() && otherPathChild == childGroupId.intValue())
         {
            continue;
         }

         // the parent-child relation created a group ancestry, so add it again, unless it is the same relation we're removing.
         addGroupAncestry(otherPathParent, otherPathChild);
      }
   }

   public void removeOldItemsFromReviewChecklistItem(Integer reviewId)
   {
	   IDatabaseDialect dialect = connection.getDialect();
	   
	   final String reviewItemTable = dialect.getNormalizedTableName("ReviewChecklistItem");
	   final String reviewIdField = dialect.getNormalizedFieldName(reviewItemTable, "reviewId");

       // The single review id goes in as a one-element list to reuse the id-based delete, which
       // fills the {0} placeholder.
       List<Integer> ids = new ArrayList<Integer>(1);
       ids.add(reviewId);
       
	   //delete rows based on ids
       DatabaseHelper.updateOrDeleteRowsByIds(connection, "DELETE FROM " + reviewItemTable + " WHERE " + reviewIdField + " IN ( {0} )", ids);
   }

   public void removeOldItemsFromChecklistItem(Integer checklistId)
   {
      IDatabaseDialect dialect = connection.getDialect();
      
      final String checklistItemTable = dialect.getNormalizedTableName("ChecklistItem");
      final String checklistIdField = dialect.getNormalizedFieldName(checklistItemTable, "checklistId");

      // Like the review variant, one checklist id is passed as a one-element list for the {0}
      // placeholder.
      List<Integer> ids = new ArrayList<Integer>(1);
      ids.add(checklistId);
      
      // delete rows based on ids
      DatabaseHelper.updateOrDeleteRowsByIds(connection, "DELETE FROM " + checklistItemTable + " WHERE " + checklistIdField + " IN ( {0} )", ids);
   }

   public int removeInvalidSubscriptions(IDiagnosticRunner runner)
   {
       IDatabaseDialect dialect = connection.getDialect();
       String subscriptionTable = dialect.getNormalizedTableName("subscription");
       String subscriptionIdField = dialect.getNormalizedFieldName(subscriptionTable, "id");
       String authorIdField = dialect.getNormalizedFieldName(subscriptionTable, "authorid");
       String filePatternField = dialect.getNormalizedFieldName(subscriptionTable, "filePattern");
       
       // The where clause is shared by the count and the delete, so the reported number matches
       // the rows targeted. It selects subscriptions with author id 0 and an empty file pattern.
       String whereClause = "WHERE ( + s."+authorIdField+" = "+dialect.getIntegerConstant(0)+") AND "
               +dialect.getStringComparisonExpression("s."+filePatternField, "=", dialect.getStringConstant(""));

       String sqlSelect = "SELECT COUNT( s."+subscriptionIdField+" ) FROM "+subscriptionTable + " s "+whereClause;

       Object result = DatabaseHelper.executeQueryScalar(connection, sqlSelect, 0);
       int numDelete = ((Number) result).intValue();

       // With nothing to remove, the delete is skipped and the diagnostic reports success.
       if (numDelete == 0)
       {
          runner.registerDiagnosticCompletion("Invalid Subscriptions", IDiagnosticRunner.Result.SUCCESS, "No invalid subscriptions found");
          return 0;
       }
       
       String sqlDelete = "DELETE FROM "+subscriptionTable+" s "+whereClause;
       DatabaseHelper.executeQueryIgnoreResult(connection, sqlDelete);
       // Finding rows is reported as a failure even though they were removed, and the count read
       // before the delete is returned.
       runner.registerDiagnosticCompletion("Invalid Subscriptions", IDiagnosticRunner.Result.FAILURE, "Found and removed "+numDelete+" invalid subscriptions");
       return numDelete;
   }
   
   /**
    * Returns a result stream of the archivable attachment values of reviews whose
    * last activity falls within a date range.
    * 
    * @param startDate    Lower-bound date cutoff for archivable items.
    * @param endDate      Upper-bound date cutoff for archivable items.
    * @return             The result stream.
    */
   public IQueryResultStream queryArchivableAttachments(Date startDate, Date endDate) {
      IDatabaseDialect dialect = connection.getDialect();
      String query = getArchiveAttachmentsQuery(startDate, endDate);
      // The dialect's maximum limit is used so that no archivable value is cut off.
      return DatabaseHelper.executeQuery(connection, dialect.getMaximumLimit(), query);
   }
   
   /**
    * Returns the query to be run in {@link #queryArchivableAttachments(Date, Date)}.
    * 
    * @param startDate   Lower-bound date cutoff for archivable items.
    * @param endDate     Upper-bound date cutoff for archivable items.
    */
   protected String getArchiveAttachmentsQuery(Date startDate,Date endDate) {
      IDatabaseDialect dialect = connection.getDialect();
      DialectTable mdvsTable = new DialectTable(dialect, "MetaDataValueString");
      mdvsTable.setAlias("mdvs");
      DialectTable mddTable = new DialectTable(dialect, "MetaDataDescription");
      mddTable.setAlias("mdd");
      DialectTable reviewTable = new DialectTable(dialect, "Review");
      reviewTable.setAlias("r");
      
      StringBuilder query = new StringBuilder(100);
      Strings.build(query,
                    "SELECT DISTINCT ",mdvsTable.getFieldWithAlias("value")," archivable",
                    " FROM ",mdvsTable.getNameWithAlias(),
                    " INNER JOIN ",mddTable.getNameWithAlias(),"  ON ",mdvsTable.getFieldWithAlias("fieldid")," = ",
                                   mddTable.getFieldWithAlias("id"),
                    " INNER JOIN ",reviewTable.getNameWithAlias(),"  ON ",mdvsTable.getFieldWithAlias("targetid")," = ",
                                   reviewTable.getFieldWithAlias("id"),
                    " LEFT JOIN (",getLastActivityQuery(dialect),") la ",
                          "  ON ",reviewTable.getFieldWithAlias("id")," = la.reviewid ",
                    " WHERE ",mddTable.getFieldWithAlias("category")," = 'ReviewAttachments' ",
                    "  AND la.starttime <= ",dialect.getLongConstant(endDate.getTime() / 1000l),
                    "  AND la.starttime >= ",dialect.getLongConstant(startDate.getTime() / 1000l)
                    );
      return query.toString();
   }
   
   /**
    * Returns the query used to find the last activity date for a review.
    * 
    * @param dialect  The current dialect.
    * @return         The query used.
    */
   protected String getLastActivityQuery(IDatabaseDialect dialect) {
      // This is one row per review, giving the latest activity start time in seconds. It is used
      // as the review's last activity.
      StringBuilder query = new StringBuilder(100);
      DialectTable activityTable = new DialectTable(dialect, "Activity");
      activityTable.setAlias("a");
      Strings.build(query,
                    "SELECT MAX( ",activityTable.getFieldWithAlias("startsecs")," )  starttime,",
                    "   ",activityTable.getFieldWithAlias("reviewid")," reviewid",
                    " FROM ",activityTable.getNameWithAlias(),
                    " GROUP BY ",activityTable.getFieldWithAlias("reviewid")
            );
      return query.toString();
   }
   
   public IQueryResultStream queryArchivableVersions(Date startDate, Date endDate) {
      String query = getArchiveQuery(startDate, endDate);
      return DatabaseHelper.executeQuery(connection, 0, query);
   }
   
}
