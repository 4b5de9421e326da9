/*
 * Declares the database operations the engine runs against one store. setEngine binds an Engine
 * and its data store, queryDatabaseVersion and setDatabaseVersion read and write the schema
 * version as a single int, and most query methods return IQueryResultStream row streams for
 * assignments, reviews, searches, groups, subscriptions and reports. Methods taking an
 * IDiagnosticRunner check or repair stored data. A long series of
 * upgradeDatabaseVersionXToVersionY steps, plus upgradeDatabase taking the current version and
 * returning an int, cover schema migration. The nested ApplicationStateLogEntry wraps one Object[]
 * row of the stream returned by queryReportApplicationStateLog, reading a date from column 0 and
 * two counts from columns 1 and 2.
 */
package com.welvitro.ccollab.database;

import com.welvitro.annotations.Immutable;
import com.welvitro.annotations.ThreadSafe;
import com.welvitro.ccollab.database.search.options.ISearchOption;
import com.welvitro.ccollab.datamodel.DataObjectBase;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.EngineObjectBase;
import com.welvitro.ccollab.datamodel.GroupDescription;
import com.welvitro.ccollab.datamodel.IEngineImplementationDataStore;
import com.welvitro.ccollab.datamodel.ReviewTemplate;
import com.welvitro.ccollab.datamodel.Todo;
import com.welvitro.ccollab.datamodel.UsersStatistic;
import com.welvitro.ccollab.datamodel.client.AssignmentState;
import com.welvitro.ccollab.datamodel.client.SignatureStatus;
import com.welvitro.ccollab.diagnostics.IDiagnosticRunner;
import com.welvitro.collections.Pair;
import com.welvitro.database.CriteriaFilter;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.streams.ITypedInputStream;

import java.io.IOException;
import java.text.ParseException;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.time.DateUtils;

/**
 * Every method is abstract with no default body, so a concrete implementor must provide each one,
 * including every upgrade step.
 */
public interface ICollaboratorStoredProcedures {
    /**
     * The Engine and its IEngineImplementationDataStore arrive together in one call rather than
     * through separate setters.
     */
    void setEngine(Engine engine, IEngineImplementationDataStore dataStore);

    int queryDatabaseVersion();

    void setDatabaseVersion(int version);

    IDatabaseDialect getDatabaseDialect();

    IQueryResultStream querySubscriptionsContainsGroups();

    String querySystemGlobalString(String key);

    String querySystemGlobalStringBig(String key);

    /**
     * Both this and fixDatabaseData return void, so any outcome reaches the caller through the
     * runner, other side effects or an exception.
     */
    void checkDatabaseSchema(IDiagnosticRunner diagnosticRunner);

    void fixDatabaseData(IDiagnosticRunner diagnosticRunner);

    IQueryResultStream queryAssignableGroupsLike(int reviewId, String name);

    /**
     * Unlike deleteOldUserNotificationsData, which takes a cutoff Date, this variant takes only
     * the diagnostic runner; both return an int.
     */
    int deleteOldNotificationsData(IDiagnosticRunner diagnosticRunner);

    int deleteOldUserNotificationsData(Date deleteAge);

    void fixUserLoginsDifferingByCase(IDiagnosticRunner diagnosticRunner);

    void fixAllUsersMissingMembers(IDiagnosticRunner diagnosticRunner);

    /**
     * Returns a boxed Long rather than long, so unboxing the result directly throws
     * NullPointerException if an implementation returns null.
     */
    Long queryActivityTotalDuration(Date minDate, Date maxDate, Character actionId);

    IQueryResultStream queryDynamicReport(int userId, String reportName);

    IQueryResultStream queryAllReviewDataFromUser(int reviewId, int userId);

    /**
     * Takes ReviewTemplate and GroupDescription objects rather than ids, together with an int
     * limit.
     */
    IQueryResultStream queryAssignmentsRecent(int userId, int limit, ReviewTemplate reviewType, GroupDescription group);

