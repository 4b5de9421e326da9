package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.database.ICollaboratorStoredProcedures;
import com.welvitro.ccollab.database.IQueryResultStream;
import com.welvitro.ccollab.database.QueryResultStreamUtils;
import com.welvitro.ccollab.datamodel.client.CommentType;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.displaymodel.ChatThread;
import com.welvitro.ccollab.service.CacheService;
import com.welvitro.collections.Pair;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.Strings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class Engine {

    private static final Log log = LogFactory.getLog(Engine.class);

    private final IEngineImplementation engineImpl;

    //Either one of these is null and the other is not
    private final IEngineImplementationProxy engineProxy;                                    //not null if running over the network, NULL else
    private final IEngineImplementationDataStore engineData;                                 //not null if running local, NULL else

    private static final ConcurrentHashMap<Integer, Object> pageCoordinateLockMap;

    public static final Character CHAR_Y;

    //****************************Assignment MANAGING*************************************
    //****************************Assignment MANAGING*************************************
    //****************************Assignment MANAGING*************************************

    public List<Pair<Role, User>> assignmentsRecent(int maxResults, User excludedUser, ReviewTemplate template, GroupDescription group) {
        // An all-users group adds no restriction, so it is treated the same as no group.
        if (group != null && GroupDescription.GroupType.ALL_USERS == group.getType()) {
            group = null;
        }
        List<Object[]> rows;
        if (getImplProxy() != null) {
            rows = getImplProxy().assignmentsRecentIds(maxResults, excludedUser, template, group);
        } else {
            ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
            // Unlike the proxy branch, this dereferences excludedUser, so a null user fails only
            // when running locally.
            IQueryResultStream queryResults = sp.queryAssignmentsRecent(maxResults, excludedUser.getId(), template, group);
            rows = QueryResultStreamUtils.resultsToList(queryResults);
        }

        List<Pair<Role, User>> results = new ArrayList<>(rows.size());
        // Each row holds a role id in column 0 and a user id in column 1. Both are numeric and may
        // come back as any Number subtype.
        for (Object[] row : rows) {
            results.add(Pair.of(
                loadEngineObjectById(Role.class, ((Number)row[0]).intValue()),
                loadEngineObjectById(User.class, ((Number)row[1]).intValue())
            ));
        }
        return results;
    }

    public List<Assignment> assignmentsFindReviewPools(GroupDescription poolGroup, boolean userAssigned, int maxResults) {
        Map<String, Object> criteria = engineImpl.createMap();

        if (poolGroup == null) {
            // Without a group, any assignment with a positive pool group id matches, which means
            // any pooled assignment. A user id of 0 below marks an unassigned slot.
            criteria.put("poolGroupId-greaterthan", 0);
        } else {
            criteria.put("poolGroupId", getId(poolGroup));
        }

        if (userAssigned) {
            criteria.put("userId-greaterthan", 0);
        } else {
            criteria.put("userId", 0);
        }

        // The sort key is a criteria entry; the value 0 is only a placeholder.
        criteria.put("sort1-desc", 0);

        return queryObjectsSimpleCorrectMap(AssignmentData.class, criteria, maxResults);
    }

    //****************************CheckList MANAGING*************************************
    //****************************CheckList MANAGING*************************************
    //****************************CheckList MANAGING*************************************

    public List<ChecklistItem> getItemsForChecklist (Checklist checklist) {
            Map<String, Object> criteria = engineImpl.createMap();
                criteria.put ("checklistId", getId(checklist));

        List<ChecklistItem>checklistItems = queryObjectsSimpleCorrectMap(ChecklistItemData.class, criteria, 0);
        // Sorted by id. setItemsForChecklist pairs items with new names by this position, so the
        // order must stay stable.
        Collections.sort(checklistItems, (item1, item2) -> item1.getId().compareTo(item2.getId()));
        return checklistItems;
    }

    public ReviewChecklistItem reviewChecklistItemCreate(int reviewId, ChecklistItem checklistItem) {
        ReviewChecklistItemData reviewChecklistItemData = new ReviewChecklistItemData();
        reviewChecklistItemData.initialize(reviewId, checklistItem.getChecklistId(), checklistItem.getItemName());
        Integer reviewChecklistItemId = createHelper(reviewChecklistItemData);
        ReviewChecklistItem reviewChecklistItem = loadEngineObjectById(ReviewChecklistItem.class, reviewChecklistItemId);

        // The checklist's custom field descriptions are attached to the new item, so callers get
        // it ready to use without a second lookup.
        List<MetaDataDescription> checklistCustomFields = reviewChecklistItem.getChecklist().getMetaDataFieldDescriptions(true);
        reviewChecklistItem.setChecklistItemFieldDescriptions(checklistCustomFields);

        // The per-review checklist item cache is invalidated after the insert so that the next
        // read sees the new item.
        CacheService.REVIEW_CHECKLIST_ITEMS_BY_REVIEW_CACHE.invalidate(reviewId);
        return reviewChecklistItem;
    }

    // May return empty list
    public List<ReviewChecklistItem> getReviewChecklistItems(int reviewId, Integer checklistId) {
        Map<String, Object> criteria = engineImpl.createMap();
        criteria.put ("reviewId", reviewId);

        if (checklistId != null) {
            criteria.put ("checklistId", checklistId);
        }

        List<ReviewChecklistItem> reviewChecklistItems =
                queryObjectsSimpleCorrectMap(ReviewChecklistItemData.class, criteria, 0);
        Collections.sort(reviewChecklistItems);
        return reviewChecklistItems;
    }

    // May return empty list
    public List<ReviewChecklistEvent> getReviewChecklistEvents(Review review, Integer checklistId) {
        Map<String, Object> criteria = engineImpl.createMap();
        criteria.put("reviewId", getId(review));
        if (checklistId != null) {
            criteria.put("checklistId", checklistId);
        }
        List<ReviewChecklistEvent> checklistEvents =
                    queryObjectsSimpleCorrectMap(ReviewChecklistEventData.class, criteria, 0);
        // Events are ordered oldest first by modification date. A null date would throw here.
        Collections.sort(checklistEvents, (ReviewChecklistEvent obj1, ReviewChecklistEvent obj2)
                -> obj1.getDateModified().compareTo(obj2.getDateModified()));
        return checklistEvents;
    }

    public Checklist checklistCreate(String title, String description, List<String> checklistItems) {
        ChecklistData checklistData = new ChecklistData();
        checklistData.initialize(title, description);
        Integer checklistId = createHelper(checklistData);
        Checklist checklist = loadEngineObjectById(Checklist.class, checklistId);

        setItemsForChecklist(checklist, checklistItems);
        return checklist;
    }

    public void setItemsForChecklist (Checklist checklist, List<String> newChecklistItems) {
        List<ChecklistItem> existingChecklistItems = getItemsForChecklist(checklist);
        // Existing items are updated in place, surplus ones deleted and missing ones created
        int maxSize = Math.max(existingChecklistItems.size(), newChecklistItems.size());
        List<ChecklistItem> checklistItemsToDelete = new ArrayList<>();
        for (int i = 0; i < maxSize; ++i) {
            if (i < existingChecklistItems.size() && i < newChecklistItems.size()) {
                //update item
                ChecklistItem checklistItem = existingChecklistItems.get(i);
                ((ChecklistItemData)checklistItem.getRawData()).itemName = newChecklistItems.get(i);
                // Each rename is saved one at a time. Deletions are collected and run together
                // only after the loop.
                checklistItem.save();
            } else if (i < existingChecklistItems.size() && i >= newChecklistItems.size()) {
                //delete item
                checklistItemsToDelete.add(existingChecklistItems.get(i));
            } else {
                //create item
                ChecklistItemData checklistItemData = new ChecklistItemData();
                checklistItemData.initialize(newChecklistItems.get(i), checklist.getId());
                createHelper(checklistItemData);
            }
        }
        DataModelUtils.delete(checklistItemsToDelete);
    }

    public ReviewChecklistEvent createChecklistEvent(ReviewChecklistItem checklistItem, User actor) {
        ReviewChecklistEventData checklistEventData = new ReviewChecklistEventData();

        // The item's own modification time is used when present, so the event lines up with the
        // item. Otherwise the current time is used.
        Date eventDate = checklistItem.getDateModified() != null ? checklistItem.getDateModified() : new Date();

        checklistEventData.initialize(
                checklistItem.getReview().getId(),
                checklistItem.getChecklistId(),
                checklistItem.isChecked(),
                eventDate,
                actor.getId(),
                checklistItem.getTitle());
        Integer checklistEventId = createHelper(checklistEventData);
        return loadEngineObjectById(ReviewChecklistEvent.class, checklistEventId);
    }

    public List<Checklist> checklistsFind(boolean enabledOnly, int limitResults) {
        final Map<String, Object> criteria = engineImpl.createMap();
        if (enabledOnly) {
            criteria.put("enabled", CHAR_Y.toString());
        }

        criteria.put ("sort1-asc", 0);
        return queryObjectsSimpleCorrectMap(ChecklistData.class, criteria, limitResults);
    }

    public Checklist checklistById(int checklistId) {
        return (Checklist) loadById(ChecklistData.class, checklistId);
    }

    public boolean doesEnabledChecklistNameAlreadyExist(String originalTitle) {
        final Map<String, Object> criteria = engineImpl.createMap();

        criteria.put("enabled", CHAR_Y.toString());
        criteria.put("title", originalTitle);

        // Limited to 1 row, because only existence matters.
        List<Checklist> list = queryObjectsSimpleCorrectMap(ChecklistData.class, criteria, 1);

        return !list.isEmpty();
    }

    public List<ReviewTemplate> getTemplatesUsingChecklist(boolean activeReviewTemplates, Checklist checklist) {
        final Map<String, Object> reviewTemplateChecklistsCriteria = engineImpl.createMap();
        // The id is passed as a string for this criterion, unlike the integer ids used elsewhere.
        reviewTemplateChecklistsCriteria.put ("checklistId", checklist.getId().toString());

        List<ReviewTemplateChecklists> reviewTemplateChecklists =
                queryObjectsSimpleCorrectMap(ReviewTemplateChecklistsData.class, reviewTemplateChecklistsCriteria, 100);
        return reviewTemplateChecklists
                   .stream()
                   .filter(rt -> Objects.nonNull(rt.getReviewTemplate()))
                   .filter(rt -> activeReviewTemplates ? rt.getReviewTemplate().isActive() : true)
                   .map(rt -> rt.getReviewTemplate())
                   .collect(Collectors.toList());
    }

    //****************************Changelists MANAGING*************************************
    //****************************Changelists MANAGING*************************************
    //****************************Changelists MANAGING*************************************

    public Changelist changelistCreate(String scmIdentifier, Scm scm, String localGuid, Date date, String author, String comment) {
        // A null host guid is replaced with the engine's own, and the remote id defaults to 0.
        return changelistCreate(scmIdentifier, scm, localGuid, date, author, comment, null, 0);
    }

    public Changelist changelistCreate(String scmIdentifier, Scm scm, String localGuid, Date date, String author, String comment,
                                       String hostGuid) {
        return changelistCreate(scmIdentifier, scm, localGuid, date, author, comment, hostGuid, 0);
    }

    public Changelist changelistCreate(String scmIdentifier, Scm scm, String localGuid, Date date, String author, String comment,
                                       String hostGuid, Integer remoteId) {
        if (hostGuid == null) {
           hostGuid = engineImpl.getHostGuid();
        }
        // The comment is capped at 16384 characters before storing.
        comment = Strings.getLimitedLengthString(comment, 16384);

        ChangelistData data = new ChangelistData();
        data.initialize(scmIdentifier, scm, localGuid, date, author, comment, hostGuid, remoteId);

        // Over the network, the server creates the row. remoteId is not sent, and refresh pulls
        // the stored state back.
        if (engineProxy != null) {
            Changelist changelist = loadEngineObjectById(Changelist.class, engineProxy.changelistCreate(
                data.scmIdentifier, data.scmId, data.localGuid, data.date, data.author, data.comment, data.hostGuid
            ));
            changelist.refresh();
            return changelist;
        }
        return loadEngineObjectById(Changelist.class, createHelper(data));
    }

    // False only if the date falls exactly on midnight in UTC or in the default time zone
    static boolean hasTimeComponentAnyTimezone(Date date) {
        // 86400000 ms is one day, so a remainder of zero means 00:00:00.000 UTC. For example,
        // 1970-01-02T00:00Z is 86400000 and returns false.
        if (date.getTime() % 86400000L == 0) {
            return false;
        } else if ((date.getTime() + TimeZone.getDefault().getOffset(date.getTime())) % 86400000L == 0) {
            return false;
        }
        return true;
    }

    /**
     * Find changelists by SCM identifier.
     *
     * @return Iterable of changelists
     */
    public Iterable<Changelist> changelistsFind(String scmIdentifier) {
        return getObjectIterable(this, ChangelistData.class, Collections.singletonMap("scmIdentifier", scmIdentifier));
    }

    public List<Changelist> changelistsFind(int maxResults, Scm scm, String scmIdentifier, String localGuid, Date date, String author, String comment) {
        // Only a warning. The query still runs with whatever filters were given.
        if (scm == null && StringUtils.isBlank(localGuid)) {
            log.warn("changelistsFind called with neither scm nor local guid.  Results are ambiguous.");
        }
        // Null arguments add no filter. With every argument null, any changelist matches, up to
        // maxResults.
        Map criteria = engineImpl.createMap();
        if (scm != null) {
            criteria.put("scmId", scm.getId());
        }
        if (scmIdentifier != null) {
            criteria.put("scmIdentifier", scmIdentifier);
        }
        if (localGuid != null) {
            criteria.put("localGuid", localGuid);
        }
        if (date != null) {
            criteria.put("date", date);
        }
        if (author != null) {
            criteria.put("author", author);
        }
        if (comment != null) {
            criteria.put("comment", comment);
        }

        return queryObjectsSimpleCorrectMap(ChangelistData.class, criteria, maxResults);
    }

    public Changelist changelistByLocalGuid(String localGuid) {
        final List<Changelist> changelistList = changelistsFind(1,
                null, //scm equal filter
                null, //scmIdentifier equal filter
                localGuid, //localGuid equal filter
                null, //date equal filter
                null, //author equal filter
                null); //comment equal filter
        // With maxResults of 1, the size is 0 or 1, so this returns null when nothing matches.
        return changelistList.size() == 1 ? changelistList.get(0) : null;
    }

    public void changelistScmIdentifierUpdate(Scm exemplarScm, String oldScmId, String newScmId, Boolean useClientConfig) {

        // Remotely the server does the whole update. useClientConfig is not forwarded.
        if (getImplProxy() != null) {
            getImplProxy().changelistScmIdentifierUpdate(exemplarScm, oldScmId, newScmId);
            return;
        }

        ScmConfig scmConfig = exemplarScm.getScmConfig();

        if (scmConfig == null) {
            throw new DataModelException("The provided SCM (" + exemplarScm.getConfigurationSummary() + ") does not have a matching Server Side SCM Configuration");
        }

        List <Changelist> updatedChanges = new ArrayList<>();
        List <Changelist> changelistsWithOldScmId = new ArrayList<>();
        changelistsFind(oldScmId).forEach(changelistsWithOldScmId::add);

        // The SCM config of the most recently uploaded changelist with the old identifier replaces
        // the server-side config for matching. This only happens when such changelists exist.
        if (useClientConfig && changelistsWithOldScmId.size() > 0) {
            // identify client SCM config based on last changelist with old SCM identifier
            Changelist lastchangelistsWithOldScmId = changelistsWithOldScmId
                .stream()
                .sorted(Comparator.comparing(Changelist::getUploadedDate).reversed())
                .findFirst()
                .get();
            scmConfig = lastchangelistsWithOldScmId.getScm().getScmConfig();
        }

        // Only changelists whose SCM belongs to the chosen config are renamed. Others keep the old
        // identifier.
        for (Changelist change : changelistsWithOldScmId) {
            if (change.getScm().isAssociatedWith(scmConfig)) {
                change.setScmIdentifier(newScmId);
                updatedChanges.add(change);
                log.info("Updated scmIdentifier from '" + oldScmId + "' to '" + newScmId + "' on " + change);
            }
        }

        // All identifiers are set before any save, and the updated objects are purged from the
        // cache afterwards so that stale copies are not served.
        for (Changelist change : updatedChanges) {
            change.save(true);
        }

        purgeFromCache(updatedChanges);
    }

    //****************************Page Coordinates*************************************
    //****************************Page Coordinates*************************************
    //****************************Page Coordinates*************************************

    private int getNextPinNumber(List<Integer> versionIds){
        if(engineData == null) {
            log.error("calling pageCoordinateGetBiggestPinNumber() from client not supported!");
            return 0;
        }

        final ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
        Integer pinNumber = sp.queryLargestPinNumber(versionIds);
        if(pinNumber == null) {
            pinNumber = 0;
        }
        // The largest stored pin number across the review's real versions plus one; with none
        // stored this yields 1, so numbering starts at 1. Returns 0 when there is no local data
        // store, which is the only case where 0 comes out.
        return (++pinNumber);
    }

    // Pin numbers are allocated under a lock keyed by the smallest real version id
    PageCoordinate pageCoordinateCreate(Review review, Version version, Integer page, Integer xPos, Integer yPos, Integer xxPos, Integer yyPos) {
        final List<Integer> versionIds = review.getRealVersionIds(version);
        Collections.sort (versionIds);
        // All real version ids of one review version share one lock, keyed by the smallest id, so
        // pin allocation for that file is serialized. putIfAbsent keeps concurrent callers on the
        // same lock object, and the sort must come first so every caller picks the same key. An
        // empty id list throws here.
        pageCoordinateLockMap.putIfAbsent(versionIds.get(0), new Object ());
        PageCoordinate pageCoordinate;
        synchronized (pageCoordinateLockMap.get(versionIds.get(0))) {
            Integer versionId = null;
            if (version != null) {
                versionId = version.getId();
            } else {
                log.error("Version is null while creating pageCoordinate record");
            }

            final int pinNumber = getNextPinNumber(versionIds);
            final PageCoordinateData data = new PageCoordinateData();
            // The smallest real version id is stored as the initial version id.
            // pageCoordinatesFind matches it through initialVersionIdsInFilter.
            data.initialize(versionId, versionIds.get(0), page, xPos, yPos, xxPos, yyPos, pinNumber);
            pageCoordinate = loadEngineObjectById(PageCoordinate.class, createHelper(data));

            //lets flush to DB to make sure the pinNumber won't be repeated by some other operation.
            engineData.flush();
        }

        return pageCoordinate;
    }

    void clearPageCoordinateLockMap(Review review) {
        for (Version version : review.getAllVersions ()) {
            Integer initialVersionId = review.getInitialVersion (version, true);
            if (initialVersionId != null) {
                // Only removes lock entries keyed by each version's initial id. A caller already
                // holding a removed lock object keeps using it, while a new caller gets a fresh
                // one.
                pageCoordinateLockMap.remove (initialVersionId);
            }
        }

    }

    PageCoordinate pageCoordinateSingleFind(Review review, Version version, Integer page, Integer xPos, Integer yPos, Integer pinNumber) {
        final List<Integer> versionIds = review.getRealVersionIds(version);
        // Matches by any real version id plus the page, x, y and pin filters. A null filter means
        // "any", so the first match is returned.
        List<PageCoordinate> results = pageCoordinatesFind(1, null, page, xPos, yPos, versionIds, pinNumber);
        if (results.isEmpty()) {
            return null;
        } else {
            return results.get(0);
        }
    }

    public List<PageCoordinate> pageCoordinatesFind(int maxResults, Version versionEqualsFilter,
                Integer pageEqualsFilter, Integer xPosEqualsFilter, Integer yPosEqualsFilter, List<Integer> initialVersionIdsInFilter,
                                                    Integer pinNumberEqualsFilter) {
        final Map criteria = engineImpl.createMap();
        if (versionEqualsFilter != null) {
            criteria.put("versionId", versionEqualsFilter.getId());
        }
        if (pageEqualsFilter != null) {
            criteria.put("page", pageEqualsFilter);
        }
        if (xPosEqualsFilter != null) {
            criteria.put("xPos", xPosEqualsFilter);
        }
        if (yPosEqualsFilter != null) {
            criteria.put("yPos", yPosEqualsFilter);
        }
        if (initialVersionIdsInFilter != null) {
            criteria.put("initialVersionId-in", initialVersionIdsInFilter);
        }
        if (pinNumberEqualsFilter != null) {
            criteria.put("pinNumber", pinNumberEqualsFilter);
        }

        return queryObjectsSimpleCorrectMap(PageCoordinateData.class, criteria, maxResults);
    }

    //****************************Spreadsheet API*************************************
    //****************************Spreadsheet API*************************************
    //****************************Spreadsheet API*************************************

    SpreadsheetCell spreadsheetCellCreate(Version version, String sheet, int row, int column) {
        final SpreadsheetCellData data = new SpreadsheetCellData();
        data.initialize(version, sheet, row, column);
        return loadEngineObjectById(SpreadsheetCell.class, createHelper(data));
    }

    SpreadsheetCell spreadsheetCellFind(Version version, String sheet, int row, int column) {
        final Map criteria = engineImpl.createMap();
        criteria.put("versionId", version.getId());
        criteria.put("sheet", sheet);
        criteria.put("row", row);
        criteria.put("column", column);
        final List<SpreadsheetCell> results = queryObjectsSimpleCorrectMap(SpreadsheetCellData.class, criteria, 1);
        if (results.isEmpty()) {
            return null;
        } else {
            return results.get(0);
        }
    }

    //****************************Image Label API*************************************
    //****************************Image Label API*************************************
    //****************************Image Label API*************************************

    LabeledLocation labeledLocationCreate(Version version, String label) {
        final LabeledLocationData data = new LabeledLocationData();
        data.initialize(version, label);
        return loadEngineObjectById(LabeledLocation.class, createHelper(data));
    }

    LabeledLocation labeledLocationFind(Version version, String label) {
        final Map criteria = engineImpl.createMap();
        // A null version or label drops that filter, so the first row of a broader match is
        // returned.
        if (version != null) {
            criteria.put("versionId", version.getId());
        }
        if (label != null) {
            criteria.put("label", label);
        }
        final List<LabeledLocation> results = queryObjectsSimpleCorrectMap(LabeledLocationData.class, criteria, 1);
        if (results.isEmpty()) {
            return null;
        } else {
            return results.get(0);
        }
    }

    //****************************LOGIN TICKET MANAGEMENT*************************************
    //****************************LOGIN TICKET MANAGEMENT*************************************
    //****************************LOGIN TICKET MANAGEMENT*************************************

    public LoginTicket loginTicketFindById(String ticketId) {
        if (null == ticketId) {
            return null;
        }

        // The cache is checked first, both loaded objects and raw data entries, by ticket uid. The
        // database is queried only on a miss.
        LoginTicket cachedLoginTicket = loadDataFromCache(LoginTicketData.class,
           (IEngineObject engineObject) -> ticketId.equals(((LoginTicket)engineObject).getTicket()),
           (Map.Entry entry) -> ticketId.equals(((LoginTicketData)entry.getKey()).uid));
        if (cachedLoginTicket != null) {
            return cachedLoginTicket;
        }

        Map<String, Object> criteria = LoginTicketData.newQueryCriteria().setUid(ticketId).build();
        List<LoginTicket> results = queryObjectsSimpleCorrectMap(LoginTicketData.class, criteria, 1);
        return SmartBearUtils.getFirstObject(results);
    }

    public LoginTicket loginTicketFindByUser(User user) {
        if (null == user) {
            return null;
        }

        String login = user.getLogin();
        // The lookup is keyed by login. The lambdas assume the cached ticket's user name is
        // non-null on the object path.
        LoginTicket cachedLoginTicket = loadDataFromCache(LoginTicketData.class,
            (IEngineObject engineObject) -> login.equals(((LoginTicket)engineObject).getUserName()),
            (Map.Entry entry) -> login.equals(((LoginTicketData)entry.getKey()).username));
        if (cachedLoginTicket != null) {
            return cachedLoginTicket;
        }

        Map<String, Object> criteria = LoginTicketData.newQueryCriteria().setUsername(login).build();
        List<LoginTicket> results = queryObjectsSimpleCorrectMap(LoginTicketData.class, criteria, 1);
        return SmartBearUtils.getFirstObject(results);
    }

    public LoginTicket loginTicketCreate(User user, int lifetimeSeconds) {
        return loginTicketCreate(user, lifetimeSeconds, null, LoginTicketSource.COLLABORATOR, "");
    }

    public LoginTicket loginTicketCreate(User user, int lifetimeSeconds, String serializedState, LoginTicketSource source, String refreshToken) {
        // Serialized state for this source is cut to 850 characters before it is stored.
        if (LoginTicketSource.ATLASSIAN_OAUTH.equals(source) && serializedState != null && serializedState.length() > 850) {
            serializedState = serializedState.substring(0, 850);
        }
        if (null == engineData) {
            throw new UnsupportedOperationException("Creating login tickets not supported remotely.");
        }

        if (user == null) {
            throw new IllegalStateException(Engine.class + ".loginTicketCreate() user is null");
        }

        // One ticket per user: an existing ticket is reinitialized and saved over, and only users
        // without one get a new row.
        LoginTicket persisted = loginTicketFindByUser(user);
        if (null != persisted) {
            LoginTicketData data = (LoginTicketData)persisted.getRawData();
            data.initialize(user.getLogin(), lifetimeSeconds, serializedState, source, refreshToken);
            save(persisted, true);
        } else {
            LoginTicketData data = new LoginTicketData();
            data.initialize(user.getLogin(), lifetimeSeconds, serializedState, source, refreshToken);
            persisted = loadEngineObjectById(LoginTicket.class, createHelper(data));
        }
        return persisted;
    }

    //****************************COMMENT MANAGEMENT*************************************
    //****************************COMMENT MANAGEMENT*************************************
    //****************************COMMENT MANAGEMENT*************************************

    Comment commentCreate(Review review, User user, Version version, ILocator locator, CommentType type, String text, Conversation conversation) {
        return commentCreate(review, user, version, locator, type, text, conversation, 0);
    }

    Comment commentCreate(final Review review, final User user, final Version version, final ILocator locator, final CommentType type, final String text, Conversation conversation, int reviewRelationId) {
        boolean isNewConversation = false;
        // Without a given conversation, the thread at this version and locator is reused. Only
        // when none exists is one found or created, and it is then flagged as new.
        if (conversation == null) {
            final ChatThread convo = review.getChatThread(version, locator);
            if (convo != null) {
                conversation = convo.getConversation();
            } else {
                isNewConversation = true;
                conversation = conversationFindOrCreate(review, version, locator);
            }
        }

        final CommentData data = new CommentData();
        data.initialize(this, user, review, version, locator, type, text, conversation, reviewRelationId);
        final Comment comment = loadEngineObjectById(Comment.class, createHelper(data));
        // The per-review comment cache is invalidated so the new comment appears on the next read.
        CacheService.COMMENTS_BY_REVIEW_CACHE.invalidate(review.getId());

        if (comment != null && ChatThread.isUnreadIfOtherUserComments(type)) {
            // A conversation just created keeps its own dates. Only an existing one has its
            // last-modified date moved to this comment, and only for comment types that make
            // threads unread for other users.
            if (conversation != null && !isNewConversation) {
                conversation.setLastModifiedDate(comment.getCreationDate());
                conversation.save();
            }
            if (conversation == null) {
                log.error("Conversation is NULL for " + comment + ". It is wrong situation.");
            }
        }

        return comment;
    }

}
