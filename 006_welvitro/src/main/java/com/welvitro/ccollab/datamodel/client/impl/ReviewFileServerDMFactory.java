/*
 * Builds the per-file payload (DMReviewFile) a client gets when it opens or refreshes one version
 * of a file in a review. The constructor reads an optional update token to choose between a full
 * load and an incremental update, and gathers the chat threads to send. On a full load that is
 * every thread of the file history; on an update it is only the conversations touched by comments
 * or deletions since the token. getInitData then gathers versions, upstream versions,
 * conversations, links and custom fields, with some parts sent only on a full load. It also writes
 * a fresh token holding the newest comment date, event timestamp and version id, and the client
 * returns that token on its next request.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.welvitro.ccollab.binary.BinaryFileConversionException;
import com.welvitro.ccollab.binary.DocumentProvider;
import com.welvitro.ccollab.datamodel.Changelist;
import com.welvitro.ccollab.datamodel.Comment;
import com.welvitro.ccollab.datamodel.Conversation;
import com.welvitro.ccollab.datamodel.Defect;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.EventType;
import com.welvitro.ccollab.datamodel.ExternalLink;
import com.welvitro.ccollab.datamodel.FileMetrics;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.Scm;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.DiffViewerDisplayMode;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.ccollab.datamodel.client.FileType;
import com.welvitro.ccollab.datamodel.client.IDiffViewerOptions;
import com.welvitro.ccollab.datamodel.client.LocatorType;
import com.welvitro.ccollab.datamodel.client.OverallLocator;
import com.welvitro.ccollab.datamodel.client.VersionState;
import com.welvitro.ccollab.datamodel.client.VersionType;
import com.welvitro.ccollab.datamodel.displaymodel.ChatThread;
import com.welvitro.ccollab.datamodel.displaymodel.ChatThreadSet;
import com.welvitro.ccollab.datamodel.displaymodel.ChatThreadSetFactory;
import com.welvitro.ccollab.datamodel.displaymodel.FileHistoryChangesHelper;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalFileHistory;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalVersion;
import com.welvitro.ccollab.service.ExternalLinkService;
import com.welvitro.ccollab.service.ServiceFactory;
import com.welvitro.util.SmartBearUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReviewFileServerDMFactory extends ReviewServerDMFactory
{
    /**
     * Keys of the update token: newUpdateToken writes them, and getDateUpdateProperty and
     * getLastVersionId read them back from the token the client returns.
     */
    private static final String LAST_COMMENT_CREATION_DATE = "lastCommentCreationDate";
    private static final String LAST_REVIEW_EVENT_TIMESTAMP = "lastReviewEventTimestamp";
    private static final String LAST_VERSION_ID = "lastVersionId";
    private static final Log LOG = LogFactory.getLog(ReviewFileServerDMFactory.class);
 
    
    /**
     * The version the client is viewing; its id goes into the next token and is compared with the
     * token's last version id to decide whether threads must be sent again.
     */
    private final Version version;
    protected final LogicalFileHistory history;
    protected final ChatThreadSetFactory threadFactory;
    /**
     * Null when an update found no comments or defects for this file; getInitData then builds no
     * conversations from threads.
     */
    protected final ChatThreadSet threads;
    protected final IDiffViewerOptions diffViewerOptions;
    protected final DiffViewerDisplayMode diffViewerDisplayMode;

    /**
     * Null only when no token was given, which means a full load. A token that fails to parse
     * still yields an empty, non-null Properties, so it counts as an update in which every
     * property is absent.
     */
    private final Properties updateProperties;
    
    private boolean promote;
    
    public ReviewFileServerDMFactory(
        User currentUser, 
        Review review, 
        Version version, 
        LogicalFileHistory history,
        String clientGuid, 
        int clientBuild,
        String updateToken,
        IDiffViewerOptions diffViewerOptions,
        DiffViewerDisplayMode diffViewerDisplayMode,
        boolean isInitialLoad)
    {
        super(review, currentUser, clientGuid, clientBuild);
        this.version = version;
        this.history = history;
        // The parse result decides, from here on, whether later steps treat the request as a full
        // load or an update.
        this.updateProperties = updateToken == null ? null : getUpdateProperties(updateToken);
        this.diffViewerOptions = diffViewerOptions;
        this.diffViewerDisplayMode = diffViewerDisplayMode;
        // The return values of these two calls are discarded here; needToRefreshConversation calls
        // the same methods again.
        getNewEventTypes();

        getNewComments();

        threadFactory = new ChatThreadSetFactory(review);

        if (isInitialLoad)
        {
            // Initial load: the factory builds the thread set for the whole history on its own,
            // without a prefetched comment list.
            threads = threadFactory.getThreadSet(history, this.diffViewerOptions);
        }
        else
        {
            List<Comment> comments = new ArrayList<>();
            List<Defect> defects = new ArrayList<>();

            // Comments named by recent events, both updated and newly added, collected into one
            // list.
            List<Comment> commentsFromEvents = getNewlyUpdatedComments();
            commentsFromEvents.addAll(getNewlyAddedComments());
            final Engine engine = review.getEngine();
            final List<Version> realVersions = history.getRealVersions();

            // Ids of this file's real versions, with null entries skipped; event comments on other
            // files of the review are filtered out against this list.
            final List<Integer> versionIds = new ArrayList<>();
            for (Version versionReal : realVersions)
            {
               if (versionReal != null)
               {
                   versionIds.add(versionReal.getId());
               }
            }


            final List<Integer> convoIds = new ArrayList<>();
            // Each conversation is fetched at most once, since convoIds records it. For example,
            // two changed comments in conversation 7 cause a single commentsFind and defectsFind
            // for 7.
            for (Comment comment : commentsFromEvents)
            {
                if (comment != null && versionIds.contains(comment.getVersionId()))
                {
                    int conversationId = comment.getConversationId();
                    if (!convoIds.contains(conversationId))
                    {
                        convoIds.add(conversationId);

                        comments.addAll(engine.commentsFind(0, review, null, null, conversationId));
                        defects.addAll(engine.defectsFind(0, review, null, conversationId));


                        // An overall-locator comment also pulls in conversation id 0 once, along
                        // with its own conversation.
                        if (comment.getLocatorType().equals(LocatorType.OVERALL) && !convoIds.contains(0))
                        {
                            convoIds.add(0);
                            comments.addAll(engine.commentsFind(0, review, null, null, 0));
                            defects.addAll(engine.defectsFind(0, review, null, 0));
                        }
                    }
                }
            }

            // Conversations that lost a comment since the token. Only their defects are added
            // here; the comments come from the review-wide fetch below.
            final List<Conversation> convosWithDeletedComment = getNewlyDeletedComments();
            convosWithDeletedComment.addAll(getNewlyDeletedOverallComments());
            for (Conversation conversation : convosWithDeletedComment)
            {
                int conversationId = conversation.getId();
                if (!convoIds.contains(conversationId))
                {
                    convoIds.add(conversationId);
                    defects.addAll(engine.defectsFind(0, review, null, conversationId));
                }
            }
            // After a deletion the client drops every conversation of the file that it is not sent
            // again, so all comments of the review are loaded, once, in place of those above.
            if (!convosWithDeletedComment.isEmpty())
            {
                comments = engine.commentsFind(0, review, null, null, null);
            }
            // No changes for this file, so threads stays null and getInitData sends no
            // thread-based conversations.
            if (comments.isEmpty() && defects.isEmpty())
            {
                threads = null;
            }
            else
            {
                threads = threadFactory.getThreadSet(history, this.diffViewerOptions, comments, defects);
            }
        }

    }

    @Override
    protected boolean isUpdate()
    {
        // Any token counts as an update, including one that failed to parse.
        return updateProperties != null;
    }

    @Override
    protected Date getLastCommentCreationDate()
    {
        return getDateUpdateProperty(LAST_COMMENT_CREATION_DATE);
    }

    @Override
    protected Date getLastReviewEventTimestamp()
    {
        return getDateUpdateProperty(LAST_REVIEW_EVENT_TIMESTAMP);
    }

    /**
     * Version id stored in the token, or null on a full load or when the key is absent. A
     * non-numeric value makes Integer.valueOf throw NumberFormatException.
     */
    protected Integer getLastVersionId()
    {
        if (updateProperties == null)
        {
            return null;
        }

        String propertyValue = updateProperties.getProperty(LAST_VERSION_ID);

        if (propertyValue == null)
        {
            return null;
        }

        return Integer.valueOf(propertyValue);
    }

    protected void setPromote(boolean isPromote)
    {
        this.promote = isPromote;
    }

    public boolean isPromote()
    {
        return promote;
    }


    /**
     * Assembles the complete InitData. isConsolidated applies only to non-overall conversations;
     * the overall conversation is always built with false. The call has side effects: it may store
     * diff options on currentUser and it asks the document provider about first access.
     */
    protected DMReviewFile.InitData getInitData(boolean isConsolidated)
    {
        Set<Version> acceptedVersions = null;

        // Versions the current user accepted, found through the overall thread of the current
        // logical version. The set is empty when there are no threads or no overall thread.
        if (threads != null)
        {
            ChatThread overallConvo = SmartBearUtils.getFirstObject(threads.getThreads(history.getCurrent(), OverallLocator.INSTANCE));

            if (overallConvo != null)
            {
                acceptedVersions = history.acceptedVersions(overallConvo, currentUser);
            }
            else
            {
                acceptedVersions = Collections.emptySet();
            }
        }
        else
        {
            acceptedVersions = Collections.emptySet();
        }

//  review related fields
        AbstractDMReviewConversationProvider.InitData superInitData = getAbstractConversationProviderInitData();

        ChangeType changeType = history.getChangeType(history.getCurrent());
        Version latestVersion = history.getCurrent().getRealVersion();

        Map<Integer, String> versionDescriptions = history.getVersionDescriptions(currentUser, latestVersion);

        // The latest version's title replaces whatever getVersionDescriptions gave for that id.
        versionDescriptions.put(latestVersion.getId(), LogicalFileHistory.getVersionTitle(currentUser, latestVersion));

        Map<Integer, DMVersion> versions = new LinkedHashMap<>();
        // The list from reverseOrder is flipped, and the LinkedHashMap keeps the flipped insertion
        // order when it is sent to the client.
        List<LogicalVersion> versionList = Lists.newArrayList(history.reverseOrder(history.getCurrent()));
        Collections.reverse(versionList);

        for(LogicalVersion v: versionList)
        {
            Version realVersion = v.getRealVersion();

            // Versions whose changelist is not valid are left out of the map.
            if (realVersion.getChangelist().isValid())
            {
                int versionId = realVersion.getId();
                versions.put(versionId, newVersion(v, versionDescriptions.get(versionId), acceptedVersions.contains(realVersion)));
            }
        }

        HashMap<Integer, DMVersion> upstreamVersions = new HashMap<>();
        List<LogicalVersion> upstreamVersionList = Lists.newArrayList(history.getUpstreamLogicalVersions());

        for (LogicalVersion v : upstreamVersionList)
        {
            Version realVersion = v.getRealVersion();
            if (realVersion.getChangelist().isValid())
            {
                // An upstream version with no previous version gets the base label.
                String versionName = realVersion.getPreviousVersion() == null ? "Latest Upstream Version (base)" : "Latest Upstream Version";
                upstreamVersions.put(realVersion.getId(), newVersion(v, versionName, acceptedVersions.contains(realVersion)));
            }
        }


        ArrayList<DMCustomField> defectCustomFields = null;

        // Defect custom fields are sent only in case of full update
        if (updateProperties == null)
        {
            defectCustomFields = new CustomFieldServerDMFactory(clientBuild).create(currentUser, review.getTemplate().getDefectFieldDescriptions(true));
        }

        // Changed client options are saved on the user here. The options sent back further down
        // are read from the user, so the response carries the saved values.
        boolean diffViewerOptionWasChanged = DMDiffViewerOptions.isOptionChanged(diffViewerOptions);
        if (diffViewerOptionWasChanged)
        {
            currentUser.setIgnoreWhitespace(DMDiffViewerOptions.getIgnoreWhitespaces(diffViewerOptions));
            currentUser.setIgnoreCapitalization(DMDiffViewerOptions.getIgnoreCapitalization(diffViewerOptions));
            currentUser.setIgnoreSequenceNumber(DMDiffViewerOptions.getIgnoreSequenceNumber(diffViewerOptions));
        }

        DMReviewConversation overallConversation = null;

        ArrayList<DMReviewConversation> conversations = Lists.newArrayList();

        DocumentProvider documentProvider = version.getEngine().getDocumentProvider();
        // A document that is still converting is not ready. No conversations are sent for it, and
        // the last InitData argument tells the client the content is pending.
        boolean isDocument = documentProvider.isDocument(history.getCurrent().getRealVersion());
        boolean versionIsReady = !isDocument || documentProvider.isFinished(history.getCurrent().getRealVersion());
        boolean isFirstAccessReviewFile = documentProvider.isFirstAccessReviewFileAndSet(history.getCurrent().getRealVersion(), false);

        if (threads != null)
        {
            for (ChatThread thread : threads.getThreadsForVersion(version))
            {
                List<Comment> threadComments = thread.getComments();
                Integer lastVersionId = getLastVersionId();

                // A thread is sent only when the version is ready and at least one of these holds:
                // first access, needToRefreshConversation, no previous version id, the client
                // switched versions, or the change type is UPLOADED. For example, an update for
                // the same version id with no relevant events skips the thread.
                if (versionIsReady && (isFirstAccessReviewFile ||
                        needToRefreshConversation(threadComments, diffViewerOptionWasChanged) ||
                        lastVersionId == null || !version.getId().equals(lastVersionId) || changeType.equals(ChangeType.UPLOADED)))
                {
                    // If more than one file-overall thread is found, the last one in iteration
                    // order wins.
                    if (thread.isFileOverall())
                    {
                        overallConversation = newConversation(thread, false);
                    }
                    else
                    {
                        DMReviewConversation convo = newConversation(thread, isConsolidated);
                        conversations.add(convo);
                    }
                }
            }
        }

        // A full load, or a deleted overall comment, sends an empty overall conversation when no
        // overall thread was built above.
        boolean isOverallConvoDeleted = (getNewlyDeletedOverallComments().size() > 0);
        // if full update or overall conversation is deleted,   build empty overall conversation
        if ((updateProperties == null || isOverallConvoDeleted) && overallConversation == null)
        {
            overallConversation = newConversation(null, false);
        }          

        List<Version> mostRecentVersions = review.getMostRecentVersions();
        // Maps each most recent version's path to its id. A blank SCM path falls back to the local
        // path, and a later version with the same path overwrites the earlier one.
        HashMap<String, Integer> reviewPathVersionIds = new HashMap<>(mostRecentVersions.size());
        for (Version recentVersion : mostRecentVersions)
        {
            String path = recentVersion.getFilePath();
            if (StringUtils.isBlank(path))
            {
                path = recentVersion.getLocalFilePath();
            }
            reviewPathVersionIds.put(path, recentVersion.getId());
        }

        DMScm scm;
        ArrayList<DMAutomaticLink> automaticLinks;
        // SCM data and automatic links are sent only on a full load; updates send null for both.
        if (updateProperties == null)
        {
            scm = newScm(history.getChangelist().getScm());

            ExternalLinkService externalLinkService = ServiceFactory.getExternalLinkService(review.getEngine());
            List<ExternalLink> links = externalLinkService.getEnabled(review.getTemplate());
            automaticLinks = new ArrayList<>(Collections2.transform(links, new Function<ExternalLink, DMAutomaticLink>()
            {
                @Override
                public DMAutomaticLink apply(ExternalLink link)
                {
                    return ServerDMFactory.newAutomaticLink(link);
                }
            }));
        }
        else
        {
            scm = null;
            automaticLinks = null;
        }

        // The token is built from the current state and sent back for the client's next request.
        String newUpdateToken = newUpdateToken();

        DMFileChangeInformation fileChangeInformation = null;
        FileHistoryChangesHelper fileHistoryChangesHelper = new FileHistoryChangesHelper();
        // File change information is left null unless the helper initializes.
        if (fileHistoryChangesHelper.initialize(review, version, currentUser, diffViewerDisplayMode))
        {
            fileChangeInformation = fileHistoryChangesHelper.generateFileChangesInformation();
        }

        String reviewOverview = review.getUserDefinedFields().getString("Overview");

        DMDiffViewerOptions diffViewerOptions = new DMDiffViewerOptions();
        diffViewerOptions.setIgnoreWhitespaces(currentUser.getIgnoreWhitespace());
        diffViewerOptions.setIgnoreCapitalization(currentUser.getIgnoreCapitalization());
        diffViewerOptions.setIgnoreSequenceNumber(currentUser.getIgnoreSequenceNumber());
        
//    per file fields
        Map<String, VersionState> userVersionStates = version.getUserVersionStateMap();
        // The two deletion flags let the client react to removed comments. The last flag is true
        // while a document is still converting.
        @SuppressWarnings({"MagicConstant"})
        DMReviewFile.InitData data = new DMReviewFile.InitData
                (
                    superInitData, 
                    version.getId(), 
                    newUpdateToken,
                    overallConversation,
                    conversations,
                    versions,
                    upstreamVersions,
                    reviewPathVersionIds,
                    automaticLinks,
                    defectCustomFields, 
                    scm, 
                    changeType, 
                    fileChangeInformation,
                    reviewOverview,
                    diffViewerOptions,
                    userVersionStates,
                    getNewlyDeletedComments().size() > 0,
                    isOverallConvoDeleted,
                    !versionIsReady
                 );
        return data;
    }

    /**
     * Returns true on a full load, after changelist-removal or version-delete events, when this
     * thread contains a new, redacted or edited comment, after any comment deletion or completed
     * phase change, or when the diff options changed. The deletion and phase terms are checked
     * review-wide, not per thread.
     */
    private boolean needToRefreshConversation(List<Comment> threadComments, boolean diffViewerOptionWasChanged)
    {
        boolean result = updateProperties == null;
        result |= getNewEventTypes().contains(EventType.CHANGELIST_REMOVED);
        result |= getNewEventTypes().contains(EventType.VERSION_DELETE);
        result |= !Collections.disjoint(getNewComments(), threadComments);
        result |= !Collections.disjoint(getNewlyRedactedComments(), threadComments);
        result |= !Collections.disjoint(getNewlyEditedComments(), threadComments);
        result |= getNewlyDeletedComments().size() > 0;
        result |= getNewlyDeletedOverallComments().size() > 0;
        result |= getNewlyCompletedPhaseChange().size() > 0;
        result |= diffViewerOptionWasChanged;

        return result;
    }

    /**
     * Entry point; builds non-consolidated conversations.
     */
    public DMReviewFile build()
    {
        return new DMReviewFile(getInitData(false));
    }

    /**
     * The stored value is epoch milliseconds. A missing token or key gives null, and a non-numeric
     * value throws NumberFormatException.
     */
    private Date getDateUpdateProperty(String propertyName)
    {
        if (updateProperties == null)
        {
            return null;
        }

        String propertyValue = updateProperties.getProperty(propertyName);

        if (propertyValue == null)
        {
            return null;
        }
        long timestampMillis = Long.parseLong(propertyValue);
        return new Date(timestampMillis);
    }

    /**
     * The token is in Properties text form, encoded as ISO-8859-1 to match what
     * Properties.load(InputStream) reads and what newUpdateToken writes. On an IOException the
     * token is logged and an empty set is returned.
     */
    private static Properties getUpdateProperties(String updateToken)
    {
        Properties updateProperties = new Properties();
        if (updateToken != null)
        {
            byte[] updateTokenBytes;
            try
            {
                updateTokenBytes = updateToken.getBytes("ISO-8859-1");
            } catch (UnsupportedEncodingException e)
            {
                throw new RuntimeException(e);
            }
            try
            {
                updateProperties.load(new ByteArrayInputStream(updateTokenBytes));
            } catch (IOException e)
            {
                LOG.warn("Error parsing update token: " + updateToken);
                updateProperties.clear();
            }
        }
        return updateProperties;
    }

    /**
     * Null dates are omitted, while the version id is always written. Properties.store also adds a
     * timestamp comment line, which load ignores on the way back.
     */
    private String newUpdateToken()
    {
        Properties updateProperties = new Properties();

        Date newLastCommentCreationDate = getNewLastCommentCreationDate();
        if (newLastCommentCreationDate != null)
        {
            updateProperties.put(LAST_COMMENT_CREATION_DATE, Long.toString(newLastCommentCreationDate.getTime()));
        }

        Date newLastReviewEventTimestamp = getNewLastReviewEventTimestamp();
        if (newLastReviewEventTimestamp != null)
        {
            updateProperties.put(LAST_REVIEW_EVENT_TIMESTAMP, Long.toString(newLastReviewEventTimestamp.getTime()));
        }

        Integer versionId = version.getId();
        updateProperties.put(LAST_VERSION_ID, versionId.toString());

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try
        {
            updateProperties.store(buffer, null);
        } catch (IOException e)
        {
            throw new RuntimeException(e);
        }
        try
        {
            return buffer.toString("ISO-8859-1");
        } catch (UnsupportedEncodingException e)
        {
            throw new RuntimeException(e);
        }
    }

    private DMScm newScm(Scm scm)
    {
        return new DMScm(getScmInitData(scm));
    }

    /**
     * Fills a DMVersion from the logical version and its real version. accepted only switches the
     * VersionType between the accepted and plain kinds.
     */
    private DMVersion newVersion(LogicalVersion v, String title, boolean accepted)
    {
        final int id;
        final String changelistScmIdentifier;
        final String contentMd5;
        final String description;
        final String authorName;
        final Date createdDate;
        final Date uploadedDate;
        final String path;
        final String localPath;
        final FileSource fileSource;
        final String name;
        FileType fileType;
        final ChangeType changeType;
        
        //        shared fields
        id = v.getId();
        contentMd5 = v.getContentMD5();
        final Version realVersion = v.getRealVersion();
        description = realVersion.getScmVersion();
        authorName = realVersion.getAuthor();
        path = realVersion.getFilePath();
        String comment = realVersion.getComment();
        createdDate = realVersion.getDate();
        uploadedDate = realVersion.getUploadedDate();
        Changelist changelist = realVersion.getChangelist();
        changelistScmIdentifier = changelist.getScmIdentifier();

        // The local path goes only to the client whose guid matches the changelist host. The
        // Simulink and Doors checks test the viewed version field, not realVersion.
        if(StringUtils.equals(changelist.getHostGuid(), clientGuid) || version.isSimulink() || version.isDoors())
        {
            localPath= realVersion.getLocalFilePath();  
        }
        else
        {
            localPath = null;
        }

        name = realVersion.getFormattedScmVersion();  
        changeType = realVersion.getChangeType();

        fileSource = realVersion.getFileSource();
        fileType = getFileType(realVersion);
        
        Integer numPages = null;
        // On an IO or conversion failure, the page count falls back to the viewed version's stored
        // metrics, or 0 when there are none.
        if (realVersion.isDocument() && realVersion.isSupportMetrics())
        {
            try
            {
                numPages = realVersion.getEngine().getDocumentProvider().getPageCountAndUpdateMetrics(realVersion);
            }
            catch (IOException | BinaryFileConversionException e)
            {
                FileMetrics metrics = version.getMetrics(true);
                numPages = metrics == null ? 0 : metrics.getPages();
            }
        }

        // Older clients get paged non-document files as plain binaries without a page count
        if (clientBuild < DMVersion.BUILD_ADDED_FILE_TYPE && numPages != null && fileType != FileType.DOCUMENT)
        {
            numPages = null;
            fileType = FileType.BINARY;
        }
        
        //        non-shared fields
        final VersionType versionType;

        // The local flag and accepted choose among four types; for example, an accepted non-local
        // version gets ACCEPTED.
        if (realVersion.isLocalVersion())
        {
            versionType = accepted ? VersionType.ACCEPTED_LOCAL : VersionType.LOCAL;
        }
        else
        {
            versionType = accepted ? VersionType.ACCEPTED : VersionType.DEFAULT;
        }

        boolean isErrorContent = realVersion.isErrorContent();

          
        @SuppressWarnings({"MagicConstant"})
        DMVersion version = new DMVersion
            (
                contentMd5, 
                id, 
                description,
                comment, 
                createdDate, 
                authorName,
                path, 
                localPath,
                name, 
                fileType,  
                changeType,
                fileSource,
                title,
                changelistScmIdentifier,
                numPages, 
                versionType, 
                uploadedDate,
                isErrorContent
            );      
        return version;
    }

    
    /**
     * The checks run in order, so the first match wins: a version that is both binary and a
     * document becomes BINARY. Anything that matches no flag becomes TEXT.
     */
    private FileType getFileType(Version version)
    {
        if(version.isRemoteUrl() || version.isSimulink() || version.isDoors())
        {
            return FileType.URL;
        }
        else if(version.isBinary())
        {
            return FileType.BINARY;
        }
        else if(version.isDocument())
        {
            return FileType.DOCUMENT;
        }
        else if(version.isSpreadsheet())
        {
            return FileType.SPREADSHEET;
        }
        else if (version.isImage())
        {
            return FileType.IMAGE;
        }
        else
        {
            return FileType.TEXT;
        }                        
    }
    
}