    /**
     * Twelve parameters, with boxed Integer and enum filters whose names end in OrNull, a
     * completed flag, a date window, a sort direction and a long named top0Unlimited; keep
     * argument order exact, because adjacent parameters share types (two Integers, two Dates, and
     * the ints and longs around them), so a swap still compiles.
     */
    IQueryResultStream queryAssignments(int userId, Integer reviewIdOrNull, Integer ownerIdOrNull, AssignmentState assignmentStateOrNull, SignatureStatus reviewSignatureStatus, Todo.Action actionOrNull, Todo.Status statusOrNull, boolean completed, Date fromDateOrNull, Date toDateOrNull, boolean descending, long top0Unlimited);

    IQueryResultStream queryAssignmentDataForActionItems(int userId, int reviewId);

    IQueryResultStream queryRoleTextFromAssignmentForReviews(int userId, String roleText, Integer reviewIdOrNull);

    /**
     * countReviews takes the same six filters as this overload minus userId, so a change to one
     * filter list needs the same change in the other to keep counts and rows in step.
     */
    IQueryResultStream queryReviews(int userId, String titleOrNull, String authorOrNull, Integer summaryStatusOrNull, Integer summaryTypeOrNull, Integer creatorIdOrNull, Integer groupIdOrNull);

    int countReviews(String titleOrNull, String authorOrNull, Integer summaryStatusOrNull, Integer summaryTypeOrNull, Integer creatorIdOrNull, Integer groupIdOrNull);

    /**
     * Differs from the filter overload by arity, four parameters against seven, so calls resolve
     * by argument count alone.
     */
    IQueryResultStream queryReviews(int userId, Date startDateOrNull, Date endDateOrNull, String titleOrNull);

    /**
     * Both return boxed Integer, so a direct unboxing throws NullPointerException if an
     * implementation returns null.
     */
    Integer queryLargestReviewId();

    Integer queryLargestPinNumber(List<Integer> versionIds);

    /**
     * Three adjacent boolean parameters follow the optional Date; passing them in the wrong order
     * compiles silently.
     */
    IQueryResultStream queryActiveUsers(int daysSinceLogin, boolean includeDisabled, Date managedDeployBirthdayOrNull, boolean shouldCostEverything, boolean allowDisabledUsersCountedAgainstLicense);

    /**
     * This method, queryObjectsWithFilter and queryObjectsWithFilterSortLimit share the target
     * class and CriteriaFilter list, so a paged query and its count can be built from the same
     * filters.
     */
    int countObjectsWithFilter(Class<? extends EngineObjectBase<?, ?>> object, List<CriteriaFilter> filters);

    IQueryResultStream queryObjectsWithFilter(Class<? extends EngineObjectBase<?, ?>> object, List<CriteriaFilter> filters);

    /**
     * The sort is given as a Pair of a List<String> and a single String, followed by int offset
     * and limit.
     */
    IQueryResultStream queryObjectsWithFilterSortLimit(Class<? extends EngineObjectBase<?, ?>> object, List<CriteriaFilter> filters, Pair<List<String>, String> sort, int offset, int limit);

    IQueryResultStream queryReviewContributors(int reviewId);

    IQueryResultStream queryAssignableUsersLike(int reviewId, String userName, String userEmail, Integer groupId);

    IQueryResultStream queryAssignableTemplatesLike(int reviewId, String name);

    IQueryResultStream queryArchivableVersions(Date minAge, Date maxAge);

    /**
     * queryNumRows, queryMinId and queryMaxId take the object name as a String and return Number,
     * so callers choose intValue or longValue for the width they need.
     */
    Number queryNumRows(String objectName);

    Number queryMinId(String objectName);

    Number queryMaxId(String objectName);

    /**
     * These text searches take the user id, the search text and a collection of ISearchOption
     * scope options.
     */
    IQueryResultStream querySearchReviewId(int userId, String searchText, Collection<ISearchOption> scopeOptions);

    IQueryResultStream querySearchReviewText(int userId, String searchText, Collection<ISearchOption> scopeOptions);

    /**
     * Only the version and changelist searches take a caseSensitive flag.
     */
    IQueryResultStream querySearchVersionText(int userId, String searchText, boolean caseSensitive, Collection<ISearchOption> scopeOptions);

    IQueryResultStream querySearchChangelistText(int userId, String searchText, boolean caseSensitive, Collection<ISearchOption> scopeOptions);

