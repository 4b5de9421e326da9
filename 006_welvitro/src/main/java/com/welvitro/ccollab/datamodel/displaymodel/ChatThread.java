package com.welvitro.ccollab.datamodel.displaymodel;

import com.welvitro.ccollab.datamodel.Comment;
import com.welvitro.ccollab.datamodel.Conversation;
import com.welvitro.ccollab.datamodel.Defect;
import com.welvitro.ccollab.datamodel.IEngineObject;
import com.welvitro.ccollab.datamodel.ProjectComment;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.client.AnnotationLocator;
import com.welvitro.ccollab.datamodel.client.CommentType;
import com.welvitro.ccollab.datamodel.client.IDiffViewerOptions;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.LineLocator;
import com.welvitro.ccollab.datamodel.client.LocatorType;
import com.welvitro.ccollab.datamodel.client.OverallLocator;
import com.welvitro.ccollab.datamodel.client.PublishState;
import com.welvitro.ccollab.datamodel.client.UserThreadState;
import com.welvitro.diffs.Diff;
import com.welvitro.util.commons.ObjectUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** Represents a logical chat thread at a single location of a review. */
public class ChatThread
{
    private static final String ALREADY_ACCEPTED_THIS_REVISION = "Already accepted this revision";
    private static final String ALREADY_ACCEPTED_THIS_CONVERSATION = "Already accepted this conversation";

    public static final ChatThread[] EMPTY_ARRAY = new ChatThread[0];

    private static final Log LOG = LogFactory.getLog( ChatThread.class );

    private static final PublishState.IPublishStateVisitor<Boolean> PUBLISH_STATE_NEEDS_READ =
        new PublishState.IPublishStateVisitor<Boolean>()
        {
            public Boolean visitRedacted()
            {
                return false;
            }

            public Boolean visitSent()
            {
                return true;
            }
        };

    private Map<Integer, Diff[]> versionDiffs = null;
	private final Review review;
    LogicalVersion logicalVersion;
    private ILocator locator;

    private List<Comment> comments = new ArrayList<Comment>();
    private List<Defect> defects = new ArrayList<Defect>();
    HashMap<Integer, ChatThread> relatedThreads = new HashMap<Integer, ChatThread>();

    private Conversation conversation;
    private IDiffViewerOptions dmDiffViewerOptions;

    ChatThread( Review review )
    {
		this.review = review;
    }

    public static ChatThread collapse( List<ChatThread> threads )
    {
        if( threads == null || threads.isEmpty() ) {
            return null;
        }

        ChatThread firstThread = threads.get( 0 );
        if( threads.size() == 1 ) {
            return firstThread;
        }

        ChatThread result = new ChatThread( firstThread.review );
		result.logicalVersion = firstThread.logicalVersion;
        result.locator = firstThread.locator;
        result.comments.addAll( firstThread.comments );
        result.defects.addAll( firstThread.defects );

        for( ChatThread thread : threads.subList( 1, threads.size() ) ) {
            if( !Objects.equals( thread.logicalVersion.getRealVersion(), result.logicalVersion.getRealVersion() ) ) {
                throw new IllegalArgumentException( "Cannot collapse threads from different logical versions." );
            }

            if( !thread.locator.equals( result.locator ) ) {
                throw new IllegalArgumentException( "Cannot collapse threads from different lines." );
            }

            if( thread.comments != null && !thread.comments.isEmpty() )
            {
                if( IEngineObject.BY_ID.compare( result.comments.get( result.comments.size() - 1 ), thread.comments.get( 0 ) ) >= 0 ) {
                    // Need to integrate new comments with the body of result.comments, preserving natural order so that
                    // we can use binarySearch.
                    List<Comment> insertInto = result.comments;
                    List<Comment> insertFrom = thread.comments;
                    while( insertFrom != null && !insertFrom.isEmpty() ) {
                        Comment toInsert = insertFrom.get( 0 );
                        int insertionIndex = Collections.binarySearch( insertInto, toInsert, IEngineObject.BY_ID );
                        if( insertionIndex < 0 ) {
                            insertionIndex = insertionIndex ^ 0xFFFFFFFF;
                        }

                        if( insertionIndex >= insertInto.size() ) {
                            // from here on, both lists are already in order, and the elements in insertFrom are all
                            // greater than the elements in insertInto
                            insertInto.addAll( insertFrom );
                            break;
                        }
                        else {
                            insertInto.add( insertionIndex, toInsert );
                            insertInto = insertInto.subList( insertionIndex, insertInto.size() );
                            insertFrom = insertFrom.subList( 1, insertFrom.size() );
                        }
                    }
                }
                else {
                    result.comments.addAll( thread.comments );
                }
            }
            result.defects.addAll( thread.defects );
        }
        for( ChatThread thread : threads ) {
            for( Integer versionId : thread.relatedThreads.keySet() ) {
                result.relatedThreads.put( versionId, result );
            }
        }
        result.relatedThreads.put( result.logicalVersion == null ? Integer.valueOf( 0 ) : result.logicalVersion.getId(), result );
        return result;
    }

