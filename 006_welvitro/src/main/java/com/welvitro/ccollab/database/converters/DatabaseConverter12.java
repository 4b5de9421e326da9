/*
 * Upgrades the database schema and stored data in eleven numbered steps, 869 to 879, each paired
 * with a release label. createConverters returns the steps in ascending number. Each step hands
 * its number and label to BaseVersionConverter and does its work in doConvert. Every step reaches
 * the connection and SQL dialect through the shared converterProps. Some steps change objects
 * through the Engine and persist them with saveAll. Others build raw SQL from dialect-normalized
 * table and column names and run it through DatabaseHelper, adding or dropping columns,
 * back-filling values and deleting duplicate rows.
 */
package com.welvitro.ccollab.database.converters;

import com.welvitro.ccollab.database.ICollaboratorStoredProcedures;
import com.welvitro.ccollab.database.ResultSetQueryResultIterator;
import com.welvitro.ccollab.database.helpers.DatabaseHelper;
import com.welvitro.ccollab.datamodel.CommentData;
import com.welvitro.ccollab.datamodel.DataModelUtils;
import com.welvitro.ccollab.datamodel.DataObjectBase;
import com.welvitro.ccollab.datamodel.DefectData;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.GroupDescription;
import com.welvitro.ccollab.datamodel.GroupDescriptionData;
import com.welvitro.ccollab.datamodel.MetaDataDescription;
import com.welvitro.ccollab.datamodel.MetaDataObject;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.RemoteUserMapping;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.Role;
import com.welvitro.ccollab.datamodel.SystemGlobals;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemType;
import com.welvitro.ccollab.datamodel.remotesystem.utils.RemoteSystemUrlUtils;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUITheme;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemePart;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemePartInfo;
import com.welvitro.database.DatabaseConnection;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.highlighting.IHighlightingManagerInternal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class DatabaseConverter12 extends BaseDatabaseConverter {

    /**
     * Release labels passed to the base converter alongside each step number; several steps share
     * one label.
     */
    private final static String RELEASE_VERSION_12_000 = "12.0.12000";
    private final static String RELEASE_VERSION_12_200 = "12.2.12200";
    private final static String RELEASE_VERSION_12_300 = "12.2.12300";
    private final static String RELEASE_VERSION_12_400 = "12.2.12400";
    private final static String RELEASE_VERSION_12_500 = "12.2.12500";

    public DatabaseConverter12(DatabaseConnection connection,
                               ICollaboratorStoredProcedures collaboratorStoredProcedures) {
        super(connection, collaboratorStoredProcedures);
    }

    /**
     * Builds the step list in ascending number order, one instance per version from 869 through
     * 879, each given this object as its IConverterProps.
     */
    @Override
    protected List<IDatabaseConverter> createConverters() {
        List<IDatabaseConverter> converters = new ArrayList<>();
        converters.add(new Version869Converter(this));
        converters.add(new Version870Converter(this));
        converters.add(new Version871Converter(this));
        converters.add(new Version872Converter(this));
        converters.add(new Version873Converter(this));
        converters.add(new Version874Converter(this));
        converters.add(new Version875Converter(this));
        converters.add(new Version876Converter(this));
        converters.add(new Version877Converter(this));
        converters.add(new Version878Converter(this));
        converters.add(new Version879Converter(this));
        return converters;
    }

    /**
     * Adds a source column to the group table and marks LDAP-backed groups. Then, when SSO
     * settings exist but no SAML config does, packs those settings into a JSON meta-data value.
     */
    private static class Version869Converter extends BaseVersionConverter {
        Version869Converter(IConverterProps converterProps) {
            super(converterProps, 869, RELEASE_VERSION_12_000);
        }

        @Override
        protected void doConvert(Engine engine) {
            SystemGlobals systemGlobals = engine.getSystemGlobals();
            DatabaseConnection connection = converterProps.getConnection();
            String groupDescriptionRawTableName = GroupDescription.class.getName();
            // Existing rows get 'N' as the new column's value. The loop below only overrides it
            // for groups that carry an LDAP DN.
            DatabaseHelper.addColumnIfNotAlreadyExists(connection,
                    groupDescriptionRawTableName, "source", Character.class, GroupDescriptionData.Validators.SOURCE, 'N');

            // Groups whose LDAP DN is null or empty keep the column default; any non-empty DN
            // switches the group to LDAP.
            for (GroupDescription group : engine.groupsFind()) {
                if (!StringUtils.isEmpty(group.getLdapDN())) {
                    group.setSource(GroupDescription.GroupSource.LDAP);
                }
            }
            // Persists the source changes made through the engine objects; the column alone does
            // not update them.
            engine.saveAll();

            // Runs only if SSO is enabled or an issuer URL is set, and no SAML config is stored
            // yet. A second run therefore leaves an existing config in place.
            if ((systemGlobals.isSSOEnabled() || !StringUtils.isEmpty(systemGlobals.getSSOIssuerURL()))
                    && StringUtils.isEmpty(systemGlobals.getSsoSamlConfig())) {
                // Values are appended as-is, so a null getter result appears as the text null, and
                // the boolean lookup flag becomes a quoted string. Example output:
                // {"serviceProvider":"X","loginEndpoint":"Y",...,"enableLdapLookup":"true","usernameParam":"Z"}.
                StringBuilder samlConfigBuilder = new StringBuilder();
                samlConfigBuilder.append("{");
                samlConfigBuilder.append("\"serviceProvider\":\"")
                        .append(systemGlobals.getSSOIssuerURL()).append("\",");
                samlConfigBuilder.append("\"loginEndpoint\":\"")
                        .append(systemGlobals.getSSOLoginURL()).append("\",");
                samlConfigBuilder.append("\"logoutEndpoint\":\"")
                        .append(systemGlobals.getSSOLogoutURL()).append("\",");
                samlConfigBuilder.append("\"x509Certificate\":\"")
                        .append(systemGlobals.getX509Certificate()).append("\",");
                samlConfigBuilder.append("\"samlNameIdFormat\": \"")
                        .append(systemGlobals.getSamlNameIdFormat()).append("\",");
                samlConfigBuilder.append("\"enableLdapLookup\":\"")
                        .append(systemGlobals.isSSOLdapLookupEnabled()).append("\",");
                samlConfigBuilder.append("\"usernameParam\":\"")
                        .append(systemGlobals.getSSOUsernameParam()).append("\"}");

                // Creates two "System" meta-data fields. The config uses STRINGBIG since the JSON
                // can exceed a normal string field.
                MetaDataDescription descSsoSaml = engine.metaDataDescriptionCreate
                        ("System", "sso_saml_config", MetaDataDescription.Type.STRINGBIG, null);
                MetaDataDescription descSsoActiveToken = engine.metaDataDescriptionCreate
                        ("System", "sso_active_token", MetaDataDescription.Type.STRING, null);
                // Binds both field descriptions into one meta-data object so the two values below
                // are stored together.
                MetaDataObject metaData = MetaDataObject.createFromFields(engine,
                        Arrays.asList(descSsoSaml, descSsoActiveToken), null);

                metaData.setString("sso_saml_config", samlConfigBuilder.toString());
                // Marks SAML as the active SSO mode alongside the migrated config.
                metaData.setString("sso_active_token", "SAML");
            }
        }
    }

    /**
     * Adds lastPhaseChangeDateInSecs to reviews and back-fills it from each review's latest
     * activity end time.
     */
    private static class Version870Converter extends BaseVersionConverter {
        Version870Converter(IConverterProps converterProps) {
            super(converterProps, 870, RELEASE_VERSION_12_000);
        }

        @Override
        protected void doConvert(Engine engine) {
            DatabaseConnection connection = converterProps.getConnection();
            IDatabaseDialect dialect = converterProps.getDialect();

            String reviewRawTableName = Review.class.getSimpleName();
            // New column defaults to 0 and accepts 0 to Integer.MAX_VALUE; the UPDATE below
            // overwrites it for every review.
            DatabaseHelper.addColumnIfNotAlreadyExists(connection, reviewRawTableName,
                    "lastPhaseChangeDateInSecs", Integer.class, new DataValidator(0, Integer.MAX_VALUE, false), 0);

            // Names go through the dialect so the SQL uses each database's own casing and quoting
            // of tables and columns.
            String reviewTableName = dialect.getNormalizedTableName(reviewRawTableName);
            String activityTable = dialect.getNormalizedTableName("activity");

            String reviewTableNameForFields = dialect.getNormalizedTableNameForFields(reviewTableName);
            String reviewLastPhaseChangeDateColumn = dialect.getNormalizedFieldName(reviewTableNameForFields,
                    "lastPhaseChangeDateInSecs");
            String reviewIdColumn = dialect.getNormalizedFieldName(reviewTableNameForFields, "id");

            String activityReviewIdCol = dialect.getNormalizedFieldName(
                dialect.getNormalizedTableNameForFields("activity"), "reviewid");
            String activityStartSecsIdCol = dialect.getNormalizedFieldName(
                dialect.getNormalizedTableNameForFields("activity"), "startsecs");
            String activityDurationSecsIdCol = dialect.getNormalizedFieldName(
                dialect.getNormalizedTableNameForFields("activity"), "durationsecs");

            // Correlated subquery: for each review, takes the greatest startsecs + durationsecs
            // over its activity rows. Example: activities (100, 20) and (200, 5) give 205. A
            // review with no activity yields NULL from max, which the null-value function turns
            // into 0. Every review row is updated, since there is no outer WHERE.
            String query = "UPDATE " + reviewTableName + " SET " + reviewLastPhaseChangeDateColumn + " = "
                    + dialect.getSqlNullValueFunction(
                    "(SELECT max(" + activityStartSecsIdCol + " + " + activityDurationSecsIdCol + ") "
                            + "FROM "
                            + activityTable
                            + " WHERE "
                            + reviewIdColumn + "=" + activityReviewIdCol
                            + ")",
                    "0");

            DatabaseHelper.executeQueryIgnoreResult(connection, query);
        }
    }

    /**
     * Removes the meta-data field "extra-Link-Name" together with all values stored for it.
     */
    private static class Version871Converter extends BaseVersionConverter {
        Version871Converter(IConverterProps converterProps) {
            super(converterProps, 871, RELEASE_VERSION_12_200);
        }

        @Override
        protected void doConvert(Engine engine) {
            MetaDataDescription metaDataDescription = engine.getSystemGlobals().getSystemGlobals()
                    .getField("extra-Link-Name");

            // A missing field means nothing to remove, so running the step again does nothing.
            if (metaDataDescription != null) {
                List<MetaDataDescription> descriptions = new ArrayList<>();
                descriptions.add(metaDataDescription);
                // Values are deleted first, while the description they are looked up by still
                // exists; the description list is deleted after.
                DataModelUtils.delete(engine.metaDataValuesGet(descriptions, null).values());
                DataModelUtils.delete(descriptions);
            }
        }
    }

    /**
     * Adds a checkindate column to the version table. Existing rows get Engine.MIN_DATABASE_DATE,
     * and no validator is attached.
     */
    private static class Version872Converter extends BaseVersionConverter {
        Version872Converter(IConverterProps converterProps) {
            super(converterProps, 872, RELEASE_VERSION_12_200);
        }

        @Override
        protected void doConvert(Engine engine) {
            DatabaseConnection connection = converterProps.getConnection();
            DatabaseHelper.addColumnIfNotAlreadyExists(connection, "version", "checkindate",
                    Date.class, null, Engine.MIN_DATABASE_DATE);
        }
    }

    /**
     * Adds groupId to RemoteSystem with default 0. The validator spans 0 to Integer.MAX_VALUE,
     * with its third flag set to true.
     */
    private static class Version873Converter extends BaseVersionConverter {
        Version873Converter(IConverterProps converterProps) {
            super(converterProps, 873, RELEASE_VERSION_12_200);
        }

        @Override
        protected void doConvert(Engine engine) {
            DatabaseConnection connection = converterProps.getConnection();
            DatabaseHelper.addColumnIfNotAlreadyExists(connection, "RemoteSystem", "groupId",
                    Integer.class, new DataValidator(0, Integer.MAX_VALUE, true), 0);
        }
    }

    /**
     * Re-keys remote user mappings from a remote system id to a server string derived from that
     * system's repo and token. It then removes mappings that become duplicates and drops the old
     * id column. Order matters: the server column must be filled while remotesystemid still
     * exists, because it is the only link to the remote system.
     */
    private static class Version874Converter extends BaseVersionConverter {
        Version874Converter(IConverterProps converterProps) {
            super(converterProps, 874, RELEASE_VERSION_12_200);
        }

        @Override
        protected void doConvert(Engine engine) {
            DatabaseConnection connection = converterProps.getConnection();
            IDatabaseDialect dialect = converterProps.getDialect();
            String remoteSystemTableNameRaw = RemoteSystem.class.getSimpleName();
            String remoteSystemTableName = dialect.getNormalizedTableName(remoteSystemTableNameRaw);
            String remoteSystemTableNameForFields = dialect.getNormalizedTableNameForFields(remoteSystemTableNameRaw);
            String remoteSystemIdColumn = dialect.getNormalizedFieldName(remoteSystemTableNameForFields, "id");
            String remoteSystemRepoColumn = dialect.getNormalizedFieldName(remoteSystemTableNameForFields, "repo");
            String remoteSystemTokenColumn = dialect.getNormalizedFieldName(remoteSystemTableNameForFields, "token");

            String remoteUserMappingRawTableName = RemoteUserMapping.class.getSimpleName();
            String remoteUserMappingTableName = dialect.getNormalizedTableName(remoteUserMappingRawTableName);
            String remoteUserMappingTableNameForFields = dialect.getNormalizedTableNameForFields(remoteUserMappingTableName);
            String remoteUserMappingIdColumn = dialect.getNormalizedFieldName(remoteUserMappingTableNameForFields, "id");
            String remoteUserMappingRemoteSystemIdColumn = dialect.getNormalizedFieldName(remoteUserMappingTableNameForFields, "remotesystemid");
            String remoteUserMappingUserIdColumn = dialect.getNormalizedFieldName(remoteUserMappingTableNameForFields, "userId");
            String remoteUserMappingRemoteUsernameColumn = dialect.getNormalizedFieldName(remoteUserMappingTableNameForFields, "remoteusername");
            String remoteUserMappingRemoteSystemServerColumn = dialect.getNormalizedFieldName(remoteUserMappingTableNameForFields, "remotesystemserver");

            // Reads every remote system's id, repo and token. Columns are read back by position 0,
            // 1, 2 in this SELECT order.
            String remoteSystemQuery = "SELECT " + remoteSystemIdColumn
                    + ", " + remoteSystemRepoColumn
                    + ", " + remoteSystemTokenColumn
                    + " FROM " + remoteSystemTableName;

            Map<Integer, String> serverByRemoteSystemId = new HashMap<>();
            try (ResultSetQueryResultIterator remoteSystems =
                         DatabaseHelper.executeQuery(connection, 0, remoteSystemQuery)) {
                // read() returns null once the result set is exhausted, which ends the loop.
                for (Object[] remoteSystem = remoteSystems.read(); remoteSystem != null; remoteSystem = remoteSystems.read()) {
                    int id = ((Number)remoteSystem[0]).intValue();
                    String repo = (String)remoteSystem[1];
                    String token = (String)remoteSystem[2];

                    // Systems missing a repo or token get no server. Their mappings keep the empty
                    // default and are skipped by the duplicate check below.
                    if (StringUtils.isEmpty(repo) || StringUtils.isEmpty(token)) {
                        continue;
                    }

                    // Server is the authority and path computed from token and repo; only this
                    // derived string is kept per system id.
                    String server = RemoteSystemUrlUtils.getAuthorityAndPath(token, repo);
                    serverByRemoteSystemId.put(id, server);
                }
            }

            // The column is added with default "" and a 0–255 length validator, so unmatched
            // mappings end up with an empty server.
            DatabaseHelper.addColumnIfNotAlreadyExists(connection, remoteUserMappingTableName, "remotesystemserver",
                    String.class, new DataValidator(0, 255, false), "");

            // Template with two %s slots, filled per system with dialect-formatted string and
            // integer literals.
            String remoteUserMappingUpdate = "UPDATE " + remoteUserMappingTableName
                    + " SET " + remoteUserMappingRemoteSystemServerColumn + " = %s"
                    + " WHERE " + remoteUserMappingRemoteSystemIdColumn + " = %s";

            // One UPDATE per remote system: copies its server onto every mapping that still points
            // to its id.
            for (Map.Entry<Integer, String> entry : serverByRemoteSystemId.entrySet()) {
                Integer remoteSystemId = entry.getKey();
                String server = entry.getValue();

                DatabaseHelper.executeQueryIgnoreResult(connection,
                        String.format(remoteUserMappingUpdate,
                                dialect.getStringConstant(server),
                                dialect.getIntegerConstant(remoteSystemId)));

            }

            // Reads all mappings after the back-fill, with columns by position: id, server,
            // userId, remote username.
            String remoteUserMappingByRemoteSystemIdQuery = "SELECT " + remoteUserMappingIdColumn
                    + ", " + remoteUserMappingRemoteSystemServerColumn
                    + ", " + remoteUserMappingUserIdColumn
                    + ", " + remoteUserMappingRemoteUsernameColumn
                    + " FROM " + remoteUserMappingTableName;

            // remoteUsers holds the first mapping seen for each (userId, username, server) key.
            // remoteUserMappingsToRemove collects ids of later mappings with the same key, as
            // strings ready for the IN list.
            Set<RemoteUser> remoteUsers = new HashSet<>();
            Set<String> remoteUserMappingsToRemove = new HashSet<>();

            try (ResultSetQueryResultIterator remoteUserMappings =
                         DatabaseHelper.executeQuery(connection, 0, remoteUserMappingByRemoteSystemIdQuery)) {
                for (Object[] remoteUserMapping = remoteUserMappings.read(); remoteUserMapping != null; remoteUserMapping = remoteUserMappings.read()) {
                    int id = ((Number)remoteUserMapping[0]).intValue();
                    String server = (String)remoteUserMapping[1];
                    int userId = ((Number)remoteUserMapping[2]).intValue();
                    String remoteUsername = (String)remoteUserMapping[3];

                    // Mappings with an empty server or username are neither kept as keys nor
                    // marked for deletion.
                    if (StringUtils.isEmpty(server) || StringUtils.isEmpty(remoteUsername)) {
                        continue;
                    }

                    RemoteUser remoteUser = new RemoteUser(id, userId, remoteUsername, server);
                    // add fails when an equal key is already present, since equality ignores
                    // mappingId. Example: mappings 5 and 9 both for user 3, username "dev", server
                    // "host/repo". Whichever is read first stays and the other's id is queued. The
                    // SELECT has no ORDER BY, so which one survives follows the database's row
                    // order.
                    if(!remoteUsers.add(remoteUser)) {
                        remoteUserMappingsToRemove.add(String.valueOf(remoteUser.getMappingId()));
                    }
                }
            }

            // Skipped when empty so no "IN ()" is sent. Otherwise ids are joined, e.g. "9, 12".
            if (!remoteUserMappingsToRemove.isEmpty()) {
                String deleteDuplicationsFromRemoteUserMappingQuery =  "DELETE FROM " + remoteUserMappingTableName
                        + " WHERE " + remoteUserMappingIdColumn + " IN ("
                        + String.join(", ", remoteUserMappingsToRemove) +")";

                DatabaseHelper.executeQueryIgnoreResult(connection, deleteDuplicationsFromRemoteUserMappingQuery);
            }
            // Dropped last, after every read and update that depends on it.
            DatabaseHelper.deleteColumnIfExists(connection, remoteUserMappingTableName, "remotesystemid");
        }
    }

    /**
     * Key for spotting duplicate mappings. equals and hashCode use userId, username and server
     * only. mappingId rides along so the caller knows which row to delete when a key repeats.
     */
    static class RemoteUser {
        /**
         * Row id of the mapping; deliberately excluded from equality and hashing.
         */
        private int mappingId;
        private int userId;
        private String username;
        private String server;

        public RemoteUser(int mappingId, int userId, String username, String server) {
            this.mappingId = mappingId;
            this.userId = userId;
            this.username = username;
            this.server = server;
        }

        public int getMappingId() {
            return mappingId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            RemoteUser that = (RemoteUser) o;
            return userId == that.userId && Objects.equals(username, that.username) && Objects.equals(server, that.server);
        }

        @Override
        public int hashCode() {
            return Objects.hash(userId, username, server);
        }
    }

    /**
     * Adds a type column to RemoteSystemReviewRelation and fills it for each relation from the
     * type of its remote system.
     */
    private static class Version875Converter extends BaseVersionConverter {
        Version875Converter(IConverterProps converterProps) {
            super(converterProps, 875, RELEASE_VERSION_12_300);
        }

        @Override
        protected void doConvert(Engine engine) {
            DatabaseConnection connection = converterProps.getConnection();
            IDatabaseDialect dialect = converterProps.getDialect();

            String remoteSystemTableNameRaw = RemoteSystem.class.getSimpleName();
            String remoteSystemTableName = dialect.getNormalizedTableName(remoteSystemTableNameRaw);
            String remoteSystemTableNameForFields = dialect.getNormalizedTableNameForFields(remoteSystemTableNameRaw);
            String remoteSystemIdColumn = dialect.getNormalizedFieldName(remoteSystemTableNameForFields, "id");
            String remoteSystemTypeColumn = dialect.getNormalizedFieldName(remoteSystemTableNameForFields, "type");

            String relationTableNameRaw = RemoteSystemReviewRelation.class.getSimpleName();
            String relationTableName = dialect.getNormalizedTableName(relationTableNameRaw);
            String relationTableNameForFields = dialect.getNormalizedTableNameForFields(relationTableNameRaw);
            String relationTypeColumn = dialect.getNormalizedFieldName(relationTableNameForFields, "type");
            String relationRemoteSystemIdColumn = dialect.getNormalizedFieldName(relationTableNameForFields, "remotesystemid");

            // Default "" stays on relations whose remote system has no stored type or one that
            // maps to null.
            DatabaseHelper.addColumnIfNotAlreadyExists(connection, "RemoteSystemReviewRelation", "type",
                    String.class, new DataValidator(0, 255), "");

            String remoteSystemQuery = "SELECT " + remoteSystemIdColumn
                    + ", " + remoteSystemTypeColumn
                    + " FROM " + remoteSystemTableName;

            Map<Integer, String> typeByRemoteSystemId = new HashMap<>();
            try (ResultSetQueryResultIterator remoteSystems =
                         DatabaseHelper.executeQuery(connection, 0, remoteSystemQuery)) {
                // Builds a map from remote system id to relation type name. valueOf throws
                // IllegalArgumentException for a stored name that is not a RemoteSystemType
                // constant.
                for (Object[] remoteSystem = remoteSystems.read(); remoteSystem != null; remoteSystem = remoteSystems.read()) {
                    int id = ((Number)remoteSystem[0]).intValue();
                    String remoteSystemType = (String)remoteSystem[1];

                    if (StringUtils.isEmpty(remoteSystemType)) {
                        continue;
                    }

                    typeByRemoteSystemId.put(id, getRelationType(RemoteSystemType.valueOf(remoteSystemType)));
                }
            }

            String relationUpdate = "UPDATE " + relationTableName
                    + " SET " + relationTypeColumn + " = %s"
                    + " WHERE " + relationRemoteSystemIdColumn + " = %s";

            for (Map.Entry<Integer, String> entry : typeByRemoteSystemId.entrySet()) {
                Integer remoteSystemId = entry.getKey();
                String type = entry.getValue();

                // A null mapping leaves that system's relations with the empty default.
                if (type == null) {
                    continue;
                }

                // One UPDATE per remote system, setting the type on every relation row that
                // references it.
                DatabaseHelper.executeQueryIgnoreResult(connection,
                        String.format(relationUpdate,
                                dialect.getStringConstant(type),
                                dialect.getIntegerConstant(remoteSystemId)));
            }
        }

        /**
         * PR maps to PR. WORKITEM and NONE both map to WORKITEM. Any other constant returns null,
         * which the caller skips.
         */
        private String getRelationType(RemoteSystemType remoteSystemType) {
            switch (remoteSystemType) {
                case PR:
                    return RemoteSystemReviewRelation.Type.PR.name();
                case WORKITEM:
                case NONE:
                    return RemoteSystemReviewRelation.Type.WORKITEM.name();
                default:
                    return null;
            }
        }
    }

    /**
     * Replaces angle brackets in the text of every comment and defect with their HTML entities.
     */
    private static class Version876Converter extends BaseVersionConverter {
        Version876Converter(IConverterProps converterProps) {
            super(converterProps, 876, RELEASE_VERSION_12_300);
        }

        @Override
        protected void doConvert(Engine engine) {
            DatabaseConnection connection = converterProps.getConnection();
            IDatabaseDialect dialect = converterProps.getDialect();

            // Table and column names come from the data classes through DataObjectBase, so the
            // same helper serves both tables.
            String commentTableName = DataObjectBase.getSqlTableName(CommentData.class, dialect);
            String commentTextFieldName = DataObjectBase.getSqlFieldName(CommentData.class, "text", dialect);

            updateBrackets(connection, dialect, commentTableName, commentTextFieldName);

            String defectTableName = DataObjectBase.getSqlTableName(DefectData.class, dialect);
            String defectTextFieldName = DataObjectBase.getSqlFieldName(DefectData.class, "text", dialect);

            updateBrackets(connection, dialect, defectTableName, defectTextFieldName);
        }

        /**
         * The LIKE filters limit the updates to rows that actually contain the bracket. For
         * example, "a<b>" becomes "a&lt;b&gt;". Ampersands are not touched, and a second run finds
         * no brackets left to change.
         */
        private void updateBrackets(DatabaseConnection connection, IDatabaseDialect dialect, 
                String tableName, String textFieldName) {
            String updateOpenBracket = "UPDATE " + tableName
                    + " SET " + textFieldName + " = REPLACE(" + textFieldName + ", '<', '&lt;')"
                    + " WHERE " + textFieldName + " LIKE '%<%'";

            String updateCloseBracket = "UPDATE " + tableName
                    + " SET " + textFieldName + " = REPLACE(" + textFieldName + ", '>', '&gt;')"
                    + " WHERE " + textFieldName + " LIKE '%>%'";

            // The two passes are independent: "&lt;" holds no '>' and "&gt;" holds no '<', so
            // their order does not change the result.
            DatabaseHelper.executeQueryIgnoreResult(connection, updateOpenBracket);
            DatabaseHelper.executeQueryIgnoreResult(connection, updateCloseBracket);
        }
    }

    /**
     * Adds two Role permission columns and seeds both from each role's existing
     * allowedToModifyReviewData value.
     */
    private static class Version877Converter extends BaseVersionConverter {
        Version877Converter(IConverterProps converterProps) {
            super(converterProps, 877, RELEASE_VERSION_12_400);
        }

        @Override
        protected void doConvert(Engine engine) {
            DatabaseConnection connection = converterProps.getConnection();
            IDatabaseDialect dialect = converterProps.getDialect();

            // Both columns default to 'Y' when added. The UPDATE below then replaces that on every
            // row.
            DatabaseHelper.addColumnIfNotAlreadyExists(connection, "Role",
                    "allowedToModifyChecklist", Character.class, new DataValidator(0, 255), 'Y');

            DatabaseHelper.addColumnIfNotAlreadyExists(connection, "Role",
                    "allowedToModifyParticipants", Character.class, new DataValidator(0, 255), 'Y');

            String roleTableName = dialect.getNormalizedTableName(Role.class.getSimpleName());
            String roleTableNameForFields = dialect.getNormalizedTableNameForFields(roleTableName);
            String roleAllowedToModifyChecklistColumn = dialect.getNormalizedFieldName(roleTableNameForFields, "allowedToModifyChecklist");
            String roleAllowedToModifyParticipantsColumn = dialect.getNormalizedFieldName(roleTableNameForFields, "allowedToModifyParticipants");
            String roleAllowedToModifyReviewDataColumn = dialect.getNormalizedFieldName(roleTableNameForFields, "allowedToModifyReviewData");

            // No WHERE clause, so all roles change. Example: a role with 'N' for review data ends
            // up with 'N' for checklist and participants too.
            String sqlUpdate = "UPDATE " + roleTableName
                    + " SET " + roleAllowedToModifyChecklistColumn + " = " + roleAllowedToModifyReviewDataColumn
                    + ", " + roleAllowedToModifyParticipantsColumn + " = " + roleAllowedToModifyReviewDataColumn;
            DatabaseHelper.executeQueryIgnoreResult(connection, sqlUpdate);
        }
    }

    /**
     * Ensures every highlighting schema treats '_' as an extra keyword character.
     */
    private static class Version878Converter extends BaseVersionConverter {
        Version878Converter(IConverterProps converterProps) {
            super(converterProps, 878, RELEASE_VERSION_12_400);
        }

        @Override
        protected void doConvert(Engine engine) {
            ((IHighlightingManagerInternal) engine.getHighlightingSchemasManager()).enumSchemasDataAccess().stream()
                    .filter(schema -> !StringUtils.contains(schema.getExtraKeywordChars(), "_"))
                    .forEach(schema -> schema.getHighlightingSchemaDataAccess()
                            .setExtraKeywordCharsRawData(
                                    schema.getExtraKeywordChars() == null ? "_" : schema.getExtraKeywordChars() + "_")
                    );
            // Writes the changed raw keyword data back to the database.
            engine.saveAll();
        }
    }

    /**
     * Sets the inner highlighting border width of the theme titled 'Dark' to "2px 0px 2px 0px".
     */
    private static class Version879Converter extends BaseVersionConverter {
        Version879Converter(IConverterProps converterProps) {
            super(converterProps, 879, RELEASE_VERSION_12_500);
        }

        @Override
        protected void doConvert(Engine engine) {
            DatabaseConnection connection = converterProps.getConnection();
            IDatabaseDialect dialect = converterProps.getDialect();

            String themeRawTableName = WebUITheme.class.getSimpleName();
            String themeTableName = dialect.getNormalizedTableName(themeRawTableName);
            String themeTableNameForFields = dialect.getNormalizedTableNameForFields(themeRawTableName);

            String themeTitleColumn = dialect.getNormalizedFieldName(themeTableNameForFields, "title");
            String themeIdColumn = dialect.getNormalizedFieldName(themeTableNameForFields, "id");

            // Looks up the id of the theme whose title is exactly 'Dark'.
            String selectQuery = "SELECT " + themeIdColumn + " FROM " + themeTableName
                    + " WHERE " +  themeTitleColumn + " = 'Dark'";
            Number darkThemeId;
            try (ResultSetQueryResultIterator iter = DatabaseHelper.executeQuery(connection, 1, selectQuery)) {
                // Only the first row is read, so if several themes share that title, only one id
                // is used.
                Object[] themeRow = iter.read();
                darkThemeId = themeRow == null ? null : (Number)themeRow[0];
            }
            // No Dark theme means nothing to update, and the step ends quietly.
            if (darkThemeId == null) {
                return;
            }

            String themePartInfoRawTableName = WebUIThemePartInfo.class.getSimpleName();
            String themePartInfoTableName = dialect.getNormalizedTableName(themePartInfoRawTableName);
            String themePartInfoTableNameForFields = dialect.getNormalizedTableNameForFields(themePartInfoRawTableName);
            String themePartInfoCssPropTypeColumn = dialect.getNormalizedFieldName(themePartInfoTableNameForFields, "name");
            String themePartInfoIdColumn = dialect.getNormalizedFieldName(themePartInfoTableNameForFields, "id");

            // Finds the part-info row whose name column is 'Highlighting_InnerBorderWidth'; that
            // id selects the theme part to change.
            String selectPartInfoQuery = "SELECT " + themePartInfoIdColumn + " FROM " + themePartInfoTableName
                    + " WHERE " +  themePartInfoCssPropTypeColumn + " = 'Highlighting_InnerBorderWidth'";
            Number borderWidthInfoId;
            try (ResultSetQueryResultIterator iterPartInfo = DatabaseHelper.executeQuery(connection, 1, selectPartInfoQuery)) {
                Object[] partInfoRow = iterPartInfo.read();
                borderWidthInfoId = partInfoRow == null ? null : (Number)partInfoRow[0];
            }
            // Without that part-info row there is no part to match, so the step stops here.
            if (borderWidthInfoId == null) {
                return;
            }

            String themePartRawTableName = WebUIThemePart.class.getSimpleName();
            String themePartTableName = dialect.getNormalizedTableName(themePartRawTableName);
            String themePartTableNameForFields = dialect.getNormalizedTableNameForFields(themePartRawTableName);
            String themePartValueColumn = dialect.getNormalizedFieldName(themePartTableNameForFields, "value");
            String themePartIdColumn = dialect.getNormalizedFieldName(themePartTableNameForFields, "infoid");
            String themePartThemeIdColumn = dialect.getNormalizedFieldName(themePartTableNameForFields, "themeid");

            String updateSqlPart = "UPDATE " + themePartTableName
                    + " SET " + themePartValueColumn + " = ";
            // Both ids are Numbers written into the SQL through their toString. The WHERE matches
            // the single part that belongs to both the Dark theme and the border-width info.
            String whereSqlPart = " WHERE " +  themePartIdColumn + " = " + borderWidthInfoId
                    + " AND " + themePartThemeIdColumn + " = " + darkThemeId;
            String updateBorderWidthSql = new StringBuilder(updateSqlPart).append("'2px 0px 2px 0px'")
                    .append(whereSqlPart).toString();
            // Updates at most the matched rows; if the Dark theme has no such part, zero rows
            // change.
            DatabaseHelper.executeQueryIgnoreResult(connection, updateBorderWidthSql);
        }
    }

}
