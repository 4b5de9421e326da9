/*
 * Callback contract for observers of a single comment: each method receives the IComment that
 * changed, and most also carry the changed value, such as editability, convertibility, text,
 * publish state or the reason redaction is refused.
 */
package com.welvitro.ccollab.datamodel.client.listener;

import com.welvitro.ccollab.datamodel.client.IComment;
import com.welvitro.ccollab.datamodel.client.PublishState;

public interface ICommentListener
{

	public void markedRead(IComment comment);

	public void editabilityChanged(IComment comment, boolean editable);

	public void convertabilityChanged(IComment comment, boolean convertible);

	public void originalVersionTitleChanged(IComment comment);

	public void textChanged(IComment comment, String text);

	public void commentDeleted(IComment comment);

	public void whyNotAllowedToRedactChanged(IComment comment,
			String whyNotAllowedToRedact);

	public void publishStateChanged(IComment comment, PublishState newState);
}