    static ChatThread create( Review review, LogicalVersion logicalVersion, ILocator locator )
    {
        ChatThread result = new ChatThread( review );
        result.logicalVersion = logicalVersion;
        result.locator = locator;
        result.relatedThreads = new HashMap<Integer, ChatThread>();
        result.relatedThreads.put( logicalVersion == null ? Integer.valueOf( 0 ) : logicalVersion.getId(), result );
        return result;
    }

    public void setDMDiffViewerOptions( IDiffViewerOptions dmDiffViewerOptions ) {
        this.dmDiffViewerOptions = dmDiffViewerOptions;
    }

    static ChatThread createPromoted( ChatThread cloned, LogicalVersion logicalVersion, ILocator locator )
    {
        ChatThread result = new ChatThread( cloned.review );
        result.logicalVersion = logicalVersion;
        result.locator = locator;
        result.comments = cloned.comments;
        result.defects = cloned.defects;
        result.relatedThreads = cloned.relatedThreads;
        result.relatedThreads.put( logicalVersion.getId(), result );
        return result;
    }

    public int getFirstEntryId()
    {
        if( comments != null && !comments.isEmpty() ) {
            return comments.get( 0 ).getId();
        } else if( defects != null && !defects.isEmpty() ) {
            return defects.get( 0 ).getId();
        }

        throw new IllegalStateException( "No comments in this thread." );
    }

    public Version getOriginVersion()
    {
        if( comments != null && !comments.isEmpty() ) {
            return comments.get( 0 ).getVersion();
        } else if( defects != null && !defects.isEmpty() ) {
            return defects.get( 0 ).getVersion();
        }

        throw new IllegalStateException( "No comments in this thread." );
    }

    public ILocator getOriginLocation()
    {
        if( comments != null && !comments.isEmpty() ) {
            return comments.get( 0 ).getLocator();
        } else if( defects != null && !defects.isEmpty() ) {
            return defects.get( 0 ).getLocator();
        }

        throw new IllegalStateException( "No comments in this thread." );
    }

    public LogicalVersion getLogicalVersion()
    {
        return logicalVersion;
    }

    public Version getVersion()
    {
    	return logicalVersion == null ? null : logicalVersion.getRealVersion();
    }

    public ILocator getLocator()
    {
        return locator;
    }

    public Map<Integer, ILocator> getAllLocators()
    {
        Map<Integer, ILocator> allLocators = new HashMap<Integer, ILocator>();
        for( Map.Entry<Integer, ChatThread> relatedThreadsEntry : relatedThreads.entrySet() ) {
            allLocators.put( relatedThreadsEntry.getKey(), relatedThreadsEntry.getValue().getLocator() );
        }
        return allLocators;
    }

    public List<Comment> getComments()
    {
        return Collections.unmodifiableList( comments );
    }

    public List<Defect> getDefects()
    {
        return Collections.unmodifiableList( defects );
    }

    public void setConversation( Conversation conversation )
    {
        this.conversation = conversation;
    }

    public Conversation getConversation()
    {
        return conversation;
    }

    public boolean hasDefect( Defect defect )
    {
        return defects.contains( defect );
    }

	public String getWhyNotAllowedToAccept( User user )
	{
        UserThreadState state = getNonDefectCommentState( user, isOverall() );
        if( state == UserThreadState.ACCEPTED ) {
            if (isOverall()) {
                return ALREADY_ACCEPTED_THIS_CONVERSATION;
            }
            else {
                return ALREADY_ACCEPTED_THIS_REVISION;
            }
        }
        return null;
	}