    IQueryResultStream querySearchCommentText(int userId, String searchText, Collection<ISearchOption> scopeOptions);

    /**
     * The one text search here with neither scope options nor a case flag.
     */
    IQueryResultStream querySearchReviewByCommentText(int userId, String searchText);

    IQueryResultStream querySearchDefectText(int userId, String searchText, Collection<ISearchOption> scopeOptions);

    /**
     * The three meta-data searches have identical parameter lists and differ only by method name.
     */
    IQueryResultStream querySearchMetaDataString(int userId, Class<? extends DataObjectBase<?, ?>> type, String fieldName, String searchText, String tableNamePrefix);

    IQueryResultStream querySearchMetaDataBigString(int userId, Class<? extends DataObjectBase<?, ?>> type, String fieldName, String searchText, String tableNamePrefix);

    IQueryResultStream querySearchMetaDataSelect(int userId, Class<? extends DataObjectBase<?, ?>> type, String fieldName, String searchText, String tableNamePrefix);

    IQueryResultStream queryLocalFilePaths(int reviewId, Integer versionId, String excludePath);

    /**
     * Two adjacent booleans follow the two int ids; the ids and the flags can each be swapped
     * without a compile error.
     */
    boolean queryUserGroupsDeepContainGroup(int userId, int groupId, boolean includeDisabledUserAndGroup, boolean logErrorOnDisabled);

    boolean queryGroupDeepContainsGroup(int groupId, int subGroupId);

    IQueryResultStream queryGroupsDeepByUser(int userId);

    IQueryResultStream queryGroupsAndAncestorsByUser(Integer id, boolean includeRoot);

    IQueryResultStream queryTemplatesByGroup(Integer groupId);

    IQueryResultStream queryUsersByGroupOrDescendants(Integer groupId);

    /**
     * addGroupAncestry and removeGroupAncestry take the child id first and the ancestor id second;
     * both are Integer, so reversing them compiles.
     */
    void addGroupAncestry(Integer childId, Integer ancestorId);

    void removeGroupAncestry(Integer childId, Integer ancestorId);

    IQueryResultStream getGroupsByTemplate(int reviewTypeId);

    IQueryResultStream searchGroupsByTitle(String prefixOrNull);

    IQueryResultStream getGroupsByAllTemplatesFlag(boolean allTemplates);

    IQueryResultStream queryReportReviewActivityOverTime(Date minDate, Date maxDate, Integer spaceIdOrNull);

    /**
     * The one report here that returns a typed stream of ApplicationStateLogEntry instead of an
     * IQueryResultStream.
     */
    ITypedInputStream<ApplicationStateLogEntry> queryReportApplicationStateLog(Date minDate, Date maxDate);

    IQueryResultStream queryUserSubscriptionsByTemplateId(int reviewTemplateId);

    IQueryResultStream queryGroupSubscriptionsByTemplateId(int reviewTemplateId, boolean useExplicitGroupsIfPossible);

    IQueryResultStream queryReportChangesList(Date minDate, Date maxDate);

    IQueryResultStream queryReportReviewDetailParticipants(int reviewId);

    IQueryResultStream queryReportReviewDetailDefects(int reviewId);

    IQueryResultStream queryReportMetricsByReview(Date minReviewTimeOrNull, Date maxReviewTimeOrNull);

    IQueryResultStream queryReportMetricByDefectType(Date minReportDateOrNull, Date maxReportDateOrNull);

    IQueryResultStream queryReportMetricByDefectSeverity(Date minReportDateOrNull, Date maxReportDateOrNull);

    IQueryResultStream queryReportDefectsByUser(Date minReportDateOrNull, Date maxReportDateOrNull);

    IQueryResultStream queryReportDefectList(Date minReportDateOrNull, Date maxReportDateOrNull);

    IQueryResultStream queryReportReviewList(Date minReportDateOrNull, Date maxReportDateOrNull, boolean showOpenOnly, String searchTextOrNull);


    IQueryResultStream queryReportReviewsByChangelist(Date minReportDateOrNull, Date maxReportDateOrNull, String repository, String changeListOrEmpty);

    IQueryResultStream queryReportUserlist(String searchTextOrNull, String groupNameOrNull);

