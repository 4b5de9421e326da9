package com.welvitro.ccollab.client.commands.argrefs;

import com.welvitro.ccollab.client.ICollabClientInterface;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.collaborator.client.exceptions.CollabClientException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * <p>Defines a class that refers to a {@link Review}.</p>
 * <ul>
 * <li><p>An <tt>integer</tt> is the id of an existing Review.</p></li>
 * <li><p><tt>new</tt> creates a new Review.</p></li>
 * <li><p><tt>last</tt> is the Review last accessed with this client.</p></li>
 * <li><p><tt>ask</tt> interactively prompts for a Review.</p></li>
 * </ul>
 */
@Deprecated
public interface IReviewRef {
    /**
     * Reads the review spec as an integer id, "new", "last" or "ask"; changelist is passed to the
     * suggestor when asking, and okToCreate sets whether "new" is allowed.
     */
    boolean resolve(ICollabClientInterface info, String changelist, boolean okToCreate, IReviewSuggestor suggestor) throws CollabClientException;

    /**
     * Call resolve first; this uses what resolve found.
     */
    Review getReview(User user, IProgressMonitor monitor) throws CollabClientException;

    String asString();

}
