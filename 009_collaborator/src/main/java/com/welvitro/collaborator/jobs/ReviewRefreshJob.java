/*
 * Periodically refreshes one review summary through the JSON API, and triggers an action-items
 * refresh whenever a change could affect the user's to-do list. Such changes include a phase
 * change, a change to the current user's assignment, new comments or conversations, read-state
 * changes and thread-state changes. Per-material consolidation choices are kept in a map that each
 * doRun passes to the update call. setConsolidationMethodAndRefresh edits that map and then starts
 * the job again. Error handling and family matching follow the same pattern as the file refresh
 * job.
 */
package com.welvitro.collaborator.jobs;

import com.google.common.collect.Maps;
import com.welvitro.ccollab.client.CollabClientServerConnectivityException;
import com.welvitro.ccollab.datamodel.client.AssignmentState;
import com.welvitro.ccollab.datamodel.client.IClientSystemGlobals;
import com.welvitro.ccollab.datamodel.client.IComment;
import com.welvitro.ccollab.datamodel.client.IConversationSummary;
import com.welvitro.ccollab.datamodel.client.IReviewComment;
import com.welvitro.ccollab.datamodel.client.IReviewConversation;
import com.welvitro.ccollab.datamodel.client.IReviewMovingOn;
import com.welvitro.ccollab.datamodel.client.IReviewSummary;
import com.welvitro.ccollab.datamodel.client.IReviewSummaryFile;
import com.welvitro.ccollab.datamodel.client.IScmMaterials;
import com.welvitro.ccollab.datamodel.client.IUser;
import com.welvitro.ccollab.datamodel.client.NoLicenseAvailableException;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.ReviewAccessException;
import com.welvitro.ccollab.datamodel.client.ReviewParticipantHelper;
import com.welvitro.ccollab.datamodel.client.ScmConsolidationMethod;
import com.welvitro.ccollab.datamodel.client.UserThreadState;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewSummary;
import com.welvitro.ccollab.datamodel.client.listener.adapter.CommentAdapter;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ConversationSummaryAdapter;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ReviewConversationAdapter;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ReviewMovingOnAdapter;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ReviewSummaryAdapter;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ReviewSummaryFileAdapter;
import com.welvitro.collaborator.Collaborator;
import com.welvitro.collaborator.JsonAPIHandler;
import com.welvitro.collaborator.client.exceptions.CollabClientException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Executor;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ReviewRefreshJob extends ClientModelRefreshJob
{	
	private final IReviewSummary reviewSummary;
	/**
	 * Keyed by materials id, it holds only non-default consolidation methods; choosing the default
	 * again removes the entry, so the map never stores a redundant default.
	 */
	private final Map<String, ScmConsolidationMethod> consolidationMethods = Maps.newHashMap();
	private final Executor updateExecutor;
	private final Object family;
	
	public ReviewRefreshJob( IReviewSummary reviewSummary, IClientSystemGlobals clientSystemGlobals, Executor updateExecutor ) 
	{
		super( reviewSummary.getName() );
		this.reviewSummary = reviewSummary;
		this.updateExecutor = updateExecutor;
		this.family = getReviewFamily( reviewSummary.getId() );
		
		// The current user comes from the client system globals; the participant helper uses it to
		// follow that user's assignment state on the review.
		addRefreshActionItemsListeners( reviewSummary, clientSystemGlobals.getSelf() );
	}

	private void addRefreshActionItemsListeners( IReviewSummary reviewSummary, IUser currentUser ) {
		// A phase change on the review can change which actions are due, so it refreshes action
		// items.
		reviewSummary.getMovingOn().addMovingOnListener( new ReviewMovingOnAdapter() {
			public void phaseChanged( IReviewMovingOn movingOn, Phase oldPhase ) {
				AbstractActionItemsRefreshJob.refreshActionItems();
			}
		} );
		
		// Fires stateChanged when the assignment state tracked for the current user changes.
		reviewSummary.addReviewSummaryListener( new ReviewParticipantHelper( currentUser ) {
			public void stateChanged( AssignmentState oldState ) {
				AbstractActionItemsRefreshJob.refreshActionItems();
			}
		} );
		
		// These listeners are registered through allHelper, which covers every conversation in the
		// review, not a single one.
		ReviewSummaryAdapter.allHelper( reviewSummary ).allConversations().addConversationListener( new ReviewConversationAdapter() {
			public void commentsAdded( IReviewConversation conversation, ArrayList<? extends IReviewComment> newComments ) {
				AbstractActionItemsRefreshJob.refreshActionItems();
			}
		}, false );
		
		// Marking any comment read changes unread counts, so action items are refreshed.
		ReviewSummaryAdapter.allHelper( reviewSummary ).allConversations().allComments().addCommentListener( new CommentAdapter() {
			public void markedRead( IComment comment ) {
				AbstractActionItemsRefreshJob.refreshActionItems();
			}
		}, false );
		
		// Covers every file in every changelist of the review materials; any new conversation on a
		// file triggers a refresh.
		ReviewSummaryAdapter.allHelper( reviewSummary ).allMaterials().allChangelists().allFiles().addReviewSummaryFileListener( new ReviewSummaryFileAdapter() {
			public void conversationsAdded( IReviewSummaryFile file, ArrayList<? extends IConversationSummary> addedConversations ) {
				AbstractActionItemsRefreshJob.refreshActionItems();
			}
		}, false );
		
		// Both thread-state changes and unread-state changes on any file conversation affect
		// action items.
		ReviewSummaryAdapter.allHelper( reviewSummary ).allMaterials().allChangelists().allFiles().allConversations().addConversationSummaryListener( new ConversationSummaryAdapter() {
			public void stateChanged( IConversationSummary conversation, UserThreadState oldState ) {
				AbstractActionItemsRefreshJob.refreshActionItems();
			}
			public void unreadStateChanged( IConversationSummary conversation, boolean oldUnreadState ) {
				AbstractActionItemsRefreshJob.refreshActionItems();
			};
		}, false );
	}

	protected IStatus doRun( IProgressMonitor monitor ) throws CollabClientServerConnectivityException 
	{
		try
		{
			// The cast assumes a DMReviewSummary; the consolidation map is passed on every run, so
			// a changed entry takes effect on the next refresh.
			JsonAPIHandler.updateReviewSummary( (DMReviewSummary)reviewSummary, consolidationMethods, updateExecutor, true );
		}
		catch( ReviewAccessException e )
		{
			// The review's access was withdrawn, so the job reports an ERROR status.
			return new Status( IStatus.ERROR, "com.welvitro.collaborator", "No longer allowed to access Review #" + reviewSummary.getId()
					+ ": " + e.getMessage(), e );
		}
		catch( NoLicenseAvailableException e )
		{
			return new Status( IStatus.ERROR, "com.welvitro.collaborator", e.getMessage(), e );
		} 
		catch( CollabClientException e )
		{
			// Client errors and parse errors are logged and reported as WARNING, with a message
			// saying the review was deleted; active stays unchanged.
			Collaborator.log( e );
			return new Status( IStatus.WARNING, "com.welvitro.collaborator", "Review " + reviewSummary.getId() + " deleted", e );
		} catch (ParseException e1) {
			Collaborator.log( e1 );
			return new Status( IStatus.WARNING, "com.welvitro.collaborator", "Review " + reviewSummary.getId() + " deleted", e1 );
		}
		
		// Reached only after a successful update.
		active = false;

		return Status.OK_STATUS;
	}
	
	@Override
	protected long getRefreshIntervalMillis() 
	{
		// The interval is given in seconds and converted to milliseconds using a long factor; for
		// example, 60 becomes 60000.
		return reviewSummary.getRefreshInterval() * 1000L;
	}
	

	public void setConsolidationMethodAndRefresh( IScmMaterials materials, ScmConsolidationMethod consolidationMethod )
	{
		String key = materials.getId();
		// For example, switching a material back to its default method drops its key, so the next
		// update falls back to the default.
		if( materials.getDefaultConsolidationMethod() == consolidationMethod )
			consolidationMethods.remove( key );
		else
			consolidationMethods.put( key, consolidationMethod );
		
		// The map is updated before start is called, so the run that follows uses the new choice.
		start();
	}


	@Override
	public boolean belongsTo( Object otherFamily )
	{
		// Matches either the family from the superclass or this review's own family object,
		// compared with equals.
		return super.belongsTo( otherFamily ) || family.equals( otherFamily );
	}
}
