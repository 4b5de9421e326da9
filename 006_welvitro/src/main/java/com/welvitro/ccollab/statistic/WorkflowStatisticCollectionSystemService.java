package com.welvitro.ccollab.statistic;

import com.welvitro.ccollab.datamodel.Review;

import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Usage statistics of the review workflow, kept only while statistic collection is enabled.
 */
public final class WorkflowStatisticCollectionSystemService {
    private static final Log LOG = LogFactory.getLog(WorkflowStatisticCollectionSystemService.class);
    private static final AtomicLong REVIEWS_COMPLETED = new AtomicLong();

    private WorkflowStatisticCollectionSystemService() {
    }

    /**
     * Counter is kept in memory only and restarts at zero with the process.
     */
    public static void registerReviewCompletedEvent(Review review) {
        // While collection is disabled the event is dropped and not counted.
        if (!StatisticCollectionSystemHelper.isStatisticCollectionSystemEnabled())
            return;
        // incrementAndGet gives each concurrent completion its own number in the log.
        long count = REVIEWS_COMPLETED.incrementAndGet();
        if (LOG.isDebugEnabled())
            LOG.debug("review completed: #" + review.getId() + " (" + count + " since start)");
    }
}
