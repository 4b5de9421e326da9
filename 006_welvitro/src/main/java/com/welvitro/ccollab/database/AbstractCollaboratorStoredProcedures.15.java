package com.welvitro.ccollab.database;

import com.welvitro.ccollab.database.converters.BaseConverterContainer;
import com.welvitro.ccollab.database.helpers.DatabaseHelper;
import com.welvitro.ccollab.database.helpers.MetaDataTablesHelper;
import com.welvitro.ccollab.datamodel.Assignment;
import com.welvitro.ccollab.datamodel.AssignmentData;
import com.welvitro.ccollab.datamodel.Checklist;
import com.welvitro.ccollab.datamodel.ChecklistData;
import com.welvitro.ccollab.datamodel.ChecklistItem;
import com.welvitro.ccollab.datamodel.Comment;
import com.welvitro.ccollab.datamodel.Defect;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.GroupAdmins;
import com.welvitro.ccollab.datamodel.GroupDescription;
import com.welvitro.ccollab.datamodel.GroupDescriptionData;
import com.welvitro.ccollab.datamodel.LabeledLocation;
import com.welvitro.ccollab.datamodel.LoginTicket;
import com.welvitro.ccollab.datamodel.MetaDataDescription;
import com.welvitro.ccollab.datamodel.MetaDataValue;
import com.welvitro.ccollab.datamodel.NotificationData;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.ReviewChecklistEvent;
import com.welvitro.ccollab.datamodel.ReviewChecklistItem;
import com.welvitro.ccollab.datamodel.ReviewEvent;
import com.welvitro.ccollab.datamodel.Role;
import com.welvitro.ccollab.datamodel.SpreadsheetCell;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.client.PublishState;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.database.DialectTable;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.streams.TypedInputStreamUtils;
import com.welvitro.util.Strings;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class for schema upgrade steps. Each upgradeDatabaseVersionNToVersionM moves the schema
 * from version N to M. The steps are meant to run in ascending order, since later steps rely on
 * columns and tables that earlier steps create.
 */
public abstract class AbstractCollaboratorStoredProcedures extends BaseConverterContainer implements ICollaboratorStoredProcedures {

	protected Engine engine;
	
	private static final Log log = LogFactory.getLog( AbstractCollaboratorStoredProcedures.class );

    @Override
	public void upgradeDatabaseVersion538ToVersion539() throws CollaboratorDatabaseException {
	    DatabaseHelper.addColumnIfNotAlreadyExists(connection, "version", "changelistCommitId", Integer.class,
	            Version.CHANGELIST_COMMIT_ID_DATA_VALIDATOR, 0);
    }

	@Override
	public void upgradeDatabaseVersion539ToVersion540() {
		// Only the version number changes.
	}

