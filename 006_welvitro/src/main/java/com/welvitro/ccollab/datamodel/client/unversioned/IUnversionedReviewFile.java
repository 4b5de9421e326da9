/*
 * Combines the review file and unversioned conversation-provider contracts, adding an initial
 * locator, the participating users, and add and remove registration for
 * IUnversionedReviewFileListener callbacks.
 */
package com.welvitro.ccollab.datamodel.client.unversioned;

import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.IReviewFile;
import com.welvitro.ccollab.datamodel.client.IUser;

import java.util.List;

public interface IUnversionedReviewFile extends IReviewFile, IUnversionedReviewConversationProvider
{
	public ILocator getInitialLocator();

    public List<IUser> getParticipants();

	public void addUnversionedReviewFileListener(IUnversionedReviewFileListener listener);

	public void removeUnversionedReviewSummaryListener(IUnversionedReviewFileListener listener);
}
