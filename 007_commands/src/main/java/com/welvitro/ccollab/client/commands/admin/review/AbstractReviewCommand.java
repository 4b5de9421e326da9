/*
 * Base for commands that act on a review, which may be an existing review or one created on
 * demand. executeJson resolves the review reference through the client and a suggestor, and turns
 * it into a numeric id, or null for "new". It then calls the subclass hook executeJson(Integer,
 * IProgressMonitor), whose returned int is used as the review id from then on. When resolving
 * produced a new review, the base class applies any suggested title and overview, records the
 * review as the last one, and opens it unless no browser was requested.
 */
package com.welvitro.ccollab.client.commands.admin.review;

import com.google.common.collect.ImmutableSet;
import com.welvitro.beans.ConfigUtils;
import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.commands.Command;
import com.welvitro.ccollab.client.commands.argrefs.IReviewRef;
import com.welvitro.ccollab.client.commands.argrefs.IReviewSuggestor;
import com.welvitro.ccollab.client.commands.argrefs.ReviewRefBySpec;
import com.welvitro.ccollab.client.commands.argrefs.ReviewSuggestorFactory;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;
import com.welvitro.collaborator.json.interfaces.review.request.CustomField;
import com.welvitro.collaborator.json.interfaces.review.request.EditReviewRequest;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewInfo;
import com.welvitro.collaborator.json.utils.JsonUtils;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

public abstract class AbstractReviewCommand extends Command {
    /**
     * Fixed by the subclass constructor and passed to IReviewRef.resolve on every run.
     */
    private boolean allowNew;

    protected AbstractReviewCommand(boolean allowNew) {
        this.allowNew = allowNew;
    }

    /**
     * Fetches the restricted file patterns from the server, creating a new JSON API on each call.
     */
    protected String getRestrictedFilePattern() throws CollabClientException {
        CollaboratorJsonApi jsonApi = createJsonApi();
        return jsonApi.systemAdminApi().systemApi().fileTypesApi().getRestrictedFilePatterns();
    }

    @ValidateBean.Optional
    @ValidateBean.Undocumented
    @Deprecated
    public final void setReviewRef(IReviewRef reviewRef) {
        // Stores the reference together with its string form, so getReview and getReviewRef agree
        // after this setter.
        this.reviewRef = reviewRef;
        this.review = reviewRef.asString();
    }

    @Deprecated
    public final IReviewRef getReviewRef() {
        // When only the review string was set, a ReviewRefBySpec is built from it on first use and
        // cached. A later doSetReview does not rebuild the cached reference.
        if (this.reviewRef == null)
            this.reviewRef = new ReviewRefBySpec(getReview());
        return this.reviewRef;
    }

    /**
     * Subclasses implement this; doSetReview is the final setter they can use to store the value.
     */
    public abstract void setReview(String review);

    @Deprecated
    protected IReviewRef reviewRef = null;

    protected final void doSetReview(String review) {
        this.review = review;
    }

    public String getReview() {
        return this.review;
    }

    private String review = null;

    private String suggestedReviewTitle;

    private String suggestedReviewOverview;

    protected void setSuggestedReviewTitle(String reviewTitle) {
        this.suggestedReviewTitle = reviewTitle;
    }

    protected String getSuggestedReviewTitle() {
        return this.suggestedReviewTitle;
    }

    protected void setSuggestedReviewOverview(String overview) {
        this.suggestedReviewOverview = overview;
    }

    @Override
    protected void executeJson(IProgressMonitor monitor) throws CollabClientException {
        monitor.beginTask("Creating Review and executing command", 100);
        // The boolean result of resolve decides below whether the new-review steps run. The
        // reference's string is read only after resolving.
        boolean newReview = getReviewRef().resolve(getClient(), null, allowNew, getReviewSuggestor());
        String reviewId = getReviewRef().asString();

        // "new" maps to a null id; any other string must parse as an integer, so "42" gives 42 and
        // "abc" throws NumberFormatException.
        Integer id = ("new").equals(reviewId)? null : Integer.parseInt(reviewId);

        // Gives the subclass work 90 of the 100 ticks started by beginTask.
        int result = executeJson(id, new SubProgressMonitor(monitor, 90));
        if (newReview) {
            // The title and overview are edited before the review is saved as the last one and
            // opened, so the opened review already carries them.
            setTitleOverviewJson(result);
            //we have created new review, we can try set it as latest
            ConfigUtils.saveLastReview(result);
            if (!getGlobalOptions().isNoBrowser()) {
                CollaboratorJsonApi jsonApi = createJsonApi();
                ReviewInfo reviewInfo = jsonApi.reviewApi().utilitiesApi().findReviewById(result);
                getClient().openReview(reviewInfo);
            }
        }
        monitor.done();
    }


    /**
     * Returns without a server call when both suggestions are null, empty or whitespace. Otherwise
     * only the non-blank parts are put in the edit request.
     */
    private void setTitleOverviewJson(Integer reviewId) throws CollabClientException {
        if (StringUtils.isBlank(suggestedReviewTitle) && StringUtils.isBlank(suggestedReviewOverview)) {
            return;
        }
        EditReviewRequest request = JsonUtils.create(EditReviewRequest.class);
        request.setReviewId(reviewId);
        if (StringUtils.isNotBlank(suggestedReviewTitle)) {
            request.setTitle(suggestedReviewTitle);
        }
        if (StringUtils.isNotBlank(suggestedReviewOverview)) {
            // The overview travels as a custom field named "Overview" whose value is a one-element
            // set. The request's custom field list is replaced by a new list holding only this
            // field.
            CustomField overview = JsonUtils.create(CustomField.class);
            overview.setName("Overview");
            overview.setValue(ImmutableSet.<String>builder().add(suggestedReviewOverview).build());

            request.setCustomFields(new ArrayList<>());
            request.getCustomFields().add(overview);
        }

        CollaboratorJsonApi jsonApi = createJsonApi();
        jsonApi.reviewApi().summaryApi().editReview(request);
    }

    protected IReviewSuggestor getReviewSuggestor() {
        return ReviewSuggestorFactory.createUploadReviewSuggestor(this);
    }

    /**
     * The default just echoes the id; when reviewId is null, auto-unboxing to int throws
     * NullPointerException.
     */
    protected int executeJson(Integer reviewId, IProgressMonitor monitor)  throws CollabClientException  {
        return reviewId;
    }
}
