package com.welvitro.ccollab.database;

import com.welvitro.ccollab.database.converters.BaseConverterContainer;
import com.welvitro.ccollab.database.helpers.DatabaseHelper;
import com.welvitro.ccollab.database.helpers.MetaDataTablesHelper;
import com.welvitro.ccollab.datamodel.AppState;
import com.welvitro.ccollab.datamodel.DataObjectBase;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.Scm;
import com.welvitro.ccollab.datamodel.ScmConfig;
import com.welvitro.ccollab.datamodel.ScmData;
import com.welvitro.ccollab.datamodel.Todo;
import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.database.DatabaseUtils;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.util.Strings;
import com.welvitro.util.UtcDateUtils;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractCollaboratorStoredProcedures extends BaseConverterContainer implements ICollaboratorStoredProcedures {
    /**
     * Class logger.
     */
    private static final Log log = LogFactory.getLog(AbstractCollaboratorStoredProcedures.class);

    /**
     * Current engine.
     */
    protected Engine engine;


    @Override
    public void upgradeDatabaseVersion35ToVersion36() {
        IDatabaseDialect dialect = connection.getDialect();
        String tableComment = dialect.getNormalizedTableName("comment");
        String fieldType = dialect.getNormalizedTableNameForFields("comment") + "_" + "type";
        String sqlWrongCode = dialect.getStringConstant("DEDT");
        String sqlRightCode = dialect.getStringConstant("DCHG");
        // Every comment of type DEDT is rewritten to DCHG; once none is left, a repeated run
        // changes nothing.
        String sqlFieldIsWrong = dialect.getStringComparisonExpression(fieldType, "=", sqlWrongCode);
        DatabaseHelper.executeQueryIgnoreResult(connection,
                "UPDATE " + tableComment + " SET " + fieldType + "=" + sqlRightCode +
                        " WHERE " + sqlFieldIsWrong);
    }

    @Override
    public void upgradeDatabaseVersion36ToVersion37() {
        IDatabaseDialect dialect = connection.getDialect();

        // adjust Review table
        String reviewTableName = "review", privateViewFieldName = "privateView", reviewIdFieldName = "id";
        // Adding the column only when it is missing lets this step run again; new rows default to
        // 'N', i.e. not private.
        if (!DatabaseHelper.containsColumn(connection, reviewTableName, privateViewFieldName)) {
            String[] sql = dialect.getSqlAddColumn(reviewTableName, privateViewFieldName,
                    Character.class, null, "N");
            DatabaseHelper.executeQueryIgnoreResult(connection, sql);
        }

        // find "private" reviews by looking in MetaDataDescription and MetaDataValueCharacter tables
        // SELECT targetid FROM metadatadescription, metadatavaluecharacter
        //   WHERE category='ReviewInternalFields'
        //    AND title='Restricted'
        //    AND fieldid=id
        //    AND value='Y'
        String sqlMddTable = dialect.getNormalizedTableName("metadatadescription");
        String sqlMddFieldTable = dialect.getNormalizedTableNameForFields("metadatadescription");
        String sqlMddCategory = dialect.getNormalizedFieldName(sqlMddFieldTable, "category");
        String sqlMddTitle = dialect.getNormalizedFieldName(sqlMddFieldTable, "title");
        String sqlMddId = dialect.getNormalizedFieldName(sqlMddFieldTable, "id");
        String sqlMddCharValueTable = dialect.getNormalizedTableName("metadatavaluecharacter");
        String sqlMddCharValueFieldTable = dialect.getNormalizedTableNameForFields("metadatavaluecharacter");
        String sqlMddCharValueFieldId = dialect.getNormalizedFieldName(sqlMddCharValueFieldTable, "fieldid");
        String sqlMddCharValueTargetId = dialect.getNormalizedFieldName(sqlMddCharValueFieldTable, "targetid");
        String sqlMddCharValue = dialect.getNormalizedFieldName(sqlMddCharValueFieldTable, "value");
        String sqlIsCategory = dialect.getStringComparisonExpression(sqlMddCategory, "=",
                dialect.getStringConstant("ReviewInternalFields"));
        String sqlIsTitle = dialect.getStringComparisonExpression(sqlMddTitle, "=",
                dialect.getStringConstant("Restricted"));
        String sqlIsValueField = sqlMddCharValueFieldId + "=" + sqlMddId;
        String sqlIsValueY = dialect.getStringComparisonExpression(sqlMddCharValue, "=",
                dialect.getStringConstant('Y'));

        String query = "SELECT " + sqlMddCharValueTargetId + " FROM " + sqlMddTable + ", " + sqlMddCharValueTable +
                " WHERE " + sqlIsCategory + " AND " + sqlIsTitle + " AND " + sqlIsValueField + " AND " + sqlIsValueY;
        // Up to 1,000,000 target ids are read; each is a review whose Restricted internal field
        // holds 'Y'.
        List<Integer> reviewIds = QueryResultStreamUtils.queryToIdList(DatabaseHelper.executeQuery(connection, 1000000, query));

        log.info(reviewIds.size() + " reviews have 'private' meta-data: " + Strings.getDebugString(reviewIds));

        // mark the reviews private with privateView="Y"
        String normalizedReviewTableName = dialect.getNormalizedTableName(reviewTableName);
        String normalizedPrivateFieldName = dialect.getNormalizedFieldName(normalizedReviewTableName, privateViewFieldName);
        String normalizedReviewIdFieldName = dialect.getNormalizedFieldName(normalizedReviewTableName, reviewIdFieldName);
        // The ids found above are filled into the IN ( {0} ) placeholder; an empty list marks no
        // review private.
        int numRowsAffected =
                +DatabaseHelper.updateOrDeleteRowsByIds(connection,
                        "UPDATE " + normalizedReviewTableName + " SET " + normalizedPrivateFieldName + "=" + dialect.getStringConstant('Y') +
                                " WHERE " + normalizedReviewIdFieldName + " IN ( {0} )",
                        reviewIds);

        log.info("Updated " + numRowsAffected + " reviews marked 'private' in review table");
    }

    @Override
    public void upgradeDatabaseVersion37ToVersion38() {
        // Any failure creating the AppState data class is logged as fatal and rethrown as
        // CollaboratorDatabaseException, which stops the upgrade at this step.
        try {
            engine.getImplData().createDataClass(AppState.class.getName() + "Data", 38);
        } catch (Exception e) {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }

    @Override
    public void upgradeDatabaseVersion38ToVersion39() {
        // The same external-links table creation also runs as the 503 to 504 step, tagged with
        // that version instead of 39.
        createExternalLinksTable(39);
    }

    @Override
    public void upgradeDatabaseVersion39ToVersion40() {
        // The same indices are created again in the 504 to 505 step.
        createReviewCreatorAndPhaseIndices();
    }

    @Override
    public void upgradeDatabaseVersion40ToVersion41() {
        // The same clean-up runs again as the 508 to 509 step.
        cleanUpDuplicateLogins();
    }

    @Override
    public void upgradeDatabaseVersion41ToVersion42() {
        final IDatabaseDialect dialect = getDatabaseDialect();
        final String roleTableName = "Role";
        final String normalizedRoleTableName = dialect.getNormalizedTableName(roleTableName);
        final String canMarkDefectsFixedFieldName = "canMarkDefectsFixed";
        final String normalizedCanMarkDefectsFixedFieldName = dialect.getNormalizedFieldName(normalizedRoleTableName, canMarkDefectsFixedFieldName);

        // The early return makes this step harmless to repeat: once a previous run has dropped the
        // old column, nothing is added or rewritten again.
        if (!DatabaseHelper.containsColumn(connection, roleTableName, canMarkDefectsFixedFieldName)) {
            // without the old column there is nothing to convert
            return;
        }

        String ownDefectPrivilegesFieldName = "ownDefectPrivileges";
        String otherDefectPrivilegesFieldName = "otherDefectPrivileges";

        DatabaseHelper.executeQueryIgnoreResult(connection,
                dialect.getSqlAddColumn(roleTableName, ownDefectPrivilegesFieldName, Character.class,
                        new DataValidator(1, 1).setSince(42), Character.valueOf('D'))
        );
        DatabaseHelper.executeQueryIgnoreResult(connection,
                dialect.getSqlAddColumn(roleTableName, otherDefectPrivilegesFieldName, Character.class,
                        new DataValidator(1, 1).setSince(42), Character.valueOf('D'))
        );

        String normalizedOwnDefectPrivilegesFieldName = dialect.getNormalizedFieldName(normalizedRoleTableName, ownDefectPrivilegesFieldName);
        String normalizedOtherDefectPrivilegesFieldName =  dialect.getNormalizedFieldName(normalizedRoleTableName, otherDefectPrivilegesFieldName);

        String update = new StringBuilder("UPDATE ")
                .append(normalizedRoleTableName)
                .append(" SET ")
                .append(normalizedOwnDefectPrivilegesFieldName)
                .append('=')
                .append("{1}")
                .append(',')
                .append(normalizedOtherDefectPrivilegesFieldName)
                .append('=')
                .append("{2}")
                .append(" WHERE ")
                .append("{0}")
                .toString();

        String codeNone = dialect.getStringConstant('N');
        String codeModify = dialect.getStringConstant('M');
        String codeDelete = dialect.getStringConstant('D');
        String oldCodeNothingAllowed = dialect.getStringConstant('X');
        String oldCodeOwnOnly = dialect.getStringConstant('N');
        String oldCodeFixAny = dialect.getStringConstant('F');
        String oldCodeDeleteAny = dialect.getStringConstant('Y');

        DatabaseHelper.executeQueryIgnoreResult(connection,
                MessageFormat.format(update,
                        dialect.getStringComparisonExpression(normalizedCanMarkDefectsFixedFieldName, "=", oldCodeNothingAllowed),
                        codeNone,
                        codeNone));
        DatabaseHelper.executeQueryIgnoreResult(connection,
                MessageFormat.format(update,
                        dialect.getStringComparisonExpression(normalizedCanMarkDefectsFixedFieldName, "=", oldCodeOwnOnly),
                        codeDelete,
                        codeNone));
        DatabaseHelper.executeQueryIgnoreResult(connection,
                MessageFormat.format(update,
                        dialect.getStringComparisonExpression(normalizedCanMarkDefectsFixedFieldName, "=", oldCodeFixAny),
                        codeModify,
                        codeModify));
        DatabaseHelper.executeQueryIgnoreResult(connection,
                MessageFormat.format(update,
                        dialect.getStringComparisonExpression(normalizedCanMarkDefectsFixedFieldName, "=", oldCodeDeleteAny),
                        codeDelete,
                        codeDelete));

        DatabaseHelper.executeQueryIgnoreResult(connection, dialect.getSqlDeleteColumn(roleTableName, canMarkDefectsFixedFieldName));
    }

    @Override
    public void upgradeDatabaseVersion500ToVersion501() {
        final IDatabaseDialect dialect = connection.getDialect();

        // If the column is already in the reference table, then it's not an upgrade & can be skipped
        final String joinReviewChangelistTableName = "joinreviewchangelist";
        final String userIdFieldName = "userid";
        // The column check doubles as an upgrade test: a database that already has userid is
        // skipped entirely, so existing values are never overwritten.
        if (!DatabaseHelper.containsColumn(connection, joinReviewChangelistTableName, userIdFieldName)) {
            // The new column defaults to the system user's id, so rows that the UPDATE below does
            // not reach still hold a valid user.
            final String[] addFieldSql = dialect.getSqlAddColumn(joinReviewChangelistTableName, userIdFieldName, Integer.class, null, engine.userGetSystem().getId());
            DatabaseHelper.executeQueryIgnoreResult(connection, addFieldSql);

            // Resulting POST-upgrade SQL should look something like:
            // UPDATE joinreviewchangelist
            // SET joinreviewchangelist.userid = ( SELECT max(user.id)
            //                                    FROM changelist
            //                                    LEFT OUTER JOIN [user]
            //                                      ON changelist.author = [user].login
            //                                    WHERE (  joinreviewchangelist.changelistid = changelist.id )
            final String changeListTableName = "changelist";
            final String userTableName = "user";
            final String tableJoinReviewChangelist = dialect.getNormalizedTableName(joinReviewChangelistTableName);
            final String tableChangelist = dialect.getNormalizedTableName(changeListTableName);
            final String tableUser = dialect.getNormalizedTableName(userTableName);

            final String fieldJoinReviewChangelist = dialect.getNormalizedTableNameForFields(joinReviewChangelistTableName);
            final String fieldChangelist = dialect.getNormalizedTableNameForFields(changeListTableName);
            final String fieldUser = dialect.getNormalizedTableNameForFields(userTableName);

            final String joinReviewChangelistUserIdColumn = dialect.getNormalizedFieldName(fieldJoinReviewChangelist, userIdFieldName);

            final String joinReviewChangelistChangelistIdColumn = dialect.getNormalizedFieldName(fieldJoinReviewChangelist, "changelistid");

            final String userIdColumn = dialect.getNormalizedFieldName(fieldUser, "id");
            final String userLoginColumn = dialect.getNormalizedFieldName(fieldUser, "login");

            final String changelistIdColumn = dialect.getNormalizedFieldName(fieldChangelist, "id");
            final String changelistAuthorColumn = dialect.getNormalizedFieldName(fieldChangelist, "author");

            // MAX turns the correlated subquery into a single value even if several user rows
            // share the author login, so the SET never receives more than one row.
            final String queryGetUploader = "(SELECT " + dialect.getSqlMaxFunction(tableUser + '.' + userIdColumn) +
                    " FROM " + tableChangelist +
                    " LEFT OUTER JOIN " + tableUser + " ON (" + tableChangelist + "." + changelistAuthorColumn +
                    " = " + tableUser + "." + userLoginColumn + ")" +
                    " WHERE (" + tableJoinReviewChangelist + '.' + joinReviewChangelistChangelistIdColumn +
                    " = " + tableChangelist + '.' + changelistIdColumn + "))";

            // When the changelist author matches no login, the subquery yields null and the system
            // user's id is stored instead, so the column never ends up null.
            final String queryGetUploaderOrSystem = dialect.getSqlNullValueFunction(queryGetUploader, engine.userGetSystem().getId().toString());

            DatabaseHelper.executeQueryIgnoreResult(connection, "UPDATE " + tableJoinReviewChangelist +
                    " SET " + joinReviewChangelistUserIdColumn + " = " + queryGetUploaderOrSystem);
        }
    }

    @Override
    public void upgradeDatabaseVersion501ToVersion502() {
        final IDatabaseDialect dialect = connection.getDialect();

        // The system zone's raw offset is negated and turned into seconds; e.g. a zone at UTC+2
        // (7,200,000 ms) gives "-7200", so every stored date moves back two hours. The raw offset
        // ignores daylight saving, so every row moves by the same amount whatever its date.
        final String offset = String.valueOf(DatabaseUtils.convertMillisToUnixSeconds(UtcDateUtils.getSystemTimeZone().getRawOffset() * -1));

        // Every Date field that exists at version 501 in every data class is shifted. The step is
        // not guarded, so running it twice would shift all dates twice.
        for (Class<? extends DataObjectBase<?,?>> clazz : Engine.getAllDataClasses()) {
            final String sqlTableName = dialect.getNormalizedTableName(clazz.getName());
            final String sqlTableFieldName = dialect.getNormalizedTableNameForFields(clazz.getName());

            for (DataFieldInfo field : Engine.getFields(clazz)) {
                if (Date.class.equals(field.getType()) && field.isPresentWhen(501)) {
                    final String sqlFieldName = dialect.getNormalizedFieldName(sqlTableFieldName, field.getName());

                    final String sqlDateModification = dialect.getSqlAddSeconds(sqlFieldName, offset);
                    DatabaseHelper.executeQueryIgnoreResult(connection, "UPDATE " + sqlTableName + " SET " + sqlFieldName + '=' + sqlDateModification);
                }
            }
        }
    }

    @Override
    public void upgradeDatabaseVersion502ToVersion503() {
        DatabaseHelper.createNewTable(connection, engine.getImplData(), ScmConfig.class, true, 503);
        // Existing Scm rows get scmConfigId 0; the column is added only if missing.
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, Scm.class.getName(), "scmConfigId", Integer.class, ScmData.Validators.SCM_CONFIG_ID, 0);
    }

    @Override
    public void upgradeDatabaseVersion503ToVersion504() {
        createExternalLinksTable(504);
    }

    @Override
    public void upgradeDatabaseVersion504ToVersion505() {
        createReviewCreatorAndPhaseIndices();
    }

    @Override
    public void upgradeDatabaseVersion505ToVersion506() {
        // All five pattern columns share one validator allowing 0 to 255 characters, and each
        // column defaults to the empty string.
        final DataValidator validator = new DataValidator(0, 255).setSince(506);
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "scmConfig", "scmPatternA", String.class, validator, "");
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "scmConfig", "scmPatternB", String.class, validator, "");
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "scmConfig", "scmPatternC", String.class, validator, "");
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "scmConfig", "scmPatternD", String.class, validator, "");
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "scmConfig", "scmPatternE", String.class, validator, "");
    }

    @Override
    public void upgradeDatabaseVersion506ToVersion507() {
        DatabaseHelper.createNewTable(connection, engine.getImplData(), Todo.class, true, 507);
    }

    @Override
    public void upgradeDatabaseVersion507ToVersion508() {
        final DataValidator validator = new DataValidator(0, 255).setSince(508);
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "scmConfig", "restrictExe", String.class, validator, "");
    }

    @Override
    public void upgradeDatabaseVersion508ToVersion509() {
        cleanUpDuplicateLogins();
    }

    @Override
    public void upgradeDatabaseVersion509ToVersion510() {
        final IDatabaseDialect dialect = connection.getDialect();

        final String rawMddTableName = "metadatadescription";

        DatabaseHelper.addColumnIfNotAlreadyExists(connection, rawMddTableName, "targetType", String.class, new DataValidator(0, 30).setSince(510), "");

        // Each target type lists the meta-data categories whose descriptions are tagged with that
        // type; a category that appears in none of these lists keeps the empty default targetType.
        final Map<String, String[]> allCategories = new HashMap<String, String[]>();
        allCategories.put("Review", new String[] { "AdminReviewFields", "ReviewInternalFields", "ReviewEnterpriseCategory" });
        allCategories.put("ReviewTemplate", new String[] { "TemplateCustomFields", "TemplateDisabledExternalLinks" });
        allCategories.put("Defect", new String[] { "AdminDefectFields", "SystemDefectFields" });
        allCategories.put("User", new String[] { "SystemUserPrefs" });
        allCategories.put("MetaDataDescription", new String[] { "ReviewCustomFieldProperties" });

        final String mddTable = dialect.getNormalizedTableName(rawMddTableName);
        final String mddTableForFields = dialect.getNormalizedTableNameForFields(rawMddTableName);

        final String mddIdField = dialect.getNormalizedFieldName(mddTableForFields, "id");
        final String mddCategoryField = dialect.getNormalizedFieldName(mddTableForFields, "category");
        final String mddTypeField = dialect.getNormalizedFieldName(mddTableForFields, "type");
        final String mddRelatedField = dialect.getNormalizedFieldName(mddTableForFields, "related");
        final String mddTargetTypeField = dialect.getNormalizedFieldName(mddTableForFields, "targetType");

        for (Map.Entry<String, String[]> entry : allCategories.entrySet()) {
            final String targetType = entry.getKey();

            // For one category the ids are collected from three sources into one list:
            // descriptions in the category itself, DataTypes entries of type 'H' that a
            // description in the category points to through related, and the dropdown values given
            // by the pre-512 helper query. The same id may be collected more than once.
            for (String category : entry.getValue()) {
                final List<Integer> mddIds = new ArrayList<Integer>();

                IQueryResultStream itr = DatabaseHelper.executeQuery(connection, 10000,
                        new StringBuilder().append("SELECT mdd.")
                                .append(mddIdField)
                                .append(" FROM ")
                                .append(mddTable)
                                .append(" mdd")
                                .append(" WHERE ")
                                .append(dialect.getStringComparisonExpression("mdd." + mddCategoryField, "=", dialect.getStringConstant(category)))
                                .toString());
                try {
                    Object[] row;
                    while ((row = itr.read()) != null) {
                        mddIds.add(dialect.convertSqlToInteger(row[0]));
                    }
                } finally {
                    itr.close();
                }

                itr = DatabaseHelper.executeQuery(connection, 10000,
                        new StringBuilder().append("SELECT mddt.")
                                .append(mddIdField)
                                .append(" FROM ")
                                .append(mddTable)
                                .append(" mddt, ")
                                .append(mddTable)
                                .append(" mddv")
                                .append(" WHERE ")
                                .append(dialect.getStringComparisonExpression("mddt." + mddCategoryField, "=", dialect.getStringConstant("DataTypes")))
                                .append(" AND ")
                                .append(dialect.getStringComparisonExpression("mddt." + mddTypeField, "=", dialect.getStringConstant('H')))
                                .append(" AND ")
                                .append("mddv.")
                                .append(mddRelatedField)
                                .append("=")
                                .append("mddt.")
                                .append(mddIdField)
                                .append(" AND ")
                                .append(dialect.getStringComparisonExpression("mddv." + mddCategoryField, "=", dialect.getStringConstant(category)))
                                .toString());
                try {
                    Object[] row;
                    while ((row = itr.read()) != null) {
                        mddIds.add(dialect.convertSqlToInteger(row[0]));
                    }
                } finally {
                    itr.close();
                }

                itr = DatabaseHelper.executeQuery(connection, 10000, MetaDataTablesHelper.getDropdownValueQueryPre512(connection, category, false));
                try {
                    Object[] row;
                    while ((row = itr.read()) != null) {
                        mddIds.add(dialect.convertSqlToInteger(row[0]));
                    }
                } finally {
                    itr.close();
                }

                // One UPDATE per category tags all collected ids with the target type; the ids are
                // filled into the IN ( {0} ) placeholder.
                DatabaseHelper.updateOrDeleteRowsByIds(connection,
                        new StringBuilder().append("UPDATE ")
                                .append(mddTable)
                                .append(" SET ")
                                .append(mddTableForFields)
                                .append('.')
                                .append(mddTargetTypeField)
                                .append('=')
                                .append(dialect.getStringConstant(targetType))
                                .append(" WHERE ")
                                .append(mddTableForFields)
                                .append('.')
                                .append(mddIdField)
                                .append(" IN ({0})")
                                .toString(),
                        mddIds);
            }
        }
    }

    @Override
    public void upgradeDatabaseVersion510ToVersion511() {
        final IDatabaseDialect dialect = connection.getDialect();

        final String tableComment = dialect.getNormalizedTableName("comment");

        final String fieldType = dialect.getNormalizedTableNameForFields("comment") + '_' + "type";
        final String fieldText = dialect.getNormalizedTableNameForFields("comment") + '_' + "text";

        final String sqlWrongCode = dialect.getStringConstant("DMOP");
        final String sqlRightCode = dialect.getStringConstant("DMNX");

        // Only DMOP comments whose text matches "No longer tracked externally" become DMNX; other
        // DMOP comments stay unchanged.
        final String sqlFieldMightBeWrong = dialect.getStringComparisonExpression(fieldType, "=", sqlWrongCode);
        final String sqlTextContainsNotTrackedExternally = dialect.getSqlLike(fieldText, "No longer tracked externally");

        DatabaseHelper.executeQueryIgnoreResult(connection,
                "UPDATE " + tableComment + " SET " + fieldType + '=' + sqlRightCode +
                        " WHERE " + sqlFieldMightBeWrong + " AND " + sqlTextContainsNotTrackedExternally);
    }
}
