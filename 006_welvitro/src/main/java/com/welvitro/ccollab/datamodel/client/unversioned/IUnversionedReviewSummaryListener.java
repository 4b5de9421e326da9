/*
 * Callbacks for changes to a review summary's materials column widths and to its upload or delete
 * refusal reasons; each passes the summary along with the new value.
 */
package com.welvitro.ccollab.datamodel.client.unversioned;

import com.welvitro.ccollab.datamodel.client.unversioned.impl.AbstractChangelistPresenter;

public interface IUnversionedReviewSummaryListener
{
	public void materialsColWidthsChanged(IUnversionedReviewSummary review, AbstractChangelistPresenter.ColWidths materialsColWidths);

	public void whyNotAllowedToUploadContentChanged(IUnversionedReviewSummary review, String whyNotAllowedToUpload);

	public void whyNotAllowedToDeleteContentChanged(IUnversionedReviewSummary review, String whyNotAllowedToDelete);
}