    IQueryResultStream queryReportUnreviewedChangelists(Date minReportDateOrNull, Date maxReportDateOrNull, String changelistOrNull, String repositoryOrNull);

    IQueryResultStream queryUserSubscriptionsByAuthor(int changeListAuthorId);

    IQueryResultStream queryGroupSubscriptionsByAuthor(int changeListAuthorId);

    /**
     * User and group subscription lookups come in pairs here, as they do for the author and
     * template queries above.
     */
    IQueryResultStream queryUserSubscriptionsByFilesAdded(String[] addedFiles);

    IQueryResultStream queryGroupSubscriptionsByFilesAdded(String[] addedFiles);

    IQueryResultStream queryUsedReviewTemplates();

    IQueryResultStream queryUsedRoleTemplates();

    /**
     * Upgrade steps are named by source and target version; only the 3-to-4 step takes an Engine,
     * and only it, the 4-to-5 step and refreshViews declare CollaboratorDatabaseException.
     */
    void upgradeDatabaseVersion2ToVersion3();

    void upgradeDatabaseVersion3ToVersion4(Engine engine) throws CollaboratorDatabaseException;

    void upgradeDatabaseVersion4ToVersion5() throws CollaboratorDatabaseException;

    void refreshViews() throws CollaboratorDatabaseException;

    void refreshDefectFieldsViews();

    void refreshReviewFieldsViews();

    void refreshParticipantFieldsViews();

    void upgradeDatabaseVersion6ToVersion7();

    void upgradeDatabaseVersion7ToVersion8();

    void upgradeDatabaseVersion8ToVersion9();

    void upgradeDatabaseVersion11ToVersion12();

    void upgradeDatabaseVersion13ToVersion14();

    void upgradeDatabaseVersion15ToVersion16();

    void upgradeDatabaseVersion16ToVersion17();

    void upgradeDatabaseVersion17ToVersion18();

    void upgradeDatabaseVersion18ToVersion19();

    void upgradeDatabaseVersion19ToVersion20();

    void upgradeDatabaseVersion20ToVersion21();

    void upgradeDatabaseVersion23ToVersion24();

    void upgradeDatabaseVersion24ToVersion25();

    void upgradeDatabaseVersion25ToVersion26();

    void upgradeDatabaseVersion26ToVersion27();

    void upgradeDatabaseVersion27ToVersion28();

    void upgradeDatabaseVersion28ToVersion29();

    void upgradeDatabaseVersion29ToVersion30();

    void upgradeDatabaseVersion30ToVersion31();

    void upgradeDatabaseVersion31ToVersion32();

    void upgradeDatabaseVersion32ToVersion33();

    void upgradeDatabaseVersion33ToVersion34();

    void upgradeDatabaseVersion34ToVersion35();

    void upgradeDatabaseVersion35ToVersion36();

    void upgradeDatabaseVersion36ToVersion37();

    void upgradeDatabaseVersion37ToVersion38();

    void upgradeDatabaseVersion38ToVersion39();

    void upgradeDatabaseVersion39ToVersion40();

    void upgradeDatabaseVersion40ToVersion41();

    void upgradeDatabaseVersion41ToVersion42();

    /**
     * Step numbering jumps from 41-to-42 to 500-to-501 here, and later from 539-to-540 to 600,
     * 613-to-614 to 720 and 726-to-727 to 810.
     */
    void upgradeDatabaseVersion500ToVersion501();

    void upgradeDatabaseVersion501ToVersion502();

    void upgradeDatabaseVersion502ToVersion503();

    void upgradeDatabaseVersion503ToVersion504();

    void upgradeDatabaseVersion504ToVersion505();

    void upgradeDatabaseVersion505ToVersion506();

    void upgradeDatabaseVersion506ToVersion507();

    void upgradeDatabaseVersion507ToVersion508();

    void upgradeDatabaseVersion508ToVersion509();

    void upgradeDatabaseVersion509ToVersion510();

    void upgradeDatabaseVersion510ToVersion511();

    void upgradeDatabaseVersion511ToVersion512();

    void upgradeDatabaseVersion512ToVersion513();

    void upgradeDatabaseVersion513ToVersion514();