    /**
     * Returns whether the line of the given line locator lies in a change between the previous reviewed version
     * and the given version. The diffs are loaded once and cached.
     */
    private boolean findNewVersionForLineLocator( ILocator locator, LogicalVersion currentVersion ) {
        int lineNumber = ((LineLocator) locator).getLineNumber();
        if( versionDiffs == null ) {
            LineLocatorPromoter lineLocatorPromoter = new LineLocatorPromoter();
            versionDiffs = lineLocatorPromoter.preloadDiffs( currentVersion, dmDiffViewerOptions );
        }
        if( MapUtils.isNotEmpty( versionDiffs ) ) {
            LogicalVersion previousVersion = currentVersion.getPreviousReviewedVersion();
            if( Objects.nonNull( previousVersion ) ) {
                Diff[] diffs = versionDiffs.get( previousVersion.getId() );
                if( diffs != null ) {
                    for( Diff diff: diffs ) {
                        if( lineNumber > diff.currStartIdx && lineNumber <= (diff.currStartIdx + diff.currCount) ) {
                            return true;
                        }
                    }
                } else {
                    LOG.debug( "Diffs for " + previousVersion.getRealVersion() + " is not available" );
                }
            }
        }
        return false;
    }

    private UserThreadState getNonDefectCommentState( User user, boolean isConsolidated )
    {
        if( isOverall() ) {
            return getUserCommentState( user, getComments() );
        } else if( logicalVersion == null ) {
            return UserThreadState.NO_COMMENT;
        } else if( isConsolidated ) {
            UserThreadState state = UserThreadState.NO_COMMENT;
            LogicalVersion currentVersion =  getLogicalVersion().getHistory().getCurrent();
            boolean foundNewVersion = false;
            while( state == UserThreadState.NO_COMMENT && currentVersion != null ) {
                state = getCommentStateForVersion( user, currentVersion.getId() );
                if( state == UserThreadState.ACCEPTED && foundNewVersion ) {
                    return UserThreadState.CHATTING;
                }
                if( locator.getType() == LocatorType.LINE ) {
                    foundNewVersion = foundNewVersion || findNewVersionForLineLocator( locator, currentVersion );
                } else {
                    if( currentVersion.isDifferentFromPreviousReviewed() ) {
                        foundNewVersion = true;
                    }
                }
                if( currentVersion.getPreviousReviewedVersion() != null ) {
                    currentVersion = currentVersion.getPreviousReviewedVersion();
                } else {
                    currentVersion = currentVersion.getPrevious();
                }
            }
            return state;
        } else {
            return getUserThreadState( user, getLogicalVersion() );
        }
    }

    private UserThreadState getUserThreadState( User user, LogicalVersion currentVersion )
    {
        UserThreadState userThreadState = getCommentStateForVersion( user, currentVersion.getId() );

        LogicalVersion previous = currentVersion.getPreviousReviewedVersion();
        if( userThreadState == UserThreadState.NO_COMMENT && Objects.nonNull( previous ) &&
            previous.getContentMD5().equals( currentVersion.getContentMD5() ) )
        {
            userThreadState = getUserThreadState( user, currentVersion.getPreviousReviewedVersion() );
        }
        return userThreadState;
    }

    private UserThreadState getCommentStateForVersion(User user, Integer versionId )
    {
        List<Comment> versionComments = new ArrayList<Comment>();
        ChatThread versionChatThread = relatedThreads.get( versionId );
        if( versionChatThread != null ) {
            for( Comment comment : versionChatThread.getComments() ) {
                if( comment.getVersionId().equals( versionId ) ) {
                    versionComments.add( comment );
                }
            }
        }
        return getUserCommentState( user, versionComments );
    }

    private static UserThreadState getUserCommentState( User user, List<Comment> comments )
    {
        for( int c = comments.size(); c-- > 0; ) {
            Comment comment = comments.get( c );
            CommentType commentType = comment.getType();
            if( !commentType.isVisible() || commentType == CommentType.FILE_UPLOAD ||
                    commentType == CommentType.FILE_RENAME ) {
                continue;
            }

            boolean isUserCreator = ObjectUtils.equals( user, comment.getCreator() );
            if( isUserCreator ) {
                if( commentType == CommentType.ACCEPT ) {
                    return UserThreadState.ACCEPTED;
                } else {
                    return UserThreadState.CHATTING;
                }
            }
        }
        return UserThreadState.NO_COMMENT;
    }

    public static UserThreadState getProjectUserCommentState( User user, List<ProjectComment> comments )
    {
        for( int c = comments.size(); c-- > 0; ) {
            ProjectComment comment = comments.get( c );
            CommentType commentType = comment.getType();
            if( !commentType.isVisible() || commentType == CommentType.FILE_UPLOAD ||
                    commentType == CommentType.FILE_RENAME ) {
                continue;
            }

            boolean isUserCreator = ObjectUtils.equals( user, comment.getCreator() );
            if( isUserCreator ) {
                if( commentType == CommentType.ACCEPT ) {
                    return UserThreadState.ACCEPTED;
                } else {
                    return UserThreadState.CHATTING;
                }
            }
        }
        return UserThreadState.NO_COMMENT;
    }

