/*
 * Resolves a textual review reference ("ask", "last", "new" or a numeric ID) in two phases.
 * resolve normalizes and checks the spec, possibly prompting the user with suggested reviews or
 * reading the recorded last review. getReview then either creates a new review or loads an
 * existing one through the creator's Engine, reporting progress to the monitor. resolve overwrites
 * the spec field, so after success it holds "new" or a positive integer string, and getReview must
 * only follow a successful resolve.
 */
package com.welvitro.ccollab.client.commands.argrefs;

import com.welvitro.beans.ConfigUtils;
import com.welvitro.ccollab.client.CollabClientAskIOException;
import com.welvitro.ccollab.client.CollabClientIncompatibleVersionException;
import com.welvitro.ccollab.client.CollabClientLoginCredentialsInvalidException;
import com.welvitro.ccollab.client.CollabClientServerConnectivityException;
import com.welvitro.ccollab.client.ICollabClientInterface;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.client.exceptions.CollabClientInvalidInputException;
import com.welvitro.util.NumberUtils;
import com.welvitro.util.commons.ObjectUtils;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;

@Deprecated
public class ReviewRefBySpec implements IReviewRef {

    /**
     * The string representation of the review.  Valid forms are:  reviewspec ::= number | "last" | "new" | "ask"
     */
    private String reviewSpec;

    /**
     * True once resolve has completed successfully on this object.
     */
    private boolean resolvedReviewSpec;

    /**
     * Create a new instance of ReviewRefBySpec with the specified spec.
     *
     * @param reviewSpec the review spec to resolve later
     */
    public ReviewRefBySpec(String reviewSpec) {
        // No checking happens here; any text is stored as given and only examined when resolve
        // runs.
        this.reviewSpec = reviewSpec;
        resolvedReviewSpec = false;
    }

    @Override
    public boolean resolve(ICollabClientInterface clientIF, String changelist, boolean okToCreate, IReviewSuggestor reviewSuggestor) throws
            CollabClientAskIOException, CollabClientInvalidInputException, CollabClientException {
        // Repeat calls do no prompting or reloading once resolution has succeeded; they only
        // report again whether a new review will be created.
        if (resolvedReviewSpec) {
            return "new".equalsIgnoreCase(reviewSpec);
        }

        if ("ask".equalsIgnoreCase(reviewSpec)) {
            log.debug("asking user for review");
            StringBuilder askMsg = new StringBuilder("Specify an existing review ID");
            if (okToCreate) {
                askMsg.append(" or \"new\" to create a new review");
            }
            askMsg.append(SystemUtils.LINE_SEPARATOR);
            // The offered default is "new" only when creation is allowed, but a default returned
            // by the suggestor below replaces it even when okToCreate is false.
            String defaultReview = okToCreate ? "new" : null;

            log.info("Loading list of reviews...");
            IReviewSuggestor.SuggestedReviews reviews = reviewSuggestor.getSuggestedReviews(changelist);
            // The suggestion header and list are added only when the suggestor returns at least
            // one review.
            if (reviews.getSuggestedReviews().size() > 0) {
                askMsg.append(reviewSuggestor.getSuggestionDescription()).append(":").append(SystemUtils.LINE_SEPARATOR);
                for (String review : reviews.getSuggestedReviews()) {
                    askMsg.append(review);
                    askMsg.append(SystemUtils.LINE_SEPARATOR);
                }
            }
            if(reviews.getDefaultReview() != null) {
                defaultReview = reviews.getDefaultReview();
            }
            // The answer replaces the spec and falls through to the checks below, so answering
            // "last" or "new" is handled exactly as if it had been given originally.
            reviewSpec = clientIF.askUser(askMsg.toString(), defaultReview);
            if (reviewSpec == null) {
                throw new CollabClientInvalidInputException("review id must be specified");
            }
            log.debug("user input review: " + reviewSpec);

        }

        if ("last".equalsIgnoreCase(reviewSpec)) {
            // A value of -1 means no last review is recorded; otherwise the spec is rewritten to
            // the ID text, e.g. 42 becomes "42", so it is then validated and loaded like a numeric
            // spec.
            int reviewId = ConfigUtils.getLastReview();
            if (reviewId == -1) {
                throw new CollabClientInvalidInputException("No 'last' review has been recorded");
            }
            reviewSpec = Integer.toString(reviewId);
            log.debug("using last review: " + reviewSpec);
        }

        // If the user specified "new", make sure it's OK; otherwise make sure the spec is a valid review ID.
        if ("new".equalsIgnoreCase(reviewSpec)) {
            if (!okToCreate) {
                throw new CollabClientInvalidInputException("Not allowed to create a new review - please specify an existing review" + " ID");
            }
        } else {
            // With -1 as the fallback, any text that does not parse to a positive integer, such as
            // "0", "-3" or "abc", ends as an invalid review ID.
            int reviewId = NumberUtils.parseInteger(reviewSpec, -1);
            if (reviewId <= 0) {
                throw new CollabClientInvalidInputException("Invalid review ID");
            }
        }

        // The flag is set only after every check passes; if one throws, it stays false, and a
        // later resolve works from the already rewritten spec, so a user who was asked is not
        // asked again.
        resolvedReviewSpec = true;
        return "new".equalsIgnoreCase(reviewSpec);
    }