    void upgradeDatabaseVersion514ToVersion515();

    void upgradeDatabaseVersion515ToVersion516();

    void upgradeDatabaseVersion516ToVersion517();

    void upgradeDatabaseVersion517ToVersion518();

    void upgradeDatabaseVersion518ToVersion519();

    void upgradeDatabaseVersion519ToVersion520();

    void upgradeDatabaseVersion520ToVersion521();

    void upgradeDatabaseVersion521ToVersion522();

    void upgradeDatabaseVersion522ToVersion523();

    void upgradeDatabaseVersion523ToVersion524();

    void upgradeDatabaseVersion524ToVersion525();

    void upgradeDatabaseVersion525ToVersion526();

    void upgradeDatabaseVersion526ToVersion527();

    void upgradeDatabaseVersion527ToVersion528();

    void upgradeDatabaseVersion528ToVersion529();

    void upgradeDatabaseVersion529ToVersion530();

    void upgradeDatabaseVersion530ToVersion531();

    void upgradeDatabaseVersion531ToVersion532();

    void upgradeDatabaseVersion532ToVersion533();

    void upgradeDatabaseVersion533ToVersion534();

    void upgradeDatabaseVersion534ToVersion535();

    void upgradeDatabaseVersion535ToVersion536();

    void upgradeDatabaseVersion536ToVersion537();

    void upgradeDatabaseVersion537ToVersion538();

    void upgradeDatabaseVersion538ToVersion539();

    void upgradeDatabaseVersion539ToVersion540();

    void upgradeDatabaseVersion600ToVersion601();

    void upgradeDatabaseVersion601ToVersion602();

    void upgradeDatabaseVersion602ToVersion603();

    void upgradeDatabaseVersion603ToVersion604();

    void upgradeDatabaseVersion604ToVersion605();

    void upgradeDatabaseVersion605ToVersion606();

    void upgradeDatabaseVersion606ToVersion607();

    void upgradeDatabaseVersion607ToVersion608();

    void upgradeDatabaseVersion608ToVersion609();

    void upgradeDatabaseVersion609ToVersion610();

    void upgradeDatabaseVersion610ToVersion611();

    void upgradeDatabaseVersion611ToVersion612();

    void upgradeDatabaseVersion612ToVersion613();

    void upgradeDatabaseVersion613ToVersion614();

    void upgradeDatabaseVersion720ToVersion721();

    void upgradeDatabaseVersion721ToVersion722();

    void upgradeDatabaseVersion722ToVersion723();

    void upgradeDatabaseVersion723ToVersion724();

    void upgradeDatabaseVersion724ToVersion725();

    void upgradeDatabaseVersion725ToVersion726();

    void upgradeDatabaseVersion726ToVersion727();

    void upgradeDatabaseVersion810ToVersion811();

    void upgradeDatabaseVersion811ToVersion812();

    void upgradeDatabaseVersion812ToVersion813();

    void upgradeDatabaseVersion813ToVersion814();

    void upgradeDatabaseVersion814ToVersion815();

    void upgradeDatabaseVersion815ToVersion816();

    void upgradeDatabaseVersion816ToVersion817();

    void upgradeDatabaseVersion817ToVersion818();

    void upgradeDatabaseVersion818ToVersion819();

    void upgradeDatabaseVersion819ToVersion820();

    void upgradeDatabaseVersion820ToVersion821();

    void upgradeDatabaseVersion821ToVersion822();

    void upgradeDatabaseVersion822ToVersion823();

    void upgradeDatabaseVersion823ToVersion824();

    void upgradeDatabaseVersion824ToVersion825();

    void upgradeDatabaseVersion825ToVersion826();

    void upgradeDatabaseVersion826ToVersion827();

    void upgradeDatabaseVersion827ToVersion828();

    void upgradeDatabaseVersion828ToVersion829();

    void upgradeDatabaseVersion829ToVersion830();

    void upgradeDatabaseVersion830ToVersion831();

    void upgradeDatabaseVersion831ToVersion832();

    void upgradeDatabaseVersion832ToVersion833();

    void upgradeDatabaseVersion833ToVersion834();

    void upgradeDatabaseVersion834ToVersion835();

