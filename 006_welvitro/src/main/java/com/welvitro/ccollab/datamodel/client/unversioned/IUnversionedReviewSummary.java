/*
 * Combines the review summary and unversioned conversation-provider contracts with materials
 * column widths, reasons why upload or delete is not allowed, a header and footer removal flag,
 * and registration of listeners told when those values change.
 */
package com.welvitro.ccollab.datamodel.client.unversioned;

import com.welvitro.ccollab.datamodel.client.IReviewSummary;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.AbstractChangelistPresenter;

public interface IUnversionedReviewSummary extends IReviewSummary, IUnversionedReviewConversationProvider
{
	public AbstractChangelistPresenter.ColWidths getMaterialsColWidths();

	public String getWhyNotAllowedToUpload();

	public String getWhyNotAllowedToDelete();

	public boolean isRemoveHeaderFooter();

	public void addUnversionedReviewSummaryListener(IUnversionedReviewSummaryListener listener);

	public void removeUnversionedReviewSummaryListener(IUnversionedReviewSummaryListener listener);
	
}
