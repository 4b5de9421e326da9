package com.welvitro.ccollab.datamodel.client.unversioned;

import com.welvitro.ccollab.datamodel.client.IUser;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.ReviewAccess;

import java.util.List;

/**
 * Callbacks raised by an IUnversionedReviewFile when the review's phase or access, or the people
 * who commented on the file, change.
 */
public interface IUnversionedReviewFileListener
{
	/**
	 * Each callback receives the new value, which is already stored in the file when it runs, so
	 * reading the file gives the same value.
	 */
	public void phaseChanged(IUnversionedReviewFile reviewFile, Phase phase);

	public void reviewAccessChanged(IUnversionedReviewFile reviewFile, ReviewAccess reviewAccess);

	public void participantsChanged(IUnversionedReviewFile reviewFile, List<IUser> participants);
}