    void upgradeDatabaseVersion835ToVersion836();

    void upgradeDatabaseVersion836ToVersion837();

    void upgradeDatabaseVersion837ToVersion838();

    void upgradeDatabaseVersion838ToVersion839();

    void upgradeDatabaseVersion839ToVersion840();

    /**
     * Declares throws Exception, so every caller must catch or rethrow the general Exception type.
     */
    int upgradeDatabase(int currentVersion) throws Exception;

    int fixBadPushpins();

    void createComplexIndexes(int databaseVersion);

    void purgeDiffs(int importFormat);

    IQueryResultStream queryArchivableAttachments(Date minAge, Date maxAge);

    void setStoredLicenseCodeBootstrapped(String encryptedLicense, String encryptedLicensePublicKey);

    void removeOldItemsFromReviewChecklistItem(Integer reviewChecklistItemId);

    void removeOldItemsFromChecklistItem(Integer checklistItemId);

    int removeInvalidSubscriptions(IDiagnosticRunner diagnosticRunner);

    Number getLicenseCountReachedForPeriod(Date startTime, Date endTime, boolean shouldCostEverything);

    void addPinNumberToPageCoordinate(boolean isUpgrade);

    int reviewCountWithDefects();

    boolean userHasUnreadConversations(int userId, int viewerObjectId);

    int updateConvLastModifiedDate(boolean isUpgrade);

    IQueryResultStream queryReviewTemplateByUniqueNameAndGroup(GroupDescription group, int uniqueNameSuffix, boolean includeArchived);

    UsersStatistic getUserStatistics();

    List<String> getUniqueMd5ForVersionsAndAttachments(List<Integer> versionIds, List<Integer> attachmentIds);

    /**
     * Takes Sets of version, attachment and user ids alongside the md5 String and returns a
     * boolean.
     */
    boolean canDeleteContentWithMd5(String md5, Set<Integer> versionIds, Set<Integer> attachmentIds, Set<Integer> userIds);

    /**
     * Stores the row array it is given, not a copy, and reads fixed column positions from it.
     */
    @Immutable
    @ThreadSafe
    final class ApplicationStateLogEntry {

        /**
         * A protected constructor in a final nested class is reachable only from this package; the
         * row must hold at least three elements, read at indexes 0 to 2.
         */
        protected ApplicationStateLogEntry(final Object[] row) {
            this.row = row;
        }

        /**
         * The patterns are tried in order, for example "2020-01-31" matches the first and
         * "2020-01-31T08:15:00" the second. HH is the 24-hour field.
         */
        private static final String[] DATE_PATTERNS = new String[]
                {
                        "yyyy-MM-dd",
                        "yyyy-MM-dd'T'HH:mm:ss"
                };

        /**
         * Column 0 holds the snapshot date as a Date or a String, columns 1 and 2 hold Number
         * counts.
         */
        private final Object[] row;

        /**
         * Declares IOException so a malformed date string surfaces as an I/O failure to stream
         * readers.
         */
        public Date getSnapshotDate() throws IOException {

            // The driver may return the snapshot date as a string instead of a date; parse it then.
            if (row[0] instanceof String) {
                try {
                    final String snapshotDateString = (String) row[0];
                    // DateUtils accepts a pattern only if it consumes the whole string, so
                    // "2020-01-31" yields midnight of that day in the default time zone.
                    return DateUtils.parseDate(snapshotDateString, DATE_PATTERNS);
                } catch (ParseException e) {
                    // The ParseException becomes the cause, keeping its message for the caller.
                    throw new IOException(e);
                }
            }

            // A null in column 0 fails the instanceof test and is returned as null; any type other
            // than Date or String throws ClassCastException here.
            return (Date) row[0];
        }

        public int getNumUsersLoggedIn() {
            // Going through Number accepts Integer, Long or BigDecimal from the driver; intValue
            // narrows, so a value beyond int range is truncated, and a null cell throws
            // NullPointerException.
            return ((Number) row[1]).intValue();
        }

        public int getNumUsersActivePastMonth() {
            // Same Number narrowing as getNumUsersLoggedIn, applied to column 2.
            return ((Number) row[2]).intValue();
        }
    }
}