    @Override
    public Review getReview(User creator, final IProgressMonitor monitor) throws CollabClientException {
        // Calling this before a successful resolve is a usage error, not an input error.
        if (!resolvedReviewSpec) {
            throw new IllegalStateException("ReviewRefBySpec must be resolved before getting the review");
        }

        if ("new".equalsIgnoreCase(reviewSpec)) {
            Review review = createNewReview(creator, monitor);

            // remember that this was the last review we operated on
            ConfigUtils.saveLastReview(review.getId());
            return review;
        }
        monitor.subTask("Loading review ID " + reviewSpec);
        // The task is sized at 75 units, all reported in one step once the load succeeds.
        monitor.beginTask("Loading review ID " + reviewSpec, 75);

        // try to convert the review ID spec into an integer
        int reviewId = NumberUtils.parseInteger(reviewSpec, -1);
        // After resolve the spec is already a positive integer string, so this parse yields that
        // ID.
        if (reviewId <= 0) {
            throw new CollabClientInvalidInputException("Invalid review ID");
        }

        log.debug("loading review: " + reviewId);
        Engine engine = creator.getEngine();

        Review review = engine.loadEngineObjectById(Review.class, reviewId);
        // A null result means no review exists with that ID, which is reported as invalid input.
        if (review == null) {
            throw new CollabClientInvalidInputException("Review does not exist: ID " + reviewId);
        } else {
            monitor.worked(75);
            log.debug("Review loaded: " + review.getDisplayText(true));
            // remember that this was the last review we operated on
            ConfigUtils.saveLastReview(review.getId());
            log.debug("Review check out OK; returning: " + review.getDisplayText(true));
            monitor.done();
            return review;
        }

    }

    @Override
    public String asString() {
        // Before resolve this returns the text as given, such as "ask"; afterwards it returns
        // "new" or the ID string.
        return reviewSpec;
    }

    private static Review createNewReview(
            User creator,
            final IProgressMonitor monitor)
        throws CollabClientServerConnectivityException,
        CollabClientInvalidInputException,
        CollabClientAskIOException,
        OperationCanceledException,
        CollabClientLoginCredentialsInvalidException,
        CollabClientIncompatibleVersionException
    {
        monitor.subTask("Creating new review");
        // The task is sized at 50 units, reported in one step after the engine returns the created
        // review.
        monitor.beginTask("Creating new review", 50);
        Engine engine = creator.getEngine();
        Review review = engine.reviewCreate(creator, null);
        monitor.worked(50);
        monitor.subTask("New review created: " + review.getDisplayText(true));
        monitor.done();
        return review;
    }

    public boolean getResolvedReviewSpec() {
        return resolvedReviewSpec;
    }

    public String getReviewSpec() {
        return reviewSpec;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality compares only the spec text, case-sensitively, so "NEW" and "new" differ and
        // the resolved flag is ignored; because resolve rewrites the spec, equality can change
        // after resolution.
        return obj instanceof ReviewRefBySpec && ObjectUtils.equals(reviewSpec, ((ReviewRefBySpec)obj).reviewSpec);
    }

    @Override
    public int hashCode() {
        // A null spec hashes like an empty string.
        return StringUtils.defaultString(reviewSpec).hashCode();
    }

    /**
     * Logger for this class.
     */
    private static final Log log = LogFactory.getLog(ReviewRefBySpec.class);
}
