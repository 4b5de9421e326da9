/*
 * Contract for marking a version of a review as reviewed or not reviewed for one user.
 */
package com.welvitro.ccollab.service;

import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.Version;

public interface UserVersionStateService {

  void setVersionStateAsReviewed(User user, Review review, Version version);

  void setVersionStateAsNotReviewed(User user, Review review, Version version);
}
