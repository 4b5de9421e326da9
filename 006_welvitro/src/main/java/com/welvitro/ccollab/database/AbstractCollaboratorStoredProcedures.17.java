package com.welvitro.ccollab.database;

import com.google.common.base.Joiner;
import com.welvitro.ccollab.database.converters.BaseConverterContainer;
import com.welvitro.ccollab.database.helpers.DatabaseHelper;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.LicenseCountReached;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.database.IDatabaseDialect;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractCollaboratorStoredProcedures extends BaseConverterContainer implements ICollaboratorStoredProcedures
{
    protected Engine engine;
    // initialize logger
	private static final Log log = LogFactory.getLog(AbstractCollaboratorStoredProcedures.class);
	
    /**
     * Finds page coordinates that share an initial version (greater than 0) and a non-null pin
     * number, then gives every coordinate of each such version sequential pin numbers. The values
     * are ids read from the database and concatenated directly into the SQL.
     */
    public void checkAndResolvePinNumberDuplicates()
    {
        IDatabaseDialect dialect = connection.getDialect();
        
        String pagecoordinate = "pagecoordinate";
        String pagecoordinateTableName = dialect.getNormalizedTableName(pagecoordinate);
        String pagecoordinateName = dialect.getNormalizedTableNameForFields(pagecoordinate);
        String pagecoordinate_pinnumber = dialect.getNormalizedFieldName(pagecoordinateName, "pinnumber");
        String pagecoordinate_id = dialect.getNormalizedFieldName(pagecoordinateName, "id");
        String pagecoordinate_initialVersionId = dialect.getNormalizedFieldName(pagecoordinateName, "initialVersionId");
        
        StringBuilder pinNumberDuplicatesSQL = new StringBuilder(4096);
        pinNumberDuplicatesSQL.append(" SELECT " + pagecoordinate_initialVersionId);
        pinNumberDuplicatesSQL.append(" FROM ");
        pinNumberDuplicatesSQL.append(pagecoordinateTableName);
        // Rows with a null pin number or an initial version id of 0 or less are never counted as
        // duplicates.
        pinNumberDuplicatesSQL.append(" WHERE " + pagecoordinate_pinnumber + " is not null " + "and " + pagecoordinate_initialVersionId + " > 0 ");
        pinNumberDuplicatesSQL.append(" GROUP BY " + pagecoordinate_initialVersionId + ", " + pagecoordinate_pinnumber);
        pinNumberDuplicatesSQL.append(" HAVING COUNT(" + pagecoordinate_pinnumber + ") > 1");
        
        StringBuilder pageCoordinateSQL = new StringBuilder(4096);
        pageCoordinateSQL.append(" SELECT " + pagecoordinate_id);
        pageCoordinateSQL.append(" FROM ");
        pageCoordinateSQL.append(pagecoordinateTableName);
        pageCoordinateSQL.append(" WHERE  ");
        // Ends with "= " so the integer initial version id can be appended for each query.
        pageCoordinateSQL.append(pagecoordinate_initialVersionId + " = ");


        // The outer loop repeats until the duplicate query returns no rows. After each pass the
        // renumbered initial versions no longer form duplicate groups, so a pass that finds
        // nothing ends the method. If an update has no effect, a group keeps qualifying and the
        // loop never ends.
        int totalDuplicatedInitialVersions;
        do
        {
            totalDuplicatedInitialVersions = 0;
            ResultSetQueryResultIterator queryResults = DatabaseHelper.executeQuery(connection, dialect.getMaximumLimit(), pinNumberDuplicatesSQL.
                                                                                                       toString());
            // The duplicate query groups by initial version and pin number, so an initial version
            // with several duplicated pins appears once per duplicated pin. Each of those rows
            // renumbers the whole version again from 1 and adds one to the counter.
            for (Object[] result = queryResults.read(); result != null; result = queryResults.read())
            {
                int initialVersionId = ((Number) result[0]).intValue();
                ResultSetQueryResultIterator queryPageCoordinateResults = DatabaseHelper.
                        executeQuery(connection, dialect.getMaximumLimit(), pageCoordinateSQL.toString() + initialVersionId);
                // Pins are renumbered 1, 2, 3 ... in the order the ids come back. No ORDER BY is
                // given, so that order is up to the database. Every row of the version is
                // renumbered, including rows whose pin number was null or already unique.
                int pinNumber = 1;
                for (Object[] pageCoordinateResult = queryPageCoordinateResults.read(); pageCoordinateResult != null; pageCoordinateResult = queryPageCoordinateResults.read())
                {
                    int pagecoordinateId = ((Number) pageCoordinateResult[0]).intValue();
                    // update pagecoordinate set pinNumber = pinNumber where id = pagecoordinateId
                    StringBuilder pinNumberUpdateSQL = new StringBuilder(4096);
                    pinNumberUpdateSQL.append(" UPDATE ");
                    pinNumberUpdateSQL.append(pagecoordinateTableName);
                    pinNumberUpdateSQL.append(" SET ");
                    pinNumberUpdateSQL.append(pagecoordinate_pinnumber + " = " + (pinNumber++));
                    pinNumberUpdateSQL.append(" WHERE ");
                    pinNumberUpdateSQL.append(pagecoordinate_id + " = " + pagecoordinateId);
                    DatabaseHelper.executeQueryIgnoreResult(connection, pinNumberUpdateSQL.toString());
                }
                queryPageCoordinateResults.close();
                totalDuplicatedInitialVersions++;
            }
            queryResults.close();
        }
        while (totalDuplicatedInitialVersions != 0);
    }
    
    /**
     * Adds the pin number column when it is missing. The validator range 0 to Integer.MAX_VALUE
     * applies, the third validator argument is true, and the default is 0. Any failure is logged
     * and rethrown as a CollaboratorDatabaseException.
     */
    @Override
    public void upgradeDatabaseVersion824ToVersion825()
    {
        try
        {
            String pagecoordinate = "pagecoordinate";
            String pinNumber = "pinNumber";
            IDatabaseDialect dialect = connection.getDialect();
            String pageCooridateTableName = dialect.getNormalizedTableName(pagecoordinate);
            // The column name is passed through the table-name-for-fields normalizer rather than
            // getNormalizedFieldName.
            String pinNumberColumn = dialect.getNormalizedTableNameForFields(pinNumber);
            DatabaseHelper.addColumnIfNotAlreadyExists(connection, pageCooridateTableName, pinNumberColumn, Integer.class, new DataValidator(0, Integer.MAX_VALUE, true), 0);
        }
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }
    
    /**
     * Adds initialVersionId with a default of 0 before populating pin numbers. Rows that keep 0
     * are excluded later by the "> 0" filter in the duplicate check.
     */
    @Override
    public void upgradeDatabaseVersion825ToVersion826()
    {
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "pageCoordinate", "initialVersionId", Integer.class, new DataValidator(0, Integer.MAX_VALUE), 0);
        addPinNumberToPageCoordinate(true);
    }

    @Override
    public void upgradeDatabaseVersion826ToVersion827()
    {
        try
        {
            // The data class name is formed by appending "Data" to the LicenseCountReached class
            // name, and the number 825 is passed as given.
            engine.getImplData().createDataClass(LicenseCountReached.class.getName() + "Data", 825);
        }
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }

    @Override
    public void upgradeDatabaseVersion827ToVersion828()
    {
        try
        {
            IDatabaseDialect dialect = connection.getDialect();
            StringBuilder sql = new StringBuilder(500);
            String mddTable = dialect.getNormalizedTableName("metadatadescription");
            String mddTableForFields = dialect.getNormalizedTableNameForFields("metadatadescription");
            String mddFieldId = dialect.getNormalizedFieldName(mddTableForFields, "id");
            String mddFieldTitle = dialect.getNormalizedFieldName(mddTableForFields, "title");
            String mddFieldDescription = dialect.getNormalizedFieldName(mddTableForFields, "description");
            String mddFieldSeq = dialect.getNormalizedFieldName(mddTableForFields, "seq");
            String mddFieldType = dialect.getNormalizedFieldName(mddTableForFields, "type");
            String mddFieldMin = dialect.getNormalizedFieldName(mddTableForFields, "min");
            String mddFieldMax = dialect.getNormalizedFieldName(mddTableForFields, "max");
            String mddFieldValidator = dialect.getNormalizedFieldName(mddTableForFields, "validator");
            String mddTargetTypeField = dialect.getNormalizedFieldName(mddTableForFields, "targettype");
            String mddFieldPeruser = dialect.getNormalizedFieldName(mddTableForFields, "peruser");
            String mddFieldCategory = dialect.getNormalizedFieldName(mddTableForFields, "category");
            // Inserts the metadata description first, so its generated id can be used as the
            // fieldId of the string value inserted below.
            int id = connection.executeInsertStatement(mddTable, mddFieldId, "INSERT INTO " + mddTable + " (" + mddFieldTitle + ',' + mddFieldDescription + ','
                    + mddFieldSeq + ',' + mddFieldType + ',' + mddFieldMin + ',' + mddFieldMax + ',' + mddFieldValidator
                    + ',' + mddTargetTypeField + ',' + mddFieldPeruser + ',' + mddFieldCategory + ')' + " VALUES (" + dialect.getStringConstant("newsticker-rss-url") + ','
                    + dialect.getStringConstant("Dashboard news ticker RSS URL") + ',' + "0" + ',' + dialect.getStringConstant('S') + ',' + "0"
                    + ',' + "4000" + ',' + dialect.getStringConstant("")
                    + ',' + dialect.getStringConstant("") + ',' + dialect.getStringConstant("N") + ',' + dialect.getStringConstant("System") + ')', false);

            String tableMDV = dialect.getNormalizedTableName("metadatavaluestring");
            String tableMDVForFields = dialect.getNormalizedTableNameForFields("metadatavaluestring");
            String fieldMDVFieldId = dialect.getNormalizedFieldName(tableMDVForFields, "fieldId");
            String fieldMDVValue = dialect.getNormalizedFieldName(tableMDVForFields, "value");
            String fieldMDVTargetId = dialect.getNormalizedFieldName(tableMDVForFields, "targetid");
            String fieldMDVUserId = dialect.getNormalizedFieldName(tableMDVForFields, "userid");
            // Stores the default value with target id 0 and user id 0.
            sql.append("INSERT INTO ").append(tableMDV).append(" (").append(Joiner.on(',').
                       join(new String[] { fieldMDVFieldId, fieldMDVValue, fieldMDVTargetId, fieldMDVUserId })).append(") ").
                append(" VALUES (").append(Joiner.on(',').join(new String[] { dialect.getIntegerConstant(id),
                                                                              dialect.getStringConstant("http://newsfeed.example/news/rss.php"),
                                                                              dialect.getIntegerConstant(0), dialect.getIntegerConstant(0) }))
                                  .append(")");
            DatabaseHelper.executeQueryIgnoreResult(connection, sql.toString());
        }
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }

    /**
     * Runs the pin duplicate cleanup as its own upgrade step. Failures are logged and rethrown.
     */
    @Override
    public void upgradeDatabaseVersion828ToVersion829() {
        try
        {
            checkAndResolvePinNumberDuplicates();
        }
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }

    @Override
    public void upgradeDatabaseVersion829ToVersion830()
    {
        try {
            IDatabaseDialect dialect = getDatabaseDialect();

            String reviewTable = dialect.getNormalizedTableName("Review");
            String reviewIdCol = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("Review"), "id");
            String conversationReviewCol = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("Conversation"), "reviewId");
            String conversationTable = dialect.getNormalizedTableName("Conversation");
            String userVersionActionTable = dialect.getNormalizedTableName("UserVersionAction");
            String userVersionActionReviewCol = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("UserVersionAction"), "reviewId");
            String reviewEventTable = dialect.getNormalizedTableName("ReviewEvent");
            String reviewEventReviewCol = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("ReviewEvent"), "reviewId");
            String jiraAssignmentTable = dialect.getNormalizedTableName("JiraAssignment");
            String jiraAssignmentReviewCol = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("JiraAssignment"), "reviewId");

            String githubReviewRelationTable = dialect.getNormalizedTableName("GithubReviewRelation");
            String githubReviewRelationReviewCol = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("GithubReviewRelation"), "reviewId");

            String sqlConversation =
                    "SELECT DISTINCT " + conversationReviewCol +
                            " FROM " + conversationTable +
                            " LEFT OUTER JOIN " + reviewTable + " ON (" + conversationReviewCol + " = " + reviewIdCol + " ) " +
                            "WHERE " + reviewIdCol + " IS NULL ";

            String sqlUserVersionAction =
                    "SELECT DISTINCT " + userVersionActionReviewCol +
                            " FROM " + userVersionActionTable +
                            " LEFT OUTER JOIN " + reviewTable + " ON (" + userVersionActionReviewCol + " = " + reviewIdCol + " ) "+
                            "WHERE " + reviewIdCol + " IS NULL ";

            String sqlReviewEvent =
                    "SELECT DISTINCT " + reviewEventReviewCol +
                            " FROM " + reviewEventTable +
                            " LEFT OUTER JOIN " + reviewTable + " ON (" + reviewEventReviewCol + " = " + reviewIdCol + " ) "+
                            "WHERE " + reviewIdCol + " IS NULL ";

            String sqlJiraAssignment =
                    "SELECT DISTINCT " + jiraAssignmentReviewCol +
                    " FROM " + jiraAssignmentTable +
                    " LEFT OUTER JOIN " + reviewTable + " ON (" + jiraAssignmentReviewCol + " = " + reviewIdCol + " ) "+
                    "WHERE " + reviewIdCol + " IS NULL ";

            String sqlGithubReviewRelation =
                    "SELECT DISTINCT " + githubReviewRelationReviewCol +
                            " FROM " + githubReviewRelationTable +
                            " LEFT OUTER JOIN " + reviewTable + " ON (" + githubReviewRelationReviewCol + " = " + reviewIdCol + " ) "+
                            "WHERE " + reviewIdCol + " IS NULL ";

            // Each loop selects ids of rows whose review no longer exists, deletes them, and
            // queries again until none are left. The result set is re-read after every delete
            // because the query may be capped at the dialect's maximum limit. The tables are
            // cleaned in the order shown.
            while (true) {
                try (ResultSetQueryResultIterator conversationResultIds = DatabaseHelper.executeQuery(connection,
                        dialect.getMaximumLimit(),
                        sqlConversation)) {
                    List<Integer> conversationReviewIds = new ArrayList<Integer>();

                    for (Object[] result = conversationResultIds.read(); result != null; result = conversationResultIds.read()) {
                        conversationReviewIds.add(((Number) result[0]).intValue());
                    }
                    // An empty result ends the loop. A delete that removes nothing would make it
                    // repeat forever.
                    if (conversationReviewIds.isEmpty()) {
                        break;
                    }
                    DatabaseHelper.updateOrDeleteRowsByIds(connection,
                            "DELETE FROM " + conversationTable +
                            " WHERE " + conversationReviewCol + " IN ( " + "{0}" + " )", conversationReviewIds);
                }
            }

            while (true) {
                try (ResultSetQueryResultIterator userVersionActionResultIds = DatabaseHelper.executeQuery(connection,
                        dialect.getMaximumLimit(),
                        sqlUserVersionAction)) {
                    List<Integer> userVersionActionReviewIds = new ArrayList<Integer>();

                    for (Object[] result = userVersionActionResultIds.read(); result != null; result = userVersionActionResultIds.read()) {
                        userVersionActionReviewIds.add(((Number) result[0]).intValue());
                    }
                    if (userVersionActionReviewIds.isEmpty()) {
                        break;
                    }
                    DatabaseHelper.updateOrDeleteRowsByIds(connection,
                            "DELETE FROM " + userVersionActionTable +
                            " WHERE " + userVersionActionReviewCol + " IN ( " + "{0}" + " )", userVersionActionReviewIds);
                }
            }

            while (true) {
                try (ResultSetQueryResultIterator reviewEventResultIds = DatabaseHelper.executeQuery(connection,
                        dialect.getMaximumLimit(),
                        sqlReviewEvent)) {
                    List<Integer> reviewEventReviewIds = new ArrayList<Integer>();

                    for (Object[] result = reviewEventResultIds.read(); result != null; result = reviewEventResultIds.read()) {
                        reviewEventReviewIds.add(((Number) result[0]).intValue());
                    }
                    if (reviewEventReviewIds.isEmpty()) {
                        break;
                    }
                    DatabaseHelper.updateOrDeleteRowsByIds(connection,
                            "DELETE FROM " + reviewEventTable +
                            " WHERE " + reviewEventReviewCol + " IN ( " + "{0}" + " )", reviewEventReviewIds);
                }

            }

            while (true) {
                try (ResultSetQueryResultIterator jiraAssignmentResultIds = DatabaseHelper.executeQuery(connection,
                        dialect.getMaximumLimit(),
                        sqlJiraAssignment)) {
                    List<Integer> jiraAssignmentReviewIds = new ArrayList<Integer>();

                    for (Object[] result = jiraAssignmentResultIds.read(); result != null; result = jiraAssignmentResultIds.read()) {
                        jiraAssignmentReviewIds.add(((Number) result[0]).intValue());
                    }
                    if (jiraAssignmentReviewIds.isEmpty()) {
                        break;
                    }
                    DatabaseHelper.updateOrDeleteRowsByIds(connection,
                            "DELETE FROM " + jiraAssignmentTable +
                            " WHERE " + jiraAssignmentReviewCol + " IN ( " + "{0}" + " )", jiraAssignmentReviewIds);
                }
            }

            try {
                while (true) {
                    try (ResultSetQueryResultIterator githubReviewRelationResultIds = DatabaseHelper.executeQuery(connection,
                            dialect.getMaximumLimit(),
                            sqlGithubReviewRelation)) {
                        List<Integer> githubReviewRelationReviewIds = new ArrayList<Integer>();

                        for (Object[] result = githubReviewRelationResultIds.read(); result != null; result = githubReviewRelationResultIds.read()) {
                            githubReviewRelationReviewIds.add(((Number) result[0]).intValue());
                        }
                        if (githubReviewRelationReviewIds.isEmpty()) {
                            break;
                        }
                        DatabaseHelper.updateOrDeleteRowsByIds(connection,
                                "DELETE FROM " + githubReviewRelationTable +
                                " WHERE " + githubReviewRelationReviewCol + " IN ( " + "{0}" + " )", githubReviewRelationReviewIds);
                    }
                }
            } catch (CollaboratorDatabaseException e)
            {
                // A CollaboratorDatabaseException from this loop is taken to mean the table is
                // absent. The cleanup of the earlier tables has already run and stays in effect.
                // Other exception types go on to the outer handler.
                log.info("GithubReviewRelation table was not found: It means that it is already exist as RemoteSystemReviewRelation, it is empty and don`t need to be cleaned");
            }
        } catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }

    @Override
    public void upgradeDatabaseVersion830ToVersion831()
    {

    }

    /**
     * Only GITHUB and BITBUCKET rows with a non-empty config are rewritten. Configs that contain
     * no autoMerge key are written back unchanged.
     */
    @Override
    public void upgradeDatabaseVersion831ToVersion832()
    {
        IDatabaseDialect dialect = getDatabaseDialect();

        String remoteSystemTable = dialect.getNormalizedTableName("RemoteSystem");
        String remoteSystemIdCol = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("RemoteSystem"), "id");
        String remoteSystemConfigCol = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("RemoteSystem"), "config");
        String remoteSystemTokenCol = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("RemoteSystem"), "token");

        String sqlRemoteSystem =
                "SELECT DISTINCT " + remoteSystemIdCol + ", " + remoteSystemConfigCol +
                        " FROM " + remoteSystemTable + " WHERE " + remoteSystemTokenCol + " IN ('GITHUB', 'BITBUCKET') ";

        ResultSetQueryResultIterator remoteSystems = DatabaseHelper.executeQuery(connection,
                dialect.getMaximumLimit(),
                sqlRemoteSystem);
        for (Object[] remoteSystem = remoteSystems.read(); remoteSystem != null; remoteSystem = remoteSystems.read()) {
            int id = ((Number) remoteSystem[0]).intValue();
            String oldConfig = (String) remoteSystem[1];

            if (StringUtils.isEmpty(oldConfig)){
                continue;
            }

            // The pattern is greedy and needs no DOTALL, so on a single-line config it removes
            // everything from the first ,"autoMerge" up to the last closing brace and puts one
            // brace back. For example {"a":1,"autoMerge":true,"b":{"c":2}} becomes {"a":1}. Any
            // keys after autoMerge are dropped along with it.
            String config = oldConfig.replaceAll(",\"autoMerge\".*}", "}");

            // quotes are doubled to keep the SQL string literal intact
            DatabaseHelper.executeQueryIgnoreResult(connection, "UPDATE " + remoteSystemTable + " SET " + remoteSystemConfigCol
                    + " = '" + config.replace("'", "''") + "' WHERE " + remoteSystemIdCol + " = " + id);
        }
        // The iterator is closed only when the loop finishes. An exception from an update leaves
        // it open.
        remoteSystems.close();
    }

    @Override
    public void upgradeDatabaseVersion832ToVersion833() {
        IDatabaseDialect dialect = getDatabaseDialect();
        String remoteSystemTableName = "RemoteSystem";
        String normalizedRemoteSystemTableName = dialect.getNormalizedTableName(remoteSystemTableName);
        String remoteSystemTableNameForFields = dialect.getNormalizedTableNameForFields(remoteSystemTableName);
        String remoteSystemIdCol = dialect.getNormalizedFieldName(remoteSystemTableNameForFields, "id");
        String remoteSystemConfigCol = dialect.getNormalizedFieldName(remoteSystemTableNameForFields, "config");
        String remoteSystemTokenCol = dialect.getNormalizedFieldName(remoteSystemTableNameForFields, "token");

        String repoFieldName = "repo";
        String normalizedRepoFieldName = dialect.getNormalizedFieldName(remoteSystemTableNameForFields, repoFieldName);
        // The column is added only when it is missing, so running this step again does not try to
        // add it twice.
        if (!DatabaseHelper.containsColumn(connection, remoteSystemTableName, repoFieldName)) {
            String[] sql = dialect.getSqlAddColumn(remoteSystemTableName, repoFieldName, String.class, null, "");
            DatabaseHelper.executeQueryIgnoreResult(connection, sql);
        }

        String sqlRemoteSystem =
                "SELECT DISTINCT " + remoteSystemIdCol + ", " + remoteSystemConfigCol + ", " + remoteSystemTokenCol +
                        " FROM " + normalizedRemoteSystemTableName;

        ResultSetQueryResultIterator remoteSystems = DatabaseHelper.executeQuery(connection,
                dialect.getMaximumLimit(),
                sqlRemoteSystem);
        Pattern repoUriPattern = Pattern.compile("\\{\"repoURI\":\"(.*?)\"" );
        Pattern jiraUrlPattern = Pattern.compile("\\{\"url\":\"(.*?)\"" );

        for (Object[] remoteSystem = remoteSystems.read(); remoteSystem != null; remoteSystem = remoteSystems.read()) {
            int id = ((Number) remoteSystem[0]).intValue();
            String config = (String) remoteSystem[1];
            String token = (String) remoteSystem[2];

            if (StringUtils.isEmpty(config)){
                continue;
            }

            Matcher matcher = null;
            // A null token throws NullPointerException here. Tokens other than GITHUB, BITBUCKET
            // and JIRA leave the matcher null and the row is not updated.
            if (token.equals(RemoteSystemToken.GITHUB.name()) || token.equals(RemoteSystemToken.BITBUCKET.name())){
                matcher = repoUriPattern.matcher(config);
            }else if (token.equals(RemoteSystemToken.JIRA.name())){
                matcher = jiraUrlPattern.matcher(config);
            }
            if (matcher != null){

                String repoUri = "";
                // Every match is visited, so the last {"repoURI":"..." or {"url":"..." in the
                // config wins. The group is lazy, so it stops at the first following quote. If
                // nothing matches, repoUri stays empty and the repo column is still updated to an
                // empty string.
                while (matcher.find()) {
                    repoUri = matcher.group(1);
                }
                repoUri = repoUri.replace(".git", "");

                // quotes are doubled to keep the SQL string literal intact
                DatabaseHelper.executeQueryIgnoreResult(connection, "UPDATE " + normalizedRemoteSystemTableName + " SET " + normalizedRepoFieldName
                        + " = '" + repoUri.replace("'", "''") + "' WHERE " + remoteSystemIdCol + " = " + id);
            }
        }
        // The iterator is closed only on normal completion.
        remoteSystems.close();
    }
}
