/*
 * Records, per user, whether a review version has been reviewed, storing REVIEWED or NONE through
 * the engine's DAO. Both public methods go through setVersionState. It updates or creates the
 * record under a lock, logs a review event and invalidates the cached states for that version.
 */
package com.welvitro.ccollab.service;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.EventType;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.UserVersionState;
import com.welvitro.ccollab.datamodel.UserVersionStateData;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.client.VersionState;
import com.welvitro.ccollab.datamodel.dao.UserVersionStateDao;

import java.util.concurrent.ExecutionException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserVersionStateServiceImpl implements UserVersionStateService {

  private static final Log LOG = LogFactory.getLog(UserVersionStateServiceImpl.class);

  private final Engine engine;

  public UserVersionStateServiceImpl(Engine engine) {
    this.engine = engine;
  }

  private void setVersionState(User user, Review review, Version version, VersionState state) {
    UserVersionStateDao dao = engine.getUserVersionStateDao();
    try {
      // The monitor is the object the sync cache returns for a key made of the class name and the
      // three ids; e.g. review 5, user 7, version 9 gives
      // UserVersionStateDatareviewId5userId7versionId9. The find-then-create runs inside it.
      synchronized (CacheService.OBJECT_DATA_FOR_SYNC.get(UserVersionStateData.class.getSimpleName() + "reviewId" + review.getId() + "userId" + user.getId() + "versionId" + version.getId())) {
        UserVersionState userVersionState = dao.findByReviewIdAndVersionIdAndUserId(review.getId(), version.getId(), user.getId());
        if (userVersionState == null) {
          dao.create(user.getId(), review.getId(), version.getId(), state);
        } else {
          userVersionState.setState(state);
          userVersionState.save();
        }
        // The event is logged even when the stored state did not change.
        engine.reviewEventCreate(review, EventType.VERSION_REVIEWED_CHANGED, version, user);
        CacheService.STATES_BY_VERSION_CACHE.invalidate(version.getId());
      }
    } catch (ExecutionException e) {
      LOG.error("Error while setting user version state", e);
    }
  }

  @Override
  public void setVersionStateAsReviewed(User user, Review review, Version version) {
    setVersionState(user, review, version, VersionState.REVIEWED);
  }

  @Override
  public void setVersionStateAsNotReviewed(User user, Review review, Version version) {
    setVersionState(user, review, version, VersionState.NONE);
  }
}