	@Override
	public void upgradeDatabaseVersion600ToVersion601() {
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "metadatadescription", "perUser", Character.class,
                MetaDataDescription.PER_USER_DATA_VALIDATOR, 'N');

        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "metadatavaluecharacter", "userId", Integer.class,
                MetaDataValue.USER_ID_VALIDATOR, 0);

        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "metadatavaluedate", "userId", Integer.class,
                MetaDataValue.USER_ID_VALIDATOR, 0);

        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "metadatavalueinteger", "userId", Integer.class,
                MetaDataValue.USER_ID_VALIDATOR, 0);

        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "metadatavaluestring", "userId", Integer.class,
                MetaDataValue.USER_ID_VALIDATOR, 0);

        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "metadatavaluestringbig", "userId", Integer.class,
                MetaDataValue.USER_ID_VALIDATOR, 0);
	}

	@Override
	public void upgradeDatabaseVersion601ToVersion602() {
		try {
			connection.deleteTable(connection.getDialect().getNormalizedTableName( "phase" ) );
		} catch (SQLException e) {
			log.fatal(  "Failure upgrading from database version 601 to 602", e );
			throw new CollaboratorDatabaseException( e );
		}
	}

	@Override
	public void upgradeDatabaseVersion602ToVersion603() {
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "comment", "publishState", String.class,
                Comment.PUBLISH_STATE_VALIDATOR, PublishState.SENT.getCode());

        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "role", "redactCommentPrivileges", Character.class,
                Role.REDACT_COMMENT_PRIVILEGES_VALIDATOR, Role.RedactPrivilege.SELF.getCode());

	}

	@Override
	public void upgradeDatabaseVersion603ToVersion604() {
		final IDatabaseDialect dialect = getDatabaseDialect();
		String addIndexSql = dialect.getSqlAddIndex( "activity", "startdate" );
		DatabaseHelper.quietExecuteAddIndex(connection, addIndexSql, "Activity.startDate");
	}

    @Override
    public void upgradeDatabaseVersion604ToVersion605() {
        DatabaseHelper.createNewTable( connection, engine.getImplData(), GroupAdmins.class, false, 605 );
    }

    @Override
    public void upgradeDatabaseVersion605ToVersion606() {
        createComplexIndexes( 605 );
    }

    @Override
    public void upgradeDatabaseVersion606ToVersion607() {
        DatabaseHelper.createNewTable( connection, engine.getImplData(), LabeledLocation.class, true, 607 );
    }

    @Override
    public void upgradeDatabaseVersion607ToVersion608() {
        DatabaseHelper.createNewTable( connection, engine.getImplData(), ReviewEvent.class, true, 608 );
    }

    @Override
    public void upgradeDatabaseVersion608ToVersion609() {
        // Nothing to do here.

    }

	@Override
	public void upgradeDatabaseVersion609ToVersion610() {
		IDatabaseDialect dialect = connection.getDialect();
        String mdviTable = dialect.getNormalizedTableName("metadatavalueinteger");
        String mdviColumnPrefix = dialect.getNormalizedTableNameForFields("metadatavalueinteger");
        String mdviColumnId = mdviColumnPrefix + "_id";
        String mdviColumnFieldId = mdviColumnPrefix + "_fieldId";
		String mdviColumnValue = mdviColumnPrefix + "_value";

        String mdsiTable = dialect.getNormalizedTableName("metadataselectitem");
        String mdsiColumnPrefix = dialect.getNormalizedTableNameForFields("metadataselectitem");
        String mdsiColumnId = mdsiColumnPrefix + "_id";
        String mdsiColumnFieldId = mdsiColumnPrefix + "_fieldId";

        String mddTable = dialect.getNormalizedTableName("metadatadescription");
        String mddColumnPrefix = dialect.getNormalizedTableNameForFields("metadatadescription");
        String mddColumnId = mddColumnPrefix + "_id";
        String mddColumnType = mddColumnPrefix + "_type";

        StringBuilder selectSql = new StringBuilder();
        selectSql.append("SELECT i." + mdviColumnId + ", s." + mdsiColumnFieldId);
        selectSql.append(" FROM " + mdviTable + " i, " + mdsiTable + " s, " + mddTable + " d");
        selectSql.append(" WHERE (i." + mdviColumnValue + " = s." + mdsiColumnId  + ")");
        selectSql.append(" AND (i." + mdviColumnFieldId + " != s." + mdsiColumnFieldId  + ")");
        selectSql.append(" AND (i." + mdviColumnFieldId + " = d." + mddColumnId + ")");
        selectSql.append(" AND (d." + mddColumnType + " = 'B' OR d." + mddColumnType + " = 'M')");

		// Finds integer metadata values of type 'B' or 'M' whose stored value is a select item id
		// belonging to a different field. For example, a value row with fieldId 7 that points at
		// select item 42, where item 42 has fieldId 9, is returned as (row id, 9).
		ResultSetQueryResultIterator iter = DatabaseHelper.executeQuery(connection, dialect.getMaximumLimit(), selectSql.toString());

        // {0} is replaced by the value row id and {1} by the select item's own field id. Each
        // mismatched row is then repointed at the field that owns its selected item.
        String updateSql = new StringBuilder() . append("UPDATE " + mdviTable)
                .append(" SET " + mdviColumnFieldId + " = {1}")
                .append(" WHERE " + mdviColumnId + " = {0}")
                .toString();
        try {
			// All results are read into memory and the iterator is closed before any UPDATE runs,
			// so the updates never overlap an open cursor on the same tables.
			List<Object[]> results = TypedInputStreamUtils.readAllAndCloseAlways(iter);

			for (Object record[] : results) {
				Integer row = dialect.convertSqlToInteger(record[0]);
				Integer correctFieldId = dialect.convertSqlToInteger(record[1]);

				String sql = Strings.substitute(updateSql,
						new String[] { dialect.getIntegerConstant(row),
								dialect.getIntegerConstant(correctFieldId) });
				DatabaseHelper.executeQueryIgnoreResult(connection, sql);
			}

		} catch (IOException e) {
			log.error("Error upgrading from db version 609 to 610");
		}

	}

	@Override
	public void upgradeDatabaseVersion610ToVersion611() {
		IDatabaseDialect dialect = getDatabaseDialect();
		DialectTable issue = new DialectTable(dialect, "issue");
        // A failed drop is logged as a warning and does not stop the upgrade.
        try {
            dialect.deleteTable(connection, issue.getName(), false);
        } catch (SQLException e) {
            log.warn("Could not drop table: " + issue.getName());
        }
	}
	@Override
    public void upgradeDatabaseVersion611ToVersion612()
	{
		// Only the version tag (532) is set on this validator; the 0..MAX_VALUE range is what the
		// shown code passes.
		DataValidator validator = new DataValidator(0, Integer.MAX_VALUE ).setSince( 532 ); 
		DatabaseHelper.addColumnIfNotAlreadyExists(connection, "notificationTemplate", "suppressed", Character.class,
				validator, 'N');
	}

    @Override
    public void upgradeDatabaseVersion612ToVersion613() {
        try {
            engine.getImplData().createDataClass(LoginTicket.class.getName() + "Data", 613);
        } catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }


    @Override
    public void upgradeDatabaseVersion613ToVersion614() {
        final IDatabaseDialect dialect = getDatabaseDialect();
        String addIndexSql = dialect.getSqlAddIndex("comment", "type");
        DatabaseHelper.quietExecuteAddIndex(connection, addIndexSql, "Comment.type");
    }




	
    
    @Override
	public void upgradeDatabaseVersion720ToVersion721() {
		DatabaseHelper.addColumnIfNotAlreadyExists(connection, "assignment", "signaturestatus", Character.class,
                Assignment.SIGNATURE_STATUS_VALIDATOR, 'U' );
	}
    @Override
    public void upgradeDatabaseVersion721ToVersion722() {
    	
    }

    @Override
	public void upgradeDatabaseVersion722ToVersion723() {
    	try {
    		IDatabaseDialect dialect = getDatabaseDialect();
    		final String reviewTemplateTableName="reviewtemplate";
    		final String rejReasonFieldName = "rejReason";
    		final String reviewRejectReasonsFieldName = "reviewRejectReasons";
    		// The two older reject-reason columns are dropped only if present, so running this
    		// step again does not fail on a missing column.
    		if (DatabaseHelper.containsColumn(connection, reviewTemplateTableName, reviewRejectReasonsFieldName))
    			DatabaseHelper.executeQueryIgnoreResult(connection, dialect.getSqlDeleteColumn(reviewTemplateTableName, reviewRejectReasonsFieldName));
    		final String useReviewRejectReasonsFieldName =  "useReviewRejectReasons" ;
    		if (DatabaseHelper.containsColumn(connection, reviewTemplateTableName, useReviewRejectReasonsFieldName))
    			DatabaseHelper.executeQueryIgnoreResult(connection, dialect.getSqlDeleteColumn(reviewTemplateTableName, useReviewRejectReasonsFieldName));
    		// New rejReason flag, one character long, defaulting to 'N'. Step 723->724 sets it to
    		// 'Y' on templates that had reject reasons.
    		DatabaseHelper.addColumnIfNotAlreadyExists(connection, reviewTemplateTableName, rejReasonFieldName, Character.class, new DataValidator(1, 1), 'N');

    		final String mddTable = dialect.getNormalizedTableName("metadatadescription");
    		final String mddTableForFields = dialect.getNormalizedTableNameForFields("metadatadescription");
    		final String mddFieldId = dialect.getNormalizedFieldName(mddTableForFields, "id");
    		final String mddFieldTitle = dialect.getNormalizedFieldName(mddTableForFields, "title");
    		final String mddFieldDescription = dialect.getNormalizedFieldName(mddTableForFields, "description");
    		final String mddFieldSeq = dialect.getNormalizedFieldName(mddTableForFields, "seq");
    		final String mddFieldType = dialect.getNormalizedFieldName(mddTableForFields, "type");
    		final String mddFieldMin = dialect.getNormalizedFieldName(mddTableForFields, "min");
    		final String mddFieldMax = dialect.getNormalizedFieldName(mddTableForFields, "max");
    		final String mddFieldValidator = dialect.getNormalizedFieldName(mddTableForFields, "validator");
    		final String mddTargetTypeField = dialect.getNormalizedFieldName(mddTableForFields, "targettype");
    		final String mddFieldPeruser = dialect.getNormalizedFieldName(mddTableForFields, "peruser");
    		final String mddFieldCategory = dialect.getNormalizedFieldName(mddTableForFields, "category");

    		final String  tableItem = dialect.getNormalizedTableName("metadataselectitem");
    		final String fieldItemFieldId = dialect.getNormalizedTableNameForFields("metadataselectitem")+"_fieldid";
    		final String fieldItemTitle = dialect.getNormalizedTableNameForFields("metadataselectitem")+"_title";
    		// Collects the select item titles of the "Review Reject Reasons" metadata field. Only
    		// the first 10000 rows are read.
    		List<Object[]> db_reasons =
    				QueryResultStreamUtils.resultsToList(DatabaseHelper.executeQuery(connection, 10000, "SELECT " + fieldItemTitle +
    						" FROM " + mddTable + " INNER JOIN " + tableItem + " ON " + mddFieldId + " = " + fieldItemFieldId + " WHERE "
    								+ mddFieldTitle + " = " + dialect.getStringConstant("Review Reject Reasons"))
    								);
    		String reviewRejectReasons = engine.getSystemGlobals().getReviewRejectReasons();
    		// StringUtils.split treats each character of "\r\n" as a separator and drops empty
    		// tokens, so CRLF, LF and CR line ends all split the same way. A null global yields an
    		// empty list here, not an exception.
    		String[] reasons = StringUtils.split(reviewRejectReasons, "\r\n");
    		ArrayList<String> upgradeReasons = new ArrayList<String>(Arrays.asList(reasons));

    		// Merges the field's item titles into the global list. An item is skipped when its
    		// title already appears as a substring of the global text. For example, "Style" is
    		// skipped if the globals already contain "Bad Style", so such near-duplicates are
    		// lost.
    		for (Object[] db_reason : db_reasons) {
    			String reason = (String)db_reason[0];
    			if (reviewRejectReasons != null && reviewRejectReasons.contains(reason))
    				continue;
    			upgradeReasons.add(reason);
    		}
    		// The merged reasons are stored as one CRLF-joined string.
    		reviewRejectReasons = StringUtils.join(upgradeReasons, "\r\n");

    		final String tableMdvs = dialect.getNormalizedTableName("metadatavaluestringbig");
    		final String fieldMdvsValue = dialect.getNormalizedTableNameForFields(tableMdvs) + "_value";
    		final String fieldMdvsTargetId = dialect.getNormalizedTableNameForFields(tableMdvs) + "_targetid";
    		final String fieldMdvsFieldId = dialect.getNormalizedTableNameForFields(tableMdvs) + "_fieldid";
    		final String fieldMdvsUserId = dialect.getNormalizedTableNameForFields(tableMdvs) + "_userid";

    		// Reuses the "review-reject-reasons" description if one exists. A result of zero or
    		// less is treated as missing, and a new one is inserted.
    		int fieldId = MetaDataTablesHelper.getMetadatadescriptionID(connection, "review-reject-reasons");
    		if (fieldId<=0) {
    			// Inserts a 'T'-type description in the "System" category with min 0, max 4000 and
    			// seq 0. The generated id becomes the fieldId used below.
    			Integer mddId=connection.executeInsertStatement(mddTable, mddFieldId,
    					"INSERT INTO " + mddTable + " (" +
    							mddFieldTitle + ',' +
    							mddFieldDescription + ',' +
    							mddFieldSeq + ',' +
    							mddFieldType + ',' +
    							mddFieldMin + ',' +
    							mddFieldMax + ',' +
    							mddFieldValidator + ',' +
    							mddTargetTypeField + ',' +
    							mddFieldPeruser + ',' +
    							mddFieldCategory +
    							')'+
    	                        " VALUES (" +
    	                        dialect.getStringConstant("review-reject-reasons") + ',' +
    	                        dialect.getStringConstant("") + ',' +
    	                        "0" + ',' +
    	                        dialect.getStringConstant('T') + ',' +
    							"0"+ ',' + "4000" + ',' +
    	                        dialect.getStringConstant("")+ "," +
    	                        dialect.getStringConstant("") + "," + 
    	                        dialect.getStringConstant("N") + "," + 
    	                        dialect.getStringConstant("System") + ")"
    	                        , false
    	                        );
    			fieldId=mddId;
    		}
    		// Stores the merged reasons as a single big-string value with targetId 0 and userId 0.
    		// Each run inserts another row; nothing here checks for an existing one.
    		final String sql = "INSERT INTO " + tableMdvs + " ( " + fieldMdvsTargetId + "," + fieldMdvsFieldId + "," + fieldMdvsUserId + "," + fieldMdvsValue +
    				") values ( 0, " + fieldId + ",0,"
    				+ dialect.getStringConstant(reviewRejectReasons) + ")";
    		DatabaseHelper.executeQueryIgnoreResult(connection, sql);
    	} catch (SQLException e) {
    		log.fatal("Could not upgrade from database version 722 To 723",e);
    		throw new CollaboratorDatabaseException(e);
    	}
    }

	@SuppressWarnings("deprecation")
	@Override
	public void upgradeDatabaseVersion723ToVersion724() {
		try {
    		IDatabaseDialect dialect = getDatabaseDialect();
			String rttable = dialect.getNormalizedTableName("reviewtemplate");
			String rtFieldId = dialect.getNormalizedFieldName("reviewtemplate", "id");
			String rtFieldRejreason = dialect.getNormalizedFieldName("reviewtemplate", "rejReason");

			String mdvi = dialect.getNormalizedTableName("metadatavalueinteger");
			String mdviTargetId = dialect.getNormalizedTableNameForFields("metadatavalueinteger")+"_targetid";
			String mdviValue = dialect.getNormalizedTableNameForFields("metadatavalueinteger")+"_value";

			// This looks up the old "Review Reject Reasons" description by title, which is a
			// different key from the "review-reject-reasons" row made in step 722->723.
			int fieldId = MetaDataTablesHelper.getMetadatadescriptionID(connection, "Review Reject Reasons");

			// Selects the target ids of integer metadata values equal to that field id. Only the
			// first 10000 rows are read.
			List<Object[]> db_reviewTempates = 
	    	        QueryResultStreamUtils.resultsToList(
	    	        	DatabaseHelper.executeQuery(connection, 10000,
	    	        		"SELECT " + mdviTargetId+
	    	        		" FROM " + mdvi +
	    	        		" WHERE "
							   + mdviValue +
							   " = " + fieldId));

			String sql=null;
			// Each template found gets rejReason set to 'Y', one UPDATE per template.
			for (Object[] db_reviewTempate : db_reviewTempates) {
				int reviewTempate_id = ((Number)db_reviewTempate[0]).intValue(); 
				sql = "UPDATE " + rttable + " SET " + rtFieldRejreason + "='Y'"+
				" WHERE " + rtFieldId + " ="+reviewTempate_id ;
				DatabaseHelper.executeQueryIgnoreResult(connection, sql);			
			}
			
			String mddTable = dialect.getNormalizedTableName("metadatadescription");
    		final String mddTableForFields = dialect.getNormalizedTableNameForFields("metadatadescription");
    		final String mddFieldId = dialect.getNormalizedFieldName(mddTableForFields, "id");
    		final String mddFieldSeq = dialect.getNormalizedFieldName(mddTableForFields, "seq");

			// Moves the old field to seq 99999 so that it sorts after the other fields.
			sql = "UPDATE " + mddTable + " SET " + mddFieldSeq + "=" + dialect.getIntegerConstant(99999)+
			" WHERE " + mddFieldId + " ="+fieldId ;
			DatabaseHelper.executeQueryIgnoreResult(connection, sql);
		} catch (Exception e) {
			log.fatal("Could not upgrade from database version 723 To 7234",e);
			throw new CollaboratorDatabaseException(e);
		}
	}

	@Override
	public void upgradeDatabaseVersion724ToVersion725() {
		try
		{
			// The column must exist before the UPDATE below can write to it.
			DatabaseHelper.addColumnIfNotAlreadyExists(connection, "defect", "externalname", String.class, Defect.EXTERNAL_NAME_VALIDATOR, "");
			IDatabaseDialect dialect = getDatabaseDialect();
			DialectTable defectTable = new DialectTable(dialect, "defect");
			DialectTable mddTable = new DialectTable(dialect, "metadatadescription");
			DialectTable mdvsTable = new DialectTable(dialect, "metadatavaluestring");

			// This correlated subquery returns the "externalName" string for a defect only when
			// that defect's state is 'X'. For any other state it returns no row.
			String queryExternalName = "(SELECT " + mdvsTable.get("value") + " FROM " + mddTable.getName() + " INNER JOIN " + mdvsTable.getName() + " ON (" + mddTable.get("id") + "=" + mdvsTable.get("fieldid")
					+ ") WHERE " + mddTable.get("category") + "=" + dialect.getStringConstant("SystemDefectFields") + " AND " + mddTable.get("title") + "=" + dialect.getStringConstant("externalName") + " AND " + mdvsTable.get("targetid")
					+ "=" + defectTable.get("id") + " AND " + defectTable.get("state") + "=" + dialect.getStringConstant('X') + ")";

			// Every defect row is updated. Rows where the subquery finds nothing get "" through
			// the dialect's null-value function instead of NULL.
			String update = "UPDATE " + defectTable.getName() + " SET " + defectTable.get("externalname") + "=" + dialect.getSqlNullValueFunction(queryExternalName, dialect.getStringConstant(""));

			DatabaseHelper.executeQueryIgnoreResult(connection, update);
		}
		catch (Exception e)
		{
			log.fatal("Error upgrading from database version 724 to 725", e);
			throw new CollaboratorDatabaseException(e);
		}
	}

    @Override
    public void upgradeDatabaseVersion725ToVersion726() {
        String rawGroupDescriptionTableName = GroupDescription.class.getName();
        // The table name here comes from the class name, not from a literal. The validators come
        // from the generated Data classes.
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, rawGroupDescriptionTableName, "reviewPool", Character.class, GroupDescriptionData.Validators.REVIEW_POOL, 'N');

        String rawAssignmentTableName = Assignment.class.getName();
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, rawAssignmentTableName, "poolGroupId", Integer.class, AssignmentData.Validators.POOL_GROUP_ID, 0);
    }

    @Override
    public void upgradeDatabaseVersion726ToVersion727() {
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "Notification", "groupId", Integer.class, NotificationData.Validators.GROUP_ID, 0);
    }

    @Override
    public void upgradeDatabaseVersion810ToVersion811() {
        try
        {
            engine.getImplData ().createDataClass (SpreadsheetCell.class.getName () + "Data", 811);
        }
        catch (Exception e)
        {
            log.fatal (e);
            throw new CollaboratorDatabaseException (e);
        }
    }

    @Override
    public void upgradeDatabaseVersion811ToVersion812() {
        try
        {
            // All four checklist tables are created before the ReviewTemplate.checklistId foreign
            // key that refers to ChecklistData.
            engine.getImplData ().createDataClass (Checklist.class.getName () + "Data", 812);
            engine.getImplData ().createDataClass (ChecklistItem.class.getName () + "Data", 812);
            engine.getImplData ().createDataClass (ReviewChecklistEvent.class.getName () + "Data", 812);
            engine.getImplData ().createDataClass (ReviewChecklistItem.class.getName () + "Data", 812);

            // An indexed id with a foreign key to ChecklistData. The true flag and version 812 are
            // passed to the validator; existing templates get checklistId 0.
            DataValidator checklistIdValidator = DataValidator.getIndexedId ().setForeignKey (ChecklistData.class, true).setSince(812);

            DatabaseHelper.addColumnIfNotAlreadyExists (connection, "ReviewTemplate", "checklistId", Integer.class, checklistIdValidator, 0);
            // Existing reviews get an empty checklist name.
            DatabaseHelper.addColumnIfNotAlreadyExists (connection, "Review", "checklistName", String.class, Review.checklistNameValidator, "");

        }
        catch (Exception e)
        {
            log.fatal (e);
            throw new CollaboratorDatabaseException (e);
        }
    }
}
