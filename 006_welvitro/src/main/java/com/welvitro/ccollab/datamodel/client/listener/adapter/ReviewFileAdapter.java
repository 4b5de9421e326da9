/*
 * No-op review file listener with a static init and deInit that mirror each other. init sends the
 * file's current versions and review-path version ids as added, and deInit sends the same two
 * collections as removed. allHelper wraps the file in a ReviewFileAllHelper. File change
 * information and user version states are not replayed by either.
 */
package com.welvitro.ccollab.datamodel.client.listener.adapter;

import com.welvitro.ccollab.datamodel.client.IFileChangeInformation;
import com.welvitro.ccollab.datamodel.client.IReviewFile;
import com.welvitro.ccollab.datamodel.client.IVersion;
import com.welvitro.ccollab.datamodel.client.VersionState;
import com.welvitro.ccollab.datamodel.client.listener.IReviewFileListener;
import com.welvitro.ccollab.datamodel.client.listener.all.ReviewFileAllHelper;

import java.util.ArrayList;
import java.util.Map;

public class ReviewFileAdapter implements IReviewFileListener {
  public void versionsAdded(IReviewFile reviewFile, ArrayList<? extends IVersion> addedVersions) {}

  public void versionsRemoved(IReviewFile reviewFile, ArrayList<? extends IVersion> removedVersions) {}

  public void reviewPathVersionIdsAdded(IReviewFile reviewFile, Map<String, Integer> addedReviewPathVersionIds) {}

  public void reviewPathVersionIdsRemoved(IReviewFile reviewFile, Map<String, Integer> removedReviewPathVersionIds) {}

  public void fileChangeInformationChanged(IReviewFile reviewFile, IFileChangeInformation fileChangeInformation) {}

  public void userVersionStatesChanged(IReviewFile reviewFile, Map<String, VersionState> userVersionStates) {}

  public static void init(IReviewFile reviewFile, IReviewFileListener listener) {
    // There is no emptiness check, so both added events fire even when the file has no versions or
    // ids.
    listener.versionsAdded(reviewFile, reviewFile.getVersions());
    listener.reviewPathVersionIdsAdded(reviewFile, reviewFile.getReviewPathVersionIds());
  }

  public static void deInit(IReviewFile reviewFile, IReviewFileListener listener) {
    // deInit reads the collections again at detach time, so it removes what the file holds then,
    // which can differ from what init sent.
    listener.versionsRemoved(reviewFile, reviewFile.getVersions());
    listener.reviewPathVersionIdsRemoved(reviewFile, reviewFile.getReviewPathVersionIds());

  }

  public static ReviewFileAllHelper allHelper(IReviewFile reviewFile) {
    return new ReviewFileAllHelper(reviewFile);
  }
}
