package com.welvitro.ccollab.database;
import com.welvitro.ccollab.database.converters.BaseConverterContainer;
import com.welvitro.ccollab.database.helpers.DatabaseHelper;
import com.welvitro.ccollab.database.helpers.MetaDataTablesHelper;
import com.welvitro.ccollab.datamodel.DataObjectBase;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.util.Strings;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractCollaboratorStoredProcedures extends BaseConverterContainer implements ICollaboratorStoredProcedures {
    private static final Log log = LogFactory.getLog(AbstractCollaboratorStoredProcedures.class);

    /**
     * Version 5 updates: indexes on the version table.
     */
    @Override
    public void upgradeDatabaseVersion4ToVersion5()
    {
        IDatabaseDialect dialect = connection.getDialect();

        String versionTable = dialect.getNormalizedTableName("version");
        String sql = "CREATE INDEX version_contentmd5 ON " +
            versionTable + " ( version_contentmd5 )";
        // These statements are not guarded against an index that already exists.
        DatabaseHelper.executeQueryIgnoreResult(connection, sql);

        sql = "CREATE INDEX version_prevversionid ON " +
            versionTable + " ( version_prevversionid )";
        DatabaseHelper.executeQueryIgnoreResult(connection, sql);
    }


    /**
     * Version 7 updates.
     */
    @Override
    public void upgradeDatabaseVersion6ToVersion7() throws CollaboratorDatabaseException
    {
        final IDatabaseDialect dialect = connection.getDialect();
        String phaseTable = dialect.getNormalizedTableName("phase");
        String phaseTableForFields = dialect.getNormalizedTableNameForFields("phase");
        String idField = dialect.getNormalizedFieldName(phaseTableForFields, "id");
        String titleField = dialect.getNormalizedFieldName(phaseTableForFields, "title");
        String titleConstant = dialect.getStringConstant("Cancelled");

        try
        {
            // Inserts a phase titled Cancelled. The id comes from the insert, and the title is
            // passed through getStringConstant for quoting.
            String sql = Strings.substitute("INSERT INTO {0} ({1}) VALUES ({2})", new String[]{phaseTable, titleField, titleConstant});
            connection.executeInsertStatement(phaseTable, idField, sql, false);
        }
        catch (SQLException e)
        {
            // A failure is logged as fatal and rethrown, so the version step does not complete.
            log.fatal("Could not upgrade from database version 6 to 7", e);
            throw new CollaboratorDatabaseException(e);
        }
    }

    /**
     * Version 8 updates.
     */
    @Override
    public void upgradeDatabaseVersion7ToVersion8() throws CollaboratorDatabaseException
    {
        final IDatabaseDialect dialect = connection.getDialect();

        String localFilePathField = "localFilePath";
        String[] sql = dialect.getSqlAddColumn("version", localFilePathField, String.class, null, "");
        DatabaseHelper.executeQueryIgnoreResult(connection, sql);
    }

    /**
     * Version 9 updates, Add hostGuid field.
     */
    @Override
    public void upgradeDatabaseVersion8ToVersion9() throws CollaboratorDatabaseException
    {
        final IDatabaseDialect dialect = connection.getDialect();

        String[] sql = dialect.getSqlAddColumn("changelist", "hostGuid", String.class, null, "");
        DatabaseHelper.executeQueryIgnoreResult(connection, sql);
    }

    /**
     * Version 12 updates, add the customFieldTemplateId field to reviews.
     */
    @Override
    public void upgradeDatabaseVersion11ToVersion12()
    {
        final IDatabaseDialect dialect = connection.getDialect();
        // Existing reviews get customFieldTemplateId 1 as their default value.
        String[] sql = dialect.getSqlAddColumn("review", "customFieldTemplateId", Integer.class, null, "1");
        DatabaseHelper.executeQueryIgnoreResult(connection, sql);
    }

    /**
     * Version 14 updates.
     */
    @Override
    public void upgradeDatabaseVersion13ToVersion14()
    {
        IDatabaseDialect dialect = connection.getDialect();

        String userTableName = "user";
        String initialsFieldName = "initials";
        // Returns early when the column already exists, so the upgrade can be rerun.
        if (DatabaseHelper.containsColumn(connection, userTableName, initialsFieldName))
            return;

        String[] sql = dialect.getSqlAddColumn(userTableName, initialsFieldName, String.class, null, "");
        DatabaseHelper.executeQueryIgnoreResult(connection, sql);
    }

    /**
     * Version 16 updates.
     * - modify the metadatadescription category and title columns
     * - modify the review ruleTemplate column
     * - modify the role template column
     */
    @Override
    public void upgradeDatabaseVersion15ToVersion16()
    {
        final IDatabaseDialect dialect = connection.getDialect();

        DatabaseHelper.executeQueryIgnoreResult(connection,
                dialect.getSqlModifyColumn("metadatadescription", "category", String.class, new DataValidator(0, 255)));
        DatabaseHelper.executeQueryIgnoreResult(connection,
                dialect.getSqlModifyColumn("metadatadescription", "title", String.class, new DataValidator(0, 255)));

        DatabaseHelper.executeQueryIgnoreResult(connection,
            dialect.getSqlModifyColumn("review", "ruleTemplate", String.class, new DataValidator(0, 255)));

        DatabaseHelper.executeQueryIgnoreResult(connection,
            dialect.getSqlModifyColumn("role", "template", String.class, new DataValidator(2, 255, true)));
    }

    /**
     * Version 17 updates.
     * - add the invitedBackOnComment field to roles.
     */
    @Override
    public void upgradeDatabaseVersion16ToVersion17()
    {
        IDatabaseDialect dialect = connection.getDialect();

        String roleTableName = "role";
        String invitedBackOnCommentFieldName = "invitedBackOnComment";
        if (!DatabaseHelper.containsColumn(connection, roleTableName, invitedBackOnCommentFieldName))
        {
            // Existing roles default to Y for this flag.
            String[] sql = dialect.getSqlAddColumn(roleTableName, invitedBackOnCommentFieldName, Character.class, null, "Y");
            DatabaseHelper.executeQueryIgnoreResult(connection, sql);
        }
    }

    /**
     * Version 18 updates.
     * - add the allowedToModifyReviewData field to roles.
     */
    @Override
    public void upgradeDatabaseVersion17ToVersion18()
    {
        IDatabaseDialect dialect = connection.getDialect();

        String roleTableName = "role";
        String allowedToModifyReviewDataFieldName = "allowedToModifyReviewData";
        if (!DatabaseHelper.containsColumn(connection, roleTableName, allowedToModifyReviewDataFieldName))
        {
            // Existing roles default to Y, so roles that already exist keep the ability to modify
            // review data.
            String[] sql = dialect.getSqlAddColumn(roleTableName, allowedToModifyReviewDataFieldName, Character.class, null, "Y");
            DatabaseHelper.executeQueryIgnoreResult(connection, sql);
        }
    }

    /**
     * Version 19 updates.
     * - set the line number to 0 on comments and defects whose version id is 0
     */
    @Override
    public void upgradeDatabaseVersion18ToVersion19()
    {
        IDatabaseDialect dialect = connection.getDialect();
        String commentTableName = dialect.getNormalizedTableName("comment");
        String commentTableForFields = dialect.getNormalizedTableNameForFields("comment");
        String defectTableName = dialect.getNormalizedTableName("defect");
        String defectTableNameForFields = dialect.getNormalizedTableNameForFields("defect");

        // This targets comment rows with version id 0, meaning rows not tied to a file version,
        // and resets their line number to 0.
        String sql = Strings.substitute("UPDATE {0} SET {0}.{1}_linenumber=0 WHERE {0}.{1}_versionid=0", new String[]{commentTableName, commentTableForFields});
        DatabaseHelper.executeQueryIgnoreResult(connection, sql);

        sql = Strings.substitute("UPDATE {0} SET {0}.{1}_linenumber=0 WHERE {0}.{1}_versionid=0", new String[]{defectTableName, defectTableNameForFields});
        DatabaseHelper.executeQueryIgnoreResult(connection, sql);
    }

    /**
     * Version 20 updates.
     * - for the two custom field template fields, remove all template rows (target id 0)
     *   except the one with the lowest id
     */
    @Override
    public void upgradeDatabaseVersion19ToVersion20()
    {
        IDatabaseDialect dialect = connection.getDialect();
        String mddTable = dialect.getNormalizedTableName("metadatadescription");
        String mddFieldId = dialect.getNormalizedTableNameForFields("metadatadescription") + "_id";
        String mddFieldCategory = dialect.getNormalizedTableNameForFields("metadatadescription") + "_category";
        String mddFieldType = dialect.getNormalizedTableNameForFields("metadatadescription") + "_type";
        String mdvcTable = dialect.getNormalizedTableName("metadatavaluecharacter");
        String mdvcFieldId = dialect.getNormalizedTableNameForFields("metadatavaluecharacter") + "_id";
        String mdvcFieldFieldId = dialect.getNormalizedTableNameForFields("metadatavaluecharacter") + "_fieldid";
        String mdvcFieldTargetId = dialect.getNormalizedTableNameForFields("metadatavaluecharacter") + "_targetid";

        /* Identify the custom field template character fields */
        int [] mddFieldIds = new int[2];
        ResultSetQueryResultIterator rsIter = DatabaseHelper.executeQuery(connection, 50, "SELECT " + mddFieldId + " FROM " + mddTable
                + " WHERE " + mddFieldCategory + "=" + dialect.getStringConstant("TemplateCustomFields")
                + " AND " + mddFieldType + "=" + dialect.getStringConstant("L"));
        try {
            // Only the first two rows are read, in whatever order the database returns them; a
            // third match is ignored, and fewer than two matches leaves read() with no row to
            // index.
            mddFieldIds[0] = ((Number)rsIter.read()[0]).intValue();
            mddFieldIds[1] = ((Number)rsIter.read()[0]).intValue();
        }
        finally {
            rsIter.close();
        }
        log.info("Identified MDD ID's for template meta-data sets: " + mddFieldIds[0] + "," + mddFieldIds[1]);

        /* Identify the lowest value characters fields */
        int [] mdvcLowestIds = new int[2];
        // Each field gets its own MIN query, so the two kept rows are chosen independently of each
        // other.
        for (int k = 0; k < 2; k++ )
        {
            // The -1 fallback applies when the scalar query gives no value; the delete below then
            // uses "id > -1", which removes every template row for that field.
            mdvcLowestIds[k] = ((Number)DatabaseHelper.executeQueryScalar(connection,
                    "SELECT MIN(" + mdvcFieldId + ") FROM " + mdvcTable
                    + " WHERE " + mdvcFieldFieldId + "=" + dialect.getIntegerConstant(mddFieldIds[k])
                    + " AND " + mdvcFieldTargetId + "=" + dialect.getIntegerConstant(0), -1)).intValue();
            log.info("For field " + mddFieldIds[k] + ": first character row is ID " + mdvcLowestIds[k]);
        }

        /* Remove all, but leave one intact */
        for (int k = 0; k < 2; k++ )
        {
            // Template rows are those with target id 0. Deleting only ids above the minimum keeps
            // exactly one row per field: with ids 12, 15 and 40, the minimum is 12, so 15 and 40
            // go.
            DatabaseHelper.executeQueryIgnoreResult(connection,
                    "DELETE FROM " + mdvcTable + " WHERE " + mdvcFieldFieldId + "=" + dialect.getIntegerConstant(mddFieldIds[k])
                    + " AND " + mdvcFieldTargetId + "=" + dialect.getIntegerConstant(0)
                    + " AND " + mdvcFieldId + ">" + dialect.getIntegerConstant(mdvcLowestIds[k]));
        }
    }

    /**
     * Version 21 updates.
     * - Deadline field for reviews
     */
    @Override
    public void upgradeDatabaseVersion20ToVersion21()
    {
        IDatabaseDialect dialect = connection.getDialect();

        String reviewTableName = "review";
        String deadlineFieldName = "deadline";
        if (!DatabaseHelper.containsColumn(connection, reviewTableName, deadlineFieldName))
        {
            // Existing reviews get Engine.MIN_DATABASE_DATE instead of null as their deadline.
            String[] sql = dialect.getSqlAddColumn(reviewTableName, deadlineFieldName, Date.class, null, Engine.MIN_DATABASE_DATE);
            DatabaseHelper.executeQueryIgnoreResult(connection, sql);
        }
    }

    /**
     * Version 24 updates.
     * - Set the allowed range of line numbers on comments and defects
     */
    @Override
    public void upgradeDatabaseVersion23ToVersion24()
    {
        IDatabaseDialect dialect = connection.getDialect();
        // Line numbers from -256 to 1000000 are allowed. The negative values cover special markers
        // such as -1 for notes.
        DataValidator validator = new DataValidator(-256, 1000000);
        DatabaseHelper.executeQueryIgnoreResult(connection,
            dialect.getSqlModifyColumn("comment", "lineNumber", Integer.class, validator));
        DatabaseHelper.executeQueryIgnoreResult(connection,
            dialect.getSqlModifyColumn("defect", "lineNumber", Integer.class, validator));
    }

    /**
     * Version 25: no schema changes.
     */
    @Override
    public void upgradeDatabaseVersion24ToVersion25()
    {
    }


    /**
     * Version 26 updates.
     *  - Copy the "binary-file-patterns" setting into a new, larger "binary-file-patterns-big" field.
     */
    @Override
    public void upgradeDatabaseVersion25ToVersion26()
    {
        IDatabaseDialect dialect = connection.getDialect();
        String mddTable = dialect.getNormalizedTableName("metadatadescription");
        String mddTableForFields = dialect.getNormalizedTableNameForFields("metadatadescription");
        String mddFieldId = mddTableForFields + "_id";
        String mddFieldTitle = mddTableForFields + "_title";

        try
        {
            // The new setting is created only when the old one exists; otherwise this upgrade
            // changes nothing.
            String binaryFilePatterns = (String) MetaDataTablesHelper.executeMetaDataQueryScalar(connection,
                    "System", "binary-file-patterns", "metadatavaluestring", null);

            /* Add new meta data fields for bigger binary file-patterns */
            if (binaryFilePatterns != null)
            {
                Integer mddId = null;
                String mddFieldCategory = mddTableForFields + "_category";
                String mddFieldDescription = mddTableForFields + "_description";
                String mddFieldType = mddTableForFields + "_type";
                String mddFieldMin = mddTableForFields + "_min";
                String mddFieldMax = mddTableForFields + "_max";
                String mddFieldSeq = mddTableForFields + "_seq";
                String mddFieldRelated = mddTableForFields + "_related";
                String mddFieldValidator = mddTableForFields + "_validator";
                // The new description uses type T, range 0 to 2000000000, category System, and seq
                // and related set to 0, so the big copy can hold longer pattern lists.
                mddId = connection.executeInsertStatement(mddTable, mddFieldId,
                        "INSERT INTO " + mddTable + " (" + mddFieldTitle + ',' + mddFieldDescription + ',' + mddFieldType + ','
                                + mddFieldMin + ',' + mddFieldMax + ',' + mddFieldCategory + ','
                                + mddFieldSeq + ',' + mddFieldRelated + ',' + mddFieldValidator + ')' + " VALUES ("
                                + dialect.getStringConstant("binary-file-patterns-big") + ','
                                + dialect.getStringConstant("") + ','
                                + dialect.getStringConstant('T') + ','
                                + "0" + ','
                                + "2000000000" + ','
                                + dialect.getStringConstant("System") + ','
                                + '0' + ',' + '0' + ','
                                + dialect.getStringConstant("")
                                + ')', false);
                // A null id means there is no description to attach the value to. Stopping here
                // avoids inserting an orphan value row.
                if (mddId == null)
                {
                    throw new CollaboratorDatabaseException("Could not create binary-file-patterns-big MetaDataDescription", null);
                }

                /* Store the existing setting under the new MDD */
                String mdvStringBigTable = dialect.getNormalizedTableName("metadatavaluestringbig");
                String mdvStringBigTableForFields = dialect.getNormalizedTableNameForFields("metadatavaluestringbig");
                String mdvStringBigFieldId = mdvStringBigTableForFields + "_id";
                String mdvStringBigFieldValue = mdvStringBigTableForFields + "_value";
                String mdvStringBigFieldTargetId = mdvStringBigTableForFields + "_targetId";
                String mdvStringBigFieldFieldId = mdvStringBigTableForFields + "_fieldId";

                // Target id 0 stores the copied patterns as the system-wide value of the new
                // description.
                dialect.executeInsertWithAutoIncrementId(connection, mdvStringBigTable, mdvStringBigFieldId,
                        "INSERT INTO " + mdvStringBigTable
                                + " (" + mdvStringBigFieldFieldId + ',' + mdvStringBigFieldValue + ',' + mdvStringBigFieldTargetId + ')' +
                                " VALUES ("
                                + mddId + ","
                                + dialect.getStringConstant(binaryFilePatterns) + ","
                                + '0'
                                + ')');
            }
        }
        catch (SQLException e)
        {
            log.fatal("Could not upgrade from database version 25 to 26", e);
            throw new CollaboratorDatabaseException(e);
        }
    }

    /**
     * Version 27 updates.
     *  - Add the guid field to users.
     */
    @Override
    public void upgradeDatabaseVersion26ToVersion27()
    {
        IDatabaseDialect dialect = connection.getDialect();

        String userTableName = "user";
        String guidFieldName = "guid";
        if (!DatabaseHelper.containsColumn(connection, userTableName, guidFieldName))
        {
            // The guid column holds at most 32 characters, and existing users get an empty string.
            DataValidator validator = new DataValidator(0, 32, 8);
            String[] sql = dialect.getSqlAddColumn(userTableName, guidFieldName, String.class, validator, "");
            DatabaseHelper.executeQueryIgnoreResult(connection, sql);
        }
    }

    /**
     * Version 28: no schema changes.
     */
    @Override
    public void upgradeDatabaseVersion27ToVersion28()
    {
    }

    /**
     * Version 30: no schema changes.
     */
    @Override
    public void upgradeDatabaseVersion29ToVersion30() {
    }

    /**
     * Add an index for every field whose validator asks for one.
     */
    @Override
    public void upgradeDatabaseVersion30ToVersion31() {
        IDatabaseDialect dialect = connection.getDialect();

        for (Class<? extends DataObjectBase<?, ?>> clazz: Engine.getAllDataClasses()) {
            for (DataFieldInfo field: Engine.getFields(clazz)) {
                // Only fields that exist at schema version 30 get an index. A field added later
                // would have no column yet, and the index would fail.
                if (field.getValidator() != null && field.getValidator().shouldIndex() && field.isPresentWhen(30)) {
                    String tableBase = dialect.getNormalizedTableNameForFields(clazz.getName());
                    String addIndexSql = dialect.getSqlAddIndex(tableBase, field.getName(), field.getValidator());
                    try {
                        DatabaseHelper.executeQueryIgnoreResult(connection, addIndexSql);
                    }
                    catch (CollaboratorDatabaseException cde) {
                        //Check the cause and decide to continue or rethrow.
                        Throwable t = cde.getCause();
                        // A missing table or an index that already exists is logged and skipped,
                        // so the upgrade can run again after a partial run. Any other database
                        // error still aborts it.
                        if (t instanceof SQLException && dialect.isErrorTableDoesNotExist((SQLException)t)) {
                            //Table does not exist so the index can't be created.  This is not an error.
                            log.debug("Table did not exist when upgrading: " + clazz.getName());
                        }
                        else if (t instanceof SQLException && dialect.isErrorDuplicateIndexName(t)) {
                            //The index is already present.  Ignore.
                            log.debug("Index already exists.  Ignoring.");
                        }
                        else {
                            throw cde;
                        }
                    }
                }
            }
        }
    }

    /**
     * Resequence the admin review and defect fields.
     */
    @Override
    public void upgradeDatabaseVersion31ToVersion32() {
        upgradeDatabaseVersion31Resequencer("AdminReviewFields");
        upgradeDatabaseVersion31Resequencer("AdminDefectFields");
    }
    
    /**
     * Renumbers the seq column of one metadata category. It runs once for review fields and once
     * for defect fields, and each category starts again at 0.
     */
    private void upgradeDatabaseVersion31Resequencer(String metaDataCategory) {
        IDatabaseDialect dialect = connection.getDialect();
        String mddTable = dialect.getNormalizedTableName("metadatadescription");
        String mddTableForFields = dialect.getNormalizedTableNameForFields("metadatadescription");
        String mddFieldId = mddTableForFields + "_id";
        String mddFieldSeq = mddTableForFields + "_seq";

        /* Collect the ids of the fields in this category, in query order */
        List<Integer> mddIds = new ArrayList<Integer>();
        // Reads at most 10000 rows per fetch. Column 0 is taken as the description id and column 5
        // as its sequence.
        IQueryResultStream itr = DatabaseHelper.executeQuery(connection, 10000,
                MetaDataTablesHelper.getDropdownValueQueryPre512(connection, metaDataCategory, true));
        try {
            Object[] row;
            while((row = itr.read()) != null) {
                Integer rowId = dialect.convertSqlToInteger(row[0]);
                Integer seqNo = dialect.convertSqlToInteger(row[5]);
    
                //Only keep fields whose sequence number is in the range 0..99998.
                if (seqNo >= 0 && seqNo < 99999) {
                    mddIds.add(rowId);
                }
            }
        }
        finally {
            itr.close();
        }

        // Kept fields are renumbered 0, 1, 2 and so on in the order the query returned them,
        // closing any gaps. For example, old sequences 3, 7 and 20 become 0, 1 and 2.
        int startingSequenceNumber = 0;
        for (Integer mddId:mddIds) {
            String sqlUpdateSeq = "UPDATE " + mddTable + " SET " + mddTableForFields + '.' + mddFieldSeq + '=' + startingSequenceNumber++ + " WHERE " +
                mddTableForFields + '.' + mddFieldId + '=' + mddId;
            DatabaseHelper.executeQueryIgnoreResult(connection, sqlUpdateSeq);
        }
    }

    @Override
    public void upgradeDatabaseVersion32ToVersion33() {
        IDatabaseDialect dialect = connection.getDialect();

        final String versionTableName = "version";
        final String localTypeFieldName = "localType";
        // The column is added only when it is absent, so a rerun does not fail on a duplicate
        // column.
        if (!DatabaseHelper.containsColumn(connection, versionTableName, localTypeFieldName)) {
            String[] sql = dialect.getSqlAddColumn(versionTableName, localTypeFieldName, Character.class, null, FileSource.UNKNOWN.getCharCode());
            DatabaseHelper.executeQueryIgnoreResult(connection, sql);
        }

        // update with unknown value
        String normalizedVersionTableName = dialect.getNormalizedTableNameForFields(versionTableName);
        String normalizedLocalTypeFieldName = dialect.getNormalizedFieldName(normalizedVersionTableName, localTypeFieldName);
        String constFileUnknown = dialect.getStringConstant(FileSource.UNKNOWN.getCharCode().charValue());
        // There is no WHERE clause, so every version row is set to UNKNOWN. This includes rows
        // that already had the column before this upgrade.
        String sqlQuery = String.format("UPDATE %s SET %s=%s", normalizedVersionTableName, normalizedLocalTypeFieldName, constFileUnknown);
        DatabaseHelper.executeQueryIgnoreResult(connection, sqlQuery);
    }

    /**
     * Version 34: no schema changes.
     */
    @Override
    public void upgradeDatabaseVersion33ToVersion34() {
    }

    /**
     * Version 35 updates.
     * - Add the comment type field and set the type of generated comments,
     *   identified by their line number or text.
     */
    @Override
    public void upgradeDatabaseVersion34ToVersion35() {
        final String commentTableName = "comment";
        final String typeFieldName = "type";
        final String textFieldName = "text";
        final String lineNumberFieldName = "linenumber";


        IDatabaseDialect dialect = connection.getDialect();

        // The new type column is exactly four characters, and existing comments default to USER.
        // The updates below then reclassify generated comments.
        if (!DatabaseHelper.containsColumn(connection, commentTableName, typeFieldName)) {
            final DataValidator typeValidator = new DataValidator(4,4);
            String[] sql = dialect.getSqlAddColumn(commentTableName, typeFieldName, String.class, typeValidator, "USER");
            DatabaseHelper.executeQueryIgnoreResult(connection, sql);
        }

        String normalizedCommentTableName = dialect.getNormalizedTableNameForFields(commentTableName);
        String normalizedTextFieldName = dialect.getNormalizedFieldName(normalizedCommentTableName, textFieldName);
        String normalizedLineNumberFieldName = dialect.getNormalizedFieldName(normalizedCommentTableName, lineNumberFieldName);

        // Comments with line number -1 become NOTE. A later pattern below can overwrite this type
        // if the text also matches.
        updateCommentTypeByContent("NOTE", normalizedLineNumberFieldName +"=" + dialect.getIntegerConstant(-1));
        updateCommentTypeByContent("ACPT", normalizedTextFieldName +" LIKE " + dialect.getStringConstant("** Accepted **"));
        updateCommentTypeByContent("MRED", normalizedTextFieldName +" LIKE " + dialect.getStringConstant("**marked as read**"));
        updateCommentTypeByContent("UPLD", normalizedTextFieldName +" LIKE " + dialect.getStringConstant("** New version uploaded **"));
        // In LIKE, % matches any run of characters. This pattern matches, for example, "Created
        // Defect D12: wrong loop bound".
        updateCommentTypeByContent("DNEW", normalizedTextFieldName + " LIKE " + dialect.getStringConstant("Created Defect D%: %"));
        updateCommentTypeByContent("DCHG", normalizedTextFieldName + " LIKE " + dialect.getStringConstant("Updated Defect D%: %"));
        updateCommentTypeByContent("DDEL", normalizedTextFieldName +" LIKE " + dialect.getStringConstant("** Defect D% deleted **"));
        updateCommentTypeByContent("DMFX", normalizedTextFieldName + " LIKE " + dialect.getStringConstant("Marked defect fixed: D%"));
        updateCommentTypeByContent("DMRJ", normalizedTextFieldName + " LIKE " + dialect.getStringConstant("Marked defect reject: D%"));
        updateCommentTypeByContent("DMOP", normalizedTextFieldName + " LIKE " + dialect.getStringConstant("Marked defect open: D%"));
        // Both the "open" and the "no longer tracked" texts map to DMOP.
        updateCommentTypeByContent("DMOP", normalizedTextFieldName + " LIKE " + dialect.getStringConstant("No longer tracked externally: D%"));
        updateCommentTypeByContent("DMEX", normalizedTextFieldName + " LIKE " + dialect.getStringConstant("Tracked externally: D% as %"));
    }

    /**
     * Sets the type of every comment row matching the given WHERE fragment. The caller must build
     * that fragment from normalized field names.
     */
    private void updateCommentTypeByContent(String typeCode, String where) {
        IDatabaseDialect dialect = connection.getDialect();
        final String tableComment = dialect.getNormalizedTableName("comment");
        final String fieldType = dialect.getNormalizedTableNameForFields("comment") + '_' + "type";
        String sqlTypeConstant = dialect.getStringConstant(typeCode);
        // Updates run in call order, so when a row matches several patterns, the last matching
        // update decides its type.
        DatabaseHelper.executeQueryIgnoreResult(connection, "UPDATE " + tableComment + " SET " + fieldType + "=" + sqlTypeConstant + " WHERE " + where);
    }


}
