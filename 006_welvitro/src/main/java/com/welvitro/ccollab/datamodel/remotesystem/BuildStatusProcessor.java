/*
 * Keeps the stored build-status records of a pull request in step with the statuses a remote
 * system reports for its head commit. processBuildStatus parses a payload through the subclass's
 * getBuildStatusPayload, skips statuses flagged as Collaborator's own, and refreshes the stored
 * pull-request relation for each branch. A refresh fetches the pull request and its head-commit
 * statuses through remoteSystemService. It then loads the stored BUILD_STATUS relations keyed by
 * ref and creates, updates or deletes relations until the stored set matches the remote one.
 * engine, remoteSystem and remoteSystemService come from the superclass.
 */
package com.welvitro.ccollab.datamodel.remotesystem;

import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.remotesystem.domain.BuildStatusPayload;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.domain.workItem.WorkItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

public abstract class BuildStatusProcessor extends PullRequestRemoteSystemProcessor
{
	public void processBuildStatus( String json ) throws IOException
	{
		BuildStatusPayload payload = getBuildStatusPayload( json );
		// Statuses the payload marks as Collaborator's own are dropped before any lookup or write.
		if ( payload.isCollaboratorStatus() )
		{
			return;
		}

		for ( String branch : payload.getBranches() )
		{
			List< RemoteSystemReviewRelation > prRelations = new ArrayList<>( engine.remoteSystemReviewRelationFind( 0, null, null, remoteSystem.getId(), branch, null, RemoteSystemReviewRelation.Type.PR.name() ) );
			if ( !prRelations.isEmpty() )
			{
				// Only the first matching relation for a branch is refreshed, and branches with
				// none are skipped.
				updatePullRequestBuildStatuses( prRelations.get( 0 ) );
			}
		}
	}

	public void updateBuildStatuses( RemoteSystemReviewRelation bsRelation ) throws IOException
	{
		// Maps a build-status relation to its pull-request relation through the shared remote id;
		// get(0) throws IndexOutOfBoundsException when no pull-request relation exists.
		updatePullRequestBuildStatuses( engine.remoteSystemReviewRelationFind( 0, null, bsRelation.getRemoteId(),
				remoteSystem.getId(), null, null, RemoteSystemReviewRelation.Type.PR.name() ).get( 0 ) );
	}

	public void updatePullRequestBuildStatuses( RemoteSystemReviewRelation prRelation ) throws IOException
	{
		Integer pullRequestId = prRelation.getRemoteId();
		RemoteSystemPullRequest pullRequest = remoteSystemService.getPullRequest( pullRequestId );
		Map< String, WorkItem > newStatuses = remoteSystemService.getStatuses( pullRequest.getHeadHash() );
		Map< String, RemoteSystemReviewRelation > existingStatuses = engine.remoteSystemReviewRelationFind( 0, null, pullRequestId,
				remoteSystem.getId(), null, null, RemoteSystemReviewRelation.Type.BUILD_STATUS.name() ).stream()
				.collect( Collectors.toMap( RemoteSystemReviewRelation::getRef, Function.identity(), ( rel1, rel2 ) -> {
					rel2.delete();
					return rel1;

				} ) );

		processStatuses( existingStatuses, newStatuses, prRelation );
	}


	private void processStatuses( Map<String, RemoteSystemReviewRelation> existingStatuses, Map<String, WorkItem> newStatuses,
								  RemoteSystemReviewRelation prRelation )
	{
		// Example: remote statuses {A, B} against stored {B, C} create A, update B and delete C.
		Collection< String > statusNamesToCreate =
				CollectionUtils.subtract( newStatuses.keySet(), existingStatuses.keySet() );

		Collection< String > statusNamesToUpdate =
				CollectionUtils.intersection( newStatuses.keySet(), existingStatuses.keySet() );

		Collection< String > statusNamesToDelete =
				CollectionUtils.subtract( existingStatuses.keySet(), newStatuses.keySet() );

		createStatuses( statusNamesToCreate, newStatuses, prRelation );
		updateStatuses( statusNamesToUpdate, newStatuses, existingStatuses, prRelation );
		deleteStatuses( statusNamesToDelete, existingStatuses );
	}

	protected void createStatuses( Collection< String > statusNames, Map< String, WorkItem > buildStatuses,
								   RemoteSystemReviewRelation prRelation )
	{
		statusNames.forEach( statusName -> {

			WorkItem buildStatus = buildStatuses.get( statusName );

			engine.remoteSystemReviewRelationCreate( prRelation.getReviewId(), prRelation.getRemoteId(),
					remoteSystem.getId(), buildStatus.getId(), buildStatus.getTitle()
					+ "</br>" + prRelation.getPullRequestInfo(), buildStatus.getStatus(),
					RemoteSystemReviewRelation.Type.BUILD_STATUS ).save();
		} );
	}

	private void updateStatuses( Collection< String > statusNames, Map< String, WorkItem > newBuildStatuses,
								 Map< String, RemoteSystemReviewRelation > existingBuildStatuses,
								 RemoteSystemReviewRelation prRelation )
	{
		statusNames.forEach( statusName -> {

			RemoteSystemReviewRelation relation = existingBuildStatuses.get( statusName );
			WorkItem buildStatus = newBuildStatuses.get( statusName );
			relation.setStatus( buildStatus.getStatus() );
			// The title is rebuilt on each refresh from the status title and the current pull
			// request info, in the same format as on create.
			relation.setTitle( buildStatus.getTitle() + "</br>" + prRelation.getPullRequestInfo() );
			relation.setRef( buildStatus.getId() );
			relation.setLastStatusCheck( new Date() );
			relation.save( true );
		} );
	}

	private void deleteStatuses( Collection< String > statusNames, Map< String, RemoteSystemReviewRelation > buildStatuses )
	{
		statusNames.forEach( statusName -> {
			buildStatuses.get( statusName ).delete();
		} );
	}

	protected abstract BuildStatusPayload getBuildStatusPayload( String json ) throws IOException;
}
