/*
 * Periodically refreshes one review file's client model through the JSON API, and prompts the
 * action-items list to refresh whenever that file's conversations change. Listeners are attached
 * once, in the constructor. doRun converts access, licence and other client failures into ERROR or
 * WARNING statuses and clears the active flag only after a successful update. The job also answers
 * to a per-review family key built from the file's id.
 */
package com.welvitro.collaborator.jobs;

import com.welvitro.ccollab.client.CollabClientServerConnectivityException;
import com.welvitro.ccollab.datamodel.client.IConversation;
import com.welvitro.ccollab.datamodel.client.IConversationProvider;
import com.welvitro.ccollab.datamodel.client.IReviewComment;
import com.welvitro.ccollab.datamodel.client.IReviewConversation;
import com.welvitro.ccollab.datamodel.client.IReviewFile;
import com.welvitro.ccollab.datamodel.client.NoLicenseAvailableException;
import com.welvitro.ccollab.datamodel.client.ReviewAccessException;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewFile;
import com.welvitro.ccollab.datamodel.client.listener.IConversationListener;
import com.welvitro.ccollab.datamodel.client.listener.IReviewConversationListener;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ConversationProviderAdapter;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ReviewConversationAdapter;
import com.welvitro.collaborator.Collaborator;
import com.welvitro.collaborator.JsonAPIHandler;
import com.welvitro.collaborator.client.exceptions.CollabClientException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.concurrent.Executor;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class FileRefreshJob extends ClientModelRefreshJob
{	
	private final IReviewFile file;
	private final Executor updateExecutor;
	private final Object family;
	
	public FileRefreshJob(IReviewFile file, Executor updateExecutor)
	{
		super( file.getName() );
		this.file = file;
		this.updateExecutor = updateExecutor;
		// getReviewFamily builds a second family key, so jobs tied to this id can be found or
		// cancelled together through belongsTo.
		this.family = getReviewFamily( file.getId() );
		
		addRefreshActionItemsListeners( file );
	}

	private void addRefreshActionItemsListeners( IReviewFile file ) {
		// All conversations on the file share one conversation listener. It refreshes action items
		// when comments are added or when a conversation's read state changes.
		ConversationProviderAdapter convoProviderListener = new ConversationProviderAdapter() {
			private final IConversationListener convoListener = new ReviewConversationAdapter() {
				@Override
				public void commentsAdded( IReviewConversation conversation, ArrayList<? extends IReviewComment> newComments ) {
					AbstractActionItemsRefreshJob.refreshActionItems();
				}
				public void isReadChanged( IReviewConversation conversation, boolean isRead ) {
					AbstractActionItemsRefreshJob.refreshActionItems();
				};
			};
			
			@Override
			public void conversationsAdded( IConversationProvider conversationProvider, ArrayList<? extends IConversation> newConversations ) {
				for( IConversation convo : newConversations ) {
					convo.addConversationListener( convoListener );
					// The cast requires every newly added conversation to be an
					// IReviewConversation; any other type would throw ClassCastException here.
					ReviewConversationAdapter.init( (IReviewConversation) convo, (IReviewConversationListener) convoListener );
				}
				AbstractActionItemsRefreshJob.refreshActionItems();
			}
		};
		
		file.addConversationProviderListener( convoProviderListener );
		// init is called immediately after the listener is registered on the file.
		ConversationProviderAdapter.init( file, convoProviderListener );
	}

	protected IStatus doRun( IProgressMonitor monitor ) throws CollabClientServerConnectivityException 
	{
		try
		{
			// The cast assumes the file is a DMReviewFile; any other IReviewFile implementation
			// fails here with ClassCastException.
			JsonAPIHandler.updateReviewFile( (DMReviewFile) file, updateExecutor, true );
		}
		catch( ReviewAccessException e )
		{
			// The message uses the file's id as the review number.
			return new Status( IStatus.ERROR, "com.welvitro.collaborator", "No longer allowed to access Review #" + file.getId() + ": " + e.getMessage(), e );
		}
                catch( NoLicenseAvailableException e )
                {
                        return new Status( IStatus.ERROR, "com.welvitro.collaborator", e.getMessage(), e );
                }
		catch( CollabClientException e )
		{
			// Client errors and parse errors are logged and reported as WARNING, with a message
			// saying the file was removed from the review.
			Collaborator.log( e );
			return new Status( IStatus.WARNING, "com.welvitro.collaborator", "File " + file.getName() + " removed from Review", e );
		} catch (ParseException e1) {
			Collaborator.log( e1 );
			return new Status( IStatus.WARNING, "com.welvitro.collaborator", "File " + file.getName() + " removed from Review", e1 );
		}
		
		// active is cleared only after a successful update; every error path returns early and
		// leaves it unchanged.
		active = false;

		return Status.OK_STATUS;
	}
	
	@Override
	protected long getRefreshIntervalMillis() 
	{
		// The interval is in seconds and is scaled to milliseconds using a long factor, so 30
		// becomes 30000.
		return file.getRefreshInterval() * 1000L;
	}
	

	@Override
	public boolean belongsTo( Object otherFamily )
	{
		// Matches either the family from the superclass or this file's own family object, compared
		// with equals.
		return super.belongsTo( otherFamily ) || family.equals( otherFamily );
	}
}
