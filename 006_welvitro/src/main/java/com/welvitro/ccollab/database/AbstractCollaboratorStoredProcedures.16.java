package com.welvitro.ccollab.database;

import com.welvitro.ccollab.database.converters.BaseConverterContainer;
import com.welvitro.ccollab.database.helpers.DatabaseHelper;
import com.welvitro.ccollab.datamodel.Conversation;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.JiraAssignment;
import com.welvitro.ccollab.datamodel.NotificationTemplate;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.RemoteSystemData;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.RemoteUserMapping;
import com.welvitro.ccollab.datamodel.ReviewTemplate;
import com.welvitro.ccollab.datamodel.UserVersionAction;
import com.welvitro.ccollab.datamodel.VersionLocatableDataObjectBase;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.database.IDatabaseDialect;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractCollaboratorStoredProcedures extends BaseConverterContainer implements ICollaboratorStoredProcedures
{
	protected Engine engine;
    private static final Log log = LogFactory.getLog(AbstractCollaboratorStoredProcedures.class);
 
    @Override
    public void upgradeDatabaseVersion812ToVersion813()
    {
        try
        {
            IDatabaseDialect dialect = getDatabaseDialect();
            final String reviewTemplateTableName = "ReviewTemplate";
            final String isCLMandatoryFieldName = "isCLMandatory";
            final String isChecklistMandatory = "isChecklistMandatory";
            String normalizedTemplateTableName = dialect.getNormalizedTableName(reviewTemplateTableName);
            String templateTableNameForFields = dialect.getNormalizedTableNameForFields(reviewTemplateTableName);
			String templateOriginalColumnName = dialect.getNormalizedFieldName(templateTableNameForFields, isChecklistMandatory);
			String templateNewColumnName = dialect.getNormalizedFieldName(templateTableNameForFields, isCLMandatoryFieldName);

            // The new column is added before the copy so the UPDATE below always has a target;
            // existing rows default to 'N'.
            DatabaseHelper.addColumnIfNotAlreadyExists(connection, reviewTemplateTableName, isCLMandatoryFieldName, Character.class, ReviewTemplate.isChecklistMandatoryValidator, 'N');
            // The copy and the drop run only while the old column still exists, so a repeated run
            // neither copies again nor fails on a missing column.
            if(DatabaseHelper.containsColumn(connection, reviewTemplateTableName, isChecklistMandatory))
            {
                // Copy data we did store in checklist mandatory field to new field.
                String sql = "UPDATE "
                        + normalizedTemplateTableName
                        + " SET " + templateNewColumnName + "=" + templateOriginalColumnName;
                DatabaseHelper.executeQueryIgnoreResult(connection, sql);

                // The old column is dropped only after its values have been copied into the new
                // one.
                DatabaseHelper.executeQueryIgnoreResult(connection, dialect.getSqlDeleteColumn(reviewTemplateTableName, isChecklistMandatory));
            }

        }
        catch (Exception e)
        {
            // Each upgrade step logs the failure as fatal and rethrows it wrapped in
            // CollaboratorDatabaseException.
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }
    
    
    @Override
    public void upgradeDatabaseVersion813ToVersion814()
    {
        try
        {
            final IDatabaseDialect dialect = getDatabaseDialect();
            final String reviewTable = dialect.getNormalizedTableName("Review");
            final String reviewIdCol = dialect.getNormalizedFieldName(
                dialect.getNormalizedTableNameForFields("Review"), "id");
            
            final String checklistItemReviewCol = dialect.getNormalizedFieldName(
                dialect.getNormalizedTableNameForFields("ReviewChecklistItem"), "reviewId");
            final String checklistItemTable = dialect.getNormalizedTableName("ReviewChecklistItem");
            
            final String checklistEventTable = dialect.getNormalizedTableName("ReviewChecklistEvent");
            final String checklistEventReviewCol = dialect.getNormalizedFieldName(
                dialect.getNormalizedTableNameForFields("ReviewChecklistEvent"), "reviewId");

            // Finds reviewId values in ReviewChecklistItem that match no Review row, so checklist
            // items and events left behind by removed reviews can be deleted.
            final String sql = 
                "SELECT DISTINCT " + checklistItemReviewCol + 
                    " FROM " + checklistItemTable + " LEFT OUTER JOIN " + reviewTable + " ON (" + checklistItemReviewCol + " = " + reviewIdCol + " ) " +
                    "WHERE " + reviewIdCol + " IS NULL ";
            
            try (ResultSetQueryResultIterator results = DatabaseHelper.executeQuery(connection, dialect.getMaximumLimit(), sql)) 
            {
                final List<Integer> reviewIds = new ArrayList<Integer>();
                for (Object[] result = results.read(); result != null; result = results.read()) 
                    reviewIds.add(((Number) result[0]).intValue());
                
                // Events are deleted using ids collected from the item table only, so orphaned
                // events whose review id has no leftover item are kept.
                DatabaseHelper.updateOrDeleteRowsByIds(connection, "DELETE FROM " + checklistItemTable + " WHERE " + checklistItemReviewCol + " IN ( {0} )", reviewIds);
                DatabaseHelper.updateOrDeleteRowsByIds(connection, "DELETE FROM " + checklistEventTable + " WHERE " + checklistEventReviewCol + " IN ( {0} )", reviewIds);
            }
        }
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }

    
    @Override
    public IQueryResultStream queryAssignableGroupsLike(int maxResults, String like)
    {
        IDatabaseDialect dialect = connection.getDialect();

        String groupDescriptionTable = dialect.getNormalizedTableName("groupdescription");
        String groupDescriptionTableIdField = dialect.getNormalizedFieldName(groupDescriptionTable, "id");
        String groupDescriptionTableIdFieldString = dialect.getCastIntToVarchar(groupDescriptionTableIdField);
        String groupDescriptionNameField = dialect.getNormalizedFieldName(groupDescriptionTable, "title");

        // Matches the pattern against the text "title' (id 'id", so a search can hit either the
        // group title or its numeric id.
        String groupDescriptionNameAndId = dialect.concatinateStrings(groupDescriptionNameField, "\' (id \'", groupDescriptionTableIdFieldString);
        String sqlContainsCondition = dialect.getSqlLike(groupDescriptionNameAndId, like);

        String sql = "SELECT " + groupDescriptionTableIdField + ", " + groupDescriptionNameField + " FROM " + groupDescriptionTable
                + " WHERE (" + sqlContainsCondition + ")"
                + " ORDER BY " + groupDescriptionTableIdField + " ASC";

        return DatabaseHelper.executeQuery(connection, maxResults, sql);
    }

    @Override
    public void upgradeDatabaseVersion814ToVersion815()
    {
        try
        {
            DatabaseHelper.addColumnIfNotAlreadyExists(connection, "Role", "minNumberToFinishReview",
                Integer.class, new DataValidator(0, 999), 0);
        }
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }

    @Override
    public void upgradeDatabaseVersion815ToVersion816()
    {
        try
        {
            // The notification title column is redefined to accept strings from 2 to 1024
            // characters.
            DataValidator titleValidator = new DataValidator(2, 1024);

            String sql = connection.getDialect().getSqlModifyColumn("notification", "title", String.class, titleValidator);

            log.warn("modifying notification table with query: "+ sql);
            DatabaseHelper.executeQueryIgnoreResult(connection, sql);
        }
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }

    @Override
    public void upgradeDatabaseVersion816ToVersion817()
    {
        try
        {
            // Creates the Conversation table before the conversationId columns on comment and
            // defect that point to it.
            engine.getImplData().createDataClass(Conversation.class.getName() + "Data", 817);

            DatabaseHelper.addColumnIfNotAlreadyExists(
                connection, "comment", "conversationId", Integer.class, VersionLocatableDataObjectBase.CONVERSATION_ID_DATA_VALIDATOR, 0);
            
            DatabaseHelper.addColumnIfNotAlreadyExists(
                connection, "defect", "conversationId", Integer.class, VersionLocatableDataObjectBase.CONVERSATION_ID_DATA_VALIDATOR, 0);
        }
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }

    @Override
    public void upgradeDatabaseVersion817ToVersion818()
    {
        try
        {
            this.engine.getImplData().createDataClass(UserVersionAction.class.getName() + "Data", 818);
            // Complex indexes are built with version 817 right after the UserVersionAction table
            // is created.
            createComplexIndexes(817);
        }
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }

    @Override
    public void upgradeDatabaseVersion818ToVersion819()
    {
        try
        {
            IDatabaseDialect dialect = getDatabaseDialect();
            final String tableName = dialect.getNormalizedTableName("NotificationTemplate");
			String tableNameForFields = dialect.getNormalizedTableNameForFields("NotificationTemplate");
			String titleFieldName = dialect.getNormalizedFieldName(tableNameForFields, "titleTemplate");
			String messageFieldName = dialect.getNormalizedFieldName(tableNameForFields, "messageTemplate");
			String idFieldName = dialect.getNormalizedFieldName(tableNameForFields, "id");

			// Only the template row with id 24 is checked and rewritten; if that row is missing
			// the upgrade leaves the table unchanged.
			String sqlSelect = "SELECT " + titleFieldName + " FROM " + tableName + " WHERE " + idFieldName + " = 24";
            try (ResultSetQueryResultIterator results = DatabaseHelper.executeQuery(connection, dialect.getMaximumLimit(), sqlSelect))
			{
				Object[] resultObjs = results.read();
                if(resultObjs == null)
                    return;

				String templateTitle = (String)resultObjs[0];

				Properties initialNotificationMessages = new Properties();
				// loading template message properties
                try(InputStream propsFile = NotificationTemplate.class.getResourceAsStream("NotificationMessages.properties"))
                {
       				// Loads the bundled default notification texts, which are the target values
       				// for the title and message of template 24.
       				initialNotificationMessages.load(propsFile);
                }
				String initialTitleTemplate = initialNotificationMessages.getProperty(NotificationTemplate.TemplateType.AUTHOR_INSPECTION.getTitleResourceKey());
				String initialMessageTemplate = initialNotificationMessages.getProperty(NotificationTemplate.TemplateType.AUTHOR_INSPECTION.getMessageResourceKey());

				// if we used to have a version of the templates then we convert it to the new one otherwise we leave
				if(!initialTitleTemplate.equals(templateTitle))
				{
					// Template texts are joined into the SQL as quoted literals without quote
					// doubling.
					String sqlUpdate = "UPDATE " + tableName + " SET " + titleFieldName + " = '" + initialTitleTemplate + "', " + messageFieldName + 
                        " = '" + initialMessageTemplate + "'" + " WHERE " + idFieldName + " = 24";

					DatabaseHelper.executeQueryIgnoreResult(connection, sqlUpdate);
				}
			}            
        }
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }
	
	@Override
	public void upgradeDatabaseVersion819ToVersion820()
	{
		try
		{
            DataValidator validator = new DataValidator(0, Integer.MAX_VALUE).setSince(819);
            // Existing changelists get Engine.MIN_DATABASE_DATE as uploadedDate, since the column
            // has no null default here.
            DatabaseHelper.addColumnIfNotAlreadyExists(connection, "changelist", "uploadedDate", Date.class, validator, Engine.MIN_DATABASE_DATE);
		}
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
	}
	
	@Override
	public void upgradeDatabaseVersion820ToVersion821()
	{
		try
		{
			this.engine.getImplData().createDataClass(RemoteUserMapping.class.getName() + "Data", 821);
		}
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
	}
	@Override
	public void upgradeDatabaseVersion821ToVersion822()
	{
		try
		{
			final String TABLE = "role";
			final String COLUMN = "requiredElectronicSignature";
			
			IDatabaseDialect dialect = connection.getDialect();

			String roleTableName = dialect.getNormalizedTableName(TABLE);
			String tableElectronicSignature = dialect.getNormalizedTableNameForFields(COLUMN);
			
            DatabaseHelper.addColumnIfNotAlreadyExists(
                connection, roleTableName, tableElectronicSignature, Character.class, new DataValidator(1, 1).setSince(821), 'N');

			// updating all role entries with 'N' in order for them to be trueable
			String sqlUpdate = "UPDATE " + roleTableName + " SET " + roleTableName + "_" + tableElectronicSignature + " = 'N'";
			DatabaseHelper.executeQueryIgnoreResult(connection, sqlUpdate);
		}
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
	}
	
	@Override
	public void upgradeDatabaseVersion822ToVersion823()
	{
		try
		{
			this.engine.getImplData().createDataClass(RemoteSystem.class.getName() + "Data", 823);
			// These two data classes are created with since-version 822, while RemoteSystem gets
			// 823.
			this.engine.getImplData().createDataClass(JiraAssignment.class.getName() + "Data", 822);
			this.engine.getImplData().createDataClass(RemoteSystemReviewRelation.class.getName() + "Data", 822);
		}
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
	}
	@Override
	public void upgradeDatabaseVersion823ToVersion824()
	{
		try
		{
			final String TABLE = "remoteUserMapping";
			final String REMOTE_SYSTEM_COLUMN = "remoteSystemId";
			final String REMOTE_SERVICE_COLUMN = "remoteService";
			
			IDatabaseDialect dialect = connection.getDialect();

			String remoteUserMappingTableName = dialect.getNormalizedTableName(TABLE);
			String tableRemoteSystemId = dialect.getNormalizedTableNameForFields(REMOTE_SYSTEM_COLUMN);
			String tableRemoteService = dialect.getNormalizedTableNameForFields(REMOTE_SERVICE_COLUMN);
            // The new remoteSystemId column is declared as a foreign key to RemoteSystemData and
            // defaults to 0 on existing rows.
            DatabaseHelper.addColumnIfNotAlreadyExists(connection, remoteUserMappingTableName, tableRemoteSystemId, Integer.class, DataValidator.getObjectId().setForeignKey(RemoteSystemData.class, false), 0);

			// The remoteService column is dropped only if it still exists, so the step can run
			// again without failing.
			DatabaseHelper.deleteColumnIfExists(connection, remoteUserMappingTableName, tableRemoteService);
		}
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
	}
	
	/**
	 * Assigns sequential pin numbers to page coordinates per review, changelist and file, and
	 * stamps each with the first version id of that file in the review.
	 */
	@Override
	public void addPinNumberToPageCoordinate(boolean handleNotCompletedReviewOnly) {
		log.info("Start of pushpin numbering update process for " + (handleNotCompletedReviewOnly ? "NOT COMPLETED" : "ALL") + " reviews.");

		IDatabaseDialect dialect = connection.getDialect();

		final String pagecoordinate = "pagecoordinate";
		final String version = "version";
		final String review = "review";
		final String changelist= "changelist";
		final String joinreviewchangelist = "joinreviewchangelist";
		
		String pagecoordinateTableName = dialect.getNormalizedTableName(pagecoordinate);
		String pagecoordinateName = dialect.getNormalizedTableNameForFields(pagecoordinate);
		String pagecoordinate_versionid = dialect.getNormalizedFieldName(pagecoordinateName, "versionid");
		String pagecoordinate_pinnumber = dialect.getNormalizedFieldName(pagecoordinateName, "pinnumber");
		String pagecoordinate_id = dialect.getNormalizedFieldName(pagecoordinateName, "id");
		String pagecoordinate_initialVersionId = dialect.getNormalizedFieldName(pagecoordinateName, "initialVersionId");
		
		String versionTableName = dialect.getNormalizedTableName(version);
		String versionName = dialect.getNormalizedTableNameForFields(version);
		String version_id = dialect.getNormalizedFieldName(versionName, "id");
		String version_changelistid  = dialect.getNormalizedFieldName(versionName, "changelistid");
		String version_filepath = dialect.getNormalizedFieldName(versionName, "filepath");
		
		String reviewTableName = dialect.getNormalizedTableName(review);
		String reviewName = dialect.getNormalizedTableNameForFields(review);
		String review_id = dialect.getNormalizedFieldName(reviewName, "id");
		String review_phaseid = dialect.getNormalizedFieldName(reviewName, "phaseid");
		
		String changelistTableName = dialect.getNormalizedTableName(changelist);
		String changelistName = dialect.getNormalizedTableNameForFields(changelist);
		String changelist_id = dialect.getNormalizedFieldName(changelistName, "id");
		String changelist_scmid = dialect.getNormalizedFieldName(changelistName, "scmid");
		
		String joinreviewchangelistTableName = dialect.getNormalizedTableName(joinreviewchangelist);
		String joinreviewchangelistName = dialect.getNormalizedTableNameForFields(joinreviewchangelist);
		String joinreviewchangelist_changelistid = dialect.getNormalizedFieldName(joinreviewchangelistName, "changelistid");
		String joinreviewchangelist_reviewid = dialect.getNormalizedFieldName(joinreviewchangelistName, "reviewid");
		
		StringBuilder pageCoordinateSQL = new StringBuilder(4 * 1024);
		pageCoordinateSQL.append(" SELECT p.").append(pagecoordinate_id).append(", v.").append(version_filepath).append(", c.")
		.append(changelist_scmid).append(", r.").append(review_id);
		pageCoordinateSQL.append(" FROM ");
		pageCoordinateSQL.append(pagecoordinateTableName).append(" p ");
		pageCoordinateSQL.append(" INNER JOIN ").append(versionTableName).append(" v on (p.").append(pagecoordinate_versionid).append("= v.").append(version_id).append(") ");
		pageCoordinateSQL.append(" INNER JOIN ").append(changelistTableName).append(" c on (c.").append(changelist_id).append(" = v.").append(version_changelistid).append(") ");
		pageCoordinateSQL.append(" INNER JOIN ").append(joinreviewchangelistTableName).append(" j on (j.").append(joinreviewchangelist_changelistid).append(" = c.").append(changelist_id).append(") ");
		pageCoordinateSQL.append(" INNER JOIN ").append(reviewTableName).append(" r on (r.").append(review_id).append(" = j.").append(joinreviewchangelist_reviewid).append(") ");
		pageCoordinateSQL.append(" WHERE ");
		// Only rows whose initialVersionId is 0 or null are selected, so rerunning the method
		// skips page coordinates it already stamped.
		pageCoordinateSQL.append(" (p.").append(pagecoordinate_initialVersionId).append(" = 0  or  p.").append(pagecoordinate_initialVersionId).append(" is null )");
		if(handleNotCompletedReviewOnly) {
			// With handleNotCompletedReviewOnly set, reviews whose phase id is 5 are left out.
			pageCoordinateSQL.append(" and ").append(review_phaseid).append(" <> 5 ");
		}
		pageCoordinateSQL.append(" ORDER BY r.").append(review_id).append(", c.").append(changelist_scmid).append(", v.").append(version_filepath).append(", p.").append(pagecoordinate_id);

		// The minimum version id over review, scm id and path becomes the initialVersionId shared
		// by every page coordinate in that run.
		StringBuilder baseVersionIdSQL = new StringBuilder(4 * 1024);
		baseVersionIdSQL.append("SELECT min(v.").append(version_id).append(") FROM ");
		baseVersionIdSQL.append(versionTableName).append(" v ");
		baseVersionIdSQL.append(" INNER JOIN ").append(changelistTableName).append(" c on (c.").append(changelist_id).append(" = v.").append(version_changelistid).append(") ");
		baseVersionIdSQL.append(" INNER JOIN ").append(joinreviewchangelistTableName).append(" j on (j.").append(joinreviewchangelist_changelistid).append(" = c.").append(changelist_id).append(") ");
		baseVersionIdSQL.append(" INNER JOIN ").append(reviewTableName).append(" r on (r.").append(review_id).append(" = j.").append(joinreviewchangelist_reviewid).append(") ");
		baseVersionIdSQL.append(" WHERE ");
		
		int totalUpdatedRows = 0;
		
		// A limit of 0 is passed here, unlike the dialect maximum limit used by the other queries
		// in this class.
		try (ResultSetQueryResultIterator queryResults = DatabaseHelper.executeQuery(connection, 0, pageCoordinateSQL.toString())){
			Object currentRow[];
			int indexPinNumber = -1;
			int currentReviewId = -1;
			int currentScmId = -1;
			String currentVersionFilepath = "";
			int currentInitialVersionId = -1;
			while((currentRow = queryResults.read()) != null) {
				int pageCoordinateId = ((Number) currentRow[0]).intValue();
				String versionFilepath = (String) currentRow[1];
				int scmId = ((Number) currentRow[2]).intValue();
				int reviewId = ((Number) currentRow[3]).intValue();
				log.info("Updating pageCoordinateId " + pageCoordinateId  + ", versionFilePath " + versionFilepath
						+ ", scmId " + scmId + ", reviewId " + reviewId);
				
				// Groups rows into runs sharing review, changelist scm id and file path; the ORDER
				// BY on these same keys is what keeps each run contiguous. Pin numbers restart at
				// 1 for each run, so a run with page coordinates 7, 9 and 12 gets pins 1, 2 and 3.
				if(currentReviewId == -1 //First iteration
						|| !currentVersionFilepath.equals(versionFilepath)
						|| (currentReviewId != reviewId)
						|| (currentScmId != scmId)) {
					indexPinNumber = 1; // reset index pin number to 1
					currentReviewId = reviewId;
					currentScmId = scmId;
					currentVersionFilepath = versionFilepath;

					// Copies the shared prefix, which ends in " WHERE ", so the base builder stays
					// reusable for every run.
					StringBuilder initialVersionIdSQL = new StringBuilder(baseVersionIdSQL);
					initialVersionIdSQL.append(" r.").append(review_id);
					initialVersionIdSQL.append(" = ");
					initialVersionIdSQL.append(currentReviewId);
					initialVersionIdSQL.append(" and c.").append(changelist_scmid);
					initialVersionIdSQL.append(" = ");
					initialVersionIdSQL.append(currentScmId);
					initialVersionIdSQL.append(" and v.").append(version_filepath);
					initialVersionIdSQL.append(" = ");
					// Doubles embedded single quotes so a path such as O'Brien.txt stays one SQL
					// string literal.
					initialVersionIdSQL.append("'"+ currentVersionFilepath.replace("'","''") +"'");
					Number tempVersionId = (Number) DatabaseHelper.executeQueryScalar(connection, initialVersionIdSQL.toString(), 0);
					// A run whose minimum version lookup finds no row is stored with
					// initialVersionId 0, the same value the main query selects as not yet
					// processed.
					currentInitialVersionId = tempVersionId != null ? tempVersionId.intValue() : 0;

					if(currentInitialVersionId == 0){
						log.warn("InitialVersionId is 0 for reviewId " + currentReviewId + ", changelist_scmid " + currentScmId + ", version_filepath " + currentVersionFilepath.replace("'","''"));
					}	

				}
				// The post-increment writes the current pin number and then advances it for the
				// next row in the same run.
				String updateSQL = "UPDATE " + pagecoordinateTableName + " SET "
						+ pagecoordinate_pinnumber + "=" + indexPinNumber++
						+ ", "
						+ pagecoordinate_initialVersionId + " = " + currentInitialVersionId
						+ " WHERE " + pagecoordinate_id + "=" + pageCoordinateId;
				DatabaseHelper.executeQueryIgnoreResult(connection, updateSQL);
				totalUpdatedRows++;

			}
		}
		log.info(totalUpdatedRows + " pushpins were updated.");
	}
}
