/*
 * Attaches a list of URLs to a new or existing review through the JSON API, sending only the URL
 * strings so the content stays on the origin server. Arguments are bound through annotated
 * setters. validate rejects an empty or null-containing list. executeJson then converts each URL
 * to text, calls addUrls with the upload comment and reports the review id the server returns.
 */
package com.welvitro.ccollab.client.commands;

import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.commands.admin.review.AbstractCreateReviewCommand;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

public final class CommandAddUrls extends AbstractCreateReviewCommand
{
	public static final ICommandDescriptor DESCRIPTOR = new SimpleCommandDescriptor(CommandAddUrls.class,
			"addurls", "attaches urls to a review",
			"Adds URLs to a review in the " + Product.current.getProductName() + " server.  The content of the URLs are not attached to the " +
			"review and remain on the origin server.  URLs are not reviewed with differences, so adding the same URL more than once will have " +
			"no practical effect.\n\n" +
			"For example, to review the contents of a wiki page in a brand new review:\n\n" +
			"\tccollab addurls new http://wiki/Topic_Page\n\n" +
			"To review the contents of a wiki page in review #62:\n\n" +
			"\tccollab addurls 62 http://wiki/Topic_Page",
			(Collection) null);

	private URL[] urls;

	@Command.Argument
	@ValidateBean.Ordering(2)
    @ValidateBean.Description("URLs to attach")
	public void setUrls( URL... urls )
	{
		this.urls = urls;
	}

	public URL[] getUrls()
	{
		return urls;
	}

    private String uploadComment;

    @ValidateBean.Optional
    @ValidateBean.Description( "Comment used to attach URLs (default is \"Attached URLs\")" )
    public void setUploadComment( String uploadComment )
    {
        this.uploadComment = uploadComment;
    }

    public String getUploadComment()
    {
        // A null or empty comment falls back to "Attached URLs", but a comment of only whitespace
        // is kept as given.
        return StringUtils.defaultIfEmpty(uploadComment, "Attached URLs");
    }

	@Override
	protected int executeJson( Integer reviewId, IProgressMonitor monitor ) throws CollabClientException
	{
        // Each URL is sent as its string form, in argument order.
        ArrayList<String> urls = new ArrayList<String>(getUrls().length);
        for (URL url : getUrls()) {
            urls.add(url.toString());
        }

        CollaboratorJsonApi jsonApi = createJsonApi();
        // The id the server returns, not the reviewId argument, is what gets reported and
        // returned.
        int returnReviewId = jsonApi.reviewApi().reviewMaterialsApi().addUrls(reviewId, getUploadComment(), urls);
		monitor.subTask("URLs successfully uploaded to review " + returnReviewId);

		monitor.done();

		return returnReviewId;
	}

	@Override
	public void validate() throws ValidateBean.ValidationException
	{
		super.validate();
		// Runs after the base class checks, so an empty argument list and any null entry are both
		// rejected before executeJson turns the URLs into strings.
		if (urls.length == 0)
			throw new ValidateBean.ValidationException("You must specify one or more URLs to review.");
		for (URL url : urls)
			if (url == null)
				throw new ValidateBean.ValidationException("Null URL given.");
	}
}
