package com.welvitro.ccollab.datamodel.displaymodel;

import com.google.common.base.Objects;
import com.google.common.collect.Ordering;
import com.welvitro.ccollab.datamodel.Comment;
import com.welvitro.ccollab.datamodel.Defect;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.VersionLocatableEngineObjectBase;
import com.welvitro.ccollab.datamodel.client.AnnotationLocator;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.LocatorType;
import com.welvitro.ccollab.datamodel.client.OverallLocator;
import com.welvitro.util.SmartBearUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Maps {@link Version} and {@link ILocator} to {@link ChatThread}s, which
 * represent Conversations of Comments and Defects through a specific version
 * and location.
 * </p>
 * <p>
 * Does not include conversations on related conversations
 * ({@link ChatThread#relatedThreads}). Conversations on the overall data of a
 * Review that are not related to a Version are in a thread with a null Version
 * and null locator. Conversations on an {@link AnnotationLocator} are in a
 * thread with a null Version and the AnnotationLocator INSTANCE. All other
 * Versioned threads are in threads with additional Locators. The Globals (0,0)
 * ({@link OverallLocator}) is treated as a wildcard locator, including all
 * conversations on the entire version.<br>
 * Note that there may be multiple threads for a specific Version/Locator pair.
 * </p>
 */
public final class ChatThreadSet
{
    private static final Log LOG = LogFactory.getLog(ChatThreadSet.class);

    private final Review review;
    private final LogicalFileHistory logicalFileHistory;
    /**
     * Outer key is a version id and inner key is a locator, mapping to every thread at that pair.
     * Key 0 holds threads with no version, because getThreads maps a null version to 0 and
     * getReviewOverallConversation reads key 0. One version/locator pair can hold several threads.
     */
    final Map<Integer, Map<ILocator, List<ChatThread>>> threads = new HashMap<Integer, Map<ILocator, List<ChatThread>>>();
    

    ChatThreadSet(final Review review, final LogicalFileHistory logicalFileHistory)
    {
        this.review = review;
        this.logicalFileHistory = logicalFileHistory;
    }
    
    /**
     * Returns a new ChatThreadSet that contains all the unread conversations for this review
     * 
     * @return {@link ChatThreadSet}
     */
    public static ChatThreadSet getOverallThreadForReview(Review review)
    {
        ChatThreadSetFactory factory = new ChatThreadSetFactory(review);
        return factory.getReviewThread();
    }
    
    /**
     * Returns a new ChatThreadSet that contains all the unread conversations plus
     * all the values that are contained in this instance for this review
     * 
     * @return {@link ChatThreadSet}
     */
    public static ChatThreadSet getAllThreadsForReview(Review review)
    {
        ChatThreadSetFactory factory = new ChatThreadSetFactory(review);
        return factory.getAllThreads();
    }
    
    public LogicalFileHistory getLogicalFileHistory()
    {
        return logicalFileHistory;
    }
    
    /**
     * @param collapse if true, collapse the list of conversations for each version/locator pair into a single thread.
     * @return a list of conversations, one per version/locator pair
     */
    public List<ChatThread> getAllThreads(boolean collapse)
    {
        
        final ArrayList<ChatThread> result = new ArrayList<ChatThread>();
        for (Map<ILocator, List<ChatThread>> threadsForVersion : threads.values())
        {
            for (List<ChatThread> threadsForLine : threadsForVersion.values())
            {
                if(collapse){
                    // One merged thread is produced per version/locator pair. Without collapsing,
                    // every thread is returned, including several for the same pair.
                    result.add(ChatThread.collapse(threadsForLine));                    
                }else{
                    result.addAll(threadsForLine);
                }
            }
        }
        return result;
    }

    /**
     * @return list of ChatThread related to this version or empty list of no conversations 
     * found
     */
    public List<ChatThread> getThreadsForVersion(final Version version)
    {
        return getThreadsForVersionId(version.getId());
    }
    
    /**
     * @return list of ChatThread related to this logial version or empty list if no conversations 
     * found
     */
    public List<ChatThread> getThreadsForVersion(final LogicalVersion logicalVersion)
    {
        return getThreadsForVersionId(logicalVersion.getId());
    }

    private List<ChatThread> getThreadsForVersionId(final Integer versionId)
    {
        final Map<ILocator, List<ChatThread>> threadMap = threads.get(versionId);
        if (threadMap == null)
        {
            return Collections.emptyList();
        }
        // This iterates locators in sorted order with annotation locators left out, so annotation
        // threads never appear here.
        final List<ILocator> locators = getNonAnnotationLocatorsForVersionId(versionId);
        final ArrayList<ChatThread> result = new ArrayList<ChatThread>(locators.size());
        for (final ILocator locator : locators)
        {
            final List<ChatThread> chatThreads = threadMap.get(locator);
            // Duplicates are removed only within one locator's list. The same conversation can
            // still appear once per locator in the result.
            result.addAll(getUniqueThreads(chatThreads));
        }
        return result;
    }

    /**
     * @return conversation for this versions annotations or null if none found
     */
    public ChatThread getAnnotationForVersion(final Version version)
    {
        return getAnnotationForVersionId(version.getId());
    }
    
    /**
     * @return conversation for this logical version annotations or null if none found
     */
    public ChatThread getAnnotationForVersion(final LogicalVersion logicalVersion)
    {
        return getAnnotationForVersionId(logicalVersion.getId());
    }
    
    private ChatThread getAnnotationForVersionId(final Integer versionId)
    {
        final Map<ILocator, List<ChatThread>> threadMap = threads.get(versionId);
        if (threadMap == null)
        {
            return null;
        }

        // All threads at the annotation locator are merged into one thread.
        return ChatThread.collapse(threadMap.get(AnnotationLocator.INSTANCE));
    }

    /**
     * A sorted list of ILocators for this version
     * 
     * @param version - the version to get the locators for
     * @return sorted list of locators or empty list if none exists  
     */
    public List<ILocator> getLocatorsForVersion(final Version version)
    {
        return getNonAnnotationLocatorsForVersionId(version.getId());
    }

    /**
     *  A sorted list of ILocators for this logical version
     * 
     * @param logicalVersion - the version to get the locators for
     * @return sorted list of locators or empty list if none exists  
     */
    public List<ILocator> getLocatorsForVersion(final LogicalVersion logicalVersion)
    {
        return getNonAnnotationLocatorsForVersionId(logicalVersion.getId());
    }

    /**
     * A sorted list of all ILocators with threads associated for a particular version
     * 
     * @param versionId - the id of the version to get the locators for
     * @return sorted list of locators or empty list if none exists
     */
    private List<ILocator> getNonAnnotationLocatorsForVersionId(final Integer versionId)
    {
        final Map<ILocator, List<ChatThread>> threadMap = threads.get(versionId);
        if (threadMap == null)
        {
            return Collections.emptyList();
        }
        final ArrayList<ILocator> locators = new ArrayList<ILocator>(threadMap.keySet());
        if (!SmartBearUtils.isEmpty(locators))
        {
            // The loop below relies on this sort order. Annotation locators must compare lowest,
            // so they collect at the head of the list and can be removed from the front.
            Collections.sort(locators);

            // remove any annotation locators.  They should be sorted, so they can only be at the first of the list.
            while (!SmartBearUtils.isEmpty(locators) && locators.get(0) == AnnotationLocator.INSTANCE)
            {
                locators.remove(0);
            }
        }
        return locators;
    }
    
    /**
     * @return list of threads associated with this version and locator, or null if none is found.  Empty list of no conversations/defects found. 
     */
    public List<ChatThread> getThreads(final Version version, final ILocator locator)
    {
        if (locator == null)
        {
            throw new IllegalArgumentException("Locator may not be null.");
        }
        // A null version looks up key 0, the slot for threads not tied to a version.
        return getThreadsForVersionIdLocator(version == null ? Integer.valueOf(0) : version.getId(), locator);
    }
    
    /**
     * @return list of threads associated with this logical version and locator, or null if none is 
     * found.  Empty list if no conversations/defects found.
     */
    public List<ChatThread> getThreads(final LogicalVersion logicalVersion, final ILocator locator)
    {
        if (locator == null)
        {
            throw new IllegalArgumentException("Locator may not be null.");
        }
        // A null logical version also looks up key 0.
        return getThreadsForVersionIdLocator(logicalVersion == null ? Integer.valueOf(0) : logicalVersion.getId(), locator);
    }
    
    private List<ChatThread> getThreadsForVersionIdLocator(final Integer versionId, final ILocator locator)
    {
        final Map<ILocator, List<ChatThread>> threadsForVersion = threads.get(versionId);
        if (threadsForVersion == null)
        {
            return null;
        }

        ILocator locatorForLookup = locator;
        // A null locator is looked up as the overall locator, which acts as the wildcard for the
        // whole version.
        if (locatorForLookup == null)
        {
            locatorForLookup = OverallLocator.INSTANCE;
        }
        final List<ChatThread> threadsForLine = threadsForVersion.get(locatorForLookup);

        if (threadsForLine == null)
        {
            return Collections.emptyList();
        }
        
        // Callers get a read-only, deduplicated copy. Changes to it cannot reach the internal map.
        return Collections.unmodifiableList(getUniqueThreads(threadsForLine));
    }

    /**
     * @return the most recent conversations associated with this object. 
     * For example, if the user has scrolled to an object in an older version for which
     * comments had been added in newer versions, the latest conversation for that object
     * is returned, to allow the comments added to be viewed in the UI. 
     * For objects in the current version, this is the same as {@link #getConversation(VersionLocatableEngineObjectBase)}
     */
    public ChatThread getLatestConversation(final VersionLocatableEngineObjectBase<?, ?> versionLocatable)
    {
        final ChatThread convo = getConversation(versionLocatable);
        if (convo == null)
        {
            return null;
        }
        else if (convo.isOverall())
        {
            return convo;
        }
        else
        {
            final LogicalVersion logicalVersion = convo.getLogicalVersion();
            final LogicalFileHistory logicalFileHistory = logicalVersion.getHistory();
            final Integer latestVersionId = logicalFileHistory.getCurrent().getId();
            // relatedThreads is keyed by version id. The result is null if the conversation has no
            // thread for the current version of its file history.
            return convo.relatedThreads.get(latestVersionId);
        }
    }

    /**
     * @return the conversation for this object through the specified version, or null if none found.
     */
    public ChatThread getVersionConversation(final LogicalVersion version,
            final VersionLocatableEngineObjectBase<?, ?> versionLocatable)
    {
        final ChatThread convo = getConversation(versionLocatable);
        if (convo == null)
        {
            return null;
        }

        // This is null when the conversation has no thread for the given version.
        return convo.relatedThreads.get(version.getId());
    }

    /**
     * @return the conversation for this object, or null if none found.
     */
    public ChatThread getConversation(final VersionLocatableEngineObjectBase<?, ?> versionLocatable)
    {
        // Objects from another review never match this set.
        if (versionLocatable == null || !review.equals(versionLocatable.getReview()))
        {
            return null;
        }

        List<ChatThread> convos = getThreads(versionLocatable.getVersion(), versionLocatable.getLocator());
        // Null means the version has no entry at all. An empty list means the version exists but
        // has no threads at this locator.
        if (convos == null)
        {
            return null;
        }
        
        // Coordinate-located objects may be stored under their locator version rather than their
        // own version. If nothing is found under the own version, look again under the locator
        // version.
        if (convos.isEmpty() && Objects.equal(versionLocatable.getLocatorType(), LocatorType.COORDINATE))
        {
            convos = getThreads(versionLocatable.getLocatorVersion(), versionLocatable.getLocator());
        }
        
        // With exactly one candidate, it is returned without checking that the object is actually
        // in it.
        if (convos.size() == 1)
        {
            return convos.get(0);
        }
        
        for (final ChatThread convo : convos)
        {
            if (versionLocatable instanceof Defect && convo.hasDefect((Defect) versionLocatable))
            {
                return convo;
            }
            else if (versionLocatable instanceof Comment)
            {
                final Comment comment = (Comment) versionLocatable;
                // A binary search is only correct if getComments() is sorted by the natural
                // ordering of Comment. A result of 0 or more means the comment is in this thread.
                if (Ordering.natural().binarySearch(convo.getComments(), comment) >= 0)
                {
                    return convo;
                }
            }
            else
            {
                // This is reached only when there are two or more candidate threads and the object
                // is neither a Defect nor a Comment. A Defect that is missing from a thread just
                // moves on to the next thread.
                throw new RuntimeException("Unexpected object type - not a Comment or a Defect: "
                        + versionLocatable.getClass());
            }
        }
        return null;
    }

    /**
     * @return overall review conversation, which is typically the object used to connect
     * all the other conversations in a particular review. Returns null if the review has no
     * over all conversation.
     */
    public ChatThread getReviewOverallConversation()
    {
        if (this.threads.containsKey(0))
        {
            final Collection<List<ChatThread>> overallThreads = this.threads.get(0).values();
            if (!SmartBearUtils.isEmpty(overallThreads))
            {
                // Since this review only contains a unique set of chat messages
                // which are not sorted by version
                List<ChatThread> threads = new ArrayList<List<ChatThread>>(overallThreads).get(0);
                if (!SmartBearUtils.isEmpty(threads))
                {
                    // Since this review will only have one chat thread return the first thread
                    return threads.get(0);
                }
            }
        }
        
        return null;
    }

    /**
     * @return true if there is at least one comment or defect on this set that is after the 
     * specified user's unreadThroughId for that object. Otherwise false.
     */
    public boolean hasNewConversations(User user)
    {
        HashSet<ChatThread> alreadyVisitedThreads = new HashSet<ChatThread>();
        
        for (final Map<ILocator, List<ChatThread>> chatThreadsForVersion : threads.values())
        {
            for (final List<ChatThread> chatThreadsForLine : chatThreadsForVersion.values())
            {
                for (final ChatThread thread : chatThreadsForLine)
                {
                    if (alreadyVisitedThreads.contains(thread))
                    {
                        continue;
                    }

                    // A lone overall comment holding the administrator-contact warning does not
                    // count as new.
                    if (thread.isUnread(user) && !isCanBeNotCorrectWarningMessage(thread))
                    {
                        return true;
                    }
                    // Once a thread has been checked and found read, its related threads for other
                    // versions are skipped. This means each conversation is judged once, through
                    // the first of its threads that is reached.
                    alreadyVisitedThreads.addAll(thread.relatedThreads.values());
                }
            }
        }
        
        return false;
    }

    public Set<ChatThread> getUnreadChatThreadConversations(User user)
    {
        Set<ChatThread> unreadConversationThreads = new HashSet<ChatThread>();
        // This holds conversation ids, and only unread conversations are recorded. A read
        // conversation may therefore be checked again through another of its threads, but an
        // unread one is added once.
        List<Integer> alreadyVisitedConversations = new ArrayList<Integer>();

        for (final Map<ILocator, List<ChatThread>> chatThreadsForVersion : threads.values())
        {
            for (final List<ChatThread> chatThreadsForLine : chatThreadsForVersion.values())
            {
                for (final ChatThread thread : chatThreadsForLine)
                {
                    //Check to see if we visited the thread and that the thread is not null
                    if (thread != null && !alreadyVisitedConversations.contains(thread.getConversation().getId()))
                    {
                        // The same warning-only thread is excluded here, matching
                        // hasNewConversations.
                        if (thread.isUnread(user) && !isCanBeNotCorrectWarningMessage(thread))
                        {
                            unreadConversationThreads.add(thread);
                            //add this chat to the visited list (this way we don't need to iterate the relatedThreads)
                            alreadyVisitedConversations.add(thread.getConversation().getId());
                        }
                    }
                }
            }
        }
        return unreadConversationThreads;
    }
    
    /**
     * Reason for this method is to ensure we do not start to display
     * multiple threads marked as read, or unread
     *
     * @param chatThreads 
     * @return - list of unique threads that are associated with this version and locator
     */
    private List<ChatThread> getUniqueThreads(List<ChatThread> chatThreads)
    {
        // The purpose of this method is to ensure we show only one converstion per thread
        Set<Integer> visitedThreads = new HashSet<Integer>();
        List<ChatThread> uniqueThreads = new ArrayList<ChatThread>();
        
        for( ChatThread chatThread : chatThreads )
        {
            // Threads without a conversation are dropped. For each conversation id, the first
            // thread kept is the first one in list order, and that order is preserved.
            if( chatThread.getConversation() != null )
            {                
                final Integer conversationId = chatThread.getConversation().getId();
                if( !visitedThreads.contains(conversationId))
                {
                    visitedThreads.add(conversationId);
                    uniqueThreads.add(chatThread);
                }
            }
        }// for chatThread
        return uniqueThreads;
    }

    /**
     * Solely for the purpose of purging, we want to ignore the message about not being able to purge comments.
     *
     * @param thread
     * @return true - if message is the overall can be not empty error, false - otherwise
     */
    private boolean isCanBeNotCorrectWarningMessage(ChatThread thread)
    {
        // The check applies only to a thread on the overall locator whose single comment contains
        // this exact text. Any other comment count or locator returns false.
        if(thread.getComments() != null && thread.getComments().size() == 1 && thread.getLocator() instanceof OverallLocator)
            return thread.getComments().get(0).getText().contains("Contact your Collaborator system administrator for assistance");
        return false;
    }
}
