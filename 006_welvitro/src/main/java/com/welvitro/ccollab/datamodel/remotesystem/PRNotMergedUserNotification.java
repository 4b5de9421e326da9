/*
 * Holds the ids and reason for a pull request that was not auto-merged after its review completed.
 * process turns them into a notification for each review author, with a styled link to the pull
 * request and GitLab wording where it applies.
 */
package com.welvitro.ccollab.datamodel.remotesystem;

import com.google.common.collect.Lists;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.service.ServiceFactory;
import com.welvitro.util.Strings;

public class PRNotMergedUserNotification
{
	private int reviewId;
	private String reason;
	private String repo;
	private int pullRequestId;
	private int remoteSystemId;

	public PRNotMergedUserNotification( int reviewId, String reason, String repo, int pullRequestId, int remoteSystemId )
	{
		this.reviewId = reviewId;
		this.reason = reason;
		this.repo = repo;
		this.pullRequestId = pullRequestId;
		this.remoteSystemId = remoteSystemId;
	}

	public void process( Engine engine )
	{
		Review review = engine.loadEngineObjectById( Review.class, reviewId );
		RemoteSystem remoteSystem = engine.loadEngineObjectById( RemoteSystem.class, remoteSystemId );
		// Returns quietly when either object can no longer be loaded, so nothing is sent.
		if ( review == null || remoteSystem == null )
		{
			return;
		}

		String uriTitle = review.getDisplayText( true );
		String relativeUri = engine.getSystemGlobals().getUrlRelative( review.getWebLink(), true );
		// Takes the first relation for this pull request id on the remote system; an empty result
		// makes get(0) throw.
		RemoteSystemReviewRelation relation = engine.remoteSystemReviewRelationFind(
				Lists.newArrayList( pullRequestId ), remoteSystem.getId() ).get( 0 );

		String title = "Pull request linked to " + review + " was not merged";
		String pullRequestLink = relation.getTitledUrl( "Pull request #" + pullRequestId );
		// Adds a class attribute, so '<a href=...' becomes '<a class="link" href=...'.
		pullRequestLink = pullRequestLink.replace( "<a href", "<a class=\"link\" href" );
		String text = pullRequestLink + " linked to recently completed review was not auto merged in repo " +
				repo + ": " + Strings.quote( reason );

		if( RemoteSystemToken.GITLAB.name().equals( remoteSystem.getToken() ) )
		{
			// replace changes every 'Pull', so 'Pull request #5' becomes 'Merge request #5', along
			// with any 'Pull' in the repo name or quoted reason.
			title = title.replace( "Pull", "Merge" );
			text = text.replace( "Pull", "Merge" );
		}

		for( User author : review.getAuthors() )
		{
			ServiceFactory.getUserNotificationService( engine )
					.createNotification( null, author, review, 0, title, text, relativeUri, uriTitle );
		}
	}
}