    public boolean isUnread( User user )
    {
        return getFirstUnreadComment( user ) != -1;
    }

    public boolean isOverall()
    {
        return logicalVersion == null && locator == OverallLocator.INSTANCE;
    }

    public boolean isFileOverall()
    {
        return logicalVersion != null && locator == OverallLocator.INSTANCE;
    }

    public boolean isAnnotation()
    {
        return logicalVersion != null && locator == AnnotationLocator.INSTANCE;
    }

    public int getFirstUnreadComment( User user )
    {
        if( user == null ) {
            return -1;
        }

        int firstUnread = -1;

        int numComments = comments.size();
        for( int c = 0; c < numComments; c++ ) {
            Comment comment = comments.get( c );
            CommentType commentType = comment.getType();

            if( !isCommentTypeIgnoredForUnreadStatus( commentType ) && comment.getLocatorType() != LocatorType.ANNOTATION ) {
                if( user.equals( comment.getCreator() ) && isReadIfCurrentUserComments( commentType ) ) {
                    firstUnread = -1;
                }
                else if( comment.getPublishState().accept( PUBLISH_STATE_NEEDS_READ ) ) {
                    if( isUnreadIfOtherUserComments( commentType ) && comment.getText().length() > 0 && firstUnread < 0 ) {
                        firstUnread = c;
                    }
                }
            }
        }

        return firstUnread;
    }

    public static int getFirstUnreadComment( User user, List<ProjectComment> comments )
    {
        if( user == null ) {
            return -1;
        }

        int firstUnread = -1;

        int numComments = comments.size();
        for( int c = 0; c < numComments; c++ ) {
            ProjectComment comment = comments.get( c );
            CommentType commentType = comment.getType();

            if( !isCommentTypeIgnoredForUnreadStatus( commentType ) ) {
                if( user.equals( comment.getCreator() ) && isReadIfCurrentUserComments( commentType ) ) {
                    firstUnread = -1;
                }
                else if( comment.getPublishState().accept( PUBLISH_STATE_NEEDS_READ ) ) {
                    if( isUnreadIfOtherUserComments( commentType ) && comment.getText().length() > 0 && firstUnread < 0 ) {
                        firstUnread = c;
                    }
                }
            }
        }

        return firstUnread;
    }

    public Comment getMostRecentComment()
    {
        if( comments.isEmpty() ) {
            return null;
        } else {
            return comments.get( comments.size() - 1 );
        }
    }

    public UserThreadState getUserState( User user, boolean filterDefects, boolean isConsolidated )
    {
        List<Defect> filteredDefects;
        if( !filterDefects ) {
            filteredDefects = defects;
        } else {
            filteredDefects = Defect.getDefectsByUser(defects, user);
        }
        if( !filteredDefects.isEmpty() )
        {
            UserThreadState state = UserThreadState.DEFECT_FIXED;
            for( Defect defect : filteredDefects )
            {
                if (!defect.isMarkedFixed())
                {
                    if (defect.isMarkedReject())
                    {
                        return UserThreadState.DEFECT_REJECT;
                    } else if (!defect.isMarkedExternal())
                    {
                        return UserThreadState.DEFECT_OPEN;
                    } else
                    {
                        state = UserThreadState.DEFECT_EXTERNALIZED;
                    }
                }
            }

            return state;
        } else {
            return getNonDefectCommentState( user, isConsolidated );
        }
    }

    public UserThreadState getUserState( User user, boolean filterDefects ) {
        return getUserState( user, filterDefects, true );
    }

    @Override
    public String toString()
    {
        int logicalVersionId = logicalVersion == null? 0: logicalVersion.getId();
        return "Thread Version: " + logicalVersionId + "; Line: " + getLocator() + "; # Comments: " + comments.size() +
                "; # Defects: " + defects.size();
    }


    void addComment( Comment comment )
    {
        comments.add( comment );
    }

    void addDefect( Defect defect )
    {
        defects.add( defect );
    }

	private static boolean isCommentTypeIgnoredForUnreadStatus( CommentType type )
    {
		switch( type )
		{
			// comments that appear in unread status (but if there are more than one comment in a thread, only unread if the thread has text)
        case USER_COMMENT:
            return false;

		case ACCEPT:
		case MARK_READ:
		case FILE_UPLOAD:
		case FILE_RENAME:
            return false;
		case FILES_REMOVED:
            return false;

			case DEFECT_NEW:
			case DEFECT_CHANGE:
			case DEFECT_DELETE:
            return false;
		case DEFECT_MARK_FIXED:
		case DEFECT_MARK_REJECT:
		case DEFECT_MARK_OPEN:
		case DEFECT_MARK_EXTERNAL:
		case DEFECT_MARK_NOT_EXTERNAL:
            return false;

        // ignored for unread status
			case FILE_ANNOTATION:
			case CHECKLIST_CHANGED:
			case CHECKLIST_ITEM_CHECKED:
			case CHECKLIST_ITEM_UNCHECKED:
			case SIGNED:
			case DECLINED_TO_SIGN:
            return true;
		case COMMENT_MOVED:
			case PULL_REQUEST_ADDED:
			case PULL_REQUEST_REMOVED:
            return false;
		}
        return false;
	}

    private static boolean isReadIfCurrentUserComments( CommentType type )
    {
        return readIfCurrentUserCommentsList.contains( type );
    }

    public static final List<CommentType> readIfCurrentUserCommentsList = Collections
        .unmodifiableList( Arrays.asList( new CommentType[] { CommentType.USER_COMMENT, CommentType.ACCEPT,
            CommentType.MARK_READ, CommentType.FILE_ANNOTATION, CommentType.FILE_RENAME, CommentType.FILE_UPLOAD,
            CommentType.DEFECT_NEW, CommentType.DEFECT_CHANGE, CommentType.DEFECT_DELETE, CommentType.DEFECT_MARK_FIXED,
            CommentType.DEFECT_MARK_REJECT, CommentType.DEFECT_MARK_OPEN, CommentType.DEFECT_MARK_EXTERNAL,
            CommentType.DEFECT_MARK_NOT_EXTERNAL, CommentType.COMMENT_MOVED, CommentType.CHECKLIST_CHANGED,
            CommentType.CHECKLIST_ITEM_CHECKED, CommentType.CHECKLIST_ITEM_UNCHECKED, CommentType.SIGNED,
            CommentType.DECLINED_TO_SIGN } ) );

    public static boolean isUnreadIfOtherUserComments( CommentType type )
    {
        return unreadIfOtherUserCommentsList.contains( type );
    }

    public static final List<CommentType> unreadIfOtherUserCommentsList = Collections
        .unmodifiableList( Arrays.asList( new CommentType[] { CommentType.USER_COMMENT, CommentType.DEFECT_NEW,
            CommentType.DEFECT_CHANGE, CommentType.DEFECT_DELETE, CommentType.DEFECT_MARK_FIXED,
            CommentType.DEFECT_MARK_REJECT, CommentType.DEFECT_MARK_OPEN, CommentType.DEFECT_MARK_EXTERNAL,
            CommentType.DEFECT_MARK_NOT_EXTERNAL, CommentType.COMMENT_MOVED, CommentType.SIGNED,
            CommentType.DECLINED_TO_SIGN, CommentType.FILE_RENAME, CommentType.FILE_UPLOAD } ) );

    public static final Comparator<ChatThread> BY_VERSION_COMPARATOR = new Comparator<ChatThread>()
    {
        public int compare( ChatThread x, ChatThread y )
        {
            if( x.isOverall() && !y.isOverall() ) {
                return -1;
            } else if( !x.isOverall() && y.isOverall() ) {
                return 1;
            }

            int cmp = x.getOriginVersion().getFilePath().compareTo( y.getOriginVersion().getFilePath() );
            if( cmp == 0 )
            {
                // "unversioned" versions sort first
                if( "unversioned".equals(x.getOriginVersion().getScmVersion()) && !"unversioned".equals(y.getOriginVersion().getScmVersion()) )
                    cmp = -1;
                else if( !"unversioned".equals(x.getOriginVersion().getScmVersion()) && "unversioned".equals(y.getOriginVersion().getScmVersion()) )
                    cmp = +1;
            }
            if( cmp == 0 )
            {
                if( x.getLocator().getType() == LocatorType.OVERALL && y.getLocator().getType() != LocatorType.OVERALL ) {
                    cmp = -1;
                } else if( x.getLocator().getType() != LocatorType.OVERALL && y.getLocator().getType() == LocatorType.OVERALL ) {
                    cmp = 1;
                }
            }

            if( cmp == 0 ) {
                cmp = x.getLocator().toString().compareTo( y.getLocator().toString() );
            }

            return cmp;
        }
    };

}
